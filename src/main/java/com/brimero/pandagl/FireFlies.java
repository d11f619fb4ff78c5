/*
 * Animates two pools of sprite overlays, a small and a big set of fireflies, that drift up or down
 * the screen, sway sideways, pulse in transparency and get pushed away from a touch. SetUpSmall
 * and SetUpBig must run first, because they fill the shared static arrays and create the overlays
 * that SetTexture, SetVisible, RemoveInactive and Manage then use. SetUpSmall also sets the touch
 * radius. Each Manage call updates only the first AdditionalSettings.mFFCount entries of each
 * array: move, optional touch push, wrap at the screen edge, alpha pulse, then copy position and
 * transparency to the overlay. Every per-frame step is scaled by LiveWallpaper.mFPSFactor, so
 * motion follows elapsed time rather than frame count.
 */
package com.brimero.pandagl;

import com.threed.jpct.World;
import com.threed.jpct.util.Overlay;

import java.util.Random;

public class FireFlies
{
  /**
   * Pool sizes; the arrays below are sized from these when the class loads, so changing them later
   * does not resize the arrays.
   */
  static int FF_SMALL_COUNT = 16;
  static int FF_BIG_COUNT = 16;  
  /**
   * Static, so every FireFlies instance shares the same sprites; entries stay null until
   * SetUpSmall or SetUpBig fill them.
   */
  public static FireFly[] mFF_Small = new FireFly[FF_SMALL_COUNT];
  public static FireFly[] mFF_Big = new FireFly[FF_BIG_COUNT];
  Random mRandom = new Random();  
  /**
   * Half-width of the square zone around a touch in which fireflies get pushed; set in SetUpSmall
   * to a quarter of the screen width, e.g. 270 px on a 1080 px wide screen.
   */
  float touchActiveArea;    
 
  // Constructor
  public FireFlies()
  {         
  }
  
  /**
   * Per-firefly state: position in screen pixels, base speed, vertical direction (startQuadrant 0
   * moves down, 1 moves up), pulsing alpha, sideways sway parameters and the decaying touch push.
   */
  public class FireFly// Inner class
  {
     Overlay overlay;
     double X, Y;
     float Width, Height;
     float Speed;
     int startQuadrant;
     //======Dynamic alpha===================
     float alpha;
     /**
      * True while alpha rises toward 255, false while it falls toward 0; DynamicAlpha flips it at
      * each end.
      */
     boolean alphaUp;
     //==============================
   //==== the fireflies move right and left========
     float mSideAmplitude;
     /**
      * Phase fed to sin or cos in Move; starts between 1.56 and 2.55 radians and grows faster for
      * faster fireflies.
      */
     double mSinCounter;
     /**
      * 0 sways by the sine of the phase, 1 by the cosine.
      */
     int mSideDir;
     //====================================
     double pushDir;
     /**
      * Remaining push strength; decays toward 0 in ReactOnTouch and is cleared when CheckBoundary
      * respawns the firefly.
      */
     float pushEnergy;
     double pushX, pushY;
     //====================================  
  }
  
