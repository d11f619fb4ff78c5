/*
 * Builds a panda live-wallpaper scene out of jPCT Overlays, loads each theme's textures from the
 * app assets into the shared TextureManager, and pushes per-frame animation state into those
 * overlays. SetUp must run first: it sizes every element as a fraction of the screen width and
 * height and creates all overlays with no texture. LoadThemes and Manage then dereference those
 * overlays. LoadThemes binds textures only for the theme selected by Settings.mThemeState (0 snow,
 * 1 sakura, 2 firefly), and static flags keep each theme's textures from being added twice. Manage
 * runs the shared animation objects and copies their rotations, positions and transparency onto
 * the overlays.
 */
package com.brimero.pandagl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;
import com.threed.jpct.util.Overlay;

import java.io.IOException;
import java.io.InputStream;

/**
 * Mixes per-instance overlays and geometry with static fields and objects. Because the static ones
 * belong to the class, their state outlives any one Theme instance.
 */
public class Theme {


    ////////////BITMAPS/////////////////
    private Overlay overlayBg0;

    /**
     * Three extra full-screen background layers drawn over overlayBg0. Their transparency comes
     * from mbackGround.tr, so changing those values fades the layers in and out.
     */
    static  Overlay overlayBg1;
    static Overlay overlayBg2;
    static Overlay overlayBg3;

    private Overlay overlayEarLeft;
    private Overlay overlayEarRight;
    private Overlay overlayEyeFill;
    private Overlay overlayPupils;
    private Overlay overlayEyeGlow;
    private Overlay overlayEyeLids;
    private Overlay overlayPanda;
    private Overlay overLayBubble;
    private Overlay overlayMouth;
    private Overlay overlayPaw;

    /**
     * The two cherry branch overlays are static, unlike most of the face parts. Only the sakura
     * theme gives them textures and rotation.
     */
    static  Overlay overlayBranch0;
    static Overlay overlayBranch1;
    ////////////BITMAPS/////////////////




    ////////GEOMETRY/////////

    private float   mPandaW;
    /**
     * Each element has a width, height and top-left corner in pixels. SetUp writes all of them,
     * and Overlay needs corners, so the right and bottom edges are found as X+W and Y+H.
     */
    private float    mPandaH;
    private float   mPandaX;
    private float    mPandaY;

    /**
     * mBubbleY is the resting top of the bubble, which Manage passes to Bubble.Manage. The drawn
     * position instead comes from Bubble.Y after that call.
     */
    static float   mBubbleW;
    static float   mBubbleH;
    static float   mBubbleX;
    static float   mBubbleY;

    private float   mEarLeftW;
    private float   mEarLeftH;
    private float   mEarLeftX;
    private float   mEarLeftY;

    private float   mEarRightW;
    private float   mEarRightH;
    private float   mEarRightX;
    private float   mEarRightY ;

    private float   mEyeFillW;
    private float   mEyeFillH;
    private float   mEyeFillX;
    private float   mEyeFillY;


    /**
     * Resting pupil rectangle. mPupilsRasius, which is 1% of screen width, is handed to
     * Eyes.Manage together with the touch point, and the pupils overlay is then moved to
     * mEyes.X/Y.
     */
    static float   mPupilsW;
    static float   mPupilsH;
    static float   mPupilsX;
    static float   mPupilsY;
    static float   mPupilsRasius;

    private float   mEyeGlowW;
    private float   mEyeGlowH;
    private float   mEyeGlowX;
    private float   mEyeGlowY;

    private float   mPawW;
    private float   mPawH;
    private float   mPawX;
    private float   mPawY;



    /**
     * Only the Y coordinate of the eyelids changes at run time. Manage keeps mEyeLidsX and the
     * size fixed and takes the top edge from mEyeLids.Y.
     */
    static float   mEyeLidsW;
    static float   mEyeLidsH;
    static float   mEyeLidsX;
    static float   mEyeLidsY;

    private float   mBranch0W;
    private float   mBranch0H;
    private float   mBranch0X;
    private float   mBranch0Y;

    private float   mBranch1W;
    private float   mBranch1H;
    private float   mBranch1X;
    private float   mBranch1Y;

