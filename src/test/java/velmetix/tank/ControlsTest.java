/*
 * Robolectric checks of the game screen's controls. Each test launches through the splash with
 * Device.start(), presses buttons by their index in the layout or sends D-pad keys to the game
 * view, then reads the results back from GlHelper's static fields. Aim moves in steps of three and
 * stops at fixed bounds, pausing holds the frame count, and the count and speed buttons cycle
 * through fixed values, each announced by a toast.
 */
package velmetix.tank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.Button;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {

    private static void press(Runnable action, int times) {
        for (int i = 0; i < times; i++) action.run();
    }

    @Test
    public void buttonsAndDpadAimByThreeAndStopPastTheirBounds() {
        MainActivity activity = Device.start();
        List<Button> buttons = Device.buttons(activity);
        // From zero, nine right steps would reach 27, so the asserted 24 shows the turn is capped
        // there. Seventeen left steps then cover the 16 needed to reach -24, plus one more that is
        // absorbed.
        press(buttons.get(6)::performClick, 9);
        assertEquals(24f, GlHelper.turnAngle, 0f);
        press(buttons.get(4)::performClick, 17);
        assertEquals(-24f, GlHelper.turnAngle, 0f);
        press(buttons.get(7)::performClick, 15);
        assertEquals(42f, GlHelper.pitchAngle, 0f);
        // From 42, eighteen down steps reach -12, so the nineteenth press shows the lower pitch
        // bound.
        press(buttons.get(8)::performClick, 19);
        assertEquals(-12f, GlHelper.pitchAngle, 0f);

        GameView view = Device.gameView(activity);
        // On key release the D-pad mirrors the buttons and hits the same bounds, and centre sets
        // the fire flag.
        press(() -> view.onKeyUp(KeyEvent.KEYCODE_DPAD_RIGHT, null), 17);
        assertEquals(24f, GlHelper.turnAngle, 0f);
        press(() -> view.onKeyUp(KeyEvent.KEYCODE_DPAD_LEFT, null), 17);
        assertEquals(-24f, GlHelper.turnAngle, 0f);
        press(() -> view.onKeyUp(KeyEvent.KEYCODE_DPAD_UP, null), 19);
        assertEquals(42f, GlHelper.pitchAngle, 0f);
        press(() -> view.onKeyUp(KeyEvent.KEYCODE_DPAD_DOWN, null), 19);
        assertEquals(-12f, GlHelper.pitchAngle, 0f);
        assertFalse(GlHelper.firePressed);
        view.onKeyUp(KeyEvent.KEYCODE_DPAD_CENTER, null);
        assertTrue(GlHelper.firePressed);
    }

    @Test
    public void pauseButtonLifecycleAndBack() throws Exception {
        MainActivity activity = Device.start();
        Button pause = Device.buttons(activity).get(1);
        // Frames drawn while paused are not counted. Two frames before pausing and two during it
        // leave the count at 2, and after resuming the next frame makes it 3.
        Device.frames(activity, 2);
        pause.performClick();
        Device.frames(activity, 2);
        assertEquals(2, GlHelper.frameCount);
        pause.performClick();
        Device.frames(activity, 1);
        assertEquals(3, GlHelper.frameCount);

        Device.game.pause();
        assertTrue(GlHelper.paused);
        Device.game.resume();
        assertFalse(GlHelper.paused);

        // While the game is paused, the first back press only resumes it and the second finishes
        // the activity.
        pause.performClick();
        activity.onBackPressed();
        assertFalse(GlHelper.paused);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void targetCountCyclesWithToastsUntilTheSceneRuns() throws Exception {
        MainActivity activity = Device.start();
        Button count = Device.buttons(activity).get(0);
        String[] toasts = {"normal", "short", "long"};
        int[] sizes = {30, 1, 60};
        for (int i = 0; i < 3; i++) {
            count.performClick();
            assertEquals(sizes[i], GlHelper.targetCount);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        // Button 3 changes the speed, then 21 frames start scene 1. After that the count button
        // stops cycling and the size stays at 60.
        Device.buttons(activity).get(3).performClick();
        Device.frames(activity, 21);
        count.performClick();
        assertEquals(60, GlHelper.targetCount);
    }

    @Test
    public void speedCyclesWithToasts() {
        MainActivity activity = Device.start();
        Button speed = Device.buttons(activity).get(3);
        String[] toasts = {"fast", "normal", "slowly", "v.slowly", "fast"};
        long[] times = {20, 50, 100, 200, 20};
        // The speed wraps after four steps, so the fifth click returns to 20.
        for (int i = 0; i < 5; i++) {
            speed.performClick();
            assertEquals(times[i], GlHelper.frameTime);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
    }
}
