package velmetix.tank;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/**
 * Scene 2 crates and the finale card.
 * Its mesh is missing art, so one plain cube stands in for it.
 */
public class CrateModel {

    /**
     * Crate and card calls all go through this single shape, so drawCrate and drawCard issue the
     * same draw.
     */
    private final CubeModel shape = new CubeModel();

    // The counters start where the renderer's own reset puts them, on placeCrate case 0.
    public boolean visible;
    public float offsetX;
    public float offsetZ = -5.0f;
    public int timer;

    public CrateModel() {
    }

    /**
     * The argument is not read, so this builds the same object as the no-argument constructor.
     */
    public CrateModel(int i) {
    }

    public void drawCrate(GL10 gl, int frame) {
        shape.draw(gl, frame);
    }

    public void drawCard(GL10 gl, int frame) {
        shape.draw(gl, frame);
    }

    public void loadCrateTextures(GL10 gl, Context context) {
        shape.loadTextures(gl, context, R.drawable.crate1);
    }

    public void loadCardTextures(GL10 gl, Context context) {
        shape.loadTextures(gl, context, R.drawable.crate2);
    }
}
