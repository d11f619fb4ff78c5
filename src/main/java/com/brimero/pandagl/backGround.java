/*
 * Cycles three values between 50 and 255, stepping two of them per call by FPS factor ×
 * mBGAnimSpeed. Any value that passes 255 is clamped, turns to falling and moves both active
 * indices forward by one, wrapping 2 to 0.
 */
package com.brimero.pandagl;

import java.util.Random;

public class backGround {

	private Random mRandom = new Random();
	/**
	 * Three values bounded to 50..255; trFalling[i] true means value i is falling.
	 */
	public float[] tr = new float[]{
			255, 50, 50};
	private boolean[] trFalling = new boolean[]{
			true, false, false};
	public int activelayer1 = 0;
	public int activelayer2 = 1;
	
	public void Manage() {
		 for (int i = 0; i < 3; i++) {
				if (tr[i] > 255) {
					trFalling[i] = true;
					tr[i] = 255;
					// Each value clamped at 255 in one call moves the pair, so index 0 and 1
					// become 1 and 2.
					activelayer1++;
					activelayer2++;
				}
				if (tr[i] < 50) {
					trFalling[i] = false;
					tr[i] = 50;
				}
			}
			
			// The wrap makes activelayer2 go from 3 back to 0, so the active pair can be (2, 0).
			if (activelayer1 > 2) activelayer1 = 0;
			if (activelayer2 > 2) activelayer2 = 0;
			
			if (!trFalling[activelayer1]) tr[activelayer1] = (float) (tr[activelayer1] + LiveWallpaper.mFPSFactor*AdditionalSettings.mBGAnimSpeed);
	        if (trFalling[activelayer1]) tr[activelayer1] = (float) (tr[activelayer1] - LiveWallpaper.mFPSFactor*AdditionalSettings.mBGAnimSpeed);
	        if (!trFalling[activelayer2]) tr[activelayer2] = (float) (tr[activelayer2] + LiveWallpaper.mFPSFactor*AdditionalSettings.mBGAnimSpeed);
	        if (trFalling[activelayer2]) tr[activelayer2] = (float) (tr[activelayer2] - LiveWallpaper.mFPSFactor*AdditionalSettings.mBGAnimSpeed);
		
	}

}
