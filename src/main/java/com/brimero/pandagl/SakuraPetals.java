/*
 * Animates falling petals as jPCT Overlay sprites in three size groups, held in static arrays that
 * every instance shares. The SetUp methods must run first: they fill the arrays and create each
 * overlay with no texture, and SetTexture, SetVisible and Manage then use every slot. Manage is
 * meant to run once per frame. It moves each petal by LiveWallpaper.mFPSFactor, spins it, pushes
 * it away from a held touch, and passes it to CheckBoundary, which respawns it near the top once
 * it leaves the screen. RemoveInactive hides the small and medium petals above
 * AdditionalSettings.mSakuraCount.
 */
package com.brimero.pandagl;

import com.threed.jpct.World;
import com.threed.jpct.util.Overlay;

import java.util.Random;

public class SakuraPetals {
      /**
       * Array sizes for the three groups. Manage walks the small and medium arrays only up to
       * AdditionalSettings.mSakuraCount, so that value must not exceed these counts, while the
       * single large petal always moves.
       */
      static int PETALS_SMALL_COUNT = 15;
      static int PETALS_MID_COUNT = 15;
      static int PETALS_LARGE_COUNT = 1;

      
      /**
       * State of one petal: X and Y are its top-left corner in screen pixels, Speed feeds the fall
       * in Y and SideSpeed the drift in X. Being an inner class, it can only be built from
       * instance methods of SakuraPetals.
       */
      public class  Petals {
              float mScale;
              float X;
              float Y;
       
              float Height;
              float Width;
       
              float Speed;
              float SideSpeed;
       
              /**
               * Angle in degrees, converted with Math.toRadians before it reaches the overlay;
               * rotDir is 1 or -1 and sets the spin sense.
               */
              float rotAngle;
              int rotDir;
       
       Overlay overlay;
       
       /**
        * pushEnergy is the push strength still left, pushDir its direction in degrees, and pushX
        * and pushY the offsets Manage derives from them on each call.
        */
       float pushEnergy;
       float pushX;
       float pushY;
       float pushDir;
      };
     
     
      /**
       * Static, so every SakuraPetals instance reads and writes the same petals; slots stay null
       * until the matching SetUp method fills them.
       */
      public static Petals[] mPetalsSmall = new Petals[PETALS_SMALL_COUNT];
      public static Petals[] mPetalsMed = new Petals[PETALS_MID_COUNT];
      public static Petals[] mPetalsBig = new Petals[PETALS_LARGE_COUNT];

      /**
       * Half-width of the square around a touch that catches a petal; it stays 0 until SetUpSmall
       * runs, so ReactOnTouch catches nothing before then.
       */
      float touchActiveArea;
      
      
      public void SetUpSmall (World world) {
        // A quarter of the screen width: on a 480-pixel-wide screen this is 120, giving a 240 by
        // 240 box centred on the touch.
        touchActiveArea =(float)(MyRenderer.mScreenWidth*0.25);

      for (int i = 0; i < PETALS_SMALL_COUNT; ++i) {
        mPetalsSmall[i] = new Petals();
        // MyRenderer.mScreenWidth and mScreenHeight must cast to at least 1 here, since
        // Random.nextInt throws on a bound of zero.
        mPetalsSmall[i]. X = mRandom.nextInt((int)MyRenderer.mScreenWidth); 
        mPetalsSmall[i]. Y = mRandom.nextInt((int)MyRenderer.mScreenHeight);         

        mPetalsSmall[i].Width = Theme.mSakuraSmallW;
        mPetalsSmall[i].Height = Theme.mSakuraSmallH;

        // Speed is a whole number from 0 to 9, and SideSpeed runs from 0.0 to 0.9 in steps of 0.1.
        mPetalsSmall[i].Speed = (mRandom.nextInt(10));
        mPetalsSmall[i].SideSpeed = mRandom.nextInt(10)*.1f;
        
        mPetalsSmall[i].rotAngle = mRandom.nextInt(360);
        
        // rotation direction: 1 or -1
        mPetalsSmall[i].rotDir = mRandom.nextInt(2)+1;
        if (mPetalsSmall[i].rotDir == 2) {
            mPetalsSmall[i].rotDir = -1;
        }
        
        
        // The overlay starts with a null texture, so SetTexture must be called before the petals
        // show an image; transparency 255 is set once here.
        mPetalsSmall[i].overlay = new Overlay(world, (int) mPetalsSmall[i].X, (int) mPetalsSmall[i].Y , 
        ((int)(mPetalsSmall[i].X+mPetalsSmall[i].Width)), (int) (mPetalsSmall[i].Y+mPetalsSmall[i].Width) , null);
        mPetalsSmall[i].overlay.setTransparency(255);
      }
      }

