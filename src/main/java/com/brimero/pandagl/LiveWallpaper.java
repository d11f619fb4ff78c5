/*
 * Android wallpaper service whose engine owns the GL renderer, loads user preferences into the
 * static fields of Settings and AdditionalSettings, and publishes visibility and touch state in
 * static fields that FireFlies, Heart and MyRenderer read every frame. Touch events only record
 * the last position and action; the animation classes react to them on their next Manage call.
 * When the wallpaper becomes visible, the engine reloads the theme if the selected theme changed
 * since the last load. The class also provides the angle helper used for firefly touch pushes.
 */
package com.brimero.pandagl;

import android.content.Context;
import android.content.SharedPreferences;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import net.rbgrn.android.glwallpaperservice.GLWallpaperService;

public class LiveWallpaper extends GLWallpaperService {
  public static final String SHARED_PREFS_NAME = "PandaWallpaperSettings";
 
  private Settings mSettings = new Settings();
  
  public static int mCurTheme = 0;
  public static boolean mVisible;  
  /**
   * Seconds between frames, used by the animations as their time step; MyRenderer overwrites it on
   * each drawn frame.
   */
  public static double mFPSFactor = 0.01;    
  public static float mTouchX, mTouchY;
  public static String mTouchStatus = "none";// Touch status (up, down, move)
  
  @Override
  public WallpaperService.Engine onCreateEngine() {
    return new MyEngine();
  }  
  //------------------------------------------------------------
   class MyEngine extends GLEngine {
    /**
     * Each engine gets its own renderer, but they share MyRenderer's static world, screen size and
     * theme.
     */
    MyRenderer renderer = new MyRenderer(getBaseContext());
    
    public MyEngine() {
      super();      
      setRenderer(renderer);
      setRenderMode(RENDERMODE_CONTINUOUSLY);
    }    
    
