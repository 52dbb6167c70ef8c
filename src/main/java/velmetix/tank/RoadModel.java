/*
 * Draws a scrolling floor from one box mesh, laid out as seven tiles. The constructor packs the
 * static tables into direct buffers. loadTextures uploads one raw resource as three textures. Each
 * drawScene call advances a frame counter, shifts everything along z in proportion to it, and then
 * calls drawTile at seven offsets. drawTile scales the mesh to a 10-unit tile and draws its eight
 * strips with a chosen texture. currentTexture starts at 0 and carries the last texMode given to
 * drawTile into later drawScene calls, so loadTextures must run before either draw method.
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

public class RoadModel {
    private int[] textureIds;
    private int currentTexture;
    /**
     * Counts from 1 to 30 across drawScene calls. The reset happens before the increment, so the
     * value used is never 0.
     */
    private int frame;

    /**
     * Two floats per vertex for the 28 vertices that partVertexCounts adds up to (4×4 + 4×3).
     */
    private static final float[] texCoordFloats = {
        1.002209f,-0.002209f,
        -0.002209f,-0.002209f,
        1.002209f,1.002209f,
        -0.002208f,1.002209f,
        1.002209f,1.002208f,
        -0.002209f,1.002209f,
        1.002208f,-0.002209f,
        -0.002209f,-0.002209f,
        -0.002209f,-0.002209f,
        -0.002209f,1.002209f,
        -0.002209f,-0.002209f,
        -0.002208f,1.002209f,
        1.002209f,1.002209f,
        -0.002208f,1.002209f,
        1.002209f,1.002208f,
        -0.002209f,1.002209f,
        1.002209f,1.002208f,
        1.002208f,-0.002209f,
        1.002209f,-0.002209f,
        1.002209f,1.002209f,
        1.002209f,1.002208f,
        1.002209f,-0.002209f,
        1.002208f,-0.002209f,
        -0.002209f,-0.002209f,
        -0.002209f,-0.002209f,
        1.002209f,-0.002209f,
        1.002208f,-0.002209f,
        -0.002209f,-0.002209f
    };

    /**
     * Three signed bytes per vertex, read as a GL_BYTE normal array in the same order as
     * vertexBytes.
     */
    private static final byte[] normalBytes = {
        0,-128,0,0,-128,0,0,-128,0,0,-128,0,
        0,127,0,0,127,0,0,127,0,0,127,0,
        -128,0,0,-128,0,0,-128,0,0,-128,0,0,
        0,0,-128,0,0,-128,0,0,-128,0,0,-128,
        127,0,0,127,0,0,127,0,0,127,0,0,127,0,0,127,0,0,
        0,0,127,0,0,127,0,0,127,0,0,127,0,0,127,0,0,127
    };
    
    /**
     * Three signed bytes per vertex, and every coordinate is -128 or 127. After drawTile's
     * scaling, each coordinate therefore lands on one face of a box.
     */
    private static final byte[] vertexBytes = {
        127,-128,127,-128,-128,127,127,-128,-128,-128,-128,-128,
        127,127,-128,-128,127,-128,127,127,127,-128,127,127,
        -128,127,127,-128,127,-128,-128,-128,127,-128,-128,-128,
        127,-128,-128,-128,-128,-128,127,127,-128,-128,127,-128,
        127,127,-128,127,127,127,127,-128,127,127,-128,-128,127,127,-128,127,-128,127,
        127,127,127,-128,127,127,-128,-128,127,127,-128,127,127,127,127,-128,-128,127
    };

    /**
     * Lengths of the eight triangle strips, laid back to back in the arrays. A changed count moves
     * every later strip's start.
     */
    private static final int[] partVertexCounts = {4, 4, 4, 4, 3, 3, 3, 3};
    
    private static final float[] ambientColor = {0.2f, 0.2f, 0.2f, 1.0f};
    private static final float[] emissionColor = {0.0f, 0.0f, 0.0f, 1.0f};
    private static final float[] diffuseColor = {1.0f, 1.0f, 1.0f, 1.0f};
    private static final float[] specularColor = {1.0f, 1.0f, 1.0f, 1.0f};
    
    private FloatBuffer texCoordBuffer;
    private ByteBuffer vertexBuffer;
    private ByteBuffer normalBuffer;
    

    /**
     * Same buffer setup as for any GL client array: direct buffers, native order for the floats
     * only, each rewound to position 0.
     */
    public RoadModel() {
        textureIds = new int[3];
        
        vertexBuffer = ByteBuffer.allocateDirect(vertexBytes.length);
        vertexBuffer.put(vertexBytes);
        vertexBuffer.position(0);

        normalBuffer = ByteBuffer.allocateDirect(normalBytes.length);
        normalBuffer.put(normalBytes);
        normalBuffer.position(0);

        ByteBuffer tbb = ByteBuffer.allocateDirect(texCoordFloats.length * 4);
        tbb.order(ByteOrder.nativeOrder());
        texCoordBuffer = tbb.asFloatBuffer();
        texCoordBuffer.put(texCoordFloats);
        texCoordBuffer.position(0);

        frame = 0;
    }

    public void drawScene(GL10 gl) {
        gl.glPushMatrix();
        // Scroll the tiles forward each frame, wrapping back after 30 frames
        if (frame == 30) {
            frame = 0;
        }
        frame++;
     
        // Every tile below is pushed inside this matrix, so all seven move together by the scroll
        // offset.
        gl.glTranslatef(0.0f, 0.0f, frame * GlHelper.scale);
        
        // Each tile is 10 units wide, so the offsets of -10, 0 and 10 in x place three tiles edge
        // to edge. The second row repeats the pattern at z -10.
        gl.glPushMatrix();
        drawTile(gl, currentTexture);
        gl.glPopMatrix();
        
        gl.glPushMatrix();
        gl.glTranslatef(10.0f, 0.0f, 0.0f);
        drawTile(gl, currentTexture);
        gl.glPopMatrix();
        
        gl.glPushMatrix();
        gl.glTranslatef(-10.0f, 0.0f, 0.0f);
        drawTile(gl, currentTexture);
        gl.glPopMatrix();
        
        gl.glPushMatrix();
        gl.glTranslatef(0.0f, 0.0f, -10.0f);
        drawTile(gl, currentTexture);
        gl.glPopMatrix();
        
        gl.glPushMatrix();
        gl.glTranslatef(10.0f, 0.0f, -10.0f);
        drawTile(gl, currentTexture);
        gl.glPopMatrix();
        
        gl.glPushMatrix();
        gl.glTranslatef(-10.0f, 0.0f, -10.0f);
        drawTile(gl, currentTexture);
        gl.glPopMatrix();
        
        gl.glPushMatrix();
        // The scale comes before the translate, so the -20 is in scaled space. z is unscaled, so
        // that shift stays -20, while x triples the tile from -5..5 to -15..15. This covers the
        // same width as each three-tile row.
        gl.glScalef(3.0f, 1.0f, 1.0f);
        gl.glTranslatef(0.0f, 0.0f, -20.0f);
        drawTile(gl, currentTexture);
        gl.glPopMatrix();
        
        // Matches the push at the top of drawScene and removes the scroll offset before returning.
        gl.glPopMatrix();
    }

    /**
     * texMode indexes textureIds and must be 0, 1 or 2, after loadTextures has run. It is stored
     * in currentTexture, which drawScene reuses for every tile on later calls.
     */
    public void drawTile(GL10 gl, int texMode) {
        currentTexture = texMode;
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[texMode]);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);

        gl.glFrontFace(GL10.GL_CCW);
        gl.glVertexPointer(3, GL10.GL_BYTE, 0, vertexBuffer);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffer);
        gl.glNormalPointer(GL10.GL_BYTE, 0, normalBuffer);
        applyMaterial(gl);

        gl.glPushMatrix();
        // GL applies these transforms to a vertex in reverse order. The vertex is shifted by half
        // a byte unit, divided by 255, stretched by 10 in x and z, and then moved to (0, -2.5,
        // -2). Example: x byte 127 gives (127.5/255)×10 = 5 and -128 gives -5, so the tile spans
        // 10 units, while y ends at ±0.5 - 2.5, which is -3 to -2.
        gl.glTranslatef(0.0f, -2.5f, -2.0f);

        gl.glScalef(10.0f, 1.0f, 10.0f);
        gl.glScalef(1.0f / 255.0f, 1.0f / 255.0f, 1.0f / 255.0f);
        gl.glTranslatef(0.5f, 0.5f, 0.5f);

        // offset is the first vertex of each strip. The four 4-vertex strips cover 0 to 15, and
        // the four 3-vertex strips start at 16, 19, 22 and 25.
        int offset = 0;
        for (int part = 0; part < partVertexCounts.length; part++) {
            gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, offset, partVertexCounts[part]);
            offset += partVertexCounts[part];
        }
        gl.glPopMatrix();
        // Disabling the three arrays here undoes the enables at the start of drawTile, so no array
        // state is left on after the tile is drawn.
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
    }
    
    /**
     * tex is a raw resource id. It is decoded once and uploaded into three new names: slot 0
     * through loadNearestTexture, slot 1 through loadLinearTexture and slot 2 through
     * loadMipmapTexture. Each call replaces textureIds.
     */
    public void loadTextures(GL10 gl, Context context, int tex) {
        InputStream is = context.getResources().openRawResource(tex);
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch(IOException e) {
            }
        }
        gl.glGenTextures(3, textureIds, 0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[0]);
        GlHelper.loadNearestTexture(gl, bitmap);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[1]);
        GlHelper.loadLinearTexture(gl, bitmap);
        // The mipmap upload recycles the bitmap, so it has to come last.
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[2]);
        GlHelper.loadMipmapTexture(gl, bitmap);
    }
    
    /**
     * Sets all five material parameters for both faces on every drawTile call, so the tile never
     * draws with a material left over from an earlier draw.
     */
    private void applyMaterial(GL10 gl) {
        gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_AMBIENT, ambientColor, 0);
        gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_DIFFUSE, diffuseColor, 0);
        gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_SPECULAR, specularColor, 0);
        gl.glMaterialf(GL10.GL_FRONT_AND_BACK, GL10.GL_SHININESS, 64.0f);
        gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_EMISSION, emissionColor, 0);
    }
}
