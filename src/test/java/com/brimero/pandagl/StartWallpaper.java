package com.brimero.pandagl;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start of this hosted code: runs the wallpaper in Robolectric as the wallpaper picker would
 * (service, engine, a surface, visible, frames, a touch, destroy) and prints its log and what would
 * be drawn. The theme is -Dtheme=0 (snow, default), 1 (sakura) or 2 (fireflies); the surface is
 * -Dwidth by -Dheight, 720x1280 by default.
 */
@RunWith(RobolectricTestRunner.class)
public class StartWallpaper {
    @Test
    public void start() throws InterruptedException {
        ShadowLog.stream = System.out;
        LiveWallpaper.MyEngine engine = Host.start(Integer.getInteger("theme", 0),
                Integer.getInteger("width", 720), Integer.getInteger("height", 1280));
        Thread.sleep(4000);
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 360, 640, 0));
        Thread.sleep(1000);
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 600, 200, 0));
        Thread.sleep(1000);
        System.out.printf("theme %d: bubble y %.1f, pupils at %.1f,%.1f, heart y %.1f, paw angle %.2f%n",
                Settings.mThemeState, Bubble.Y, Theme.mEyes.X, Theme.mEyes.Y, Theme.mHeart.Y, Theme.mPaw.RotAngle);
        engine.onDestroy();
    }
}
