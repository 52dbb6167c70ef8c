/*
 * Stand-in for the phone's launcher, GL thread and GPU. Robolectric hosts the activities but
 * never calls a GLSurfaceView's renderer and has no GPU: start() launches the game as the
 * launcher would, frames() calls the renderer as the GL thread would, and GL is a GL10 that
 * draws nothing, handing out texture names, counting draw calls and, while calls is set, listing
 * each call.
 */
package velmetix.tank;

import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Device {

    public static int texturesMade, drawCalls;

    /** While not null, each GL call is added to it as its name and arguments. */
    public static List<String> calls;

    public static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] {GL10.class}, (proxy, method, args) -> {
                if (calls != null) {
                    calls.add(method.getName() + (args == null ? "[]" : Arrays.toString(args)));
                }
                if (method.getName().equals("glGenTextures")) {
                    int[] names = (int[]) args[1];
                    for (int i = 0; i < (int) args[0]; i++) {
                        // Names count up from 1 across all tests; real GL gives any unused nonzero
                        // names.
                        names[(int) args[2] + i] = ++texturesMade;
                    }
                } else if (method.getName().equals("glDrawArrays")) {
                    drawCalls++;
                }
                Class<?> type = method.getReturnType();
                // Every non-void GL call answers 0 or false, where real GL reports actual state.
                return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
            });

    /** The game screen's lifecycle, for pausing and resuming it. */
    public static ActivityController<MainActivity> game;

    private static GLSurfaceView.Renderer surfaced;

    /** Opens the launcher activity, waits out the splash and opens what it started. */
    public static MainActivity start() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        game = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        return game.get();
    }

    /** The game view on the screen now; a restart puts a new one there. */
    public static GameView gameView(MainActivity activity) {
        GameView view = null;
        for (View child : views(activity)) {
            if (child instanceof GameView) view = (GameView) child;
        }
        return view;
    }

    /** Draws n frames with the renderer that the game view holds now. */
    public static void frames(MainActivity activity, int n) throws Exception {
        Field field = GLSurfaceView.class.getDeclaredField("mRenderer");
        field.setAccessible(true);
        GLSurfaceView.Renderer renderer = (GLSurfaceView.Renderer) field.get(gameView(activity));
        if (renderer != surfaced) {
            surfaced = renderer;
            renderer.onSurfaceCreated(GL, null);
            // A fixed 480 by 800 surface and a null EGLConfig, where a device passes its own.
            renderer.onSurfaceChanged(GL, 480, 800);
        }
        for (int i = 0; i < n; i++) {
            renderer.onDrawFrame(GL);
        }
    }

    /** The buttons on the game screen, in the order they were added. */
    public static List<Button> buttons(MainActivity activity) {
        List<Button> buttons = new ArrayList<>();
        for (View view : views(activity)) {
            if (view instanceof Button) buttons.add((Button) view);
        }
        return buttons;
    }

    private static List<View> views(MainActivity activity) {
        List<View> views = new ArrayList<>();
        views.add(activity.findViewById(android.R.id.content));
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) views.get(i);
                for (int j = 0; j < group.getChildCount(); j++) views.add(group.getChildAt(j));
            }
        }
        return views;
    }

    @Test
    public void run() throws Exception {
        MainActivity activity = start();
        System.out.println("After the splash: " + activity.getClass().getSimpleName());
        List<String> labels = new ArrayList<>();
        for (Button button : buttons(activity)) {
            labels.add(button.getText().length() > 0 ? button.getText().toString() : "(unlabelled)");
        }
        System.out.println("Buttons: " + labels);
        frames(activity, 40);
        System.out.println("After 40 frames: frame count " + GlHelper.frameCount + ", scenes " + GlHelper.firstScene + "/"
                + GlHelper.secondScene + "/" + GlHelper.thirdScene + ", won " + GlHelper.won + ", lost " + GlHelper.lost
                + ", stopped " + GlHelper.stopped + ", textures made " + texturesMade + ", draw calls " + drawCalls);
    }
}
