/*
 * Animates two pools of snowflakes, small and big, as screen-space jPCT overlays that drift down,
 * wrap back to the top and scatter away from a touch. SetUpSmall and SetUpBig fill the static
 * arrays, so they must run before SetTexture, SetVisible, RemoveInactive or Manage, which all read
 * entries and overlays. While Loaded is true, setup keeps existing positions and only builds new
 * overlays. Manage moves only the first mSnowFlakeCount flakes of each pool, and RemoveInactive
 * hides the rest.
 */
package com.brimero.pandagl;

import com.threed.jpct.World;
import com.threed.jpct.util.Overlay;

import java.util.Random;

public class SnowFlake {
	
	/**
	 * Fixed length of both pools; the arrays are static, so every SnowFlake instance shares the
	 * same flakes.
	 */
	static int SNOWFLAKE_MAX_COUNT = 40;
	public static SnowFlakeArray[] mSmallArray = new SnowFlakeArray[SNOWFLAKE_MAX_COUNT];
	public static SnowFlakeArray[] mBigArray = new SnowFlakeArray[SNOWFLAKE_MAX_COUNT];
	
	Random mRandom = new Random();
	private boolean Loaded = false;
	
	int snowFlakeHalfWidth, snowFlakeHalfHeight;
	float snowFlakeSize;
	float touchActiveArea;
	
	
	public void SetUpSmall(World world) {
		   
		// Half-side of the square touch zone; a 720 px wide screen gives 180.
		touchActiveArea = (float) (0.25 * MyRenderer.mScreenWidth);
		
	    for (int i = 0; i < SNOWFLAKE_MAX_COUNT; i++) {
	    	
	    	if (!Loaded) {
	
	    		mSmallArray[i] = new SnowFlakeArray();
	    		// nextInt needs a positive bound, so the screen size must be at least 1 px before
	    		// setup.
	    		mSmallArray[i].X = mRandom.nextInt((int) MyRenderer.mScreenWidth);
	    		mSmallArray[i].Y = mRandom.nextInt((int) MyRenderer.mScreenHeight);
	    		// nextInt(3) gives 0 to 2, so Scale is 0.7, 0.9 or 1.1.
	    		mSmallArray[i].Scale = (float) (0.7 + (mRandom.nextInt(3)*0.2));
	    		mSmallArray[i].Speed = AdditionalSettings.mSnowFlakeSpeed * mSmallArray[i].Scale;
	    	
	    	}
	    	
	    	mSmallArray[i].overlay = new Overlay(world,
                    (int) mSmallArray[i].X,
                    (int) mSmallArray[i].Y, 
                    (int)(mSmallArray[i].X + Theme.mSnowFlakeW * mSmallArray[i].Scale),
                    (int)(mSmallArray[i].Y + Theme.mSnowFlakeH * mSmallArray[i].Scale), null);
	    	
	    	// Smaller flakes get a larger value: scale 0.7 gives 464, scale 1.1 gives 331.
	    	mSmallArray[i].overlay.setTransparency((int)(255.0f/mSmallArray[i].Scale + 100.0f));
        }
        
	}
	
	
	public void SetUpBig(World world) {
		   
	    for (int i = 0; i < SNOWFLAKE_MAX_COUNT; i++) {
	    	
	    	if (!Loaded) {
	
	    		mBigArray[i] = new SnowFlakeArray();
	    		mBigArray[i].X = mRandom.nextInt((int) MyRenderer.mScreenWidth);
	    		mBigArray[i].Y = mRandom.nextInt((int) MyRenderer.mScreenHeight);
	    		// nextInt(5) gives 0 to 4, so Scale runs from 1.5 to 2.3 in steps of 0.2; scale
	    		// 2.3 gives transparency 210 below.
	    		mBigArray[i].Scale = (float) (1.5 + (mRandom.nextInt(5)*0.2));
	    		mBigArray[i].Speed = AdditionalSettings.mSnowFlakeSpeed * mBigArray[i].Scale;
	    	
	    	}
	    	
	    	mBigArray[i].overlay = new Overlay(world,
                    (int) mBigArray[i].X,
                    (int) mBigArray[i].Y, 
                    (int)(mBigArray[i].X + Theme.mSnowFlakeW * mBigArray[i].Scale),
                    (int)(mBigArray[i].Y + Theme.mSnowFlakeH * mBigArray[i].Scale), null);
	    	
	    	mBigArray[i].overlay.setTransparency((int)(255.0f/mBigArray[i].Scale + 100.0f));
        }
        
	}
	
	public void SetTexture(String texture) {
		for (int i = 0; i < SNOWFLAKE_MAX_COUNT; i++) {
			mSmallArray[i].overlay.setTexture(texture);
			mBigArray[i].overlay.setTexture(texture);
		}
	}
	
	
	public void SetVisible(boolean visible) {
		for (int i = 0; i < SNOWFLAKE_MAX_COUNT; i++) {
			mSmallArray[i].overlay.setVisibility(visible);
			mBigArray[i].overlay.setVisibility(visible);
		}
	}
	
	public void RemoveInactive() {
		
	    for (int i = 0; i < SNOWFLAKE_MAX_COUNT; i++) {
	        // With a count of 25, flakes 25 to 39 are hidden; nothing here shows them again.
	        if (i >= AdditionalSettings.mSnowFlakeCount) {
	            mSmallArray[i].overlay.setVisibility(false);
	            mBigArray[i].overlay.setVisibility(false);
	        }
	    }
	    
	}

