package velmetix.tank;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/**
 * The hit puff and the scene 1 end card.
 * Its mesh is missing art, so one plain cube stands in for it.
 */
public class PuffModel {

    /**
     * Card and puff calls share this one shape, and none of the public fields below are read here.
     */
    private final CubeModel shape = new CubeModel();

    public boolean initialized;
    public boolean enabled;
    public float offsetX;
    public float offsetY;
    public int growth;

    public PuffModel() {
    }

    /**
     * The argument is not read, so this builds the same object as the no-argument constructor.
     */
    public PuffModel(int i) {
    }

    public void drawCard(GL10 gl, int frame) {
        shape.draw(gl, frame);
    }

    public void drawPuff(GL10 gl, int frame) {
        shape.draw(gl, frame);
    }

    public void loadTextures(GL10 gl, Context context) {
        shape.loadTextures(gl, context, R.drawable.puff);
    }
}