      /**
       * Same set-up as SetUpSmall but with the medium size from Theme; it leaves touchActiveArea
       * alone.
       */
      public void SetUpMed (World world) {
        for (int i = 0; i < PETALS_MID_COUNT; ++i) {
          mPetalsMed[i] = new Petals();
          mPetalsMed[i]. X = mRandom.nextInt((int)MyRenderer.mScreenWidth); 
          mPetalsMed[i]. Y = mRandom.nextInt((int)MyRenderer.mScreenHeight);         

          mPetalsMed[i].Width = Theme.mSakuraMedW;
          mPetalsMed[i].Height = Theme.mSakuraMedH;

          mPetalsMed[i].Speed = (mRandom.nextInt(10));
          mPetalsMed[i].SideSpeed = mRandom.nextInt(10)*.1f;
          
          mPetalsMed[i].rotAngle = mRandom.nextInt(360);
          
          mPetalsMed[i].rotDir = mRandom.nextInt(2)+1;
          if (mPetalsMed[i].rotDir == 2) {
              mPetalsMed[i].rotDir = -1;
          }
          
          
          mPetalsMed[i].overlay = new Overlay(world, (int) mPetalsMed[i].X, (int) mPetalsMed[i].Y , 
          ((int)(mPetalsMed[i].X+mPetalsMed[i].Width)), (int) (mPetalsMed[i].Y+mPetalsMed[i].Width) , null);
          mPetalsMed[i].overlay.setTransparency(255);
        }
        }

      /**
       * The large petal gets a fixed Speed of 160 and no SideSpeed, because Manage derives its
       * sideways motion from Speed instead.
       */
      public void SetUpBig (World world) {
        for (int i = 0; i < PETALS_LARGE_COUNT; ++i) {
          mPetalsBig[i] = new Petals();
          mPetalsBig[i]. X = mRandom.nextInt((int)MyRenderer.mScreenWidth); 
          mPetalsBig[i]. Y = mRandom.nextInt((int)MyRenderer.mScreenHeight);         

          mPetalsBig[i].Width = Theme.mSakuraLargeW;
          mPetalsBig[i].Height = Theme.mSakuraLargeH;

          mPetalsBig[i].Speed = 160;
          
          mPetalsBig[i].rotAngle = mRandom.nextInt(360);
          
          mPetalsBig[i].rotDir = mRandom.nextInt(2)+1;
          if (mPetalsBig[i].rotDir == 2) {
              mPetalsBig[i].rotDir = -1;
          }
          
          
          mPetalsBig[i].overlay = new Overlay(world, (int) mPetalsBig[i].X, (int) mPetalsBig[i].Y , 
          ((int)(mPetalsBig[i].X+mPetalsBig[i].Width)), (int) (mPetalsBig[i].Y+mPetalsBig[i].Width) , null);
          mPetalsBig[i].overlay.setTransparency(255);
        }
        }

      /**
       * Instance field initialised at construction, so it exists before any method can use it.
       */
      Random mRandom = new Random(); 
     
