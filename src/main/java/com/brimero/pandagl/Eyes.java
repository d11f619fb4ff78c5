package com.brimero.pandagl;

import java.util.Random;

public class Eyes {
	public float X;
    public float Y;
    float targX;
    float targY;
 
    private Random mRandom = new Random();
    /**
     * Starts above 2 so that an untouched first frame picks a gaze direction at once.
     */
    private float timer = 3f;
    
    public void Manage(float eyeBallX, float eyeBallY, float touchX, float touchY, float maxRadiusRange){
    	if (LiveWallpaper.mTouchStatus == "move"){
    		Folow(eyeBallX, eyeBallY, touchX, touchY,  maxRadiusRange);
    	}//if -- touch
    	
    	// Without touch, a new random gaze is chosen every 2 units. While the bubble swings hard,
    	// the gaze is overridden each frame to just below the eye centre.
    	if (LiveWallpaper.mTouchStatus != "move"){
    		if (timer < 2){ 
    			timer += LiveWallpaper.mFPSFactor;
    		} else {
    			WatchInRandDirection( eyeBallX,  eyeBallY,  maxRadiusRange);
    			timer = 0; 
    		} //if-else Move timer
        	//if eating
    		if (Bubble.BubleState == "swinging hard"){
    			WatchToBubble(eyeBallX,  eyeBallY);
    		}//end if eating
    	}//end if(not touched)
    }//end manage
    
    private void WatchToBubble (float eX, float eY){
    	X= eX;
    	// The offset is 0.8% of screen width, e.g. 720 gives 5.76.
    	Y= (float) (eY + MyRenderer.mScreenWidth * 0.008);
    }//end watchtobubble
    
    /**
     * Puts the pupil on a circle of radius maxRadiusRange, pointing at a random screen point. Eye
     * (100,100), target (400,500), radius 10: R = 500, pupil (106,108).
     */
    private void WatchInRandDirection(float eyeBallX, float eyeBallY, float maxRadiusRange){
        targX = mRandom.nextInt((int)MyRenderer.mScreenWidth);
        targY = mRandom.nextInt((int)MyRenderer.mScreenHeight);
        float Dx = targX - eyeBallX;
        float Dy = targY - eyeBallY;
        float R =  (float) Math.sqrt(Dx*Dx+Dy*Dy);
        X =  eyeBallX + (maxRadiusRange * Dx/R);
  		Y = eyeBallY + (maxRadiusRange * Dy/R);
    }//end watchinranddirevtion
    
    /**
     * Same projection toward the touch point. A target exactly on the centre leaves the pupil
     * where it is.
     */
    private void Folow(float eyeBallX, float eyeBallY, float touchX, float touchY,float maxRadiusRange){
        float Dx = touchX - eyeBallX;
        float Dy = touchY - eyeBallY;
        float R =  (float) Math.sqrt(Dx*Dx+Dy*Dy);
        if (R == 0) return;
        X =  eyeBallX + (maxRadiusRange * Dx/R);
  		Y = eyeBallY + (maxRadiusRange * Dy/R);
    }//end follow

}//END EYES
