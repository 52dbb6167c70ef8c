/*
 * Raises the shared GlHelper.pitchAngle by 3 per click while it is below 40, so from 0 it stops at
 * 42.
 */
package velmetix.tank;

import android.view.View;

class PitchUpListener implements View.OnClickListener {

    final MainActivity activity;

    PitchUpListener(final MainActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(final View view) {
        if (GlHelper.pitchAngle < 40) {
            GlHelper.pitchAngle += 3f;
        }
    }

}
