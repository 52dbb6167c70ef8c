/*
 * Lowers the shared GlHelper.pitchAngle by 3 per click while it is above -10, so from 0 it stops
 * at -12.
 */
package velmetix.tank;

import android.view.View;

class PitchDownListener implements View.OnClickListener {

    final MainActivity activity;

    PitchDownListener(final MainActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(final View view) {
        if (GlHelper.pitchAngle > -10) {
            GlHelper.pitchAngle -= 3f;
        }
    }
}