    /**
     * The petal, firefly, cloud, heart and snowflake sizes are only written here, in SetUp. They
     * are static and package-visible, and no overlay in this class uses them.
     */
    static float   mSakuraSmallW;
    static float   mSakuraSmallH;

    static   float   mSakuraMedW;
    static  float   mSakuraMedH;

    static float   mSakuraLargeW;
    static float   mSakuraLargeH;

    /**
     * The cloud X values lay the three clouds out side by side in screen-width units (see SetUp).
     */
    static  float   mCloud0W;
    static float  mCloud0H;
    static float   mCloud0X;

    static float   mCloud1W;
    static  float   mCloud1H;
    static float   mCloud1X;

    static  float   mCloud2W;
    static  float   mCloud2H;
    static float   mCloud2X;

    static float   mFFSmallW;
    static float   mFFSmallH;

    static float   mFFBigW;
    static float   mFFBigH;

    static float   mHeartW;
    static float   mHeartH;
    static float   mHeartX;

    static float   mSnowFlakeW;
    static float   mSnowFlakeH;

    static float   mMouthW;
    static float   mMouthH;
    static float   mMouthX;
    static float   mMouthY;

    ////////GEOMETRY/////////


    ///////OBJECTS//////////////////

    public static boolean mSnowMaterialsLoaded  = false;
    public static boolean mSakuraMaterialsLoaded  = false;
    public static boolean mFireFlyMaterialsLoaded  = false;
    private Settings mSettings;
    ///Objects/////

    static int mEmoMouth = 0;
    /**
     * Animation state objects created when the class loads. Manage steps them and reads their
     * fields, and SetUp lets some of them create their own overlays in the world.
     */
    static Paw mPaw =  new Paw();
    static Bubble mBubble =  new Bubble();
    static SnowFlake mSnowFlake = new SnowFlake();
    static Ears mEars =  new Ears();
    static Eyes mEyes =  new Eyes();
    static EyeLids mEyeLids =  new EyeLids();
    static backGround mbackGround =  new backGround();
    static CherryBranch mCherryBranch = new CherryBranch();
    static  SakuraPetals mSakuraPetals = new SakuraPetals();
    static Clouds mClouds = new Clouds();
    static FireFlies mFireFlies = new FireFlies();
    static Heart mHeart = new Heart();

    /**
     * Only creates the Settings object. No overlays exist until SetUp is called, so LoadThemes or
     * Manage before SetUp would dereference null overlays.
     */
    public Theme()
    {
        mSettings = new Settings();
    }

