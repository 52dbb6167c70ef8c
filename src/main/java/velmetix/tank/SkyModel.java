/*
 * Keeps a fixed sky mesh in direct NIO buffers and draws it with OpenGL ES 1.x fixed-function
 * calls. The constructor copies the static tables into buffers once. loadTextures() must then run
 * with a live GL context to upload one bitmap as three differently filtered textures. draw() turns
 * the sky against GlHelper.turnAngle and calls drawFrame(), which binds a texture and draws one
 * triangle strip per part.
 */
package velmetix.tank;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class SkyModel {

	private int currentFrame;
	/**
	 * Filled by loadTextures() with index 0 as nearest, 1 as linear and 2 as mipmapped; before
	 * that every id is 0, so drawFrame() binds the default texture.
	 */
	private int[] textureIds = new int[3];

	/**
	 * glVertexPointer reads three bytes per vertex, so the 84 entries give 28 vertices, matching
	 * the sum of PART_VERTEX_COUNTS and the 28 normals and texture pairs.
	 */
	private static final byte[] VERTEX_BYTES = { 127, -128,
			127, -128, -128, 127, 127,
			-128, -128, -128, -128, -128,
			127, 127, -128, -128, 127,
			-128, 127, 127, 127, -128,
			127, 127, -128, 127, 127,
			-128, 127, -128, -128, -128,
			127, -128, -128, -128, 127,
			-128, -128, -128, -128, -128,
			127, 127, -128, -128, 127,
			-128, 127, 127, -128, 127,
			127, 127, 127, -128, 127,
			127, -128, -128, 127, 127,
			-128, 127, -128, 127, 127,
			127, 127, -128, 127, 127,
			-128, -128, 127, 127, -128,
			127, 127, 127, 127, -128,
			-128, 127 };
	private ByteBuffer vertexBuffer = ByteBuffer
			.allocateDirect(VERTEX_BYTES.length);

	private static final byte[] NORMAL_BYTES = {
			0, -128, 0, 0, -128, 0,
			0, -128, 0, 0, -128, 0,
			0, 127, 0, 0, 127, 0,
			0, 127, 0, 0, 127, 0,
			-128, 0, 0, -128, 0, 0,
			-128, 0, 0, -128, 0, 0,
			0, 0, -128, 0, 0, -128,
			0, 0, -128, 0, 0, -128,
			127, 0, 0, 127, 0, 0,
			127, 0, 0, 127, 0, 0,
			127, 0, 0, 127, 0, 0,
			0, 0, 127, 0, 0, 127,
			0, 0, 127, 0, 0, 127,
			0, 0, 127, 0, 0, 127 };
	private ByteBuffer normalBuffer;

	private static final float[] TEX_COORDS = { 0.992305f, 0.007696f,
			0.007695f, 0.007696f, 0.992305f, 0.007696f, 0.007696f, 0.007696f,
			0.992305f, 0.992305f, 0.007695f, 0.992305f, 0.992304f, 0.992305f,
			0.007695f, 0.992305f, 0.007695f, 0.992305f, 0.007695f, 0.992305f,
			0.007695f, 0.007696f, 0.007696f, 0.007696f, 0.992305f, 0.007696f,
			0.007696f, 0.007696f, 0.992305f, 0.992305f, 0.007695f, 0.992305f,
			0.992305f, 0.992305f, 0.992304f, 0.992305f, 0.992305f, 0.007696f,
			0.992305f, 0.007696f, 0.992305f, 0.992305f, 0.992305f, 0.007696f,
			0.992304f, 0.992305f, 0.007695f, 0.992305f, 0.007695f, 0.007696f,
			0.992305f, 0.007696f, 0.992304f, 0.992305f, 0.007695f, 0.007696f };


	private FloatBuffer texCoordBuffer;

	/**
	 * Consecutive strips over the 28 vertices, starting at offsets 0, 4, 8, 12, 16, 19, 22 and 25.
	 */
	private static final int[] PART_VERTEX_COUNTS = { 4, 4, 4, 4, 3, 3, 3, 3 };

	private static final float[] AMBIENT_COLOR = { 0.2f, 0.2f, 0.2f, 1.0f };
	private static final float[] EMISSION_COLOR = { 0.0f, 0.0f, 0.0f, 1.0f };
	private static final float[] DIFFUSE_COLOR = { 1.0f, 1.0f, 1.0f, 1.0f };
	private static final float[] SPECULAR_COLOR = { 1.0f, 1.0f, 1.0f, 1.0f };

	public SkyModel() {

		vertexBuffer.put(VERTEX_BYTES);
		vertexBuffer.position(0);

		normalBuffer = ByteBuffer.allocateDirect(NORMAL_BYTES.length);
		normalBuffer.put(NORMAL_BYTES);
		normalBuffer.position(0);

		ByteBuffer tBuffer = ByteBuffer.allocateDirect(TEX_COORDS.length * 4);
		// Floats span four bytes, so the buffer uses native order for GL to read them correctly.
		tBuffer.order(ByteOrder.nativeOrder());
		texCoordBuffer = tBuffer.asFloatBuffer();
		texCoordBuffer.put(TEX_COORDS);
		texCoordBuffer.position(0);
	}

	/**
	 * Rotates by the negated turn angle so the sky turns opposite to the tank, and reuses
	 * whichever texture index drawFrame() last received, which is 0 at first.
	 */
	public void draw(GL10 gl) {
		gl.glPushMatrix();
		gl.glRotatef(-GlHelper.turnAngle, 0, 1, 0);
		drawFrame(gl, currentFrame);
		gl.glPopMatrix();
	}

	public void drawFrame(GL10 gl, int index) {
		// An index outside 0 to 2 throws on the array lookup below.
		currentFrame = index;
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[index]);

		GlHelper.enableClientStates(gl);
		gl.glFrontFace(GL10.GL_CCW);
		gl.glVertexPointer(3, GL10.GL_BYTE, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffer);
		gl.glNormalPointer(GL10.GL_BYTE, 0, normalBuffer);
        GlHelper.setMaterial(gl, AMBIENT_COLOR, DIFFUSE_COLOR, SPECULAR_COLOR, 64.0f, EMISSION_COLOR);

        gl.glPushMatrix();

		// These apply to vertices in reverse order. Each byte shifts by 0.5 and scales by 1/255,
		// so 127 becomes 0.5 and -128 becomes -0.5. x and y then scale by 20 to ±10 while z stays
		// ±0.5, the mesh moves by (0, -6, -35), and the 180-degree turn about z flips x and y.
		gl.glRotatef(180.0f, 0, 0, 1);
		gl.glTranslatef(0, -6, -35);
		gl.glScalef(20.0f, 20.0f, 1.0f);
		gl.glScalef(1.0f / 255.0f, 1.0f / 255.0f, 1.0f / 255.0f);
		gl.glTranslatef(0.5f, 0.5f, 0.5f);

		int firstVertex = 0;
		for (int count : PART_VERTEX_COUNTS) {
			gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, firstVertex, count);
			firstVertex += count;
		}
		 gl.glPopMatrix();


		GlHelper.disableClientStates(gl);
	}

	public void loadTextures(GL10 gl, Context context, int resource) {
		// The finally block closes the stream whether or not decoding succeeds, and a failing
		// close is ignored.
		InputStream is = context.getResources().openRawResource(resource);
		Bitmap bitmap;
		try {
			bitmap = BitmapFactory.decodeStream(is);
		} finally {
			try {
				is.close();
			} catch(IOException e) {
				// ignore
			}
		}

		gl.glGenTextures(3, textureIds, 0);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[0]);
		GlHelper.loadNearestTexture(gl, bitmap);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[1]);
		GlHelper.loadLinearTexture(gl, bitmap);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[2]);
		GlHelper.loadMipmapTexture(gl, bitmap);
	}
}
