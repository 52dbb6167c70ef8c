/*
 * Draws a textured mesh stored as static byte and float tables, placed twice, 28 units apart along
 * x, and slid along z on every draw. The constructor copies the tables into direct NIO buffers
 * once. loadTextures decodes one drawable and uploads it into three texture objects with nearest,
 * linear and mipmapped filtering, and should run on the GL thread before draw so the texture names
 * exist. Each draw advances a countdown that sets the z offset, then calls drawSide twice, which
 * binds the chosen texture, points GL at the three buffers and renders the mesh as a run of
 * triangle strips.
 */
package velmetix.tank;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class RailModel
{
    /**
     * Three signed bytes per vertex, read as x, y, z with GL_BYTE and shrunk by the scaling in
     * drawSide.
     */
    private static final byte VERTEX_BYTES[];
    /**
     * Three signed bytes per vertex, matched one to one with the vertex table; fixed-function GL
     * maps byte normals into the range -1 to 1.
     */
    private static final byte NORMAL_BYTES[];
    /**
     * Two floats per vertex, the u and v coordinates into the one loaded image.
     */
    private static final float TEXCOORD_FLOATS[];
    /**
     * Vertex count of each triangle strip, consumed in order; their sum sets how many entries of
     * the other three tables are read.
     */
    private static final int FACE_VERTEX_COUNTS[];
    /**
     * RGBA material colours passed to setMaterial; the emission is black, so the mesh gives off no
     * light of its own.
     */
    private static final float AMBIENT_COLOR[] = {
        0.2F, 0.2F, 0.2F, 1.0F
    };
    private static final float EMISSION_COLOR[] = {
        0.0F, 0.0F, 0.0F, 1.0F
    };
    private static final float DIFFUSE_COLOR[] = {
        1.0F, 1.0F, 1.0F, 1.0F
    };
    private static final float SPECULAR_COLOR[] = {
        1.0F, 1.0F, 1.0F, 1.0F
    };
    /**
     * Byte data has no byte order, so these two buffers need none set, unlike the float buffer.
     */
    private ByteBuffer vertexBuffer;
    private ByteBuffer normalBuffer;
    private FloatBuffer texCoordBuffer;
    /**
     * Countdown driving the z slide; it starts at 300 and wraps back to 300 once it has gone below
     * zero.
     */
    private int frameCounter;
    /**
     * Last texture index passed to drawSide; draw keeps using it, and it starts at 0, the
     * nearest-filtered texture.
     */
    private int currentTexture;
    /**
     * Texture names from glGenTextures in loadTextures: 0 nearest, 1 linear, 2 mipmapped.
     */
    private int textureIds[] = new int[3];

    public RailModel()
    {
        // Each buffer is rewound to position 0 after its put, otherwise GL would start reading
        // past the copied data.
        vertexBuffer = ByteBuffer.allocateDirect(VERTEX_BYTES.length);
        vertexBuffer.put(VERTEX_BYTES);
        ((Buffer) vertexBuffer).position(0);
        normalBuffer = ByteBuffer.allocateDirect(NORMAL_BYTES.length);
        normalBuffer.put(NORMAL_BYTES);
        ((Buffer) normalBuffer).position(0);
        // Four bytes per float; the native order set next is what the GL driver expects for float
        // arrays.
        ByteBuffer bytebuffer = ByteBuffer.allocateDirect(TEXCOORD_FLOATS.length * 4);
        bytebuffer.order(ByteOrder.nativeOrder());
        texCoordBuffer = bytebuffer.asFloatBuffer();
        texCoordBuffer.put(TEXCOORD_FLOATS);
        ((Buffer) texCoordBuffer).position(0);
        // Begins at the top of the countdown, so the first draw puts the model at z = -29.9 with
        // scale 0.1.
        frameCounter = 300;
    }

    public void draw(GL10 gl)
    {
        // The outer push and pop keep the frame-1 and countdown translations from leaking into the
        // caller's matrix.
        gl.glPushMatrix();
        // On frame 1 the extra translate stacks with the one below, so the model sits at x = 30 and
        // a further 30 units back.
        if(GlHelper.frameCount == 1)
            gl.glTranslatef(15F, -1.2F, -30F);
        // Resetting before the decrement means the counter runs 299 down to -1 across draws, so
        // with scale 0.1 the z offset goes from -29.9 to +0.1 and then jumps back.
        if(frameCounter < 0)
            frameCounter = 300;
        frameCounter--;
        // z is the negated countdown times scale, for example counter 150 gives z = -15 at scale
        // 0.1.
        gl.glTranslatef(15F, -1.2F, -frameCounter * GlHelper.scale);
        gl.glPushMatrix();
        drawSide(gl, currentTexture);
        gl.glPopMatrix();
        gl.glPushMatrix();
        // The second copy sits 28 units to the left of the first, at x = -13 instead of 15.
        gl.glTranslatef(-28F, 0.0F, 0.0F);
        drawSide(gl, currentTexture);
        gl.glPopMatrix();
        gl.glPopMatrix();
    }

    /**
     * The index is kept in currentTexture, so a later draw reuses it; it must be 0, 1 or 2 to stay
     * inside textureIds.
     */
    public void drawSide(GL10 gl, int textureIndex)
    {
        currentTexture = textureIndex;
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[textureIndex]);
        GlHelper.enableClientStates(gl);
        // Counter-clockwise winding marks front faces, which decides which side is treated as the
        // front for lighting and for culling if it is on.
        gl.glFrontFace(GL10.GL_CCW);
        // Stride 0 means each table is tightly packed, with consecutive vertices adjacent.
        gl.glVertexPointer(3, GL10.GL_BYTE, 0, vertexBuffer);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffer);
        gl.glNormalPointer(GL10.GL_BYTE, 0, normalBuffer);
        GlHelper.setMaterial(gl, AMBIENT_COLOR, DIFFUSE_COLOR, SPECULAR_COLOR, 64F, EMISSION_COLOR);
        // GL applies the last transform to vertices first, so the byte coordinates are shifted,
        // then scaled uniformly, then stretched 4 times in x and 3 times in y; the push and pop
        // undo all three.
        gl.glPushMatrix();
        gl.glScalef(4F, 3F, 1.0F);
        gl.glScalef(0.0039525693F, 0.0039525693F, 0.0039525693F);
        gl.glTranslatef(-0.5F, 2.0F, 2.0F);
        // Each face is drawn as its own triangle strip
        int first = 0;
        for(int face = 0; face < FACE_VERTEX_COUNTS.length; face++)
        {
            // first keeps a running sum so each strip starts right after the previous one: the
            // first six strips cover vertices 0 to 23 and the seven-vertex strip starts at 24. A
            // strip of three vertices draws one triangle.
            gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, first, FACE_VERTEX_COUNTS[face]);
            first += FACE_VERTEX_COUNTS[face];
        }

        gl.glPopMatrix();
        // Turning the arrays off again leaves client state as other drawing code expects it.
        GlHelper.disableClientStates(gl);
    }

    public void loadTextures(GL10 gl, Context context)
    {
        Bitmap bitmap;
        // The stream is closed in finally even if decoding throws; a failure to close is ignored.
        InputStream inputstream = context.getResources().openRawResource(R.drawable.mm2);
        try {
            bitmap = BitmapFactory.decodeStream(inputstream);
        } finally {
            try {
                inputstream.close();
            } catch(IOException e) { }
        }
        // Three names, one per filtering mode, so a texture can be switched by index without
        // reloading.
        gl.glGenTextures(3, textureIds, 0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[0]);
        GlHelper.loadNearestTexture(gl, bitmap);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[1]);
        GlHelper.loadLinearTexture(gl, bitmap);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[2]);
        // The mipmapped upload goes last because it recycles the bitmap the first two uploads also
        // read.
        GlHelper.loadMipmapTexture(gl, bitmap);
    }

    /**
     * Runs once when the class loads, before any constructor, so the buffers always have their
     * tables.
     */
    static 
    {
        VERTEX_BYTES = (new byte[] {
            Byte.MAX_VALUE, Byte.MIN_VALUE, -27, Byte.MAX_VALUE, Byte.MIN_VALUE, 23, -125, Byte.MIN_VALUE, -27, -125, Byte.MIN_VALUE, 
            23, Byte.MAX_VALUE, Byte.MIN_VALUE, -27, 118, -78, -27, Byte.MAX_VALUE, Byte.MIN_VALUE, 
            23, 118, -78, 23, -123, -78, 23, -123, -78, 
            -27, -125, Byte.MIN_VALUE, 23, -125, Byte.MIN_VALUE, -27, -123, -78, 
            23, -126, -55, 23, -123, -78, -27, -126, 
            -55, -27, 118, -78, -27, 110, -55, -27, 
            118, -78, 23, 110, -55, 23, 110, -55, 
            23, 110, -55, -27, 113, -45, 23, 113, 
            -45, -27, -126, -55, 23, -126, -45, 23, 
            -126, -55, -27, -126, -45, 23, -126, -45, 
            -27, -126, -28, 23, -126, -28, -27, 113, 
            -45, -27, 100, -28, -27, 113, -45, 23, 
            100, -28, 23, 100, -28, -27, 70, -19, 
            -27, 100, -28, 23, 70, -19, 23, -126, 
            -28, 23, -121, -19, 23, -126, -28, -27, 
            -121, -19, -27, -121, -19, 23, -102, 29, 
            23, -121, -19, -27, -102, 29, -27, 54, 
            29, 23, -102, 29, 23, 70, -19, 23, 
            -121, -19, 23, 70, -19, 23, -126, -28, 
            23, 100, -28, 23, -126, -45, 23, 113, 
            -45, 23, -126, -45, 23, 110, -55, 23, 
            -126, -55, 23, 110, -55, 23, -123, -78, 
            23, 118, -78, 23, -125, Byte.MIN_VALUE, 23, 
            118, -78, 23, Byte.MAX_VALUE, Byte.MIN_VALUE, 23, Byte.MAX_VALUE, 
            Byte.MIN_VALUE, -27, -125, Byte.MIN_VALUE, -27, 118, -78, -27, 
            -123, -78, -27, 110, -55, -27, -126, -55, -27, 
            110, -55, -27, -126, -45, -27, 113, -45, -27, 
            -126, -45, -27, 100, -28, -27, -126, -28, -27, 
            70, -19, -27, -121, -19, -27, 70, -19, -27, 
            -102, 29, -27, 54, 29, -27, 70, -19, -27, 
            54, 29, -27, 70, -19, 23, 54, 29, 23, 
            54, 29, -27, 50, 35, -27, 54, 29, 23, 
            50, 35, 23, -102, 29, 23, -78, 35, 23, 
            -102, 29, -27, -78, 35, -27, -78, 35, 23, 
            -51, 77, 23, -78, 35, -27, -51, 77, -27, 
            50, 35, -27, 29, 77, -27, 50, 35, 23, 
            29, 77, 23, 29, 77, -27, -2, 124, -27, 
            29, 77, 23, -2, 124, 23, -14, 124, -27, 
            29, 77, -27, -51, 77, -27, 50, 35, -27, 
            -78, 35, -27, 54, 29, -27, 54, 29, 23, 
            50, 35, 23, -78, 35, 23, 50, 35, 23, 
            -51, 77, 23, 29, 77, 23, -14, 124, 23, 
            -51, 77, 23, -14, 124, 23, -51, 77, -27, 
            -14, 124, -27, -14, 124, -27, -14, 124, 23, 
            -2, 124, -27, -2, 124, 23, 54, 29, -27, 
            -102, 29, -27, -78, 35, -27, -102, 29, 23, 
            54, 29, 23, -78, 35, 23, 29, 77, -27, 
            -14, 124, -27, -2, 124, -27, 29, 77, 23, 
            -2, 124, 23, -14, 124, 23
        });
        NORMAL_BYTES = (new byte[] {
            0, -128, 0, 0, -128, 0, 0, -128, 0, 0, -128, 0, 
            126, 24, 0, 126, 24, 0, 126, 24, 0, 126, 24, 0, 
            -128, 5, 0, -128, 5, 0, -128, 5, 0, -128, 5, 0, 
            -126, -20, 0, -126, -20, 0, -126, -20, 0, -126, -20, 0, 
            121, 42, 0, 121, 42, 0, 121, 42, 0, 121, 42, 0, 
            125, -27, 0, 125, -27, 0, 125, -27, 0, 125, -27, 0, 
            -128, 0, 0, -128, 0, 0, -128, 0, 0, -128, 0, 0, 
            -128, 0, 0, -128, 0, 0, -128, 0, 0, 
            102, 77, 0, 102, 77, 0, 102, 77, 0, 102, 77, 0, 
            36, 123, 0, 36, 123, 0, 36, 123, 0, 36, 123, 0, 
            -110, 65, 0, -110, 65, 0, -110, 65, 0, -110, 65, 0, 
            -119, 48, 0, -119, 48, 0, -119, 48, 0, -119, 48, 0, 
            0, 0, 127, 0, 0, 127, 0, 0, 127, 0, 0, 127, 
            0, 0, 127, 0, 0, 127, 0, 0, 127, 0, 0, 127, 
            0, 0, 127, 0, 0, 127, 0, 0, 127, 0, 0, 127, 
            0, 0, 127, 0, 0, 127, 0, 0, 127, 0, 0, 127, 
            0, 0, 127, 0, 0, 127, 
            0, 0, -128, 0, 0, -128, 0, 0, -128, 0, 0, -128, 
            0, 0, -128, 0, 0, -128, 0, 0, -128, 0, 0, -128, 
            0, 0, -128, 0, 0, -128, 0, 0, -128, 0, 0, -128, 
            0, 0, -128, 0, 0, -128, 0, 0, -128, 0, 0, -128, 
            0, 0, -128, 
            122, 39, 0, 122, 39, 0, 122, 39, 0, 122, 39, 0, 
            107, 71, 0, 107, 71, 0, 107, 71, 0, 107, 71, 0, 
            -33, 124, 0, -33, 124, 0, -33, 124, 0, -33, 124, 0, 
            -107, 70, 0, -107, 70, 0, -107, 70, 0, -107, 70, 0, 
            114, 59, 0, 114, 59, 0, 114, 59, 0, 114, 59, 0, 
            107, 70, 0, 107, 70, 0, 107, 70, 0, 107, 70, 0, 
            0, 0, -128, 0, 0, -128, 0, 0, -128, 0, 0, -128, 
            0, 0, -128, 0, 0, -128, 
            0, 0, 127, 0, 0, 127, 0, 0, 127, 0, 0, 127, 
            0, 0, 127, 0, 0, 127, 0, 0, 127, 
            -101, 79, 0, -101, 79, 0, -101, 79, 0, -101, 79, 0, 
            0, 127, 0, 0, 127, 0, 0, 127, 0, 0, 127, 0, 
            0, 0, -128, 0, 0, -128, 0, 0, -128, 
            0, 0, 127, 0, 0, 127, 0, 0, 127, 
            0, 0, -128, 0, 0, -128, 0, 0, -128, 
            0, 0, 127, 0, 0, 127, 0, 0, 127
        });
        TEXCOORD_FLOATS = (new float[] {
            0.867255F, 0.176511F, 0.898391F, 0.151026F, 0.086912F, 0.168481F, 0.118049F, 0.142996F, 
            0.867255F, 0.176511F, 0.841251F, 0.332799F, 0.898391F, 0.151026F, 0.872388F, 0.307314F, 
            0.127232F, 0.299646F, 0.096096F, 0.325131F, 0.118049F, 0.142996F, 0.086912F, 0.168481F, 
            0.127232F, 0.299646F, 0.117394F, 0.37038F, 0.096096F, 0.325131F, 0.086257F, 0.395865F, 
            0.841251F, 0.332799F, 0.818099F, 0.403396F, 0.872388F, 0.307314F, 0.849235F, 0.377911F, 
            0.849235F, 0.377911F, 0.818099F, 0.403396F, 0.856572F, 0.408619F, 0.825436F, 0.434103F, 
            0.117394F, 0.37038F, 0.118074F, 0.401019F, 0.086257F, 0.395865F, 0.118074F, 0.401019F, 
            0.086938F, 0.426504F, 0.119222F, 0.452721F, 0.088086F, 0.478206F, 0.825436F, 0.434103F, 
            0.787593F, 0.485405F, 0.856572F, 0.408619F, 0.81873F, 0.45992F, 0.787593F, 0.485405F, 
            0.695012F, 0.512212F, 0.81873F, 0.45992F, 0.726148F, 0.486727F, 0.119222F, 0.452721F, 
            0.136006F, 0.480654F, 0.088086F, 0.478206F, 0.10487F, 0.506139F, 0.136006F, 0.480654F, 
            0.199236F, 0.630633F, 0.10487F, 0.506139F, 0.1681F, 0.656118F, 0.681915F, 0.635601F, 
            0.199236F, 0.630633F, 0.726148F, 0.486727F, 0.136006F, 0.480654F, 0.726148F, 0.486727F, 
            0.119222F, 0.452721F, 0.81873F, 0.45992F, 0.118074F, 0.401019F, 0.856572F, 0.408619F, 
            0.118074F, 0.401019F, 0.849235F, 0.377911F, 0.117394F, 0.37038F, 0.849235F, 0.377911F, 
            0.127232F, 0.299646F, 0.872388F, 0.307314F, 0.118049F, 0.142996F, 0.872388F, 0.307314F, 
            0.898391F, 0.151026F, 0.867255F, 0.176511F, 0.086912F, 0.168481F, 0.841251F, 0.332799F, 
            0.096096F, 0.325131F, 0.818099F, 0.403396F, 0.086257F, 0.395865F, 0.818099F, 0.403396F, 
            0.086938F, 0.426504F, 0.825436F, 0.434103F, 0.086938F, 0.426504F, 0.787593F, 0.485405F, 
            0.088086F, 0.478206F, 0.695012F, 0.512212F, 0.10487F, 0.506139F, 0.695012F, 0.512212F, 
            0.1681F, 0.656118F, 0.650779F, 0.661085F, 0.695012F, 0.512212F, 0.650779F, 0.661085F, 
            0.726148F, 0.486727F, 0.681915F, 0.635601F, 0.650779F, 0.661085F, 0.637912F, 0.681055F, 
            0.681915F, 0.635601F, 0.669048F, 0.65557F, 0.199236F, 0.630633F, 0.27386F, 0.651503F, 
            0.1681F, 0.656118F, 0.242724F, 0.676988F, 0.27386F, 0.651503F, 0.36044F, 0.782578F, 
            0.242724F, 0.676988F, 0.329304F, 0.808063F, 0.637912F, 0.681055F, 0.574234F, 0.810584F, 
            0.669048F, 0.65557F, 0.60537F, 0.785099F, 0.574234F, 0.810584F, 0.483338F, 0.956106F, 
            0.60537F, 0.785099F, 0.514474F, 0.93062F, 0.445726F, 0.955718F, 0.574234F, 0.810584F, 
            0.329304F, 0.808063F, 0.637912F, 0.681055F, 0.242724F, 0.676988F, 0.650779F, 0.661085F, 
            0.681915F, 0.635601F, 0.669048F, 0.65557F, 0.27386F, 0.651503F, 0.669048F, 0.65557F, 
            0.36044F, 0.782578F, 0.60537F, 0.785099F, 0.476862F, 0.930233F, 0.36044F, 0.782578F, 
            0.476862F, 0.930233F, 0.329304F, 0.808063F, 0.445726F, 0.955718F, 0.445726F, 0.955718F, 
            0.476862F, 0.930233F, 0.483338F, 0.956106F, 0.514474F, 0.93062F, 0.650779F, 0.661085F, 
            0.1681F, 0.656118F, 0.242724F, 0.676988F, 0.199236F, 0.630633F, 0.681915F, 0.635601F, 
            0.27386F, 0.651503F, 0.574234F, 0.810584F, 0.445726F, 0.955718F, 0.483338F, 0.956106F, 
            0.60537F, 0.785099F, 0.514474F, 0.93062F, 0.476862F, 0.930233F
        });
        // 27 strips totalling 139 vertices, so the vertex and normal tables must hold at least 417
        // bytes each and the texture table 278 floats.
        FACE_VERTEX_COUNTS = (new int[] {
            4, 4, 4, 4, 4, 4, 7, 4, 
            4, 4, 4, 18, 17, 4, 4, 4, 
            4, 4, 4, 6, 7, 4, 4, 3, 
            3, 3, 3
        });
    }
}