      public void Manage () {
      // Every step is scaled by LiveWallpaper.mFPSFactor: with a factor of 1, Speed 5 and
      // mSakuraSpeed 3, a small petal falls 8 pixels and moves right by 3 times its SideSpeed.
      for (int i = 0; i < AdditionalSettings.mSakuraCount; ++i) {
        mPetalsSmall[i].X += LiveWallpaper.mFPSFactor*mPetalsSmall[i].SideSpeed*AdditionalSettings.mSakuraSpeed;
        mPetalsSmall[i].Y += LiveWallpaper.mFPSFactor*(mPetalsSmall[i].Speed+AdditionalSettings.mSakuraSpeed);
        mPetalsSmall[i].rotAngle += LiveWallpaper.mFPSFactor * mPetalsSmall[i].rotDir*15.0;
        mPetalsSmall[i].overlay.setRotation((float) Math.toRadians(mPetalsSmall[i].rotAngle));
        // The overlay is placed before CheckBoundary and the push run, so changes made by those
        // appear on the next call.
        mPetalsSmall[i].overlay.setNewCoordinates((int) mPetalsSmall[i].X, (int) mPetalsSmall[i].Y , 
            ((int)(mPetalsSmall[i].X+mPetalsSmall[i].Width)), (int) (mPetalsSmall[i].Y+mPetalsSmall[i].Height));
        mPetalsSmall[i] = CheckBoundary (mPetalsSmall[i]);
        
        if (AdditionalSettings.mTouch) {
            // While the touch is held, each call runs ReactOnTouch again, renewing the push energy
            // of any petal still inside the box.
            if (LiveWallpaper.mTouchStatus == "down") {
                ReactOnTouch (mPetalsSmall[i], LiveWallpaper.mTouchX, LiveWallpaper.mTouchY);
              }
              
            // push away from the touch point, fading out over time
            if (mPetalsSmall[i].pushEnergy > 0) {
                // Energy drops by 7 per unit of mFPSFactor and is clamped at 0 before it is used:
                // energy 2.4 with a factor of 0.1 goes 1.7, 1.0, 0.3, then 0 over four calls.
                mPetalsSmall[i].pushEnergy = (float) Math.max(0, mPetalsSmall[i].pushEnergy - LiveWallpaper.mFPSFactor * 7.0);
    
                mPetalsSmall[i].pushX = (float) (Math.cos (Math.toRadians (mPetalsSmall[i].pushDir)) * (mPetalsSmall[i].pushEnergy));
                mPetalsSmall[i].pushY = (float) (Math.sin (Math.toRadians (mPetalsSmall[i].pushDir)) * (mPetalsSmall[i].pushEnergy));
                
                mPetalsSmall[i].X += mPetalsSmall[i].pushX * LiveWallpaper.mFPSFactor * 10.0;
                // Y is decreased by pushY, so a positive sine moves the petal up the screen.
                mPetalsSmall[i].Y -= mPetalsSmall[i].pushY * LiveWallpaper.mFPSFactor * 10.0;
                
                }
            }
        }

        for (int i = 0; i < AdditionalSettings.mSakuraCount; ++i) {
            mPetalsMed[i].X += LiveWallpaper.mFPSFactor*mPetalsMed[i].SideSpeed*AdditionalSettings.mSakuraSpeed;
            mPetalsMed[i].Y += LiveWallpaper.mFPSFactor*(mPetalsMed[i].Speed+AdditionalSettings.mSakuraSpeed);
            // Medium petals spin at 20 degrees per factor unit, against 15 for small ones;
            // otherwise this loop matches the small one.
            mPetalsMed[i].rotAngle += LiveWallpaper.mFPSFactor * mPetalsMed[i].rotDir*20.0;
            mPetalsMed[i].overlay.setRotation((float) Math.toRadians(mPetalsMed[i].rotAngle));
            mPetalsMed[i].overlay.setNewCoordinates((int) mPetalsMed[i].X, (int) mPetalsMed[i].Y , 
                ((int)(mPetalsMed[i].X+mPetalsMed[i].Width)), (int) (mPetalsMed[i].Y+mPetalsMed[i].Height));

            mPetalsMed[i] = CheckBoundary (mPetalsMed[i]);

            
            if (AdditionalSettings.mTouch) {
                if (LiveWallpaper.mTouchStatus == "down") {
                    ReactOnTouch (mPetalsMed[i], LiveWallpaper.mTouchX, LiveWallpaper.mTouchY);
                  }
                if (mPetalsMed[i].pushEnergy > 0) {
                    mPetalsMed[i].pushEnergy = (float) Math.max(0, mPetalsMed[i].pushEnergy - LiveWallpaper.mFPSFactor * 7.0);
        
                    mPetalsMed[i].pushX = (float) (Math.cos (Math.toRadians (mPetalsMed[i].pushDir)) * (mPetalsMed[i].pushEnergy));
                    mPetalsMed[i].pushY = (float) (Math.sin (Math.toRadians (mPetalsMed[i].pushDir)) * (mPetalsMed[i].pushEnergy));
                    
                    mPetalsMed[i].X += mPetalsMed[i].pushX * LiveWallpaper.mFPSFactor * 10.0;
                    mPetalsMed[i].Y -= mPetalsMed[i].pushY * LiveWallpaper.mFPSFactor * 10.0;
                    
                    }
                }
            
        }

        // The large petal ignores the count and speed settings: each factor unit moves it 160 down
        // and 48 (160 times 0.3) to the right.
        for (int i = 0; i < PETALS_LARGE_COUNT; ++i) {
            mPetalsBig[i].X += LiveWallpaper.mFPSFactor*mPetalsBig[i].Speed*0.3;
            mPetalsBig[i].Y += LiveWallpaper.mFPSFactor*(mPetalsBig[i].Speed);
            mPetalsBig[i].rotAngle += LiveWallpaper.mFPSFactor * mPetalsBig[i].rotDir*20.0;
            mPetalsBig[i].overlay.setRotation((float) Math.toRadians(mPetalsBig[i].rotAngle));
            mPetalsBig[i].overlay.setNewCoordinates((int) mPetalsBig[i].X, (int) mPetalsBig[i].Y , 
                ((int)(mPetalsBig[i].X+mPetalsBig[i].Width)), (int) (mPetalsBig[i].Y+mPetalsBig[i].Height));
            mPetalsBig[i] = CheckBoundary (mPetalsBig[i]);
            
            if (AdditionalSettings.mTouch) {
                if (LiveWallpaper.mTouchStatus == "down") {
                    ReactOnTouch (mPetalsBig[i], LiveWallpaper.mTouchX, LiveWallpaper.mTouchY);
                  }

                if (mPetalsBig[i].pushEnergy > 0) {
                    mPetalsBig[i].pushEnergy = (float) Math.max(0, mPetalsBig[i].pushEnergy - LiveWallpaper.mFPSFactor * 7.0);
        
                    mPetalsBig[i].pushX = (float) (Math.cos (Math.toRadians (mPetalsBig[i].pushDir)) * (mPetalsBig[i].pushEnergy));
                    mPetalsBig[i].pushY = (float) (Math.sin (Math.toRadians (mPetalsBig[i].pushDir)) * (mPetalsBig[i].pushEnergy));
                    
                    mPetalsBig[i].X += mPetalsBig[i].pushX * LiveWallpaper.mFPSFactor * 10.0;
                    mPetalsBig[i].Y -= mPetalsBig[i].pushY * LiveWallpaper.mFPSFactor * 10.0;
                    
                    }

                }
        }

        }
     
