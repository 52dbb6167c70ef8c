package velmetix.tank;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    final MainActivity activity;

    ActionClickListener (final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View arg0) {
        // Clicks do nothing unless stopped is set.
        if (GlHelper.stopped) {
            activity.reset();
        }
    }
}
