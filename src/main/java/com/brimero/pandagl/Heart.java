/*
 * Drives a single heart sprite overlay that waits off screen, then about every five seconds rises
 * from 40% of the screen height while growing and fading. SetUp must run before SetTexture,
 * SetVisible and Manage, since they all use the overlay it creates.
 */
package com.brimero.pandagl;

import com.threed.jpct.World;
import com.threed.jpct.util.Overlay;

//class make heart flying
public class Heart
{
  public float Y;
  float alpha; //Heart alpha
  float scale;
  boolean heartFlying; //heart movingUp flag
  Overlay overlay;
  float timer;
  
  public Heart()
  {
  }
  
  public void SetUp(World world)
  {
    // Starts one pixel above the trigger line used in Manage, so the launch timer begins counting
    // on the first frame.
    Y = -(float)(MyRenderer.mScreenWidth*0.137) - 1;//initial Y, just above the idle line
    overlay = new Overlay(world, (int)Theme.mHeartX, (int)this.Y,
                          (int)(Theme.mHeartX+Theme.mHeartW),
                          (int)(this.Y+Theme.mHeartH),
                          null);
  }
  
  public void SetTexture(String textureName)
  {
    overlay.setTexture(textureName);
  }
  
  public void SetVisible(Boolean visible)
  { 
    overlay.setVisibility(visible);
  }
 
  public void Manage()
  {
    if(AdditionalSettings.mHeartAnimation)
    {
      float Ytriger = -(float)(MyRenderer.mScreenWidth*0.137);
      if(Y<Ytriger)
      {
        alpha = 255;
        scale = 0;
        heartFlying = false;
        timer+=LiveWallpaper.mFPSFactor;
      }
    
      // About 5 seconds of summed mFPSFactor spent off screen launch the heart again.
      if(timer>5 && Y<Ytriger)
      {
        timer=0;
        heartFlying = true;
        Y = (float)(MyRenderer.mScreenHeight*0.40); 
      }   
    
      if(heartFlying)
      {
        if(alpha>20) alpha = (float)(alpha - LiveWallpaper.mFPSFactor*15);
        scale = (float)(scale + LiveWallpaper.mFPSFactor*2);
        Y = (float)(Y - LiveWallpaper.mFPSFactor*20);      
      }
      // scale widens every side of the rectangle, so the sprite grows around its centre.
      overlay.setNewCoordinates((int)(Theme.mHeartX-scale), (int)(Y-scale),
                                (int)(Theme. mHeartX+Theme.mHeartW+scale), (int)(Y+Theme.mHeartH+scale));
      overlay.setTransparency((int)alpha);
    }
  }  
}
