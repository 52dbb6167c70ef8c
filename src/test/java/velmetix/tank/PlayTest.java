package velmetix.tank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import java.util.ArrayList;
import java.util.Collections;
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
        buttons.get(3).performClick();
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
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) Device.frames(activity, 1);
        assertTrue(condition.getAsBoolean());
    }

    /** Turns left by steps, lets scene 1 start and fires at its first group. */
    private void aimLeftAndFire(int steps) throws Exception {
        click(4, steps);
        Device.frames(activity, 21);
        click(5, 1);
    }

    @Test
    public void aimedShotHitsAfterTheRecoilCountAndOnlyInsideTheWindow() throws Exception {
        // the saucers start on their -2 path, hit from -16 to -12; five left aims at -15
        start(0);
        aimLeftAndFire(5);
        Device.frames(activity, 10);
        assertEquals(0, GlHelper.indexT);
        click(4, 1);
        Device.frames(activity, 1);
        assertEquals(0, GlHelper.indexT);
        click(6, 1);
        Device.frames(activity, 1);
        assertEquals(1, GlHelper.indexT);
    }

    @Test
    public void oneHitPerSceneWinsOnShortAndStopsTheGame() throws Exception {
        start(0);
        click(0, 2);
        aimLeftAndFire(5);
        framesUntil(() -> GlHelper.indexT == 1);
        framesUntil(() -> GlHelper.flagO);
        assertFalse(GlHelper.flagN);
        click(6, 6);
        click(8, 3);
        framesUntil(() -> GlHelper.counter == 21);
        click(5, 1);
        framesUntil(() -> GlHelper.indexT == 1);
        framesUntil(() -> GlHelper.flagP);
        assertFalse(GlHelper.flagO);
        click(4, 4);
        framesUntil(() -> GlHelper.counter == 21);
        click(5, 1);
        framesUntil(() -> GlHelper.indexT == 1);
        assertFalse(GlHelper.flagI);
        Device.frames(activity, 1);
        assertTrue(GlHelper.flagG);
        Device.frames(activity, 1);
        assertTrue(GlHelper.flagI);
        int mode = GlHelper.mode;
        Device.frames(activity, 2);
        assertEquals(mode, GlHelper.mode);
        assertFalse(GlHelper.flagF);
    }

    @Test
    public void unshotGroupGetsThroughAndLoses() throws Exception {
        start(0);
        framesUntil(() -> GlHelper.flagF);
        assertFalse(GlHelper.flagI);
        Device.frames(activity, 1);
        assertTrue(GlHelper.flagI);
        assertEquals(0, GlHelper.indexT);
    }

    @Test
    public void restartWorksOnlyOnceTheGameHasStopped() throws Exception {
        start(0);
        GameView view = Device.gameView(activity);
        Device.frames(activity, 5);
        click(2, 1);
        Device.frames(activity, 1);
        assertSame(view, Device.gameView(activity));
        assertEquals(6, GlHelper.mode);
        framesUntil(() -> GlHelper.flagI);
        buttons.get(2).performClick();
        assertNotSame(view, Device.gameView(activity));
        assertEquals(0, GlHelper.mode);
        assertFalse(GlHelper.flagI);
        assertFalse(GlHelper.flagF);
        int textures = Device.texturesMade;
        Device.frames(activity, 1);
        assertTrue(Device.texturesMade > textures);
        assertEquals(1, GlHelper.mode);
    }

    @Test
    public void cartsAndShipsAreHitOnTheirCentrePaths() throws Exception {
        // roll 1 picks the carts, aimed 6 down; roll 2 the ships, aimed 3 up
        int[][] cases = {{1, 8, 2, 30}, {2, 7, 1, 32}};
        for (int[] c : cases) {
            start(c[0]);
            click(c[1], c[2]);
            Device.frames(activity, c[3]);
            click(5, 1);
            framesUntil(() -> GlHelper.indexT == 1);
            assertFalse(GlHelper.flagF);
        }
    }

    /** Lets scene 1 load and run, then hands over to scene 2 or 3 as a scene's last hit does. */
    private void handOverTo(boolean sceneTwo) throws Exception {
        Device.frames(activity, 21);
        GlHelper.flagN = false;
        GlHelper.flagO = sceneTwo;
        GlHelper.flagP = !sceneTwo;
        GlHelper.counter = 0;
    }

    @Test
    public void sceneTwoRollsItsGroupAndHitsTrainsOnTheirSecondPath() throws Exception {
        start(1);
        handOverTo(true);
        GlHelper.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return bound == 4 ? 1 : 0;
            }
        };
        framesUntil(() -> GlHelper.counter == 21);
        assertEquals(0, GlHelper.indexS);
        click(6, 1);
        click(8, 3);
        click(5, 1);
        framesUntil(() -> GlHelper.indexT == 1);
        // the next train runs on path -1, hit from 9 to 15 across and -9 to -6 up
        click(6, 2);
        click(7, 1);
        click(5, 1);
        framesUntil(() -> GlHelper.indexT == 2);
    }

    @Test
    public void busRunKeepsTheMatrixStackAndScoresNothingOnceThrough() throws Exception {
        start(2);
        handOverTo(false);
        framesUntil(() -> GlHelper.counter == 21);
        Device.calls = new ArrayList<>();
        Device.frames(activity, 1);
        assertEquals(Collections.frequency(Device.calls, "glPushMatrix[]"),
                Collections.frequency(Device.calls, "glPopMatrix[]"));
        Device.calls = null;
        // aimed at the first tower, fired once the bus has got through
        click(6, 3);
        click(7, 1);
        framesUntil(() -> GlHelper.flagQ);
        click(5, 1);
        Device.frames(activity, 12);
        assertEquals(0, GlHelper.indexT);
    }
}
