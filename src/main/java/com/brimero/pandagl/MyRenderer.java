/*
 * GL renderer that rebuilds the frame buffer, jPCT world and theme whenever the surface size
 * changes, then on each visible frame renders the world and advances the theme's animations. It
 * measures the time between frames and stores it in LiveWallpaper.mFPSFactor, which the animations
 * use as their time step. Screen size, world, context and theme are static so the other classes
 * can reach them.
 */
package com.brimero.pandagl;

import android.content.Context;
import android.util.Log;

import com.threed.jpct.Config;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Light;
import com.threed.jpct.Logger;
import com.threed.jpct.RGBColor;
import com.threed.jpct.World;
import com.threed.jpct.util.MemoryHelper;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import net.rbgrn.android.glwallpaperservice.GLWallpaperService;

public class MyRenderer implements GLWallpaperService.Renderer 
{
  private long time = System.currentTimeMillis();
  private long time2 = System.currentTimeMillis();
  /**
   * Set in onSurfaceChanged; setup and animation code read these as the screen size in pixels.
   */
  static float mScreenWidth, mScreenHeight; 
  private boolean stop=false;
  private FrameBuffer fb = null;
  private Light sun = null;
  private RGBColor back = new RGBColor(250,250,250);
  private int frameCount = 0;
  private float Appfps;
  static World world = null;
  static Context AppContext;
  static Theme mTheme = new Theme();//class for manage the theme
  
  public MyRenderer(Context appcontext)
  {
    AppContext = appcontext;
  } 
  //---------------------------------------------
  public void stop() {
    stop = true;
  }
  //---------------------------------------------
  @Override
  public void onSurfaceCreated(GL10 gl, EGLConfig config) 
  {
    LiveWallpaper.mFPSFactor = 0.01;        //initialization FPS factor
    Log.i(">>>>==========>>>>", "onSurfaceCreated...");
  }; 
  //-----------------------------------------------
  @Override
  public void onSurfaceChanged(GL10 gl, int w, int h) 
  {   
    Log.i(">>>>>>>>>>>>>>>>>>>", "onSurfaceChanged...");
    mScreenWidth = w;
    mScreenHeight = h;
    //FrameBuffer dispose and initialization
    if (fb != null) {      
      fb.dispose();
    }
    fb = new FrameBuffer(gl, w, h);
    
    //OpenGL settings    
    gl.glEnable(GL10.GL_DITHER); 
    // 0.0039 is about 1/255, so transparency values 0..255 from the animations map to an opacity
    // range of about 0..1.
    Config.glTransparencyMul = 0.0039f;
    Config.glTransparencyOffset = 0.0f;
    
    //World dispose and initialization
    if(world != null)
    {
      world.removeAllObjects();      
      world.dispose();
    }
    // A new world is created on every size change, so the theme's overlays are rebuilt by the
    // SetUp and LoadThemes calls that follow.
    world = new World();    
    mTheme.SetUp(world, mScreenWidth, mScreenHeight);    
    mTheme.LoadThemes(world, w, h, AppContext);    
    MemoryHelper.compact();
  }  
  //----------------------------------------------
  @Override
  public void onDrawFrame(GL10 gl) 
  {
    if(LiveWallpaper.mVisible) 
    {
      try 
      {
        if (!stop) 
        {
          fb.clear(back);
          world.renderScene(fb);
          world.draw(fb);           
          
          // time2 held the end time of the last frame, so this turns it into elapsed milliseconds;
          // e.g. 20 ms gives a factor of 0.02 s.
          time2 = System.currentTimeMillis() - time2;
          if (time2 > 0) 
          {
            LiveWallpaper.mFPSFactor = (time2 * 0.001);
          }
          // Long gaps, such as after the wallpaper was hidden and no frames were timed, are
          // clamped to 0.04 s so sprites do not jump.
          if(LiveWallpaper.mFPSFactor>0.7 ) LiveWallpaper.mFPSFactor = 0.04;
          
          if(System.currentTimeMillis()-time2 > 20)
          {
            mTheme.Manage();
          }
          
          // Restarts the frame timer after Manage, so the next frame measures from here.
          time2 = System.currentTimeMillis();          
          fb.display();

        } 
        else 
        {
          // After stop(), the frame buffer is disposed once and nothing more is drawn.
          if (fb != null) 
          {
            fb.dispose();
            fb = null;            
          }
        }
      } 
      catch (Exception e) 
      {
        Logger.log(e, Logger.MESSAGE);
      }
   }
 }
   //----------------------------------------------- 
  public void release() {
    if (fb != null) {
      fb.dispose();
      fb = null;    
    }
  }  
}
