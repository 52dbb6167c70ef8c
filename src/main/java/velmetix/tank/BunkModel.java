/*
 * Builds a lit, textured mesh from static byte and float tables and draws it as a chain of
 * triangle strips. The constructor copies the tables into direct buffers. loadTextures decodes one
 * drawable and uploads it as three textures, one from each GlHelper loader. draw binds one of
 * these textures by index, points GL at the buffers, sets the material and draws every strip under
 * a local scale. On a given GL context, loadTextures has to run before draw.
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

public class BunkModel {
    private int[] textureIds;
    public boolean active;
    public float posX;
    public float posZ;
    public int mode;

    private int currentTexture;

    /**
     * Two floats per vertex for the 55 vertices that partVertexCounts adds up to (5×4 + 10 + 11 +
     * 2×4 + 2×3 = 55). They are read in the same vertex order as vertexBytes and normalBytes.
     */
    private static final float[] texCoordFloats = {
        0.98737f,0.006207f,
        0.009933f,0.006207f,
        0.98737f,0.006207f,
        0.009933f,0.006207f,
        0.98737f,0.006207f,
        0.98737f,0.691082f,
        0.98737f,0.006207f,
        0.987369f,0.691082f,
        0.009933f,0.74679f,
        0.009933f,0.74679f,
        0.009933f,0.006207f,
        0.009933f,0.006207f,
        0.009933f,0.74679f,
        0.114397f,0.881042f,
        0.009933f,0.74679f,
        0.114398f,0.881042f,
        0.98737f,0.691082f,
        0.947232f,0.825334f,
        0.987369f,0.691082f,
        0.947232f,0.825334f,
        0.17742f,0.976143f,
        0.706408f,0.984499f,
        0.114398f,0.881042f,
        0.947232f,0.825334f,
        0.114398f,0.881042f,
        0.98737f,0.691082f,
        0.009933f,0.74679f,
        0.98737f,0.691082f,
        0.009933f,0.006207f,
        0.98737f,0.006207f,
        0.98737f,0.006207f,
        0.987369f,0.691082f,
        0.009933f,0.006207f,
        0.987369f,0.691082f,
        0.009933f,0.74679f,
        0.987369f,0.691082f,
        0.114397f,0.881042f,
        0.947232f,0.825334f,
        0.114397f,0.881042f,
        0.706408f,0.984499f,
        0.17742f,0.976143f,
        0.114397f,0.881042f,
        0.17742f,0.976143f,
        0.114398f,0.881042f,
        0.17742f,0.976143f,
        0.706408f,0.984499f,
        0.17742f,0.976143f,
        0.706408f,0.984499f,
        0.17742f,0.976143f,
        0.947232f,0.825334f,
        0.706408f,0.984499f,
        0.706408f,0.984499f,
        0.947232f,0.825334f,
        0.947232f,0.825334f,
        0.706408f,0.984499f
    };

    /**
     * Three signed bytes (x, y, z) per vertex, each from -128 to 127. They are fed to GL as
     * GL_BYTE and shrunk by the 1/255 scale in draw.
     */
    private static final byte[] vertexBytes = {
        127,-128,25,-127,-128,25,127,-128,-26,-127,-128,-26,127,-128,-26,127,51,-26,127,-128,25,127,51,25,
        -127,66,25,-127,66,-26,-127,-128,25,-127,-128,-26,-127,66,25,-100,101,25,-127,66,-26,-100,101,-26,
        127,51,-26,118,86,-26,127,51,25,118,86,25,-84,125,-26,55,127,-26,-100,101,-26,118,86,-26,-100,101,-26,
        127,51,-26,-127,66,-26,127,51,-26,-127,-128,-26,127,-128,-26,127,-128,25,127,51,25,-127,-128,25,127,51,25,
        -127,66,25,127,51,25,-100,101,25,118,86,25,-100,101,25,55,127,25,-84,125,25,-100,101,25,-84,125,25,
        -100,101,-26,-84,125,-26,55,127,-26,-84,125,-26,55,127,25,-84,125,25,118,86,25,55,127,-26,
        55,127,25,118,86,25,118,86,-26,55,127,-26
    };

    /**
     * Three signed bytes per vertex, read as a GL_BYTE normal array in the same vertex order as
     * vertexBytes.
     */
    private static final byte[] normalBytes = {
        0,-128,0,0,-128,0,0,-128,0,0,-128,0,
        127,0,0,127,0,0,127,0,0,127,0,0,
        -128,0,0,-128,0,0,-128,0,0,-128,0,0,
        -101,79,0,-101,79,0,-101,79,0,-101,79,0,
        123,37,0,123,37,0,123,37,0,123,37,0,
        0,0,-128,0,0,-128,0,0,-128,0,0,-128,0,0,-128,
        0,0,-128,0,0,-128,0,0,-128,0,0,-128,0,0,-128,
        0,0,127,0,0,127,0,0,127,0,0,127,0,0,127,0,0,127,
        0,0,127,0,0,127,0,0,127,0,0,127,0,0,127,
        -107,71,0,-107,71,0,-107,71,0,-107,71,0,
        -2,127,0,-2,127,0,-2,127,0,-2,127,0,
        71,107,0,71,107,0,71,107,0,71,107,0,71,107,0,71,107,0
    };
    /**
     * Each entry is the length of one triangle strip, and the strips sit back to back in the
     * arrays. Changing one count shifts the start of every later strip unless the tables change
     * with it.
     */
    private static final int[] partVertexCounts = {4, 4, 4, 4, 4, 10, 11, 4, 4, 3, 3};

    /**
     * Material colours that draw hands to GlHelper.setMaterial on every call, along with a
     * shininess of 64.
     */
    private static final float[] ambientColor = {0.2f, 0.2f, 0.2f, 1.0f};
    private static final float[] emissionColor = {0.0f, 0.0f, 0.0f, 1.0f};
    private static final float[] diffuseColor = {1.0f, 1.0f, 1.0f, 1.0f};
    private static final float[] specularColor = {1.0f, 1.0f, 1.0f, 1.0f};

    private FloatBuffer texCoordBuffer;
    private ByteBuffer vertexBuffer;
    private ByteBuffer normalBuffer;

    /**
     * GL client arrays are read from direct buffers. Each buffer is rewound to 0 after filling so
     * that GL starts at the first element.
     */
    public BunkModel() {
        textureIds = new int[3];

        vertexBuffer = ByteBuffer.allocateDirect(vertexBytes.length);
        vertexBuffer.put(vertexBytes);
        vertexBuffer.position(0);

        normalBuffer = ByteBuffer.allocateDirect(normalBytes.length);
        normalBuffer.put(normalBytes);
        normalBuffer.position(0);

        ByteBuffer tbb = ByteBuffer.allocateDirect(texCoordFloats.length * 4);
        // Only the float buffer needs native order, because GL reads its raw bytes as floats; the
        // single-byte buffers have no order to set.
        tbb.order(ByteOrder.nativeOrder());
        texCoordBuffer = tbb.asFloatBuffer();
        texCoordBuffer.put(texCoordFloats);
        texCoordBuffer.position(0);

        active = false;
        posX = -2.0f;
        posZ = -10.0f;
        mode = 0;
    }

    /**
     * texMode indexes textureIds, so it must be 0, 1 or 2, and loadTextures must already have
     * filled those names. The client arrays are enabled through GlHelper at the start and disabled
     * again at the end.
     */
    public void draw(GL10 gl, int texMode) {
        currentTexture = texMode;
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[texMode]);
        GlHelper.enableClientStates(gl);

        gl.glFrontFace(GL10.GL_CCW);
        gl.glVertexPointer(3, GL10.GL_BYTE, 0, vertexBuffer);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffer);
        gl.glNormalPointer(GL10.GL_BYTE, 0, normalBuffer);
        GlHelper.setMaterial(gl, ambientColor, diffuseColor, specularColor, 64.0f, emissionColor);

        // The push/pop pair keeps the scale and shift local, so the caller's matrix is the same
        // after draw as before it.
        gl.glPushMatrix();
        // Byte vertex coordinates are mapped back to roughly the unit range
        gl.glScalef(1.0f / 255.0f, 1.0f / 255.0f, 1.0f / 255.0f);
        // The shift comes after the scale, so it is in byte units. y and z move by half a unit,
        // which puts -128 at (-128+0.5)/255 = -0.5 and 127 at 0.5. x gets no shift.
        gl.glTranslatef(-0.0f, 0.5f, 0.5f);

        // offset is the first vertex of the current strip. For example, the sixth strip starts at
        // 5×4 = 20 and covers 10 vertices, so the seventh starts at 30.
        int offset = 0;
        for (int part = 0; part < partVertexCounts.length; part++) {
            gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, offset, partVertexCounts[part]);
            offset += partVertexCounts[part];
        }
        gl.glPopMatrix();
        GlHelper.disableClientStates(gl);
    }

    /**
     * Decodes the bunk1 drawable once and uploads that bitmap three times: slot 0 through
     * loadNearestTexture, slot 1 through loadLinearTexture and slot 2 through loadMipmapTexture. A
     * second call generates three new names and overwrites textureIds.
     */
    public void loadTextures(GL10 gl, Context context) {
        InputStream is = context.getResources().openRawResource(R.drawable.bunk1);
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch(IOException e) {
            }
        }
        // glGenTextures fills all three slots of textureIds, which the constructor sized to 3.
        gl.glGenTextures(3, textureIds, 0);

        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[0]);
        GlHelper.loadNearestTexture(gl, bitmap);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[1]);
        GlHelper.loadLinearTexture(gl, bitmap);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[2]);
        GlHelper.loadMipmapTexture(gl, bitmap);
    }
}
