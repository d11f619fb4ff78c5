package com.brimero.pandagl;

import com.threed.jpct.World;
import com.threed.jpct.util.Overlay;

public class Clouds {	
	
	private float CloudsWidthTotal;
	float CloudY = 0;
	
	Cloud[] mCloud = new Cloud[3];
	
	public void SetUp(World world){
		CloudsWidthTotal = (float) (Theme.mCloud0W + Theme.mCloud1W + Theme.mCloud2W + MyRenderer.mScreenWidth * 0.01);
		// Clouds sit at 15% of screen height, e.g. 1280 gives 192.
		CloudY = MyRenderer.mScreenHeight * 0.15f;
		
		// SetVisible, SetTextures and Manage all dereference mCloud[i], so SetUp must run before
		// any of them.
		for (int i = 0; i < 3; i++){
			mCloud[i] = new Cloud();
		}//for F
		 
		mCloud[0].x = Theme.mCloud0X;
		mCloud[0].Width = Theme.mCloud0W;
		mCloud[0].Height = Theme.mCloud0H;
		mCloud[0].overlay = new Overlay(world, (int) Theme.mCloud0X, (int) CloudY, (int) (Theme.mCloud0X + mCloud[0].Width), (int) (CloudY + Theme.mCloud0H), null);
		mCloud[0].overlay.setTransparency(255);
		
		mCloud[1].x = Theme.mCloud1X;
		mCloud[1].Width = Theme.mCloud1W;
		mCloud[1].Height = Theme.mCloud1H;
		mCloud[1].overlay = new Overlay(world, (int) Theme.mCloud1X, (int) CloudY, (int) (Theme.mCloud1X + mCloud[1].Width), (int) (CloudY + Theme.mCloud1H), null);
		mCloud[1].overlay.setTransparency(255);
		
		mCloud[2].x = Theme.mCloud2X;
		mCloud[2].Width = Theme.mCloud2W;
		mCloud[2].Height = Theme.mCloud2H;
		mCloud[2].overlay = new Overlay(world, (int) Theme.mCloud2X, (int) CloudY, (int) (Theme.mCloud2X + mCloud[2].Width), (int) (CloudY + Theme.mCloud2H), null);
		mCloud[2].overlay.setTransparency(255);

	}//end Setup
	
	public void SetVisible(boolean to){
		mCloud[0].overlay.setVisibility(to);
		mCloud[1].overlay.setVisibility(to);
		mCloud[2].overlay.setVisibility(to);
	}//end SetVisible
	
	public void SetTextures( String Cloud0, String Cloud1, String Cloud2 ){
		mCloud[0].overlay.setTexture( Cloud0 );
		mCloud[1].overlay.setTexture( Cloud1);
		mCloud[2].overlay.setTexture( Cloud2);
	}//end SetTextures
	
	public void Manage(){
		if (AdditionalSettings.mClouds){
			// When clouds are disabled nothing moves, and the positions freeze where they are.
			for (int i = 0; i < 3; i++){
				//first section (CloudDirectionToRight)
				if (AdditionalSettings.mCloudsDirection == 1) {
					//move it on screen X axis
					mCloud[i].x += AdditionalSettings.mCloudsSpeed * LiveWallpaper.mFPSFactor;
					// The float position is truncated to whole pixels for the overlay.
					mCloud[i].overlay.setNewCoordinates((int) mCloud[i].x, (int) CloudY, (int) (mCloud[i].x  + mCloud[i].Width), (int) (CloudY + mCloud[i].Height));
					//make sure it does not go out of screen and reset its X position when its not visible
					if (mCloud[i].x > MyRenderer.mScreenWidth){
						// A cloud that passes the right edge is placed left of the next cloud (2
						// wraps to 0) with a quarter-screen gap. Screen 720, next x 100, own width
						// 200: 100-200-180 = -280.
						int k = i + 1;
						if (k > 2) k = 0;
						mCloud[i].x = (float) (mCloud[k].x - mCloud[i].Width- MyRenderer.mScreenWidth * 0.25);
					}//end if  (make sure it does not go out of screen and reset its X position when its not visible)
				}//CloudDirectionToRight=true
				//second section  (CloudDirectionToLeft)
				if (AdditionalSettings.mCloudsDirection == -1) {
					//move it on screen X axis
					mCloud[i].x -= AdditionalSettings.mCloudsSpeed * LiveWallpaper.mFPSFactor;
					mCloud[i].overlay.setNewCoordinates((int) mCloud[i].x, (int) CloudY, (int) (mCloud[i].x  + mCloud[i].Width), (int) (CloudY + mCloud[i].Height));
					//make sure it does not go out of screen and reset its X position when its not visible
					if (mCloud[i].x + mCloud[i].Width < 0){
						// A cloud that passes the left edge is placed right of the previous cloud
						// (0 wraps to 2). Previous x 500, width 200, screen 720: 500+200+180 =
						// 880.
						int k = i - 1;
						if (k < 0) k = 2;
						mCloud[i].x  = (float) (mCloud[k].x + mCloud[k].Width + MyRenderer.mScreenWidth * 0.25);
					}//end if  (make sure it does not go out of screen and reset its X position when its not visible)
				}//CloudDirectionToRight=- true
			}//end  for()
		}//end Clouds
	}//end Manage
	
	
	class Cloud{
		float x,y;
		float Width, Height;
		Overlay overlay;
	}
	

}//end Clouds