      // respawns a petal near the top once it has left the screen
      private Petals CheckBoundary (Petals petal) {
        // Only the right and bottom edges trigger a respawn, and only once the petal is past them
        // by more than its own width or height.
        if (petal.X-petal.Width > MyRenderer.mScreenWidth || petal.Y-petal.Height > MyRenderer.mScreenHeight) {
            // The new X lies in [-W/2, W/2) for screen width W; for a W of 480 that is -240 to
            // 239.
            petal.X = mRandom.nextInt((int)MyRenderer.mScreenWidth)-(MyRenderer.mScreenWidth*0.5f);
            
            // A petal placed wholly off the left edge gets a random Y in the top 30% of the screen
            // so it can drift in from the side; otherwise it starts just above the top edge.
            if (petal.X+petal.Width < 0) {
                   petal.Y = mRandom.nextInt ((int)(MyRenderer.mScreenHeight*.3));
             } else {
                   petal.Y = -petal.Height;
                   }
            // Any push in progress and the spin are cleared so the fresh petal starts still; the
            // overlay itself is not moved here, and the next Manage call places it.
            petal.pushEnergy=0;
            petal.rotAngle=0;
          }
          return petal;
     }

      /**
       * Needs all three SetUp methods to have run, since every slot of every array is
       * dereferenced.
       */
      public void SetTexture (String mSakuraSmall, String mSakuraMed, String mSakuraBig) {
          for (int i = 0; i < PETALS_SMALL_COUNT; ++i) {
              mPetalsSmall[i].overlay.setTexture (mSakuraSmall);
          }
          for (int i = 0; i < PETALS_MID_COUNT; ++i) {
            mPetalsMed[i].overlay.setTexture (mSakuraMed);
          }
          for (int i = 0; i < PETALS_LARGE_COUNT; ++i) {
            mPetalsBig[i].overlay.setTexture (mSakuraBig);
          }
        }
      