    /**
     * Geometry is proportional to the passed screen size sw×sh. For a 1080×1920 screen the panda
     * is 891 wide (0.825×1080), 1221.12 high (0.636×1920), at (205.2, 710.4). Its overlay corners
     * are truncated to (205, 710)–(1096, 1931), which runs past the bottom edge.
     */
    public void SetUp(World world,float sw, float sh)
    {
        mPandaW = 0.825f * sw;
        mPandaH = 0.636f * sh;
        mPandaX = 0.19f  * sw;
        mPandaY = 0.37f  *sh;

        mBubbleW = 0.222f*sw;
        mBubbleH = 0.128f*sh;
        mBubbleX = 0.36f* sw;
        mBubbleY = 0.77f* sh;

        mEarLeftW = 0.32f * sw;
        mEarLeftH = sh*0.2f;
        mEarLeftX = 0.3f* sw;
        mEarLeftY = 0.33f* sh;

        mEarRightW =0.32f* sw;
        mEarRightH = sh*0.2f;
        mEarRightX = 0.65f* sw;
        mEarRightY = 0.355f* sh;

        mEyeFillW = 0.347f * sw;
        mEyeFillH = 0.087f *sh;
        mEyeFillX = 0.35f *sw;
        mEyeFillY = 0.55f * sh;

        mPupilsW = 0.262f *sw;
        mPupilsH =  0.051f *sh;
        mPupilsX = 0.39f * sw;
        mPupilsY = 0.572f * sh;
        mPupilsRasius = 0.01f *sw;

        mEyeGlowW = 0.222f *sw;
        mEyeGlowH = 0.028f * sh;
        mEyeGlowX = 0.4f * sw;
        mEyeGlowY = 0.58f*sh;

        mPawW = 0.9f * sw;
        mPawH = 0.202f * sh;
        mPawX = 0.45f*sw;
        mPawY = 0.65f*sh;

        mEyeLidsW = 0.337f*sw;
        mEyeLidsH = 0.087f* sh;
        mEyeLidsX = 0.36f*sw;
        mEyeLidsY = 0.50f*sh;

        mBranch0W = 1.329f * sw;
        mBranch0H = 0.438f*sh;
        // The negative offsets start the branches beyond the top-left corner. On 1080×1920,
        // branch0 spans from (-162, -172.8) to about (1273, 668), so only part of it is on screen,
        // and rotation swings the rest into view.
        mBranch0X = -sw*0.15f;
        mBranch0Y = -sh*0.09f;

        mBranch1W = 1.158f*sw;
        mBranch1H = 0.582f*sh;
        mBranch1X = -sw*0.22f;
        mBranch1Y = -sh*0.20f;

        mSakuraSmallW = 0.09f*sw;
        mSakuraSmallH = 0.06f*sh;

        mSakuraMedW = 0.175f *sw;
        mSakuraMedH = 0.105f*sh;

        mSakuraLargeW = 0.410f*sw;
        mSakuraLargeH = 0.246f*sh;

        mFFSmallW =0.066f*sw;
        mFFSmallH =0.04f*sh;

        mFFBigW =0.104f*sw;
        mFFBigH =0.062f*sh;


        mCloud0W = 0.779f*sw;
        mCloud0H = 0.167f*sh;
        mCloud0X = 0;

        mCloud1W = 0.814f * sw;
        mCloud1H = 0.161f*sh;
        // Cloud0 covers 0 to 0.779·sw. Cloud1 starts a quarter screen after that, at 1.029·sw, and
        // ends at 1.843·sw, which is exactly where cloud2 starts (1.593+0.25). Only cloud0 begins
        // on screen.
        mCloud1X = 0.779f*sw + 0.25f*sw;

        mCloud2W = 0.927f*sw;
        mCloud2H = 0.192f*sh;
        mCloud2X = 1.593f*sw + 0.25f*sw;

        mHeartW = 0.133f*sw;
        mHeartH = 0.080f*sh;
        mHeartX = 0.55f * sw;

        mSnowFlakeW = 0.066f*sw;
        mSnowFlakeH = 0.04f*sh;

        mMouthW = 0.047f*sw;
        mMouthH = 0.031f*sh;
        mMouthX = 0.47f * sw;
        mMouthY = 0.64f * sh;


        //GENERAL ASSIGHNEMNT
        overlayBg0 =  new Overlay(world,0,0,(int)sw,(int)sh,null);
        overlayBg1 =  new Overlay(world,0,0,(int)sw,(int)sh,null);
        overlayBg1.setTransparency((int)mbackGround.tr[0]);
        overlayBg2 =  new Overlay(world,0,0,(int)sw,(int)sh,null);
        overlayBg2.setTransparency((int)mbackGround.tr[1]);
        overlayBg3 =  new Overlay(world,0,0,(int)sw,(int)sh,null);
        overlayBg3.setTransparency((int)mbackGround.tr[2]);


        // The helper objects build their overlays here for every theme, whatever
        // Settings.mThemeState is. Which ones receive textures is decided later by the theme
        // loaders.
        mClouds.SetUp(world);

        mSnowFlake.SetUpSmall(world);

        mFireFlies.SetUpSmall(world);

        // The Overlay constructor takes upper-left and lower-right corners, so the width and
        // height are added to the origin. All values are truncated to int, which can shift an edge
        // by up to one pixel.
        overlayBranch0 =  new Overlay(world, (int)mBranch0X,(int)mBranch0Y,(int)(mBranch0X+mBranch0W),(int)(mBranch0Y+mBranch0H),null);
        overlayBranch0.setTransparency(255);

        overlayBranch1 =  new Overlay(world, (int)mBranch1X,(int)mBranch1Y,(int)(mBranch1X + mBranch1W),(int)(mBranch1Y + mBranch1H),null);
        overlayBranch1.setTransparency(255);

        mSakuraPetals.SetUpSmall(world);
        mHeart.SetUp(world);

        overlayEarLeft= new Overlay(world, (int)mEarLeftX,(int)mEarLeftY,(int)(mEarLeftX+mEarLeftW),(int)(mEarLeftY+mEarLeftH),null);
        overlayEarLeft.setTransparency(255);

        overlayEarRight =  new Overlay(world, (int)mEarRightX,(int)mEarRightY,(int)(mEarRightX+mEarRightW),(int)(mEarRightY+mEarRightH),null);
        overlayEarRight.setTransparency(255);

        overlayEyeFill = new Overlay(world, (int)mEyeFillX,(int)mEyeFillY,(int)(mEyeFillX+mEyeFillW),(int)(mEyeFillY+mEyeFillH),null);
        overlayEyeFill.setTransparency(255);

        overlayPupils =  new Overlay(world, (int)mPupilsX,(int)mPupilsY,(int)(mPupilsX +mPupilsW),(int)(mPupilsY+mPupilsH),null);
        overlayPupils.setTransparency(255);

        overlayEyeGlow = new Overlay(world, (int)mEyeGlowX,(int)mEyeGlowY,(int)( mEyeGlowX+ mEyeGlowW),(int)( mEyeGlowY+ mEyeGlowH),null);
        overlayEyeGlow.setTransparency(255);

        overlayEyeLids =  new Overlay(world, (int)mEyeLidsX,(int)mEyeLidsY,(int)(mEyeLidsX +mEyeLidsW),(int)(mEyeLidsY+mEyeLidsH),null);
        overlayEyeLids.setTransparency(255);

        overlayPanda = new Overlay(world,(int) mPandaX,(int)mPandaY,(int)(mPandaX +mPandaW),(int)(mPandaY+mPandaH),null);
        overlayPanda.setTransparency(255);

        overlayMouth = new Overlay(world,(int) mMouthX,(int)mMouthY,(int)(mMouthX +mMouthW),(int)(mMouthY+mMouthH),null);
        overlayMouth.setTransparency(255);

        overLayBubble = new Overlay(world,(int)mBubbleX,(int)mBubbleY,(int)(mBubbleX + mBubbleW),(int)(mBubbleY + mBubbleH),null);
        overLayBubble.setTransparency(255);

        overlayPaw = new Overlay(world,(int)mPawX,(int)mPawY,(int)(mPawX + mPawW),(int)(mPawY + mPawH),null);
        overlayPaw.setTransparency(255);

        // The medium and large petals, the big snowflakes and the big fireflies are created after
        // the panda, bubble and paw overlays, while their small variants are created before the
        // branches.
        mSakuraPetals.SetUpMed(world);
        mSakuraPetals.SetUpBig(world);
        mSnowFlake.SetUpBig(world);
        mFireFlies.SetUpBig(world);
    }
    /**
     * The world, sw and sh parameters are unused, like in the other two loaders. Only the context
     * matters, for reading assets.
     */
    private void LoadSnowTheme(World mWorld, float sw, float sh,Context AppContext)
    {

        // Textures are loaded only once per process and only while snow is the active theme.
        // Switching to snow later loads them at that point.
        if(!mSnowMaterialsLoaded && Settings.mThemeState==0)
        {

            Log.i(">>>>>>>>>>>>>>>>>>>", "loading SNOW materials...");
            // Every bitmap is rescaled to power-of-two dimensions before it becomes a Texture. The
            // snow background is the only one built without the true flag, which the other
            // textures pass to keep their alpha channel.
            TextureManager.getInstance().addTexture("background0",	new Texture(getBitmapFromAssetsRGB565(256,256,"gfx/winter/bg0.jpg",AppContext)));
            TextureManager.getInstance().addTexture("background1",	new Texture(getBitmapFromAssetsRGB565(128,128,"gfx/winter/bg1.jpg",AppContext),true));
            TextureManager.getInstance().addTexture("background2",	new Texture(getBitmapFromAssetsRGB565(128,128,"gfx/winter/bg2.jpg",AppContext),true));
            TextureManager.getInstance().addTexture("background3",	new Texture(getBitmapFromAssetsRGB565(128,128,"gfx/winter/bg3.jpg",AppContext),true));

            TextureManager.getInstance().addTexture("panda",	new Texture(getBitmapFromAssetsRGB565(512,512,"gfx/winter/panda8.png",AppContext),true));
            TextureManager.getInstance().addTexture("bubble",	new Texture(getBitmapFromAssetsRGB565(128,128,"gfx/winter/bubble.png",AppContext),true));

            TextureManager.getInstance().addTexture("earleft",	new Texture(getBitmapFromAssetsRGB565(64,64,"gfx/winter/earleft.png",AppContext),true));
            TextureManager.getInstance().addTexture("earright",	new Texture(getBitmapFromAssetsRGB565(64,64,"gfx/winter/earright.png",AppContext),true));

            TextureManager.getInstance().addTexture("eyefill",	new Texture(getBitmapFromAssetsRGB565(64,64,"gfx/winter/eyefill.png",AppContext),true));
            TextureManager.getInstance().addTexture("pupils",	new Texture(getBitmapFromAssetsRGB565(64,64,"gfx/winter/pupils.png",AppContext),true));

            TextureManager.getInstance().addTexture("paw",	new Texture(getBitmapFromAssetsRGB565(128,64,"gfx/winter/paw2.png",AppContext),true));
            TextureManager.getInstance().addTexture("snowflake",	new Texture(getBitmapFromAssetsRGB565(32,32,"gfx/winter/snowflake.png",AppContext),true));

            TextureManager.getInstance().addTexture("eyelids",	new Texture(getBitmapFromAssetsRGB565(32,32,"gfx/winter/eyelids.png",AppContext),true));
            TextureManager.getInstance().addTexture("eyeglow",	new Texture(getBitmapFromAssetsRGB565(32,32,"gfx/winter/eyeglow.png",AppContext),true));
            TextureManager.getInstance().addTexture("heartsnow",	new Texture(getBitmapFromAssetsRGB565(64,64,"gfx/winter/heart.png",AppContext),true));

            TextureManager.getInstance().addTexture("snowmouth", new Texture(getBitmapFromAssetsRGB565(32,32,"gfx/winter/mouth.png",AppContext),true));


            mSnowMaterialsLoaded = true;
        }

        // Binding runs on every call while snow is selected, even when the textures were loaded
        // earlier. This is what restores the snow look after the user switches back from another
        // theme.
        if(Settings.mThemeState==0)
        {
            overlayBg0.setTexture("background0");
            // Of the three themes, only this one assigns textures to the three extra background
            // layers.
            overlayBg1.setTexture("background1");
            overlayBg2.setTexture("background2");
            overlayBg3.setTexture("background3");
            overlayEarLeft.setTexture("earleft");
            overlayEarRight.setTexture("earright");
            overlayEyeFill.setTexture("eyefill");
            overlayPupils.setTexture("pupils");
            overlayEyeGlow.setTexture("eyeglow");
            overlayEyeLids.setTexture("eyelids");
            overlayPanda.setTexture("panda");
            overLayBubble.setTexture("bubble");
            overlayPaw.setTexture("paw");
            mSnowFlake.SetTexture("snowflake");
            mHeart.SetTexture("heartsnow");
            overlayMouth.setTexture("snowmouth");

        }

    }
    private void LoadSakuraTheme(World mWorld, float sw, float sh,Context AppContext)
    {

        // The whole body depends on the theme state, so nothing is loaded or bound unless sakura
        // is the active theme.
        if(Settings.mThemeState==1) {
            if (!mSakuraMaterialsLoaded) {
                Log.i(">>>>>>>>>>>>>>>>>>>", "loading SAKURA materials...");
                // Texture names carry a theme prefix ("s", "f") or a distinct name, so all three
                // themes' textures can sit in the one TextureManager at the same time.
                TextureManager.getInstance().addTexture("sakurabg0", new Texture(getBitmapFromAssetsRGB565(256, 256, "gfx/sakura/bg0.jpg", AppContext)));

                TextureManager.getInstance().addTexture("spanda", new Texture(getBitmapFromAssetsRGB565(512, 512, "gfx/sakura/panda8.png", AppContext), true));
                TextureManager.getInstance().addTexture("sbubble", new Texture(getBitmapFromAssetsRGB565(128, 128, "gfx/sakura/bubble.png", AppContext), true));

                TextureManager.getInstance().addTexture("searleft", new Texture(getBitmapFromAssetsRGB565(64, 64, "gfx/sakura/earleft.png", AppContext), true));
                TextureManager.getInstance().addTexture("searright", new Texture(getBitmapFromAssetsRGB565(64, 64, "gfx/sakura/earright.png", AppContext), true));

                // The sakura eye fill is scaled to 64×32, unlike the 64×64 used by the other two
                // themes. The overlay stretches it to mEyeFillW×mEyeFillH either way.
                TextureManager.getInstance().addTexture("seyefill", new Texture(getBitmapFromAssetsRGB565(64, 32, "gfx/sakura/eyefill.png", AppContext), true));
                TextureManager.getInstance().addTexture("spupils", new Texture(getBitmapFromAssetsRGB565(64, 64, "gfx/sakura/pupils.png", AppContext), true));

                TextureManager.getInstance().addTexture("spaw", new Texture(getBitmapFromAssetsRGB565(128, 64, "gfx/sakura/paw.png", AppContext), true));

                TextureManager.getInstance().addTexture("seyelids", new Texture(getBitmapFromAssetsRGB565(32, 32, "gfx/sakura/eyelids.png", AppContext), true));
                TextureManager.getInstance().addTexture("seyeglow", new Texture(getBitmapFromAssetsRGB565(32, 32, "gfx/sakura/eyeglow.png", AppContext), true));

                TextureManager.getInstance().addTexture("sakurabig", new Texture(getBitmapFromAssetsRGB565(64, 64, "gfx/sakura/sakura_big.png", AppContext), true));
                TextureManager.getInstance().addTexture("sakuramed", new Texture(getBitmapFromAssetsRGB565(64, 64, "gfx/sakura/sakura_med.png", AppContext), true));
                TextureManager.getInstance().addTexture("sakurasmall", new Texture(getBitmapFromAssetsRGB565(32, 32, "gfx/sakura/sakura_small.png", AppContext), true));

                TextureManager.getInstance().addTexture("branch0", new Texture(getBitmapFromAssetsRGB565(512, 512, "gfx/sakura/branch0.png", AppContext), true));
                TextureManager.getInstance().addTexture("branch1", new Texture(getBitmapFromAssetsRGB565(512, 512, "gfx/sakura/branch1.png", AppContext), true));
                TextureManager.getInstance().addTexture("heartsakura", new Texture(getBitmapFromAssetsRGB565(64, 64, "gfx/sakura/heart.png", AppContext), true));

                TextureManager.getInstance().addTexture("smouth", new Texture(getBitmapFromAssetsRGB565(32, 32, "gfx/sakura/mouth.png", AppContext), true));

                mSakuraMaterialsLoaded = true;
            }
            overlayBg0.setTexture("sakurabg0");
            overlayEarLeft.setTexture("searleft");
            overlayEarRight.setTexture("searright");
            overlayEyeFill.setTexture("seyefill");
            overlayPupils.setTexture("spupils");
            overlayEyeGlow.setTexture("seyeglow");
            overlayEyeLids.setTexture("seyelids");
            overlayPanda.setTexture("spanda");
            overLayBubble.setTexture("sbubble");
            overlayPaw.setTexture("spaw");

            // Only the sakura theme textures the two branch overlays and the petals. Manage
            // rotates the branches only while this theme is active.
            overlayBranch0.setTexture("branch0");
            overlayBranch1.setTexture("branch1");
            mSakuraPetals.SetTexture("sakurasmall", "sakuramed", "sakurabig");
            mHeart.SetTexture("heartsakura");

            overlayMouth.setTexture("smouth");
        }

    }
    private void LoadFireFlyTheme(World mWorld, float sw, float sh,Context AppContext)
    {

        // Same pattern as the sakura loader: load once behind mFireFlyMaterialsLoaded, then rebind
        // on every call while state 2 is selected.
        if(Settings.mThemeState==2) {
            if (!mFireFlyMaterialsLoaded) {
                TextureManager.getInstance().addTexture("fBg", new Texture(getBitmapFromAssetsRGB565(256, 256, "gfx/firefly/bg.jpg", AppContext)));

                TextureManager.getInstance().addTexture("fpanda", new Texture(getBitmapFromAssetsRGB565(512, 512, "gfx/firefly/panda8.png", AppContext), true));
                TextureManager.getInstance().addTexture("fbubble", new Texture(getBitmapFromAssetsRGB565(128, 128, "gfx/firefly/bubble.png", AppContext), true));

                TextureManager.getInstance().addTexture("fearleft", new Texture(getBitmapFromAssetsRGB565(64, 64, "gfx/firefly/earleft.png", AppContext), true));
                TextureManager.getInstance().addTexture("fearright", new Texture(getBitmapFromAssetsRGB565(64, 64, "gfx/firefly/earright.png", AppContext), true));

                TextureManager.getInstance().addTexture("feyefill", new Texture(getBitmapFromAssetsRGB565(64, 64, "gfx/firefly/eyefill.png", AppContext), true));
                TextureManager.getInstance().addTexture("fpupils", new Texture(getBitmapFromAssetsRGB565(64, 64, "gfx/firefly/pupils.png", AppContext), true));

                TextureManager.getInstance().addTexture("fpaw", new Texture(getBitmapFromAssetsRGB565(128, 64, "gfx/firefly/paw.png", AppContext), true));

                TextureManager.getInstance().addTexture("feyelids", new Texture(getBitmapFromAssetsRGB565(32, 32, "gfx/firefly/eyelids.png", AppContext), true));
                TextureManager.getInstance().addTexture("feyeglow", new Texture(getBitmapFromAssetsRGB565(32, 32, "gfx/firefly/eyeglow.png", AppContext), true));

                TextureManager.getInstance().addTexture("cloud0", new Texture(getBitmapFromAssetsRGB565(256, 64, "gfx/firefly/cloud0.png", AppContext), true));
                TextureManager.getInstance().addTexture("cloud1", new Texture(getBitmapFromAssetsRGB565(256, 64, "gfx/firefly/cloud1.png", AppContext), true));
                TextureManager.getInstance().addTexture("cloud2", new Texture(getBitmapFromAssetsRGB565(256, 64, "gfx/firefly/cloud2.png", AppContext), true));

                TextureManager.getInstance().addTexture("fireflie", new Texture(getBitmapFromAssetsRGB565(32, 32, "gfx/firefly/fireflie.png", AppContext), true));

                TextureManager.getInstance().addTexture("heart", new Texture(getBitmapFromAssetsRGB565(64, 64, "gfx/firefly/heart.png", AppContext), true));

                TextureManager.getInstance().addTexture("fmouth", new Texture(getBitmapFromAssetsRGB565(32, 32, "gfx/firefly/mouth.png", AppContext), true));

                mFireFlyMaterialsLoaded = true;
            }
            overlayBg0.setTexture("fBg");
            overlayEarLeft.setTexture("fearleft");
            overlayEarRight.setTexture("fearright");
            overlayEyeFill.setTexture("feyefill");
            overlayPupils.setTexture("fpupils");
            overlayEyeGlow.setTexture("feyeglow");
            overlayEyeLids.setTexture("feyelids");
            overlayPanda.setTexture("fpanda");
            overLayBubble.setTexture("fbubble");
            overlayPaw.setTexture("fpaw");

            // The clouds and fireflies take their texture names here. Their overlays were already
            // created in SetUp.
            mClouds.SetTextures("cloud0", "cloud1", "cloud2");
            mFireFlies.SetTexture("fireflie", "bloom");
            mHeart.SetTexture("heart");
            overlayMouth.setTexture("fmouth");

        }

    }
    /**
     * mSettings.Activate() runs before any loader reads Settings.mThemeState. Each loader does
     * nothing unless the state matches its own value, so one call binds the textures of a single
     * theme.
     */
    public void LoadThemes(World mWorld,float sw, float sh,Context AppContext)
    {
        Log.i(">>>>>>>>>>>>>>>","LOADING THEMES");
        Log.i(">>>>>>>>>>>>>>>","curTheme"+LiveWallpaper.mCurTheme);

        Log.i(">>>>>>>>>>>>>>>","SnowLoaded "+mSnowMaterialsLoaded);
        Log.i(">>>>>>>>>>>>>>>","SakuraLoaded "+mSakuraMaterialsLoaded);

        Log.i(">>>>>>>>>>>>>>>","FFLoaded "+mFireFlyMaterialsLoaded);
        mSettings.Activate();
        LoadSnowTheme(mWorld, sw, sh,AppContext);
        LoadSakuraTheme(mWorld, sw, sh,AppContext);
        LoadFireFlyTheme(mWorld, sw, sh,AppContext);
    }
    /**
     * Theme-specific objects are stepped first, then the shared face parts. Each object's Manage
     * runs before the overlay updates that read its fields, so those overlays use the values just
     * computed.
     */
    public void Manage()
    {
        if (Settings.mThemeState == 0) {
            mSnowFlake.Manage();
            // mbackGround.tr is read here, before mbackGround.Manage() runs further down. The
            // layers therefore show the values from the previous Manage call.
            if (AdditionalSettings.mBGAnimation) {
                overlayBg1.setTransparency((int)mbackGround.tr[0]);
                overlayBg2.setTransparency((int)mbackGround.tr[1]);
                overlayBg3.setTransparency((int)mbackGround.tr[2]);
            }

        }
        if (Settings.mThemeState == 1) {
            mCherryBranch.Manage();
            mSakuraPetals.Manage();
            // The branch angles are kept in degrees, so they are negated and converted to radians
            // for Overlay.setRotation.
            overlayBranch0.setRotation((float)Math.toRadians(-mCherryBranch.rotAngle0));
            overlayBranch1.setRotation((float)Math.toRadians(-mCherryBranch.rotAngle1));
            if(AdditionalSettings.mBGAnimation)
            {


            }


        }
        if (Settings.mThemeState == 2) {
            mClouds.Manage();
            mFireFlies.Manage();


        }


        ////////UNIVERSAL OBJECTS/////////
        mPaw.Manage();
        // The bubble gets its resting Y and a value equal to 1% of the screen height, for example
        // 19.2 on a 1920-pixel screen. The result is read back from the static Bubble.Y.
        mBubble.Manage(mBubbleY, MyRenderer.mScreenHeight*0.01f);
        // Both ears use the same angle from mEars.mRotaAngle. The right ear's angle is negated, so
        // the ears turn as mirror images.
        mEars.Manage(20);

        // The eyes get the resting pupil position, the current touch point from LiveWallpaper and
        // the radius. The pupils overlay keeps its size and is moved to mEyes.X/Y.
        mEyes.Manage(mPupilsX, mPupilsY, LiveWallpaper.mTouchX, LiveWallpaper.mTouchY,mPupilsRasius);
        mEyeLids.Manage();

        mbackGround.Manage();

        mHeart.Manage();
        // The paw rotation is applied in degrees converted to radians, with no sign flip, unlike
        // the branches.
        overlayPaw.setRotation((float)Math.toRadians(mPaw.RotAngle));
        // The bubble keeps its X and size, and only its top edge moves to the freshly computed
        // Bubble.Y.
        overLayBubble.setNewCoordinates((int) mBubbleX, (int) Bubble.Y, (int) (mBubbleX + mBubbleW), (int) (Bubble.Y + mBubbleH));
        overlayEarLeft.setRotation((float)Math.toRadians(mEars.mRotaAngle));
        overlayEarRight.setRotation((float)Math.toRadians(-mEars.mRotaAngle));
        overlayPupils.setNewCoordinates((int) mEyes.X, (int) mEyes.Y,(int) (mEyes.X + mPupilsW), (int) (mEyes.Y+ mPupilsH));
        overlayEyeLids.setNewCoordinates((int)mEyeLidsX,(int)mEyeLids.Y,(int)(mEyeLidsX+mEyeLidsW),(int)(mEyeLids.Y+mEyeLidsH));

        overlayMouth.setTransparency(mEmoMouth);
    }

    /**
     * Opens the named asset, decodes it, closes the stream, then stretches the bitmap to exactly
     * w×h with filtering, without keeping the aspect ratio. For example, the paw image becomes
     * 128×64 whatever its source size.
     */
    public Bitmap getBitmapFromAssetsRGB565(int w, int h, String strName,Context myContext)
    {

        Bitmap bitmap;
        try
        {

            InputStream istr = myContext.getAssets().open(strName);

            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
            bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
        }
        catch (IOException e)
        {
            // When the asset cannot be opened or read, the stack trace and message are logged and
            // the method returns null. The calling loader then passes that null straight into new
            // Texture.
            e.printStackTrace();
            bitmap = null;
            Log.i(">>>>>>>>>>>>>", e.toString());

        }



        return bitmap;
    }

}