	public void Manage() {
		
		// mSnowFlakeCount must not exceed SNOWFLAKE_MAX_COUNT, or the arrays are indexed out of
		// bounds.
		for (int i = 0; i < AdditionalSettings.mSnowFlakeCount; i++) {
			
			// Y grows downward; speed 2, scale 1.5 and FPS factor 1 move a flake 3 px per frame.
			mSmallArray[i].Y = (float) (mSmallArray[i].Y + (LiveWallpaper.mFPSFactor * AdditionalSettings.mSnowFlakeSpeed * mSmallArray[i].Scale));
			mBigArray[i].Y = (float) (mBigArray[i].Y + (LiveWallpaper.mFPSFactor * AdditionalSettings.mSnowFlakeSpeed * mBigArray[i].Scale));
             
			CheckBoundary(mSmallArray[i], Theme.mSnowFlakeW*mSmallArray[i].Scale, Theme.mSnowFlakeH*mSmallArray[i].Scale);
			CheckBoundary(mBigArray[i], Theme.mSnowFlakeW*mSmallArray[i].Scale, Theme.mSnowFlakeH*mSmallArray[i].Scale);
			
			if (AdditionalSettings.mTouch) {
			    ReactOnTouch(mSmallArray[i], LiveWallpaper.mTouchX, LiveWallpaper.mTouchY);  
			    ReactOnTouch(mBigArray[i], LiveWallpaper.mTouchX, LiveWallpaper.mTouchY);
			}
			
			// Overlay corners are truncated to whole pixels, while the float position keeps the
			// fractional movement.
			mSmallArray[i].overlay.setNewCoordinates(
            		(int) mSmallArray[i].X,
            	    (int) mSmallArray[i].Y,
            	    (int)(mSmallArray[i].X + Theme.mSnowFlakeW * mSmallArray[i].Scale),
                    (int)(mSmallArray[i].Y + Theme.mSnowFlakeH * mSmallArray[i].Scale));
			
			mBigArray[i].overlay.setNewCoordinates(
            		(int) mBigArray[i].X,
            	    (int) mBigArray[i].Y,
            	    (int)(mBigArray[i].X + Theme.mSnowFlakeW * mBigArray[i].Scale),
                    (int)(mBigArray[i].Y + Theme.mSnowFlakeH * mBigArray[i].Scale));
            
		}
	}
	

	// A flake that has left the screen is respawned just above the top edge.
	private void CheckBoundary (SnowFlakeArray flake, float width, float height) {
		
		// The flake respawns once its right edge passes left of 0, its left edge passes the screen
		// width, or its top passes the bottom.
		if ((flake.X + Theme.mSnowFlakeW * flake.Scale < 0) || (flake.X > MyRenderer.mScreenWidth) || (flake.Y > MyRenderer.mScreenHeight)) {     
            flake.X = mRandom.nextInt((int) MyRenderer.mScreenWidth);
            // Placing it one scaled height above 0 makes it enter fully from off screen.
            flake.Y = -Theme.mSnowFlakeH * flake.Scale;
            // Clearing the energy stops a push from carrying over to the respawned flake.
            flake.pushEnergy = 0.0f;
        }
	}
	
	public void ReactOnTouch (SnowFlakeArray flake, float pX, float pY) {
		
		// The test uses a square box of side 2 × touchActiveArea with strict edges, and fires only
		// while the touch status is "down".
		if (flake.X < (pX + touchActiveArea) &&
			flake.X > (pX - touchActiveArea) &&
			flake.Y < (pY + touchActiveArea) &&
			flake.Y > (pY - touchActiveArea) &&
			LiveWallpaper.mTouchStatus == "down") {
			
            // The angle is treated as degrees by the toRadians calls below.
            flake.pushDir = (float) LiveWallpaper.GetAngleBetweenTwoPoints(pX, pY, flake.X, flake.Y);
            flake.pushEnergy = 10.0f;			
		}
		
		if (flake.pushEnergy > 0) {
			// Energy starts at 10 and drops by 7 per unit of FPS factor, stopping at 0. At factor 1
			// that is two pushed frames: 10 becomes 3, then 0.
			flake.pushEnergy = (float) Math.max(0, flake.pushEnergy - 7.0f * LiveWallpaper.mFPSFactor);
			flake.pushX = (float) (flake.pushEnergy * Math.cos(Math.toRadians(flake.pushDir)));
            flake.pushY = (float) (flake.pushEnergy * Math.sin(Math.toRadians(flake.pushDir)));
            // At factor 1, the first pushed frame with energy 3 moves the flake up to 30 px along
            // the push direction.
            flake.X += flake.pushX * LiveWallpaper.mFPSFactor * 10.0;
            // Y is subtracted, so a positive sine component moves the flake up the screen.
            flake.Y -= flake.pushY * LiveWallpaper.mFPSFactor * 10.0;
		}
		
	}
	
/**
 * Holds one flake's position, size factor and current push; it is an inner class, so each instance
 * is bound to a SnowFlake.
 */
public class SnowFlakeArray{
		
		Overlay overlay;
		float X;
		float Y;
		float Width;
		float Scale;
		float Speed;
		
		float pushDir;
		float pushEnergy;
		float pushX;
		float pushY;
		
	}
	
}