      /**
       * Applies to all petals regardless of mSakuraCount; call RemoveInactive after showing them
       * to hide the extras.
       */
      public void SetVisible (boolean visibility) {
        for (int i = 0; i < PETALS_SMALL_COUNT; ++i) {
          mPetalsSmall[i].overlay.setVisibility (visibility);
        }
        for (int i = 0; i < PETALS_MID_COUNT; ++i) {
          mPetalsMed[i].overlay.setVisibility (visibility);
        }
        for (int i = 0; i < PETALS_LARGE_COUNT; ++i) {
          mPetalsBig[i].overlay.setVisibility (visibility);
        }
        
        }
      
      /**
       * Only hides: petals below the count are left as they are, and the large petal is never
       * touched.
       */
      public void RemoveInactive () {
            for (int i = 0; i < PETALS_SMALL_COUNT; ++i) {
              if (i >= AdditionalSettings.mSakuraCount) {
                  mPetalsSmall[i].overlay.setVisibility(false);
              }
            }

            for (int i = 0; i < PETALS_MID_COUNT; ++i) {
              if (i >= AdditionalSettings.mSakuraCount) {
                  mPetalsMed[i].overlay.setVisibility(false);
              }
            }
          }

      public void ReactOnTouch (Petals p, float x, float y) {
        // Tests the petal's centre against a square of side 2 times touchActiveArea around the
        // touch.
        if (p.X+p.Width*.5 < (touchActiveArea)+x &&
            p.X+p.Width*.5 > x-(touchActiveArea) &&
            p.Y+p.Height*.5 < (touchActiveArea)+y &&
            p.Y+p.Height*.5 > y-(touchActiveArea)) {
            
                
             // Direction runs from the touch to the petal's top-left corner; Manage treats it as
             // degrees.
             p.pushDir = (float) LiveWallpaper.GetAngleBetweenTwoPoints(x, y, p.X, p.Y);
             // Energy grows with the petal's speed: Speed 5 and mSakuraSpeed 3 give (5 + 3) times
             // 0.3, or 2.4.
             p.pushEnergy = (p.Speed+AdditionalSettings.mSakuraSpeed)*0.3f;

            }
        }
}
