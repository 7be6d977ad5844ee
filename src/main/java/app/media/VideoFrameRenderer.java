/*
 * Holds the GL state for drawing video frames that arrive through a SurfaceTexture: a render
 * thread, a 4x4 transform matrix, a direct vertex buffer, and program, attribute and texture
 * handles. onFrameAvailable opens a ConditionVariable so a waiting thread learns a frame arrived.
 * compileShader turns GLSL source into a shader handle.
 */
package app.media;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.ConditionVariable;
import android.os.HandlerThread;
import android.view.Surface;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import app.util.PathConcat;

public final class VideoFrameRenderer implements SurfaceTexture.OnFrameAvailableListener {

    public final int width;
    public final int height;
    public final HandlerThread renderThread;
    public final ConditionVariable frameAvailable;
    public final float[] transformMatrix;
    public int programHandle;
    public final FloatBuffer vertexBuffer;
    public int positionHandle;
    public int mvpMatrixHandle;
    public int texCoordHandle;
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public int textureId;

    public VideoFrameRenderer(int width, int height) {
        this.width = width;
        this.height = height;
        // The thread is only created here; it is not started.
        this.renderThread = new HandlerThread("video-frames");
        this.frameAvailable = new ConditionVariable();
        this.transformMatrix = new float[16];
        // 64 bytes hold 16 floats in native byte order, as GL reads them. The position is reset to
        // 0 so reads begin at the first vertex value.
        ByteBuffer buf = ByteBuffer.allocateDirect(64).order(ByteOrder.nativeOrder());
        FloatBuffer floatBuffer = buf.asFloatBuffer();
        floatBuffer.put(FullScreenQuad.vertices);
        ((Buffer) floatBuffer).position(0);
        this.vertexBuffer = floatBuffer;
    }

    /**
     * Needs a current GL context on the calling thread. Returns the handle on success and
     * otherwise throws with the driver's info log.
     */
    public static int compileShader(String source, int type) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        // 35713 = GL_COMPILE_STATUS
        GLES20.glGetShaderiv(shader, 35713, status, 0);

        if (status[0] != 0) {
            return shader;
        }
        String log = GLES20.glGetShaderInfoLog(shader);
        throw new IllegalStateException(PathConcat.concat("compile: ", log));
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // The condition stays open until closed, so a frame that arrives before the wait is not
        // missed.
        this.frameAvailable.open();

    }
}
