package velmetix.tank;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/**
 * The missiles' fans and the scene 2 end card.
 * Its mesh is missing art, so one plain cube stands in for it.
 */
public class FanModel {

    /**
     * Fan and card calls share this one shape, and angle is never read here.
     */
    private final CubeModel shape = new CubeModel();

    public float angle;

    public FanModel() {
    }

    /**
     * The argument is not read, so this matches the no-argument constructor.
     */
    public FanModel(int i) {
    }

    public void draw(GL10 gl, int frame) {
        shape.draw(gl, frame);
    }

    public void drawCard(GL10 gl, int frame) {
        shape.draw(gl, frame);
    }

    public void loadTextures(GL10 gl, Context context) {
        shape.loadTextures(gl, context, R.drawable.fan);
    }
}
