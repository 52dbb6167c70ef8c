package velmetix.tank;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/**
 * The missile's wake.
 * Its mesh is missing art, so one plain cube stands in for it.
 */
public class WakeModel {

    private final CubeModel shape = new CubeModel();

    /**
     * The frame goes straight to the cube; the wake adds no movement of its own.
     */
    public void draw(GL10 gl, int frame) {
        shape.draw(gl, frame);
    }

    public void loadTextures(GL10 gl, Context context) {
        shape.loadTextures(gl, context, R.drawable.wake);
    }
}
