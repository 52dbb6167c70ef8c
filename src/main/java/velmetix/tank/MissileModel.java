package velmetix.tank;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/**
 * Scene 2 missile.
 * Its mesh is missing art, so one plain cube stands in for it.
 */
public class MissileModel {

    /**
     * draw reads none of the public fields below, so position, speed and frameCount only matter to
     * code that reads them.
     */
    private final CubeModel shape = new CubeModel();

    // The counters start where the renderer's own reset puts them, on placeMissile case 0.
    public boolean visible;
    public int frameCount = 150;
    public float offsetY;
    public float offsetZ = -1.0f;
    public float speed;

    public void draw(GL10 gl, int frame) {
        shape.draw(gl, frame);
    }

    public void loadTextures(GL10 gl, Context context) {
        shape.loadTextures(gl, context, R.drawable.missile);
    }
}
