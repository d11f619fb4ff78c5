/*
 * Moves a shared vertical position Y in one of two modes selected by the BubleState string. In the
 * soft mode, Y oscillates between start minus range and start plus range at 8 units per FPS
 * factor. In the hard mode, the step and the bounds are scaled by mFactor, which decays until the
 * state falls back to soft. Each mode also sets Theme.mEmoMouth.
 */
package com.brimero.pandagl;

public class Bubble {
	public static String BubleState = "swinging soft";
	public static float Y;
	static float mBubbleMoveRange;
	static boolean mSwingUp;
	static float mFactor = 3f;
	
	private boolean init = false;

	void Manage(float BubbleStartY, float BubbleMoveRange){
		
		// Only the first call stores the range, but BubbleStartY is re-read on every call for the
		// bounds.
		if (!init ){
			Y = BubbleStartY;
			mBubbleMoveRange = BubbleMoveRange;
			init = true;
		}//if
		
		
		if (BubleState == "swinging soft"){
			Theme.mEmoMouth = 0;
			if (mSwingUp && Y > BubbleStartY - mBubbleMoveRange){
				Y -= 8d * LiveWallpaper.mFPSFactor;
			}else{mSwingUp = false;}
			if (!mSwingUp && Y < BubbleStartY + mBubbleMoveRange){
				Y += 8d * LiveWallpaper.mFPSFactor;
			}else{mSwingUp = true;}
		}//if
		
		if (BubleState == "swinging hard"){
			Theme.mEmoMouth = 255;
			// mFactor starts at 3 and loses 0.4 per unit of FPS factor, so at a factor of 1 the
			// hard swing lasts about seven calls.
			if (mFactor > 0.2){
				mFactor -= 0.4d *LiveWallpaper.mFPSFactor;
			}else{
				BubleState = "swinging soft";
			}//if
			
			// The bounds are asymmetric: at mFactor 3, Y can rise 0.9 times the range above the
			// start but fall 6 times the range below it.
			if (mSwingUp && Y > BubbleStartY - mBubbleMoveRange * mFactor * 0.3){
				Y -= 8d * LiveWallpaper.mFPSFactor * mFactor *2;
			}else{mSwingUp = false;}
			if (!mSwingUp && Y < BubbleStartY + mBubbleMoveRange * mFactor * 2){
				Y += 8d * LiveWallpaper.mFPSFactor * mFactor *2;
			}else{mSwingUp = true;}
		}//BubleSate

	}//Bubble Manage

	
}//Class
