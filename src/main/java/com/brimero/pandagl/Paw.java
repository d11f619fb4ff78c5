package com.brimero.pandagl;

public class Paw
{
  public float RotAngle;  
  public boolean moving;
  public boolean movingUp;
  private  boolean startMove;
  public boolean movingDown;
  public float timer; //timer for Paw
  
  public Paw()
  {
    RotAngle = 0;    
  }  
  
  void Manage()
  {
    // A hard swing starts only after 15 idle seconds while the bubble swings softly above
    // Theme.mBubbleY and nothing is being dragged.
    if(timer>15 && Bubble.BubleState == "swinging soft" && Bubble.Y < Theme.mBubbleY && LiveWallpaper.mTouchStatus!="move")
    {    
      moving = true;//start swinging paw
      Bubble.BubleState = "swinging hard";
      Bubble.mSwingUp = false;
      Bubble.mFactor = 3;
      Bubble.Y += Bubble.mBubbleMoveRange;
    } 
    
    if(!moving && Bubble.BubleState == "swinging soft" && LiveWallpaper.mTouchStatus!="move")
    {    
      // The timer runs only while the paw is at rest.
      timer+=LiveWallpaper.mFPSFactor;//increment paw timer
    }
  
  //swingind paw
   if(moving)
    {
      if(RotAngle == 0 && !movingUp) 
      {
        movingDown = true;  
      }
      
      // The paw rotates down at 15 per second past 2, then back up at 10 per second.
      if(RotAngle > 2)
      {
        movingDown = false;
        movingUp = true;
      }
      
      if(movingDown)
      {
        RotAngle = (float)(RotAngle + LiveWallpaper.mFPSFactor*15);//rotate paw down - increase paw rotation angle
      } 
      
      if(movingUp)
      {
              RotAngle = (float)(RotAngle - LiveWallpaper.mFPSFactor*10);//rotate pawn up - decrease paw rotation angle
              // Clamped to 0 so the next swing's start check, which needs exactly 0, matches
              // again.
              if(RotAngle < 0)
              {
                RotAngle = 0;
                timer=0; //set paw timer to zero
                movingUp = false; //paw movingUp flag
                moving = false;      //paw movement flag
              }
      }     
    }
  }  
}
