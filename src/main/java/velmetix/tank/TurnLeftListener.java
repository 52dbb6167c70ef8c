/*
 * Lowers the shared GlHelper.turnAngle by 3 per click while it is above -22, so from 0 it stops at
 * -24.
 */
package velmetix.tank;

import android.view.View;

class TurnLeftListener implements View.OnClickListener {

    final MainActivity activity;

    TurnLeftListener(final MainActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(final View view) {
        if (GlHelper.turnAngle > -22) {
            GlHelper.turnAngle -= 3f;
        }
    }
}
