package velmetix.tank;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;

class GameView  extends GLSurfaceView {

    final MainActivity activity;

    GameView(MainActivity owner, Context context) {
        super(context);
        this.activity = owner;
        // Each new view starts with flagJ cleared.
        GlHelper.flagJ = false;
    }

    /**
     * D-pad keys repeat the button actions with the same limits. Left and right change lightLevel,
     * up and down change lightAngle, and center sets flagJ.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (GlHelper.lightLevel > -22) {
                GlHelper.lightLevel -= 3f;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (GlHelper.lightLevel < 22) {
                GlHelper.lightLevel += 3f;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (GlHelper.lightAngle < 40) {
                GlHelper.lightAngle += 3f;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (GlHelper.lightAngle > -10) {
                GlHelper.lightAngle -= 3f;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (!GlHelper.flagJ) {
                GlHelper.flagJ = true;
            }
        }
        // Reports every key-up as handled, including keys not listed here.
        return true;
    }
}
