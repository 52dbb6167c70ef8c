package velmetix.tank;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/**
 * The player's tank: hull (draw), turret (drawAlt) and gun (drawEnd).
 * Its mesh is missing art, so one plain cube stands in for it.
 */
public class PlayerTankModel {

    private final CubeModel shape = new CubeModel();

    public PlayerTankModel() {
    }

    public PlayerTankModel(int i) {
    }

    public PlayerTankModel(int i, int i2) {
    }

    public void draw(GL10 gl, int frame) {
        shape.draw(gl, frame);
    }

    public void drawAlt(GL10 gl, int frame) {
        shape.draw(gl, frame);
    }

    public void drawEnd(GL10 gl, int frame) {
        shape.draw(gl, frame);
    }

    public void loadTextures(GL10 gl, Context context) {
        shape.loadTextures(gl, context, R.drawable.wall);
    }

    public void loadAltTextures(GL10 gl, Context context) {
        shape.loadTextures(gl, context, R.drawable.wall2);
    }

    public void loadEndTextures(GL10 gl, Context context) {
        shape.loadTextures(gl, context, R.drawable.wall3);
    }
}
