package velmetix.tank;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/**
 * Scene 1 ships.
 * Its mesh is missing art, so one plain cube stands in for it.
 */
public class ShipModel {

    /**
     * draw and loadTextures go straight to this shape, and the public fields below are not read
     * here.
     */
    private final CubeModel shape = new CubeModel();

    // The counters start where the renderer's own reset puts them, on placeShip case 2.
    public boolean visible;
    public int distance = 240;
    public float offsetX;
    public float offsetY;

    public void draw(GL10 gl, int frame) {
        shape.draw(gl, frame);
    }

    public void loadTextures(GL10 gl, Context context) {
        shape.loadTextures(gl, context, R.drawable.ship);
    }
}
