package velmetix.tank;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/**
 * The trees on each side of the road.
 * Its mesh is missing art, so one plain cube stands in for it.
 */
public class TreeModel {

    private final CubeModel shape = new CubeModel();

    /**
     * Two trees, one on each side of the road, each in its own push and pop.
     */
    public void drawTrees(GL10 gl) {
        gl.glPushMatrix();
        // x of -1.5 and 1.5 put one tree each side of the road, 8 units ahead.
        gl.glTranslatef(-1.5f, 0.0f, -8.0f);
        shape.draw(gl, 0);
        gl.glPopMatrix();
        // Without the pop above, this translate would add to the first and put the tree at x 0.
        gl.glPushMatrix();
        gl.glTranslatef(1.5f, 0.0f, -8.0f);
        shape.draw(gl, 0);
        gl.glPopMatrix();
    }

    public void loadTextures(GL10 gl, Context context) {
        shape.loadTextures(gl, context, R.drawable.tree);
    }
}
