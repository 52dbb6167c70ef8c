package velmetix.tank;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/**
 * Scene 2 train: body, turret and wheels.
 * Its mesh is missing art, so one plain cube stands in for it.
 */
public class TrainModel {

    /**
     * One cube serves body, turret and wheels; each load call puts a different train texture on
     * it.
     */
    private final CubeModel shape = new CubeModel();

    // The counters start where the renderer's own reset puts them, on placeTrain case 0.
    public boolean visible;
    public int frameDelay = 50;
    public float offsetZ;
    public float offsetY;
    public float turretAngle;
    public float wheelAngle;

    public TrainModel() {
    }

    /**
     * The int arguments are ignored, so every constructor gives the same model.
     */
    public TrainModel(int i) {
    }

    public TrainModel(int i, int i2) {
    }

    public void drawBody(GL10 gl, int frame) {
        shape.draw(gl, frame);
    }

    public void drawTurret(GL10 gl, int frame) {
        shape.draw(gl, frame);
    }

    public void drawWheels(GL10 gl, int frame) {
        shape.draw(gl, frame);
    }

    public void loadBodyTextures(GL10 gl, Context context) {
        shape.loadTextures(gl, context, R.drawable.train1);
    }

    public void loadTurretTextures(GL10 gl, Context context) {
        shape.loadTextures(gl, context, R.drawable.train2);
    }

    public void loadWheelTextures(GL10 gl, Context context) {
        shape.loadTextures(gl, context, R.drawable.train3);
    }
}
