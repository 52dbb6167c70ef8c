package velmetix.tank;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/**
 * The player's tank: hull, turret and gun.
 * Its mesh is missing art, so one plain cube stands in for it.
 */
public class PlayerTankModel {

    /**
     * Hull, turret and gun all draw through this one shape, so the three draw methods issue
     * identical calls.
     */
    private final CubeModel shape = new CubeModel();

    public PlayerTankModel() {
    }

    public PlayerTankModel(int i) {
    }

    /**
     * Neither argument is read, so all three constructors produce the same object.
     */
    public PlayerTankModel(int i, int i2) {
    }

    public void drawHull(GL10 gl, int frame) {
        shape.draw(gl, frame);
    }

    public void drawTurret(GL10 gl, int frame) {
        shape.draw(gl, frame);
    }

    public void drawGun(GL10 gl, int frame) {
        shape.draw(gl, frame);
    }

    public void loadHullTextures(GL10 gl, Context context) {
        shape.loadTextures(gl, context, R.drawable.wall);
    }

    public void loadTurretTextures(GL10 gl, Context context) {
        shape.loadTextures(gl, context, R.drawable.wall2);
    }

    public void loadGunTextures(GL10 gl, Context context) {
        shape.loadTextures(gl, context, R.drawable.wall3);
    }
}
