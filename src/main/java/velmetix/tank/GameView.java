package velmetix.tank;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;

class GameView  extends GLSurfaceView {

    final MainActivity activity;

    GameView(MainActivity owner, Context context) {
        super(context);
        this.activity = owner;
        // Each new view starts with firePressed cleared.
        GlHelper.firePressed = false;
    }

    /**
     * D-pad keys repeat the button actions with the same limits. Left and right change turnAngle,
     * up and down change pitchAngle, and center sets firePressed.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (GlHelper.turnAngle > -22) {
                GlHelper.turnAngle -= 3f;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (GlHelper.turnAngle < 22) {
                GlHelper.turnAngle += 3f;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (GlHelper.pitchAngle < 40) {
                GlHelper.pitchAngle += 3f;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (GlHelper.pitchAngle > -10) {
                GlHelper.pitchAngle -= 3f;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (!GlHelper.firePressed) {
                GlHelper.firePressed = true;
            }
        }
        // Reports every key-up as handled, including keys not listed here.
        return true;
    }
}
