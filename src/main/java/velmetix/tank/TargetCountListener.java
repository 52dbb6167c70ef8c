/*
 * Cycles the shared GlHelper.targetCount through three values on each accepted click and shows a
 * toast for each. The click count is kept on the activity as targetCountClicks.
 */
package velmetix.tank;

import android.view.View;
import android.widget.Toast;

class TargetCountListener implements View.OnClickListener {

    final MainActivity activity;

    TargetCountListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // && binds tighter than ||, so frameCount < 20 alone is enough to allow a change.
        if (GlHelper.sceneStep > 0 && GlHelper.sceneStep < 20 || GlHelper.frameCount < 20) {
            // Accepted clicks with counts 0, 1, 2 set 30, 1 and 60, and the fourth accepted click
            // returns to 30.
            switch (activity.targetCountClicks % 3) {
                case (0):
                    GlHelper.targetCount = 30;
                    Toast.makeText(activity.getApplicationContext(), "normal", Toast.LENGTH_SHORT).show();
                    break;
                case (1):
                    GlHelper.targetCount = 1;
                    Toast.makeText(activity.getApplicationContext(), "short", Toast.LENGTH_SHORT).show();
                    break;
                case(2):
                    GlHelper.targetCount = 60;
                    Toast.makeText(activity.getApplicationContext(), "long", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
            // Counted only inside the if, so a rejected click does not advance the cycle.
            activity.targetCountClicks++;
        }
    }
}