    @Override
    public void onCreate(SurfaceHolder surfaceHolder) 
    {
      super.onCreate(surfaceHolder);
      
      Log.i("@@@@@@@@@@@@@@@", "onCreate");
      // Without this, onTouchEvent receives no events and the fireflies never react to touch.
      setTouchEventsEnabled(true);
            
      SharedPreferences settings = getSharedPreferences(Settings.PREFS_NAME, Context.MODE_PRIVATE);      
      // List preferences are stored as strings and parsed here, so a non-numeric value would throw
      // NumberFormatException.
      Settings.mThemeState = Integer.parseInt(settings.getString("themeList", "0"));
      mCurTheme = Settings.mThemeState;
      
      SharedPreferences additionalPrefs = getSharedPreferences(AdditionalSettings.PREFS_NAME, Context.MODE_PRIVATE);
      AdditionalSettings.mHeartAnimation  = additionalPrefs.getBoolean("checkbox2", true);
      AdditionalSettings.mBGAnimation = additionalPrefs.getBoolean("checkbox3", true);
      AdditionalSettings.mBGAnimSpeed = Integer.parseInt(additionalPrefs.getString("backgoundXFSpeedList", "60"));
      AdditionalSettings.mSnowFlakeSpeed = Integer.parseInt(additionalPrefs.getString("snowflakeSpeedList", "25"));
      AdditionalSettings.mSnowFlakeCount = Integer.parseInt(additionalPrefs.getString("snowflakeAmountList", "20"));
      AdditionalSettings.mMovingBranches = additionalPrefs.getBoolean("checkbox4", true);
      AdditionalSettings.mSakuraCount = Integer.parseInt(additionalPrefs.getString("sakuraCount", "8"));
      AdditionalSettings.mSakuraSpeed = Integer.parseInt(additionalPrefs.getString("sakuraSpeed", "35"));
      AdditionalSettings.mClouds = additionalPrefs.getBoolean("checkbox6", true);
      AdditionalSettings.mCloudsSpeed =Integer.parseInt(additionalPrefs.getString("cloudsSpeedList", "10"));
      AdditionalSettings.mCloudsDirection =Integer.parseInt(additionalPrefs.getString("cloudsdirectionList", "-1"));
      // How many fireflies per pool FireFlies.Manage animates; the default is 9.
      AdditionalSettings.mFFCount = Integer.parseInt(additionalPrefs.getString("listFirefliesCount", "9"));
      AdditionalSettings.mFFSpeed = Integer.parseInt(additionalPrefs.getString("listFirefliesSpeed", "12"));
      AdditionalSettings.mTouch = additionalPrefs.getBoolean("checkbox7", true);
      
      Log.i(">>>>>>>>>>>>>>>>>>>", "mHeartAnimation " + AdditionalSettings.mHeartAnimation);
      Log.i(">>>>>>>>>>>>>>>>>>>", "mBGAnimation " + AdditionalSettings.mBGAnimation);
      Log.i(">>>>>>>>>>>>>>>>>>>", "mBGAnimSpeed " + AdditionalSettings.mBGAnimSpeed);
      Log.i(">>>>>>>>>>>>>>>>>>>", "mSnowFlakeSpeed " + AdditionalSettings.mSnowFlakeSpeed);
      Log.i(">>>>>>>>>>>>>>>>>>>", "mSnowFlakeCount " + AdditionalSettings.mSnowFlakeCount);      
      Log.i(">>>>>>>>>>>>>>>>>>>", "mMovingBranches " + AdditionalSettings.mMovingBranches);
      Log.i(">>>>>>>>>>>>>>>>>>>", "mSakuraCount " + AdditionalSettings.mSakuraCount);
      Log.i(">>>>>>>>>>>>>>>>>>>", "mSakuraSpeed " + AdditionalSettings.mSakuraSpeed);
      Log.i(">>>>>>>>>>>>>>>>>>>", "mClouds " + AdditionalSettings.mClouds);
      Log.i(">>>>>>>>>>>>>>>>>>>", "mCloudsSpeed " + AdditionalSettings.mCloudsSpeed);
      Log.i(">>>>>>>>>>>>>>>>>>>", "mCloudsDirection " + AdditionalSettings.mCloudsDirection);
      Log.i(">>>>>>>>>>>>>>>>>>>", "mFFCount " + AdditionalSettings.mFFCount);
      Log.i(">>>>>>>>>>>>>>>>>>>", "mFFSpeed " + AdditionalSettings.mFFSpeed);
           
    }
//--------------------------------------------------------------------   
    @Override
    public void onVisibilityChanged(boolean visible) 
    { 
      mVisible = visible;
      Log.i(">>>>>>>>>>>>>>>>", "onVisibilityChanged");
      // Reloads only when the preferred theme differs from the loaded one; this uses the world
      // that MyRenderer builds in onSurfaceChanged.
      if(mCurTheme != Settings.mThemeState)
      {
        MyRenderer.mTheme.LoadThemes(MyRenderer.world, MyRenderer.mScreenWidth,
                                               MyRenderer.mScreenHeight, MyRenderer.AppContext);
        mCurTheme = Settings.mThemeState;
      }
    }
    
    @Override
    public void onTouchEvent(MotionEvent me)
    {
      // Each branch records the pointer position and a status string; other actions, such as
      // cancel, keep the previous status.
      if (me.getAction() == MotionEvent.ACTION_DOWN) 
      {  
        mTouchStatus = "down";
        mTouchX = me.getX();
        mTouchY = me.getY();
      }
    
      if (me.getAction() == MotionEvent.ACTION_UP) 
      {
        mTouchStatus = "up";
        mTouchX = me.getX();
        mTouchY = me.getY();
      } 
    
      if (me.getAction() == MotionEvent.ACTION_MOVE) 
      {
        mTouchStatus = "move";
        mTouchX = me.getX();
        mTouchY = me.getY();
      }    
      super.onTouchEvent(me);
    }
   
    
    @Override
    public void onDestroy() {
      super.onDestroy();
      // Disposes the frame buffer before the renderer reference is dropped.
      if (renderer != null) {
        renderer.release();        
      }
      renderer = null;
    }
  }
 
  /**
   * Returns the direction from (x1,y1) to (x2,y2) in degrees in 0..360, counter-clockwise with Y
   * pointing up, although inputs are screen coordinates where Y grows down; e.g. from (0,0) to
   * (0,10) atan2 gives 90, and since y1 < y2 the result is 270.
   */
  public static double GetAngleBetweenTwoPoints(float x1, float y1, float x2, float y2)
  {
    double dirRadians = Math.abs(Math.atan2(y2 - y1, x2 - x1));
    double dirDegrees = Math.toDegrees(dirRadians);
    if(y1 < y2){dirDegrees = 360-dirDegrees;} // reverse of angle when beneath
    return dirDegrees;
  }  
  //------------------------------------------------------------    
}
