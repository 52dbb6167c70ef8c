/*
 * Builds and draws a textured cube from 28 vertices stored as signed bytes, with byte normals and
 * float texture coordinates, drawn as eight consecutive triangle strips. It keeps two parallel
 * sets of buffers, textures and materials. The no-arg constructor, loadTextures and draw use the
 * primary set, and CubeModel(int), loadDefaultTextures and drawAlt use the alternate set. Each
 * draw method reads only the buffers its matching constructor fills. Each load method decodes one
 * bitmap and uploads it three times with different filtering, and the frame argument of a draw
 * call picks one of those three textures.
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

/**
 * A textured cube model with a primary and an alternate set of buffers and textures.
 */
public class CubeModel {
    // THIS AN ALT MODEL
    private static final float specularColor[] = {1, 1, 1, 1};
    /**
     * With specularColor above, these RGBA values are the material that draw passes to
     * GlHelper.setMaterial.
     */
    private static final float diffuseColor[] = {1, 1, 1, 1};
    private static final float ambientColor[] = {0.2f, 0.2f, 0.2f, 1};
    private static final float emissionColor[] = {0, 0, 0, 1};

    /**
     * Vertex count of each strip, in buffer order; the sum is 4*4 + 4*3 = 28, matching the 84
     * bytes of vertexData and the 56 floats of texCoords.
     */
    private static final int faceVertexCounts[] = {4, 4, 4, 4, 3, 3, 3, 3};

    /**
     * Texture coordinates for the model
     */
    private static final float texCoords[] = {
                                            .994437f, .005563f,  .005563f, .005563f,  .994437f, .005563f,  .005563f, .005563f,
                                             .994437f, .994437f,  .005563f, .994437f,  .994437f, .994437f,  .005563f, .994437f,
                                             .005563f, .994437f,  .005563f, .994437f,  .005563f, .005563f,  .005563f, .005563f,
                                             .994437f, .005563f,  .005563f, .005563f,  .994437f, .994437f,  .005563f, .994437f,
                                             .994437f, .994437f,  .994437f, .994437f,  .994437f, .005563f,  .994437f, .005563f,
                                             .994437f, .994437f,  .994437f, .005563f,  .994437f, .994437f,  .005563f, .994437f,
                                             .005563f, .005563f,  .994437f, .005563f,  .994437f, .994437f,
                                             .005563f, .005563f,
    };

    /**
     * Vertices
     */
    private static final byte altVertexData[] = {127, -128, 127, -128, -128, 127, 127, -128, -128, -128, -128, -128, 127, 127, -128, -128, 127, -128,
                                             127, 127, 127, -128, 127, 127, -128, 127, 127, -128, 127, -128, -128, -128, 127, -128,
                                             -128, -128, 127, -128, -128, -128, -128, -128, 127, 127, -128, -128, 127, -128, 127,
                                             127, -128, 127, 127, 127, 127, -128, 127, 127, -128, -128, 127, 127, -128, 127, -128,
                                             127, 127, 127, 127, -128, 127, 127, -128, -128, 127, 127, -128, 127, 127, 127, 127,
                                             -128, -128, 127 };

    /**
     * Vertex normals
     */
    private static final byte altNormalData[] = {0, -128, 0, 0, -128, 0, 0, -128, 0, 0, -128, 0,
                                             0, 127, 0, 0, 127, 0,  0, 127, 0, 0, 127, 0,
                                             -128, 0, 0, -128, 0, 0, -128, 0, 0, -128, 0, 0,
                                             0, 0, -128, 0, 0, -128, 0, 0, -128, 0, 0, -128,
                                             127, 0, 0, 127, 0, 0, 127, 0, 0, 127, 0, 0, 127, 0, 0, 127, 0, 0,
                                             0, 0, 127, 0, 0, 127, 0, 0, 127, 0, 0, 127, 0, 0, 127, 0, 0, 127 };

    /**
     * Buffers of vertices etc.
     */
    private ByteBuffer altVertexBuffer;
    /**
     * With altVertexBuffer, these are filled only by CubeModel(int) and read only by drawAlt; they
     * stay null in an instance from the no-arg constructor.
     */
    private ByteBuffer altNormalBuffer;
    private FloatBuffer altTexCoordBuffer;

    /**
     * Set to the frame most recently passed to drawAlt.
     */
    private int currentAltTexture;

    // THIS IS A NORMAL MODEL

    private static final byte vertexData[] = {127, -128, 127, -128, -128, 127, 127, -128, -128, -128, -128, -128, 127, 127, -128, -128, 127, -128,
            127, 127, 127, -128, 127, 127, -128, 127, 127, -128, 127, -128, -128, -128, 127, -128,
            -128, -128, 127, -128, -128, -128, -128, -128, 127, 127, -128, -128, 127, -128, 127,
            127, -128, 127, 127, 127, 127, -128, 127, 127, -128, -128, 127, 127, -128, 127, -128,
            127, 127, 127, 127, -128, 127, 127, -128, -128, 127, 127, -128, 127, 127, 127, 127,
            -128, -128, 127 };

