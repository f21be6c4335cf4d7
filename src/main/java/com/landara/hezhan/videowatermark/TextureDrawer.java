/*
 * Builds one GL program per instance, with the external-sampler fragment shader for camera
 * textures and the 2D one otherwise, and draws a fixed full-viewport quad with it. The two static
 * factories make textures with the same filtering and wrapping. draw binds the given texture to
 * unit 0, feeds the shared quad buffers and the caller's texture matrix, and unbinds afterwards.
 * The viewport the caller sets decides where on the target the quad lands.
 */
package com.landara.hezhan.videowatermark;

import android.graphics.Bitmap;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws a texture over the whole viewport with OpenGL ES 2: the camera's external (OES) texture
 * or an ordinary 2D one, its coordinates turned by a 4x4 matrix. It must be made and used on a
 * thread with a current GL context.
 */
public class TextureDrawer {
    /**
     * Positions pass through unchanged, already in clip space; only the texture coordinate is
     * transformed, so a matrix can turn, mirror or flip the picture without moving the quad.
     */
    private static final String VERTEX = "attribute vec4 aPosition;\n"
            + "attribute vec4 aTexCoord;\n"
            + "uniform mat4 uTexMatrix;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "  gl_Position = aPosition;\n"
            + "  vTexCoord = (uTexMatrix * aTexCoord).xy;\n"
            + "}\n";
    /**
     * Camera textures can only be sampled through samplerExternalOES, which needs this extension
     * line at the top of the shader.
     */
    private static final String FRAGMENT_OES = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform samplerExternalOES uTexture;\n"
            + "void main() { gl_FragColor = texture2D(uTexture, vTexCoord); }\n";
    private static final String FRAGMENT_2D = "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform sampler2D uTexture;\n"
            + "void main() { gl_FragColor = texture2D(uTexture, vTexCoord); }\n";
    /**
     * Corners in triangle-strip order (bottom left, bottom right, top left, top right), spanning
     * the viewport from -1 to 1.
     */
    private static final FloatBuffer POSITIONS = buffer(new float[]{-1, -1, 1, -1, -1, 1, 1, 1});
    /**
     * Same corner order as POSITIONS, so texture (0,0) lands on the viewport's bottom left before
     * the matrix is applied.
     */
    private static final FloatBuffer TEX_COORDS = buffer(new float[]{0, 0, 1, 0, 0, 1, 1, 1});

    private final boolean external;
    private final int program;
    private final int position, texCoord, texMatrix;

    public TextureDrawer(boolean external) {
        this.external = external;
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX));
        GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, external ? FRAGMENT_OES : FRAGMENT_2D));
        GLES20.glLinkProgram(program);
        position = GLES20.glGetAttribLocation(program, "aPosition");
        texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        texMatrix = GLES20.glGetUniformLocation(program, "uTexMatrix");
    }

    /** A new external texture, for a SurfaceTexture the camera draws into. */
    public static int createOesTexture() {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, ids[0]);
        parameters(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        return ids[0];
    }

    /** A new 2D texture holding the bitmap (rows from the top, as the bitmap has them). */
    public static int createBitmapTexture(Bitmap bitmap) {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
        parameters(GLES20.GL_TEXTURE_2D);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        return ids[0];
    }

    /**
     * No mipmaps are made, so minification must be a plain filter; clamping to the edge is what
     * external textures and non-power-of-two 2D textures in OpenGL ES 2 accept.
     */
    private static void parameters(int target) {
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }

    /** Draws the texture over the current viewport, its coordinates turned by texMatrix. */
    public void draw(int texture, float[] matrix) {
        int target = external ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D;
        GLES20.glUseProgram(program);
        // The uTexture sampler is never set, so it keeps its default of unit 0, which is why the
        // texture goes to TEXTURE0.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(target, texture);
        GLES20.glUniformMatrix4fv(texMatrix, 1, false, matrix, 0);
        GLES20.glEnableVertexAttribArray(position);
        // Two floats per vertex, tightly packed (stride 0), read straight from the direct buffer.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, POSITIONS);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, TEX_COORDS);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
        GLES20.glBindTexture(target, 0);
    }

    private static int shader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static FloatBuffer buffer(float[] values) {
        // GL reads vertex data from native memory, so the buffer is direct and in the platform's
        // byte order; 8 floats take 32 bytes.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Rewinding to 0 makes glVertexAttribPointer start at the first value.
        buffer.put(values).position(0);
        return buffer;
    }
}
