package velmetix.tank;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/**
 * Scene 3 drones and their end card.
 * Its mesh is missing art, so one plain cube stands in for it.
 */
public class HawkModel {

    /**
     * Drone and card calls share this one shape, and none of the public fields below are read
     * here.
     */
    private final CubeModel shape = new CubeModel();

    // The counters start where the renderer's own reset puts them, on placeDrone case 0.
    public boolean visible;
    public int distance = 90;
    public float offsetX;
    public float offsetY = 1.0f;
    public float angle;

    public HawkModel() {
    }

    /**
     * The argument is not read, so this builds the same object as the no-argument constructor.
     */
    public HawkModel(int i) {
    }

    public void drawDrone(GL10 gl, int frame) {
        shape.draw(gl, frame);
    }

    public void drawCard(GL10 gl, int frame) {
        shape.draw(gl, frame);
    }

    public void loadTextures(GL10 gl, Context context) {
        shape.loadTextures(gl, context, R.drawable.hawk);
    }
}
