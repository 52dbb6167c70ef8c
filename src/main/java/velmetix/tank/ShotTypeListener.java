package velmetix.tank;

import android.view.View;
import android.widget.Toast;

class ShotTypeListener implements View.OnClickListener {

    final MainActivity activity;

    ShotTypeListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View arg0) {
        // && binds tighter than ||, so mode < 20 alone is enough to allow a change.
        if (GlHelper.counter > 0 && GlHelper.counter < 20 || GlHelper.mode < 20) {
            // Cycles through 30, 1 and 60. The first click gives 30 ("normal").
            switch (activity.moveCount % 3) {
                case (0):
                    GlHelper.size = 30;
                    Toast.makeText(activity.getApplicationContext(), "normal", Toast.LENGTH_SHORT).show();
                    break;
                case (1):
                    GlHelper.size = 1;
                    Toast.makeText(activity.getApplicationContext(), "short", Toast.LENGTH_SHORT).show();
                    break;
                case(2):
                    GlHelper.size = 60;
                    Toast.makeText(activity.getApplicationContext(), "long", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
            activity.moveCount++;
        }
    }
}
