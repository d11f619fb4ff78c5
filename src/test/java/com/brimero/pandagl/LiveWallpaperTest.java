/*
 * Checks that a started engine takes its theme and options from saved preferences and keeps
 * drawing frames. It checks that a theme chosen while hidden is applied once the engine is shown
 * again, and that destroy disposes the frame buffer and ends the GLThread. It also checks the
 * direction of the angle helper. Each engine test destroys its engine in finally, so the render
 * thread does not outlive a failed assertion.
 */
package com.brimero.pandagl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.threed.jpct.FrameBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Start, a theme changed while hidden, and end. */
@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {
    @Test
    public void startReadsSavedThemeAndOptionsThenRendersContinuously() {
        // Options live in a second preferences file; the firefly speed of 12 asserted below is set
        // in neither file.
        RuntimeEnvironment.getApplication().getSharedPreferences("WallpaperPandaPrefsFile1", 0).edit()
                .putString("listFirefliesCount", "5").putBoolean("checkbox6", false).commit();
        LiveWallpaper.MyEngine engine = Host.start(2);
        try {
            assertEquals(2, Settings.mThemeState);
            assertEquals(2, LiveWallpaper.mCurTheme);
            assertEquals(5, AdditionalSettings.mFFCount);
            assertFalse(AdditionalSettings.mClouds);
            assertEquals(12, AdditionalSettings.mFFSpeed);
            // Bubble.Y changing shows that onDrawFrame keeps being called on the render thread.
            float y = Bubble.Y;
            Host.await(() -> Bubble.Y != y);
        } finally {
            engine.onDestroy();
        }
    }

    @Test
    public void themeChangedWhileHiddenLoadsWhenShown() {
        LiveWallpaper.MyEngine engine = Host.start(0);
        try {
            engine.onVisibilityChanged(false);
            Settings.mThemeState = 1;
            engine.onVisibilityChanged(true);
            assertEquals(1, LiveWallpaper.mCurTheme);
            assertEquals("branch0", Theme.overlayBranch0.texture);
            assertEquals("sakurasmall", SakuraPetals.mPetalsSmall[0].overlay.texture);
            assertFalse(Theme.overlayBg1.visible);
        } finally {
            engine.onDestroy();
        }
    }

    @Test
    public void destroyReleasesFrameBufferAndStopsRenderThread() throws Exception {
        LiveWallpaper.MyEngine engine = Host.start(0);
        // fb is private to MyRenderer, so reflection reads it both before and after destroy.
        Field fb = MyRenderer.class.getDeclaredField("fb");
        fb.setAccessible(true);
        MyRenderer renderer = engine.renderer;
        FrameBuffer buffer = (FrameBuffer) fb.get(renderer);
        engine.onDestroy();
        assertTrue(buffer.disposed);
        assertNull(fb.get(renderer));
        // GLEngine joins its GLThread on destroy, so no thread of that name should remain by the
        // time this check runs.
        assertTrue(Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("GLThread")));
    }

    @Test
    public void angleBetweenTwoPointsRunsCounterclockwiseWithScreenUp() {
        // Screen y grows downward, so (10,-10) is up and right at 45, (-10,0) is left at 180, and
        // (10,10) is down and right at 315.
        assertEquals(45, LiveWallpaper.GetAngleBetweenTwoPoints(0, 0, 10, -10), 1e-9);
        assertEquals(180, LiveWallpaper.GetAngleBetweenTwoPoints(0, 0, -10, 0), 1e-9);
        assertEquals(315, LiveWallpaper.GetAngleBetweenTwoPoints(0, 0, 10, 10), 1e-9);
    }
}
