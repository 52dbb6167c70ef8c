/*
 * Forwards a button click to the owning activity's reset method, gated on the shared
 * GlHelper.stopped flag.
 */
package velmetix.tank;

import android.view.View;

class RestartListener implements View.OnClickListener {

    final MainActivity activity;

    RestartListener (final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // Clicks do nothing unless stopped is set.
        if (GlHelper.stopped) {
            activity.reset();
        }
    }
}
