/*
 * Holds static values shared across the program and fixed-function OpenGL ES helpers used by the
 * models. Drawing code enables the vertex, texture-coordinate and normal client arrays together,
 * sets pointers and a material, draws, then disables the same three arrays. The texture loaders
 * act on whatever texture is currently bound and upload the bitmap with nearest, linear or
 * mipmapped filtering. Only the mipmapped loader recycles the bitmap, so it must be the last
 * upload of a given bitmap.
 */
package velmetix.tank;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class GlHelper
{
    public static long frameTime;
    /**
     * RailModel adds an extra translation to its placement when this equals 1.
     */
    public static int frameCount;
    public static int sceneStep;
    public static int targetCount;
    public static boolean lost;
    public static boolean won;
    public static boolean paused;
    public static boolean stopped;
    public static boolean firePressed;
    public static float turnAngle;
    public static float pitchAngle;
    public static Random random;
    public static boolean firstScene;
    public static boolean secondScene;
    public static boolean thirdScene;
    public static boolean groupThrough;
    public static int endCardStep;
    public static int group;
    public static int hits;
    /**
     * RailModel multiplies its frame countdown by this to get its z offset, so a countdown of 299
     * at 0.1 places it at z = -29.9.
     */
    public static float scale = 0.1F;     

    /**
     * All three arrays are enabled, so a caller must set vertex, texture-coordinate and normal
     * pointers before drawing and later call disableClientStates.
     */
    public static void enableClientStates(GL10 gl)
    {
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
    }

    /**
     * The filter parameters and the image go to the texture bound before the call; the bitmap is
     * left intact so it can be uploaded again.
     */
    public static void loadNearestTexture(GL10 gl, Bitmap bitmap)
    {
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
    }

    public static void setMaterial(GL10 gl, float ambient[], float diffuse[], float specular[], float shininess, float emission[])
    {
        // Both sides of each triangle get the same material.
        gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_AMBIENT, ambient, 0);
        gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_DIFFUSE, diffuse, 0);
        gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_SPECULAR, specular, 0);
        gl.glMaterialf(GL10.GL_FRONT_AND_BACK, GL10.GL_SHININESS, shininess);
        gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_EMISSION, emission, 0);
    }

    public static void disableClientStates(GL10 gl)
    {
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
    }

    public static void loadLinearTexture(GL10 gl, Bitmap bitmap)
    {
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
    }

    public static void loadMipmapTexture(GL10 gl, Bitmap bitmap)
    {
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR_MIPMAP_NEAREST);
        // GL11 contexts get automatic mipmap generation, which must be switched on before the
        // level-0 upload below so the chain is built from that image.
        if(gl instanceof GL11)
        {
            // Let the hardware generate the mipmap chain
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL11.GL_GENERATE_MIPMAP, 1.0F);
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        } else
        {
            generateMipmaps(gl, bitmap);
        }
        // After this call the caller's bitmap can no longer be used.
        bitmap.recycle();
    }

    /**
     * Level 0 is the full image. Each later level halves both sides with integer division, never
     * below 1, for example 256x64 gives 128x32, 64x16 and so on down to 2x1 and 1x1.
     */
    private static void generateMipmaps(GL10 gl, Bitmap bitmap)
    {
        int level = 0;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        do
        {
            // Later passes keep both sides at 1 or more, so this only skips a bitmap whose width
            // and height are both zero.
            if(width < 1 && height < 1)
                break;
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, level, bitmap, 0);
            // It stops once both sides are 1, so a non-square image goes on to 1x1.
            if(width == 1 && height == 1)
                break;
            level++;
            width = Math.max(width / 2, 1);
            height = Math.max(height / 2, 1);
            // The filter flag asks for filtered scaling, so each smaller level is smoothed rather
            // than point-sampled.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
            // Each level's source is recycled once scaled, and the last level after the loop.
            bitmap.recycle();
            bitmap = scaled;
        } while(true);
        bitmap.recycle();
    }
}
