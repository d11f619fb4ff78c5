/*
 * Saves the chosen theme under the themeList preference and clears static state that an earlier
 * run may have left. It then makes the host's calls in order: create the service and engine,
 * create and size the surface, and show it. The theme loads on the render thread, so start blocks
 * until the heart overlay has a texture. await polls every 10 ms and fails with an AssertionError
 * after 10 s or when interrupted.
 */
package com.brimero.pandagl;

import android.graphics.PixelFormat;
import android.view.SurfaceHolder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Starts the wallpaper as the wallpaper picker does: service, engine, a surface (720x1280 by default), visible. */
class Host {
    static LiveWallpaper.MyEngine start(int theme) {
        return start(theme, 720, 1280);
    }

    static LiveWallpaper.MyEngine start(int theme, int width, int height) {
        RuntimeEnvironment.getApplication().getSharedPreferences("WallpaperPandaPrefsFile0", 0)
                .edit().putString("themeList", String.valueOf(theme)).commit();
        // mTouchStatus is static, so a touch from an earlier engine would otherwise carry into
        // this one.
        LiveWallpaper.mTouchStatus = "none";
        Theme.mHeart.overlay = null; // set again, with a texture, once the theme has loaded
        LiveWallpaper service = Robolectric.setupService(LiveWallpaper.class);
        LiveWallpaper.MyEngine engine = (LiveWallpaper.MyEngine) service.onCreateEngine();
        SurfaceHolder holder = engine.getSurfaceHolder();
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBX_8888, width, height);
        engine.onVisibilityChanged(true);
        await(() -> Theme.mHeart.overlay != null && Theme.mHeart.overlay.texture != null);
        return engine;
    }

    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
