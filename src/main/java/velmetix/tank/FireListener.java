/*
 * Handles a fire button click by setting the shared flag GlHelper.firePressed; a click while it is
 * already set changes nothing.
 */
package velmetix.tank;

import android.view.View;

class FireListener  implements View.OnClickListener {

    final MainActivity activity;

    FireListener(final MainActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(final View view) {
        if (!GlHelper.firePressed) {
            GlHelper.firePressed = true;
        }
    }
}
