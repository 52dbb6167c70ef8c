package velmetix.tank;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/**
 * Scene 3 buses (first) and towers (second).
 * Its mesh is missing art, so one plain cube stands in for it.
 */
public class BusModel {

    /**
     * Both draw methods and both load methods go through this one shape, so drawBus and drawTower
     * issue the same draw call.
     */
    private final CubeModel shape = new CubeModel();

    // The counters start where the renderer's own reset puts them, on placeTower case 0.
    public boolean active;
    public int mode;
    public int variant;
    public float offsetX = 1.6f;
    public float offsetY = 1.4f;
    public float tiltAngle;

    public BusModel() {
    }

    /**
     * The argument is not read, so this builds the same object as the no-argument constructor.
     */
    public BusModel(int i) {
    }

    public void drawBus(GL10 gl, int frame) {
        shape.draw(gl, frame);
    }

    public void drawTower(GL10 gl, int frame) {
        shape.draw(gl, frame);
    }

    public void loadBusTextures(GL10 gl, Context context) {
        shape.loadTextures(gl, context, R.drawable.bus);
    }

    public void loadTowerTextures(GL10 gl, Context context) {
        shape.loadTextures(gl, context, R.drawable.tower);
    }
}
