/*
 * Cycles the shared GlHelper.frameTime through four values on each click and shows a toast naming
 * the new speed. The click count is kept on the activity as speedClicks.
 */
package velmetix.tank;

import android.view.View;
import android.widget.Toast;

class SpeedToggleListener implements View.OnClickListener {

    final MainActivity activity;

    SpeedToggleListener (final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // The remainder picks the step: counts 0, 1, 2, 3 give 20, 50, 100 and 200, and the fifth
        // click returns to 20. A negative count gives a negative remainder, which hits default and
        // leaves frameTime unchanged.
        switch (activity.speedClicks % 4) {
            case (0):
                GlHelper.frameTime = 20L;
                Toast.makeText(activity.getApplicationContext(), "fast", Toast.LENGTH_SHORT).show();
                break;
            case (1):
                GlHelper.frameTime = 50L;
                Toast.makeText(activity.getApplicationContext(), "normal", Toast.LENGTH_SHORT).show();
                break;
            case(2):
                GlHelper.frameTime = 100L;
                Toast.makeText(activity.getApplicationContext(), "slowly", Toast.LENGTH_SHORT).show();
                break;
            case (3):
                GlHelper.frameTime = 200L;
                Toast.makeText(activity.getApplicationContext(), "v.slowly", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
        // Incremented after the switch, so the first click uses remainder 0.
        activity.speedClicks++;
    }
}