    /**
     * Vertex normals
     */
    private static final byte normalData[] = {0, -128, 0, 0, -128, 0, 0, -128, 0, 0, -128, 0,
            0, 127, 0, 0, 127, 0,  0, 127, 0, 0, 127, 0,
            -128, 0, 0, -128, 0, 0, -128, 0, 0, -128, 0, 0,
            0, 0, -128, 0, 0, -128, 0, 0, -128, 0, 0, -128,
            127, 0, 0, 127, 0, 0, 127, 0, 0, 127, 0, 0, 127, 0, 0, 127, 0, 0,
            0, 0, 127, 0, 0, 127, 0, 0, 127, 0, 0, 127, 0, 0, 127, 0, 0, 127 };

    /**
    * Buffers of vertices etc.
    */
    private ByteBuffer vertexBuffer;
    /**
     * With vertexBuffer, these are filled only by the no-arg constructor and read only by draw;
     * they stay null in an instance from CubeModel(int).
     */
    private ByteBuffer normalBuffer;
    private FloatBuffer texCoordBuffer;

    /**
     * Set to the frame most recently passed to draw.
     */
    private int currentTexture;
    /**
     * GL texture names from loadTextures: index 0 gets the nearest-filtered upload, 1 the linear
     * one and 2 the mipmapped one. Every entry is 0 until that call.
     */
    private int textureIds[] = new int[3];
    /**
     * Same layout as textureIds, filled by loadDefaultTextures and bound by drawAlt.
     */
    private int altTextureIds[] = new int[3];

    /**
     * Fills only the alternate vertex, normal and texture coordinate buffers, so an instance built
     * here is drawn with drawAlt.
     */
    public CubeModel(int z) {
        // A direct buffer keeps the data in native memory that GL can read as a client array;
        // single bytes need no byte order.
        altVertexBuffer = ByteBuffer.allocateDirect(altVertexData.length);
        altVertexBuffer.put(altVertexData);
        // put leaves the position at the end of the data, so it is rewound for GL to read from
        // vertex 0.
        altVertexBuffer.position(0);

        altNormalBuffer = ByteBuffer.allocateDirect(altNormalData.length);
        altNormalBuffer.put(altNormalData);
        altNormalBuffer.position(0);

        // Four bytes per float: the 56 alternate coordinates need 224 bytes, and native order lets
        // GL read the floats as the platform stores them.
        ByteBuffer bb = ByteBuffer.allocateDirect(4*altTexCoords.length);
        bb.order(ByteOrder.nativeOrder());
        altTexCoordBuffer = bb.asFloatBuffer();
        altTexCoordBuffer.put(altTexCoords);
        altTexCoordBuffer.position(0);
    }

    /**
     * Fills only the primary buffers, built the same way as in CubeModel(int), so draw is the
     * matching draw method.
     */
    public CubeModel() {
        vertexBuffer = ByteBuffer.allocateDirect(vertexData.length);
        vertexBuffer.put(vertexData);
        vertexBuffer.position(0);

        normalBuffer = ByteBuffer.allocateDirect(normalData.length);
        normalBuffer.put(normalData);
        normalBuffer.position(0);

        ByteBuffer bb = ByteBuffer.allocateDirect(4*texCoords.length);
        bb.order(ByteOrder.nativeOrder());
        texCoordBuffer = bb.asFloatBuffer();
        texCoordBuffer.put(texCoords);
        texCoordBuffer.position(0);
    }

    /**
     * Decodes the raw resource R.drawable.s and binds each of three new alternate names before its
     * GlHelper load call; needs a current GL context and comes before drawAlt.
     */
    public void loadDefaultTextures(GL10 gl, Context context) {
        InputStream is = context.getResources().openRawResource(R.drawable.s);
        Bitmap bitmap;

        // close runs in finally whether or not decoding throws, and an IOException from close is
        // swallowed.
        try {
            bitmap = BitmapFactory.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch(IOException e) {
                // NOP
            }
        }

        // Each call generates three fresh names and overwrites whatever ids altTextureIds held
        // before.
        gl.glGenTextures(3, altTextureIds, 0);

        gl.glBindTexture(GL10.GL_TEXTURE_2D, altTextureIds[0]);
        GlHelper.loadNearestTexture(gl, bitmap);

        gl.glBindTexture(GL10.GL_TEXTURE_2D, altTextureIds[1]);
        GlHelper.loadLinearTexture(gl, bitmap);

        gl.glBindTexture(GL10.GL_TEXTURE_2D, altTextureIds[2]);
        GlHelper.loadMipmapTexture(gl, bitmap);
    }

