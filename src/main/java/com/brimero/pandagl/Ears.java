/*
 * Waits a timed interval, then swings the ear angle toward max and back down to 0 at 20 units per
 * FPS factor. After that the timer restarts.
 */
package com.brimero.pandagl;

import java.util.Random;

public class Ears {
	public float mRotaAngle ;
	
	private Random mRandom = new Random();
	private float moveTimer ;
	private int rndTime = 5;
	private boolean moving;
	private boolean earUp;
	
	public void Manage(float max){
		if (moveTimer < rndTime){ 
			moveTimer += LiveWallpaper.mFPSFactor; 
		} else {
			// nextInt(7) gives 0 to 6, so the next wait is 3 to 9.
			rndTime = 3 + mRandom.nextInt(7);
			moving = true;
		} //if-else Move timer
		
		if (moving){
			// Clamping at 0 and max is what reverses the direction.
			if (mRotaAngle < 0 ){  earUp = true; mRotaAngle = 0;}
			if (mRotaAngle > max ){  earUp = false; mRotaAngle = max;}
			if (earUp) mRotaAngle += 20 * LiveWallpaper.mFPSFactor;
			if (! earUp) {
				mRotaAngle -= 20 * LiveWallpaper.mFPSFactor;
				// Lowering ends once the angle drops below 0.1, which also resets the wait.
				if (mRotaAngle < 0.1) {moveTimer = 0; moving = false;}
			}//if
		}//if
	}//Manage

}//end ears
