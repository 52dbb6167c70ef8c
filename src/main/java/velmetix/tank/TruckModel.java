package velmetix.tank;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/**
 * Scene 3 trucks and their left and right spinners.
 * Its mesh is missing art, so one plain cube stands in for it.
 */
public class TruckModel {

    /**
     * One cube serves truck and both spinners; each load call puts its own texture on it.
     */
    private final CubeModel shape = new CubeModel();

    // The counters start where the renderer's own reset puts them, on placeTruck case 0.
    public boolean active;
    public int timer = 330;
    public float lane = -1.0f;
    public float spin;
    public float angle;

    public TruckModel() {
    }

    /**
     * The int arguments are ignored, so every constructor gives the same model.
     */
    public TruckModel(int i) {
    }

    public TruckModel(int i, int i2) {
    }

    public void draw(GL10 gl, int frame) {
        shape.draw(gl, frame);
    }

    public void drawLeft(GL10 gl, int frame) {
        shape.draw(gl, frame);
    }

    public void drawRight(GL10 gl, int frame) {
        shape.draw(gl, frame);
    }

    public void loadTextures(GL10 gl, Context context) {
        shape.loadTextures(gl, context, R.drawable.truck);
    }

    public void loadLeftTextures(GL10 gl, Context context) {
        shape.loadTextures(gl, context, R.drawable.spin1);
    }

    public void loadRightTextures(GL10 gl, Context context) {
        shape.loadTextures(gl, context, R.drawable.spin2);
    }
}