    /**
     * Same as loadDefaultTextures, but for the given resource id and the primary textureIds used by
     * draw.
     */
    public void loadTextures(GL10 gl, Context context, int resource) {
        InputStream is = context.getResources().openRawResource(resource);
        Bitmap bitmap;

        try {
            bitmap = BitmapFactory.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch(IOException e) {
                // NOP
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

    /**
     * Draw the model.
     *
     * @param gl  GL context
     */
    public void draw(GL10 gl, int frame) {
        // Byte coordinates span -128..127; with the translate below, a vertex v maps to (v +
        // .5)/255, so 127 becomes 0.5 and -128 becomes -0.5, giving a unit cube centered on the
        // origin.
        final float scale = 1/255f;

        int offset;

        currentTexture = frame;

        // frame indexes textureIds, so it must be 0, 1 or 2; any other value throws
        // ArrayIndexOutOfBoundsException.
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[frame]);

        GlHelper.enableClientStates(gl);

        // Counter-clockwise winding marks front faces for lighting and any enabled culling.
        gl.glFrontFace(GL10.GL_CCW);

        // Stride 0 means tightly packed arrays: 3 bytes per position, 3 bytes per normal and 2
        // floats per texture coordinate, all indexed by the same vertex number.
        gl.glVertexPointer(3, GL10.GL_BYTE, 0, vertexBuffer);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffer);
        gl.glNormalPointer(GL10.GL_BYTE, 0, normalBuffer);
        GlHelper.setMaterial(gl, ambientColor, diffuseColor, specularColor,
                64.0f, emissionColor);

        // Saves the caller's matrix so the scale and translate below affect only this cube.
        gl.glPushMatrix();

        gl.glScalef(scale, scale, scale);
        // Issued after the scale, so it shifts raw byte coordinates by half a unit, centering the
        // -128..127 range on zero.
        gl.glTranslatef(.5f, .5f, .5f);

        // Strips sit back to back in the buffers: they start at vertices 0, 4, 8, 12, 16, 19, 22
        // and 25, and the last ends at 28.
        offset=0;
        for (int i = 0; i < faceVertexCounts.length; i++) {
            gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, offset, faceVertexCounts[i]);
            offset += faceVertexCounts[i];
        }

        gl.glPopMatrix();
        GlHelper.disableClientStates(gl);
    }

    /**
     * Same as draw, but uses the alternate buffers, textures and material. frame must be 0, 1 or 2.
     */
    public void drawAlt(GL10 gl, int frame) {
        final float scale = 1/255f;
        int offset;

        currentAltTexture = frame;

        gl.glBindTexture(GL10.GL_TEXTURE_2D, altTextureIds[frame]);
        GlHelper.enableClientStates(gl);

        gl.glFrontFace(GL10.GL_CCW);

        gl.glVertexPointer(3, GL10.GL_BYTE, 0, altVertexBuffer);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, altTexCoordBuffer);
        gl.glNormalPointer(GL10.GL_BYTE, 0, altNormalBuffer);
        GlHelper.setMaterial(gl, altAmbientColor, altDiffuseColor, altSpecularColor,
                64.0f, altEmissionColor);

        gl.glPushMatrix();

        gl.glScalef(scale, scale, scale);
        gl.glTranslatef(.5f, .5f, .5f);

        offset=0;
        for (int i = 0; i < altFaceVertexCounts.length; i++) {
            gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, offset, altFaceVertexCounts[i]);
            offset += altFaceVertexCounts[i];
        }

        gl.glPopMatrix();
        GlHelper.disableClientStates(gl);
    }

    /**
     * Strip sizes for drawAlt, equal to faceVertexCounts and summing to the same 28 vertices.
     */
    private static final int altFaceVertexCounts[] = {4, 4, 4, 4, 3, 3, 3, 3};



    /**
     * Material settings for the model
     */
    private static final float altSpecularColor[] = {1, 1, 1, 1};
    /**
     * With altSpecularColor above, the RGBA material drawAlt passes to GlHelper.setMaterial.
     */
    private static final float altDiffuseColor[] = {1, 1, 1, 1};
    private static final float altAmbientColor[] = {0.2f, 0.2f, 0.2f, 1};
    private static final float altEmissionColor[] = {0, 0, 0, 1};

    /**
     * Texture coordinates for the model
     */
    private static final float altTexCoords[] = {
            .999233f, .000767f,  .000767f, .000767f,  .999233f, .000767f,  .000767f, .000767f,
            .999234f, .999233f,  .000767f, .999233f,  .999233f, .999233f,  .000767f, .999233f,
            .000767f, .999233f,  .000767f, .999233f,  .000767f, .000767f,  .000767f, .000767f,
            .999233f, .000767f,  .000767f, .000767f,  .999234f, .999233f,  .000767f, .999233f,
            .999234f, .999233f,  .999233f, .999233f,  .999233f, .000767f,  .999233f, .000767f,
            .999234f, .999233f,  .999233f, .000767f,  .999233f, .999233f,  .000767f, .999233f,
            .000767f, .000767f,  .999233f, .000767f,  .999233f, .999233f,
            .000767f, .000767f,
    };
}
