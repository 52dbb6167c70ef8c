/*
 * Robolectric checks of start-up and drawing. They cover the splash handing over to the game
 * activity after its delay, the game screen's views and menu, and the renderer's frame schedule
 * driven through Device.frames. Single models are also drawn against Device.GL, whose recorded
 * calls, texture names and draw counts are what the assertions read. A GLUtils shadow records the
 * size of each mipmap level with no GPU involved.
 */
package velmetix.tank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.opengl.GLUtils;
import android.os.Looper;
import android.view.Menu;
import android.widget.Button;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

    @Test
    public void splashFinishesAndStartsTheGame() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // One second in, nothing has started yet. After two more seconds the game activity has
        // been started and the splash is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void gameScreenHasTheViewNineButtonsAndAMenu() {
        MainActivity activity = Device.start();
        assertNotNull(Device.gameView(activity));
        List<String> labels = new ArrayList<>();
        for (Button button : Device.buttons(activity)) labels.add(button.getText().toString());
        // Four labelled buttons come first, then five blank ones, which other tests press by index
        // 4 to 8 to aim and fire.
        assertEquals(Arrays.asList("M", "P/R", "R", "S", "", "", "", "", ""), labels);
        Menu menu = new RoboMenu(activity);
        // The options menu is accepted but left empty.
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertEquals(0, menu.size());
    }

    @Test
    public void rendererMakesTexturesDrawsAndRunsSceneOneFromFrame21() throws Exception {
        MainActivity activity = Device.start();
        int textures = Device.texturesMade;
        // Zero frames still create the surface, and creating it makes textures.
        Device.frames(activity, 0);
        assertTrue(Device.texturesMade > textures);
        // From here on every random roll returns 0, so each run takes the same choice.
        GlHelper.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return 0;
            }
        };
        textures = Device.texturesMade;
        // Textures are still being made during the first 19 frames. Frame 20 draws something, and
        // frame 21, where scene one starts, makes more draw calls than frame 20.
        Device.frames(activity, 19);
        assertTrue(Device.texturesMade > textures);
        int draws = Device.drawCalls;
        Device.frames(activity, 1);
        int frame20Draws = Device.drawCalls - draws;
        draws = Device.drawCalls;
        Device.frames(activity, 1);
        assertEquals(21, GlHelper.frameCount);
        assertTrue(frame20Draws > 0);
        assertTrue(Device.drawCalls - draws > frame20Draws);
    }

    /** Keeps the size of each mipmap level that GL is handed. */
    @Implements(GLUtils.class)
    public static class ShadowGLLevels {
        /**
         * Collects sizes across calls; only the mipmap test runs with this shadow.
         */
        static final List<String> sizes = new ArrayList<>();

        @Implementation
        protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
            sizes.add(bitmap.getWidth() + "x" + bitmap.getHeight());
        }
    }

    @Test
    @Config(shadows = ShadowGLLevels.class)
    public void mipmapsGoDownToOneByOne() {
        // Each level halves both sides with a floor of 1, giving 4x2, then 2x1, then 1x1, where
        // the chain ends.
        GlHelper.loadMipmapTexture(Device.GL, Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888));
        assertEquals(Arrays.asList("4x2", "2x1", "1x1"), ShadowGLLevels.sizes);
    }

    private static List<String> callsOf(Runnable draw) {
        // Recording is on only while draw runs and is switched off again, so later GL calls are
        // not listed.
        Device.calls = new ArrayList<>();
        draw.run();
        List<String> calls = Device.calls;
        Device.calls = null;
        return calls;
    }

    @Test
    public void fireDrawsWithTheFilterItIsGiven() {
        BulletModel fire = new BulletModel(1);
        fire.loadFireTextures(Device.GL, RuntimeEnvironment.getApplication());
        int mipmap = Device.texturesMade;
        List<String> calls = callsOf(() -> fire.drawFire(Device.GL, 2));
        // The first call binds the 2D target, where 3553 is GL_TEXTURE_2D, to the last texture
        // name that loadFireTextures made.
        assertEquals("glBindTexture[3553, " + mipmap + "]", calls.get(0));
    }

    @Test
    public void roadStepsForwardAndWrapsToItsFirstStepAfterThirty() {
        RoadModel road = new RoadModel();
        // Thirty draws finish one cycle of steps, so the 31st draw's first translate is back at
        // the first step, 0.1 along z.
        for (int i = 0; i < 30; i++) road.drawScene(Device.GL);
        List<String> steps = new ArrayList<>();
        for (String call : callsOf(() -> road.drawScene(Device.GL))) {
            if (call.startsWith("glTranslatef")) steps.add(call);
        }
        assertEquals("glTranslatef[0.0, 0.0, 0.1]", steps.get(0));
    }
}
