/*
 * Robolectric play-throughs of the three scenes. Each test launches the game at the fast speed and
 * fixes every random roll. It then aims and fires with the on-screen buttons while stepping
 * frames, and reads hits, scene flags and the win, loss and stop flags from GlHelper. By layout
 * index, button 0 sets the count, 2 restarts, 3 sets the speed, 4 and 6 turn left and right, 7 and
 * 8 aim up and down, and 5 fires.
 */
package velmetix.tank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    private MainActivity activity;
    private List<Button> buttons;

    /** Starts the game at the fast speed, with every roll giving the same group and path. */
    private void start(int roll) throws Exception {
        activity = Device.start();
        buttons = Device.buttons(activity);
        // One click of the speed button selects fast.
        buttons.get(3).performClick();
        // Zero frames create the surface and load textures before the rolls are fixed.
        Device.frames(activity, 0);
        GlHelper.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return roll;
            }
        };
    }

    private void click(int button, int times) {
        for (int i = 0; i < times; i++) buttons.get(button).performClick();
    }

    private void framesUntil(BooleanSupplier condition) throws Exception {
        // Gives up after 200 frames, so a condition that never arrives fails the assertion instead
        // of looping forever.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) Device.frames(activity, 1);
        assertTrue(condition.getAsBoolean());
    }

    /** Turns left by steps, lets scene 1 start and fires at its first group. */
    private void aimLeftAndFire(int steps) throws Exception {
        // Each left click turns by 3, and 21 frames let scene 1 start before the fire button is
        // pressed.
        click(4, steps);
        Device.frames(activity, 21);
        click(5, 1);
    }

    @Test
    public void aimedShotHitsAfterTheRecoilCountAndOnlyInsideTheWindow() throws Exception {
        // the saucers start on their -2 path, hit from -16 to -12; five left aims at -15
        start(0);
        aimLeftAndFire(5);
        // No hit comes in the first ten frames. One more left turn moves the aim to -18, outside
        // the window, so still no hit. Turning right puts it back at -15, and the next frame
        // scores.
        Device.frames(activity, 10);
        assertEquals(0, GlHelper.hits);
        click(4, 1);
        Device.frames(activity, 1);
        assertEquals(0, GlHelper.hits);
        click(6, 1);
        Device.frames(activity, 1);
        assertEquals(1, GlHelper.hits);
    }

    @Test
    public void oneHitPerSceneWinsOnShortAndStopsTheGame() throws Exception {
        start(0);
        // Two count clicks go from normal to short, a target count of 1, so a single hit ends each
        // scene.
        click(0, 2);
        aimLeftAndFire(5);
        framesUntil(() -> GlHelper.hits == 1);
        framesUntil(() -> GlHelper.secondScene);
        assertFalse(GlHelper.firstScene);
        // For scene 2, six right and three down clicks aim at 18 and -9, and firing waits until
        // the scene's step reaches 21.
        click(6, 6);
        click(8, 3);
        framesUntil(() -> GlHelper.sceneStep == 21);
        click(5, 1);
        framesUntil(() -> GlHelper.hits == 1);
        framesUntil(() -> GlHelper.thirdScene);
        assertFalse(GlHelper.secondScene);
        // Four left clicks from 18 bring the turn to 6 for scene 3.
        click(4, 4);
        framesUntil(() -> GlHelper.sceneStep == 21);
        click(5, 1);
        framesUntil(() -> GlHelper.hits == 1);
        // The win shows one frame after the last hit and the stop one frame after that. Once
        // stopped, further frames no longer advance the count.
        assertFalse(GlHelper.stopped);
        Device.frames(activity, 1);
        assertTrue(GlHelper.won);
        Device.frames(activity, 1);
        assertTrue(GlHelper.stopped);
        int frameCount = GlHelper.frameCount;
        Device.frames(activity, 2);
        assertEquals(frameCount, GlHelper.frameCount);
        assertFalse(GlHelper.lost);
    }

    @Test
    public void unshotGroupGetsThroughAndLoses() throws Exception {
        start(0);
        // With no shots fired, the first group gets through, and the stop follows one frame after
        // the loss.
        framesUntil(() -> GlHelper.lost);
        assertFalse(GlHelper.stopped);
        Device.frames(activity, 1);
        assertTrue(GlHelper.stopped);
        assertEquals(0, GlHelper.hits);
    }

    @Test
    public void restartWorksOnlyOnceTheGameHasStopped() throws Exception {
        start(0);
        GameView view = Device.gameView(activity);
        Device.frames(activity, 5);
        // Restart is ignored before the game stops. The view stays the same, and the five frames
        // plus one make 6.
        click(2, 1);
        Device.frames(activity, 1);
        assertSame(view, Device.gameView(activity));
        assertEquals(6, GlHelper.frameCount);
        framesUntil(() -> GlHelper.stopped);
        // Once the game has stopped, restart puts in a new view with the counter and flags
        // cleared. Its first frame creates the surface again, making new textures, and counts as
        // frame 1.
        buttons.get(2).performClick();
        assertNotSame(view, Device.gameView(activity));
        assertEquals(0, GlHelper.frameCount);
        assertFalse(GlHelper.stopped);
        assertFalse(GlHelper.lost);
        int textures = Device.texturesMade;
        Device.frames(activity, 1);
        assertTrue(Device.texturesMade > textures);
        assertEquals(1, GlHelper.frameCount);
    }

    @Test
    public void cartsAndShipsAreHitOnTheirCentrePaths() throws Exception {
        // roll 1 picks the carts, aimed 6 down; roll 2 the ships, aimed 3 up
        int[][] cases = {{1, 8, 2, 30}, {2, 7, 1, 32}};
        for (int[] c : cases) {
            // Each case launches a fresh game, aims, waits its own number of frames, fires and
            // then waits for the hit.
            start(c[0]);
            click(c[1], c[2]);
            Device.frames(activity, c[3]);
            click(5, 1);
            framesUntil(() -> GlHelper.hits == 1);
            assertFalse(GlHelper.lost);
        }
    }
}
