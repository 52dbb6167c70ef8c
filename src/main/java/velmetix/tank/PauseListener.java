/*
 * Handles a pause button click by flipping the shared flag GlHelper.paused, so clicks alternate
 * between paused and running.
 */
package velmetix.tank;

import android.view.View;

class PauseListener implements View.OnClickListener {

    final MainActivity activity;

    PauseListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        GlHelper.paused = ! GlHelper.paused;
    }
}
