/*
 * Blinks at random intervals by jumping lid Y to a closed position, holding it for about 0.2 units
 * of FPS factor, then reopening.
 */
package com.brimero.pandagl;

import java.util.Random;

public class EyeLids {
	public float Y;
	private float eyeLidOpenY;
	private float eyeLidCloseY;
	
	private Random mRandom = new Random();
	private float blinkTimer ;
	private float eyesCloseTimer ;
	private boolean blinking;
    private boolean eyesOpen;
    private boolean setUp;
    
    public void Manage(){
    	//first run ...
		if (!setUp){
			Y =  Theme.mEyeLidsY;
			eyeLidOpenY =  Theme.mEyeLidsY;
			// The closed position is 4.5% of the screen height below the open one; for example, a
			// height of 800 gives an offset of 36.
			eyeLidCloseY = eyeLidOpenY + MyRenderer.mScreenHeight * 0.045f;
		}
		
		//blink only when need
		if (blinkTimer < 3 + mRandom.nextInt(10)){
			blinkTimer += LiveWallpaper.mFPSFactor;
		}else{ 
			blinking = true;
		} //if
		
		//do blinking
		if (blinking){
			// Once the close time reaches 0.2, the else branch and the reopen block both run in
			// the same call.
			if (eyesOpen && eyesCloseTimer < 0.2){
				Y = eyeLidCloseY;
				eyesCloseTimer += LiveWallpaper.mFPSFactor;
			}else{eyesOpen = false;eyesCloseTimer = 0;}
			if (!eyesOpen){
				Y = eyeLidOpenY;eyesOpen = true;blinking = false ;
				blinkTimer = 0;
			}//if
		}//if
    	
    }//end manage
	
}//end eyelids
