/*
 * Checks how each theme's parts load, move and answer touch. Most tests start the wallpaper,
 * destroy the engine so the render thread is gone, and set mFPSFactor to a fixed frame time. They
 * then place particles or set static options by hand and step Manage from the test thread.
 * Afterwards they read back positions, push energy, states and the fields the Overlay class keeps.
 * A few tests leave the render thread running and wait for values to change instead.
 */
package com.brimero.pandagl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.threed.jpct.TextureManager;
import com.threed.jpct.util.Overlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Surface and theme load, frames, touch, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest {
    /**
     * Rows are themes 0 snow, 1 sakura and 2 fireflies, each listing one texture per kind of part;
     * index 4 of each row is the heart texture.
     */
    private static final String[][] TEXTURES = {
        {"background0", "background3", "snowflake", "paw", "heartsnow"},
        {"sakurabg0", "branch1", "sakurasmall", "spaw", "heartsakura"},
        {"fBg", "cloud2", "fireflie", "fpaw", "heart"}};

    /** Runs the wallpaper until its theme has loaded, then stops the render thread: frames are the test's. */
    private static LiveWallpaper.MyEngine loaded(int theme, double frameSeconds) {
        return loaded(theme, frameSeconds, 720, 1280);
    }

    /**
     * Destroy joins the render thread, so none of its frames can race the test's own Manage calls,
     * while the static theme parts stay in place. The tests treat frameSeconds as the length of
     * one frame: 0.04 gives 25 frames a second.
     */
    private static LiveWallpaper.MyEngine loaded(int theme, double frameSeconds, int width, int height) {
        LiveWallpaper.MyEngine engine = Host.start(theme, width, height);
        engine.onDestroy();
        LiveWallpaper.mFPSFactor = frameSeconds;
        return engine;
    }

    private static List<Integer> fades() {
        // The three background layers' transparencies, compared as a list so that a change in any
        // layer shows.
        return List.of(Theme.overlayBg1.transparency, Theme.overlayBg2.transparency, Theme.overlayBg3.transparency);
    }

    private static MotionEvent touch(int action, float x, float y) {
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    @Test
    public void surfaceLoadsEachThemesTexturesAndLaysOutTheOverlaysFromTheScreen() {
        for (int theme = 0; theme < 3; theme++) {
            loaded(theme, 0.04);
            for (String texture : TEXTURES[theme]) {
                assertTrue(texture, TextureManager.getInstance().containsTexture(texture));
            }
            assertEquals(TEXTURES[theme][4], Theme.mHeart.overlay.texture);
            // Only the current theme's particles or branches are expected to be visible.
            assertEquals(theme == 0, SnowFlake.mSmallArray[0].overlay.visible);
            assertEquals(theme == 1, Theme.overlayBranch0.visible);
            assertEquals(theme == 2, FireFlies.mFF_Small[0].overlay.visible);
        }
        // Layout is checked for the last theme loaded, fireflies: the background spans 720x1280,
        // and the hidden branch overlay still holds the width 848.
        Overlay bg = Theme.overlayBg3;
        assertEquals(720, bg.x2);
        assertEquals(1280, bg.y2);
        assertEquals(848, Theme.overlayBranch0.x2);
        // Exceptions caught and logged on the render thread would otherwise pass unnoticed.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("Exception")));
    }

    @Test
    public void framesMoveEachThemesPartsAndThePanda() {
        LiveWallpaper.MyEngine engine = Host.start(0);
        SnowFlake.SnowFlakeArray flake = SnowFlake.mSmallArray[0];
        float flakeY = flake.Y;
        List<Integer> fade = fades();
        float bubbleY = Bubble.Y;
        // The render thread is still running here; the flake, the bubble and the background fade
        // must all change.
        Host.await(() -> flake.Y != flakeY && Bubble.Y != bubbleY && !fades().equals(fade));
        engine.onDestroy();

        engine = Host.start(1);
        float branch = Theme.overlayBranch1.rotation;
        SakuraPetals.Petals petal = SakuraPetals.mPetalsSmall[0];
        float petalY = petal.Y, spin = petal.rotAngle;
        Host.await(() -> Theme.overlayBranch1.rotation != branch && petal.Y != petalY && petal.rotAngle != spin);
        engine.onDestroy();

        engine = Host.start(2);
        Clouds.Cloud cloud = Theme.mClouds.mCloud[0];
        FireFlies.FireFly firefly = FireFlies.mFF_Small[0];
        float cloudX = cloud.x, alpha = firefly.alpha;
        double fireflyY = firefly.Y;
        Host.await(() -> cloud.x != cloudX && firefly.Y != fireflyY && firefly.alpha != alpha);
        engine.onDestroy();
    }

    @Test
    public void touchDownPushesAFlakeAwayAndAMoveTurnsThePupilsToTheFinger() {
        LiveWallpaper.MyEngine engine = loaded(0, 0.04);
        SnowFlake.SnowFlakeArray flake = SnowFlake.mSmallArray[0];
        flake.X = 300;
        flake.Y = 600;
        engine.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 320, 600));
        // Manage runs one frame of the whole theme on the test thread, using the touch the engine
        // stored.
        MyRenderer.mTheme.Manage();
        assertTrue(flake.X < 300);

        // The finger is 300 px right of the pupils' centre, beyond their radius, so the pupils
        // stop at the centre plus the radius along x, with y unchanged.
        engine.onTouchEvent(touch(MotionEvent.ACTION_MOVE, Theme.mPupilsX + 300, Theme.mPupilsY));
        MyRenderer.mTheme.Manage();
        assertEquals("move", LiveWallpaper.mTouchStatus);
        assertEquals(Theme.mPupilsX + Theme.mPupilsRasius, Theme.mEyes.X, 1e-3);
        assertEquals(Theme.mPupilsY, Theme.mEyes.Y, 1e-3);
    }

    @Test
    public void particlesThatLeaveTheScreenComeBackAtTheirEdge() {
        loaded(0, 0.04);
        SnowFlake.SnowFlakeArray flake = SnowFlake.mSmallArray[0];
        // One past the 1280 bottom: the flake wraps to its scaled height above the top and loses
        // its push.
        flake.Y = 1281;
        flake.pushEnergy = 5;
        Theme.mSnowFlake.Manage();
        assertEquals(-Theme.mSnowFlakeH * flake.Scale, flake.Y, 1e-3);
        assertEquals(0, flake.pushEnergy, 0);

        SakuraPetals.Petals petal = SakuraPetals.mPetalsSmall[0];
        petal.X = 100;
        // The petal is wholly below the screen; it must restart above the top, or to the left of
        // the screen at a y from 0 to under 384, with its spin reset.
        petal.Y = 1281 + petal.Height;
        Theme.mSakuraPetals.Manage();
        assertEquals(0, petal.rotAngle, 0);
        assertTrue(petal.Y == -petal.Height || (petal.X + petal.Width < 0 && petal.Y >= 0 && petal.Y < 384));

        FireFlies.FireFly down = FireFlies.mFF_Small[0], up = FireFlies.mFF_Small[1];
        // Quadrant 0 is expected to fall and wrap to just above the top; quadrant 1 to rise and
        // wrap to the bottom edge at 1280.
        down.startQuadrant = 0;
        down.Y = 1281;
        up.startQuadrant = 1;
        up.Y = -Theme.mFFSmallH - 1;
        Theme.mFireFlies.Manage();
        assertEquals(-Theme.mFFSmallH, down.Y, 1e-3);
        assertEquals(1280, up.Y, 1e-3);
    }

    @Test
    public void cloudsWrapRoundInBothDirectionsAndKeepTheirOwnHeights() {
        loaded(2, 0.04);
        Clouds clouds = Theme.mClouds;
        Clouds.Cloud[] cloud = clouds.mCloud;
        // With direction -1, cloud 0 lying just off the left edge wraps to 180 px past the right
        // end of cloud 2.
        AdditionalSettings.mCloudsDirection = -1;
        cloud[0].x = -cloud[0].Width;
        float behindCloud2 = cloud[2].x + cloud[2].Width + 180;
        clouds.Manage();
        assertEquals(behindCloud2, cloud[0].x, 1e-3);

        // With direction 1, cloud 2 at the right edge 720 wraps to end 180 px before cloud 0
        // begins.
        AdditionalSettings.mCloudsDirection = 1;
        cloud[2].x = 720;
        clouds.Manage();
        assertEquals(cloud[0].x - cloud[2].Width - 180, cloud[2].x, 1e-3);
        float[] heights = {Theme.mCloud0H, Theme.mCloud1H, Theme.mCloud2H};
        // Each cloud's bottom is CloudY plus that cloud's own height, truncated to int.
        for (int i = 0; i < 3; i++) {
            assertEquals((int) (clouds.CloudY + heights[i]), cloud[i].overlay.y2);
        }
    }

    @Test
    public void touchDownPushesNearbyParticlesAwayAndThePushDiesDown() {
        // Frames of 0.5 s make the decay large; the touch is set directly in the statics instead
        // of through onTouchEvent.
        loaded(0, 0.5);
        SnowFlake.SnowFlakeArray near = SnowFlake.mSmallArray[0], far = SnowFlake.mSmallArray[1];
        near.X = 300;
        near.Y = 600;
        far.X = 600;
        far.Y = 100;
        SakuraPetals.Petals petal = SakuraPetals.mPetalsSmall[0];
        petal.X = 300 - petal.Width * 0.5f;
        petal.Y = 610 - petal.Height * 0.5f;
        FireFlies.FireFly firefly = FireFlies.mFF_Small[0];
        firefly.X = 300;
        firefly.Y = 620;
        LiveWallpaper.mTouchStatus = "down";
        LiveWallpaper.mTouchX = 320;
        LiveWallpaper.mTouchY = 600;
        Theme.mSnowFlake.Manage();
        Theme.mSakuraPetals.Manage();
        Theme.mFireFlies.Manage();
        // The flake 20 px from the touch gets 10 energy, less 3.5 within the same frame, giving
        // 6.5. The far flake, about 573 px away, gets none.
        assertEquals(10 - 3.5, near.pushEnergy, 1e-4);
        assertEquals(0, far.pushEnergy, 0);
        assertTrue(near.X < 300);
        // A petal's push is 0.3 times its speed plus the sakura option; a firefly's is 8 plus a
        // tenth of its option, so 12 gives 9.2. Each is less the same 3.5.
        assertEquals((petal.Speed + AdditionalSettings.mSakuraSpeed) * 0.3 - 3.5, petal.pushEnergy, 1e-4);
        assertEquals(8 + 0.1 * AdditionalSettings.mFFSpeed - 3.5, firefly.pushEnergy, 1e-4);

        LiveWallpaper.mTouchStatus = "up";
        Theme.mSnowFlake.Manage();
        Theme.mSnowFlake.Manage();
        float x = near.X;
        // Energy goes from 6.5 to 3, then to exactly 0 and no lower, so this last frame must leave
        // X alone.
        Theme.mSnowFlake.Manage();
        assertEquals(0, near.pushEnergy, 0);
        assertEquals(x, near.X, 0);
    }

    @Test
    public void pawAndBubbleSwingHardAfterFifteenIdleSecondsThenGoBackToSoft() {
        loaded(0, 0.5);
        Paw paw = Theme.mPaw;
        while (paw.moving || Bubble.BubleState != "swinging soft") MyRenderer.mTheme.Manage();
        // The loop above first brings the paw to rest and the bubble to its soft swing. Timer 14.9
        // plus one 0.5 s frame crosses 15 idle seconds, and the switch to hard is expected one
        // frame later.
        Bubble.Y = Theme.mBubbleY - 5;
        paw.timer = 14.9f;
        MyRenderer.mTheme.Manage();
        assertEquals("swinging soft", Bubble.BubleState);
        MyRenderer.mTheme.Manage();
        assertEquals("swinging hard", Bubble.BubleState);
        assertEquals(255, Theme.mEmoMouth);
        // During the hard swing the mouth is 255 and the pupils drop by 0.008 of the 720 width,
        // which is 5.76 px.
        assertEquals(Theme.mPupilsY + 720 * 0.008, Theme.mEyes.Y, 1e-3);
        assertTrue(paw.RotAngle > 0);
        // Twenty more 0.5 s frames, 10 s in all, must end the swing and leave the paw at rest with
        // the timer below 15.
        for (int frame = 0; frame < 20; frame++) MyRenderer.mTheme.Manage();
        assertEquals("swinging soft", Bubble.BubleState);
        assertEquals(0, Theme.mEmoMouth);
        assertEquals(0, paw.RotAngle, 0);
        assertFalse(paw.moving);
        assertTrue(paw.timer < 15);
    }

    @Test
    public void lidsBlinkBrieflyAndEarsTwitchWithinTheirRange() {
        loaded(0, 0.1);
        // The lids are either open or lowered by 0.045 of the 1280 height, which is 57.6 px, with
        // nothing between.
        float open = Theme.mEyeLidsY, closed = open + 1280 * 0.045f;
        int closedFrames = 0, longest = 0;
        float highest = 0;
        boolean rested = false;
        for (int frame = 0; frame < 400; frame++) {
            Theme.mEyeLids.Manage();
            Theme.mEars.Manage(20);
            float lid = Theme.mEyeLids.Y, ear = Theme.mEars.mRotaAngle;
            assertTrue(lid == open || lid == closed);
            closedFrames = lid == closed ? closedFrames + 1 : 0;
            longest = Math.max(longest, closedFrames);
            // The ear angle must stay within 2.5 of the range 0 to 20; rested means it reached 20
            // and then came back under 0.1.
            assertTrue(ear >= -2.5 && ear <= 22.5);
            highest = Math.max(highest, ear);
            rested |= highest >= 20 && ear < 0.1;
        }
        // Over 400 frames of 0.1 s, at least one blink happened and none lasted more than 3
        // frames.
        assertTrue(longest > 0 && longest <= 3);
        assertTrue(rested);
    }

    @Test
    public void pupilsLookAboutOnTheirRadius() {
        loaded(0, 2.5);
        // With 2.5 s frames, after two steps the pupils sit exactly on the radius-10 circle around
        // (100,100).
        Theme.mEyes.Manage(100, 100, 0, 0, 10);
        Theme.mEyes.Manage(100, 100, 0, 0, 10);
        assertEquals(10, Math.hypot(Theme.mEyes.X - 100, Theme.mEyes.Y - 100), 1e-3);
    }

    @Test
    public void backgroundLayersCrossFadeWithinTheirBoundsWhileTheOptionIsOn() {
        loaded(0, 0.1);
        float[] tr = Theme.mbackGround.tr;
        float lowest = 255, highest = 0;
        for (int frame = 0; frame < 300; frame++) {
            // The test expects overlayBg2 to show tr[1] as it was before this frame, so the
            // overlay lags the fade array by one frame.
            int shown = (int) tr[1];
            MyRenderer.mTheme.Manage();
            for (float value : tr) {
                lowest = Math.min(lowest, value);
                highest = Math.max(highest, value);
            }
            assertEquals(shown, Theme.overlayBg2.transparency);
        }
        // The fades stay between 50 and 255, give or take 6, and come near both ends within 300
        // frames.
        assertTrue(lowest >= 50 - 6 && highest <= 255 + 6 && highest > 250 && lowest < 55);
        AdditionalSettings.mBGAnimation = false;
        int fixed = Theme.overlayBg2.transparency;
        for (int frame = 0; frame < 20; frame++) MyRenderer.mTheme.Manage();
        assertEquals(fixed, Theme.overlayBg2.transparency);
    }

    @Test
    public void heartRisesFromMidScreenEveryFiveIdleSecondsOnAWideScreen() {
        // On a 1080x1920 screen with 1 s frames, the heart waits five frames and then appears at
        // 0.4 of the height less 20, which is 748, at transparency 240.
        loaded(0, 1, 1080, 1920);
        Heart heart = Theme.mHeart;
        float start = heart.Y;
        heart.timer = 0;
        for (int second = 0; second < 5; second++) heart.Manage();
        assertEquals(start, heart.Y, 0);
        heart.Manage();
        assertEquals(1920 * 0.4 - 20, heart.Y, 1e-3);
        assertEquals(240, heart.overlay.transparency);
        // The overlay's top is heart.Y less 2, truncated.
        assertEquals((int) (heart.Y - 2), heart.overlay.y1);
        while (heart.Y > -1080 * 0.137) heart.Manage();
        // The loop above runs until the heart has risen past 0.137 of the width above the top,
        // -147.96. After five more idle seconds it is still off screen, and the sixth frame
        // restarts it at 748.
        for (int second = 0; second < 5; second++) heart.Manage();
        assertTrue(heart.Y < 0);
        heart.Manage();
        assertEquals(1920 * 0.4 - 20, heart.Y, 1e-3);
    }

    @Test
    public void branchesSwayOnlyWhenTheOptionIsOn() {
        loaded(1, 0.1);
        CherryBranch branch = Theme.mCherryBranch;
        AdditionalSettings.mMovingBranches = false;
        float still = branch.rotAngle1;
        branch.Manage();
        assertEquals(still, branch.rotAngle1, 0);
        AdditionalSettings.mMovingBranches = true;
        for (int frame = 0; frame < 200; frame++) {
            branch.Manage();
            // The first branch's angle must stay from -1 to 8 while swaying.
            assertTrue(branch.rotAngle0 >= -1 && branch.rotAngle0 <= 8);
        }
        assertNotEquals(still, branch.rotAngle1, 0);
    }

    @Test
    public void aThemeNumberOutsideTheThreeChangesNothing() {
        loaded(0, 0.04);
        // 3 matches no theme: LoadThemes and Manage are expected to leave theme 0's state exactly
        // as it was.
        Settings.mThemeState = 3;
        float flakeY = SnowFlake.mSmallArray[0].Y;
        MyRenderer.mTheme.LoadThemes(MyRenderer.world, 720, 1280, MyRenderer.AppContext);
        MyRenderer.mTheme.Manage();
        assertEquals(flakeY, SnowFlake.mSmallArray[0].Y, 0);
        assertTrue(SnowFlake.mSmallArray[0].overlay.visible);
        assertFalse(Theme.overlayBranch0.visible);
        assertEquals("background1", Theme.overlayBg1.texture);
    }
}