  public void SetUpSmall(World world)
  {    
    // The touch radius for both pools is set only here.
    touchActiveArea = (float)(MyRenderer.mScreenWidth*0.25);
    //-----------------------------
    for(int i=0; i<FF_SMALL_COUNT; i++)
    {
      FireFlies.mFF_Small[i] = new FireFly();
      FireFlies.mFF_Small[i].alphaUp = false;
      // Random start point of the pulse, 0..254, so the fireflies do not blink in sync; each
      // starts fading out because alphaUp is false.
      FireFlies.mFF_Small[i].alpha = mRandom.nextInt(255);                 
      // MyRenderer.mScreenWidth and mScreenHeight must already be at least 1 here, because nextInt
      // throws on a bound of 0.
      FireFlies.mFF_Small[i].X = mRandom.nextInt((int)MyRenderer.mScreenWidth);
      FireFlies.mFF_Small[i].Y = mRandom.nextInt((int)MyRenderer.mScreenHeight);
      // Base speed 0.0..4.5 in steps of 0.5; Move adds the global AdditionalSettings.mFFSpeed to
      // it.
      FireFlies.mFF_Small[i].Speed = mRandom.nextInt(10)*0.5f;
      FireFlies.mFF_Small[i].startQuadrant = mRandom.nextInt(2);
      // The overlay covers the start position plus the theme's small-firefly size; its texture is
      // set later through SetTexture.
      FireFlies.mFF_Small[i].overlay = new Overlay(world, (int)mFF_Small[i].X,
                       (int)mFF_Small[i].Y,
                       (int)(mFF_Small[i].X+Theme.mFFSmallW),
                       (int)(mFF_Small[i].Y+Theme.mFFSmallH),
                       null);
      FireFlies.mFF_Small[i].overlay.setTransparency(255);  
      //=========Amplitude===============
      FireFlies.mFF_Small[i].mSideAmplitude = mRandom.nextInt(20)*0.5f;
      // Phase is 1.56 plus 0.00..0.99; e.g. nextInt returning 44 gives 2.0 radians.
      FireFlies.mFF_Small[i].mSinCounter = mRandom.nextInt(100)*0.01 + 1.56;
      FireFlies.mFF_Small[i].mSideDir = mRandom.nextInt(2);
    }
    //-----------------------------   
  }    
 //------------------------------------------------------------------------
  public void SetUpBig(World world)
  {
    // Same random setup as SetUpSmall, but with the theme's big sprite size.
    for(int i=0; i<FF_BIG_COUNT; i++)
    {
      FireFlies.mFF_Big[i] = new FireFly();
      FireFlies.mFF_Big[i].alphaUp = false;
      FireFlies.mFF_Big[i].alpha = mRandom.nextInt(255);                 
      FireFlies.mFF_Big[i].X = mRandom.nextInt((int)MyRenderer.mScreenWidth);
      FireFlies.mFF_Big[i].Y = mRandom.nextInt((int)MyRenderer.mScreenHeight);
      FireFlies.mFF_Big[i].Speed = mRandom.nextInt(10)*0.5f;
      FireFlies.mFF_Big[i].startQuadrant = mRandom.nextInt(2);
      FireFlies.mFF_Big[i].overlay = new Overlay(world, (int)mFF_Big[i].X,
                       (int)mFF_Big[i].Y,
                       (int)(mFF_Big[i].X+Theme.mFFBigW),
                       (int)(mFF_Big[i].Y+Theme.mFFBigH),
                       null);
      FireFlies.mFF_Big[i].overlay.setTransparency(255);  
      //=========Amplitude===============
      FireFlies.mFF_Big[i].mSideAmplitude = mRandom.nextInt(20)*0.5f;
      FireFlies.mFF_Big[i].mSinCounter = mRandom.nextInt(100)*0.01 + 1.56;
      FireFlies.mFF_Big[i].mSideDir = mRandom.nextInt(2);
    }
  }
 //-------------------------------------------
  public void SetTexture(String FFName, String bloomName)
  {    
    // Both pools get the same texture, and both setup methods must have run first.
    for(int i=0; i<FF_SMALL_COUNT; i++)
    {
      FireFlies.mFF_Small[i].overlay.setTexture(FFName);
    }
    for(int i=0; i<FF_BIG_COUNT; i++)
    {
      FireFlies.mFF_Big[i].overlay.setTexture(FFName);
    }
  }
  //-------------------------------------------
  public void SetVisible(boolean visible)
  {
    for(int i=0; i<FF_SMALL_COUNT; i++)
    {
      FireFlies.mFF_Small[i].overlay.setVisibility(visible);
    }   
    for(int i=0; i<FF_BIG_COUNT; i++)
    {
      FireFlies.mFF_Big[i].overlay.setVisibility(visible);
    }
  }
  //-------------------------------------------  
  public void RemoveInactive()
  {
    // Hides entries at index mFFCount and above, which Manage does not update, so only the
    // configured number stays on screen.
    for(int i=0; i<FF_SMALL_COUNT; i++)
    {
      if(i>=AdditionalSettings.mFFCount)
      {
        FireFlies.mFF_Small[i].overlay.setVisibility(false);
      }
    }
    for(int i=0; i<FF_BIG_COUNT; i++)
    {
      if(i>=AdditionalSettings.mFFCount)
      {
        FireFlies.mFF_Big[i].overlay.setVisibility(false);
      }
    }
  }
  //--------------------------------------------------
  public void Manage()
  {    
    // Order matters: the push is applied after Move so it adds to this frame's motion, and
    // CheckBoundary runs after both, so a firefly pushed off screen also respawns before its
    // position is copied to the overlay.
    for(int i=0; i<AdditionalSettings.mFFCount; i++)
    {      
      Move(FireFlies.mFF_Small[i]);
      if(AdditionalSettings.mTouch) ReactOnTouch(FireFlies.mFF_Small[i], LiveWallpaper.mTouchX, LiveWallpaper.mTouchY);
      CheckBoundary(FireFlies.mFF_Small[i], Theme.mFFSmallW, Theme.mFFSmallH);
      DynamicAlpha(FireFlies.mFF_Small[i]);
      FireFlies.mFF_Small[i].overlay.setTransparency((int)FireFlies.mFF_Small[i].alpha); 
      FireFlies.mFF_Small[i].overlay.setNewCoordinates((int)mFF_Small[i].X, (int)mFF_Small[i].Y,
            (int)(mFF_Small[i].X+Theme.mFFSmallW), (int)(mFF_Small[i].Y+Theme.mFFSmallH)); 
    }
    
    for(int i=0; i<AdditionalSettings.mFFCount; i++)
    {      
      Move(FireFlies.mFF_Big[i]);
      if(AdditionalSettings.mTouch) ReactOnTouch(FireFlies.mFF_Big[i], LiveWallpaper.mTouchX, LiveWallpaper.mTouchY);
      CheckBoundary(FireFlies.mFF_Big[i], Theme.mFFBigW, Theme.mFFBigH);
      DynamicAlpha(FireFlies.mFF_Big[i]);
      FireFlies.mFF_Big[i].overlay.setTransparency((int)FireFlies.mFF_Big[i].alpha);
      FireFlies.mFF_Big[i].overlay.setNewCoordinates((int)mFF_Big[i].X, (int)mFF_Big[i].Y,
            (int)(mFF_Big[i].X+Theme.mFFBigW), (int)(mFF_Big[i].Y+Theme.mFFBigH));
    }
  }
// ------------------------------------------------------
  private void DynamicAlpha(FireFly firefly)
  {
   // Exactly one of these two lines applies, fading by 150 alpha units per second; e.g. mFPSFactor
   // 0.016 gives 2.4 per frame, so a full 255-to-0 fade takes about 1.7 s.
   if(firefly.alphaUp) firefly.alpha = (float) (firefly.alpha + LiveWallpaper.mFPSFactor*150);
   if(!firefly.alphaUp) firefly.alpha = (float) (firefly.alpha - LiveWallpaper.mFPSFactor*150);
   
   // Clamping and reversing at each end makes the pulse bounce between 0 and 255.
   if(firefly.alpha > 255)
    {
      firefly.alphaUp = false;
      firefly.alpha = 255;
    }
    
    if(firefly.alpha < 0)
    {
      firefly.alphaUp = true;
      firefly.alpha = 0;
    }
  }
  //--------------------------------------------------------
  private void Move(FireFly firefly)
  {
    if(firefly.startQuadrant == 0)// a firefly fly from top to bottom (dir = 0)
    {
      // Vertical step is (own speed + global speed) pixels per second; e.g. Speed 2 and mFFSpeed
      // 12 at mFPSFactor 0.02 move 0.28 px.
      firefly.Y += (LiveWallpaper.mFPSFactor*(firefly.Speed+AdditionalSettings.mFFSpeed));     
    }
 // a firefly fly from bottom to top (dir = 1)
    if(firefly.startQuadrant == 1)
    {
      firefly.Y -= (LiveWallpaper.mFPSFactor*(firefly.Speed+AdditionalSettings.mFFSpeed));
    } 
    
    //=================Firefly side movement======================
     firefly.mSinCounter+=((LiveWallpaper.mFPSFactor*(firefly.Speed+AdditionalSettings.mFFSpeed))*0.01);
     
     // X velocity follows the sine or cosine of the advancing phase, so the firefly swings left
     // and right; a faster firefly both advances the phase faster and sways further.
     if(firefly.mSideDir==0) firefly.X+=(Math.sin(firefly.mSinCounter)*firefly.mSideAmplitude*LiveWallpaper.mFPSFactor*
         (firefly.Speed+AdditionalSettings.mFFSpeed)*0.2); 
     if(firefly.mSideDir==1) firefly.X+=(Math.cos(firefly.mSinCounter)*firefly.mSideAmplitude*LiveWallpaper.mFPSFactor*
         (firefly.Speed+AdditionalSettings.mFFSpeed)*0.2);
     //============================================================ 
  }
  //------------------------------------------------------------
  private void CheckBoundary(FireFly firefly, float width, float height)
  {
    // A downward firefly respawns at a random X just above the top edge once it leaves either side
    // or passes the bottom; its push is cleared so it does not carry on moving.
    if(firefly.startQuadrant == 0)
    {
      if(firefly.X > MyRenderer.mScreenWidth || (firefly.X+width) < 0 || firefly.Y > MyRenderer.mScreenHeight)
      {        
        firefly.X = mRandom.nextInt((int)MyRenderer.mScreenWidth);
        firefly.Y = -height;
        firefly.pushEnergy = 0;
      } 
    }
    
    // An upward firefly respawns at the bottom edge once it is fully above the top or off either
    // side.
    if(firefly.startQuadrant == 1)
    {
      if(firefly.X > MyRenderer.mScreenWidth || (firefly.X+width) < 0 || (firefly.Y+height) < 0)
      {
        firefly.X = mRandom.nextInt((int)MyRenderer.mScreenWidth);
        firefly.Y = MyRenderer.mScreenHeight;
        firefly.pushEnergy = 0;        
      }
    }    
  }
  //------------------------------------------------------------
  public void ReactOnTouch(FireFly firefly, float touchX, float touchY)
  {
    // Square hit test: the X and Y distances from the touch must both be under touchActiveArea.
    if(firefly.X < touchX+touchActiveArea && firefly.X > touchX-touchActiveArea &&
       firefly.Y < touchY+touchActiveArea && firefly.Y > touchY-touchActiveArea)
    {
      // Only a press starts a new push; in the move and up states an earlier push just decays.
      if(LiveWallpaper.mTouchStatus == "down")
      {
        firefly.pushDir = (float)LiveWallpaper.GetAngleBetweenTwoPoints(touchX, touchY, (float)firefly.X, (float)firefly.Y);
        // Push strength is 8 plus a tenth of the global speed, e.g. 9.2 for mFFSpeed 12.
        firefly.pushEnergy = (float)(8+0.1*AdditionalSettings.mFFSpeed);
      }
    } 
    
    if(firefly.pushEnergy>0) 
    { 
    
    // Energy drops by 7 per second and stops at 0, so a push of 9.2 lasts about 1.3 s.
    firefly.pushEnergy = (float)Math.max(0, firefly.pushEnergy-LiveWallpaper.mFPSFactor*7);
     
    firefly.pushX = firefly.pushEnergy*Math.cos(Math.toRadians(firefly.pushDir));
    firefly.pushY = firefly.pushEnergy*Math.sin(Math.toRadians(firefly.pushDir));
      
    firefly.X += (firefly.pushX*LiveWallpaper.mFPSFactor*10);
    // Y is subtracted because the angle is measured with Y pointing up, while screen Y grows
    // downward.
    firefly.Y -= (firefly.pushY*LiveWallpaper.mFPSFactor*10);    
    }
  }
}
