/*
 * When branch motion is enabled, sways two angles back and forth within roughly 0 to 7. The speed
 * depends on each angle's distance from the midpoint 3.5.
 */
package com.brimero.pandagl;

public class CherryBranch{
	public float rotAngle0 = 0;
	public float rotAngle1 = 3f;
	/**
	 * The speeds are static, so every branch instance shares them. They are computed at the end of
	 * Manage, which means the first call moves by 0.
	 */
	static float speed0 ;
	static float speed1 ;
	private boolean moveUp0 = false;
	private boolean moveUp1 = false;
	
	public void Manage(){
		
		if (AdditionalSettings.mMovingBranches){
			//Cherry branches
			if (rotAngle0 > 7f) moveUp0 = true;
			// The direction flips only after a bound is passed, so a large step can overshoot 7 or
			// 0 slightly before reversing.
			if (rotAngle0 < 0) moveUp0= false;
			if (rotAngle1 > 7f) moveUp1 = true;
			if (rotAngle1 < 0) moveUp1= false;
			if (!moveUp0 && rotAngle0  < 7f)rotAngle0 += speed0 * LiveWallpaper.mFPSFactor;
			if (moveUp0 && rotAngle0  > 0)rotAngle0 -= speed0 * LiveWallpaper.mFPSFactor;
			if (!moveUp1 && rotAngle1  < 7f)rotAngle1 += speed1 * LiveWallpaper.mFPSFactor;
			if (moveUp1 && rotAngle1  > 0)rotAngle1 -= speed1 * LiveWallpaper.mFPSFactor;
			
			//Speed moving pattern
			speed0 = Math.abs(rotAngle0  - 3.5f); 
			speed0 = Math.abs(speed0- 3.5f ) + 1f;
			speed0 *= 0.7f;
			
			speed1 = Math.abs(rotAngle1  - 3.5f); 
			speed1 = Math.abs(speed1- 3.5f ) + 1f;
			speed1 *= 0.7f;
			
		}//End cherry brunch
		
		
	}//end Manage

}//end class
