// Stand-in for GLWallpaperService, a WallpaperService whose engines draw with OpenGL ES through a
// Renderer on a render thread of their own. No registry serves it, and there is no EGL here: the
// render thread hands the renderer a GL10 that does nothing.
package net.rbgrn.android.glwallpaperservice;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.lang.reflect.Proxy;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

public abstract class GLWallpaperService extends WallpaperService {

    public interface Renderer extends GLSurfaceView.Renderer {
    }

    /**
     * Unlike GLWallpaperService's GLEngine, which pauses its render thread when hidden and resumes
     * it when shown, this class does not override onVisibilityChanged, so frames go on while
     * hidden.
     */
    public class GLEngine extends Engine {
        public static final int RENDERMODE_CONTINUOUSLY = 1;
        private static final long FRAME_MILLIS = 16;

        private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
                new Class<?>[] {GL10.class}, (proxy, method, args) -> null);
        private final LinkedBlockingQueue<Runnable> events = new LinkedBlockingQueue<>();
        private Renderer renderer;
        private volatile int renderMode;
        private volatile boolean running;
        private boolean hasSize;
        private Thread thread;

        /**
         * GLWallpaperService starts its render thread here and refuses a second call; this method
         * only keeps the renderer, and the thread starts in onSurfaceCreated.
         */
        public void setRenderer(Renderer renderer) {
            this.renderer = renderer;
        }

        public void setRenderMode(int renderMode) {
            this.renderMode = renderMode;
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            stopRendering();
            hasSize = false;
            running = true;
            thread = new Thread(this::render, "GLThread");
            thread.start();
            events.add(() -> renderer.onSurfaceCreated(gl, null));
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            events.add(() -> {
                renderer.onSurfaceChanged(gl, width, height);
                hasSize = true;
            });
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            stopRendering();
            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onDestroy() {
            stopRendering();
            super.onDestroy();
        }

        /** Runs the surface events in order, then a frame each FRAME_MILLIS while continuous. */
        private void render() {
            try {
                while (running) {
                    Runnable event = events.poll(FRAME_MILLIS, TimeUnit.MILLISECONDS);
                    if (event != null) {
                        event.run();
                    } else if (hasSize && renderMode == RENDERMODE_CONTINUOUSLY) {
                        renderer.onDrawFrame(gl);
                    }
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        private void stopRendering() {
            running = false;
            if (thread != null) {
                try {
                    thread.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                thread = null;
            }
            events.clear();
        }
    }
}
