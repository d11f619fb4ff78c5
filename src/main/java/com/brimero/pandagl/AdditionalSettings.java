/*
 * A preference screen whose layout is chosen by Settings.mThemeState, and which copies the stored
 * values into public static fields when it stops. Other classes read those fields directly each
 * frame: CherryBranch reads mMovingBranches, and Clouds reads the cloud fields. Because the copy
 * happens only in onStop, changes take effect once the screen leaves the foreground.
 */
package com.brimero.pandagl;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;

public class AdditionalSettings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener{
 	
    /**
     * The same file name is used to bind the preference screen in onCreate and to read it back in
     * onStop, so the values the screen writes are the ones onStop reads.
     */
    public static final String PREFS_NAME = "WallpaperPandaPrefsFile1";

    /**
     * Filled from stored preferences in onStop; when a key is missing, the default passed to
     * getBoolean or getString is used instead.
     */
    public static int mSnowFlakeSpeed;
	public static int mSnowFlakeCount; 
	
	public static boolean mHeartAnimation;
	public static boolean mTouch;
	
	public static boolean mBGAnimation;
	public static int mBGAnimSpeed;
	public static boolean mMovingBranches;
	public static int mSakuraCount;
	public static int mSakuraSpeed;
	
	public static boolean mClouds;
	public static int mCloudsSpeed;
	/**
	 * Clouds moves right when this is 1 and left when it is -1; the stored default is -1.
	 */
	public static int mCloudsDirection;
	public static int mFFCount;
	public static int mFFSpeed;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// The theme has to be set before super.onCreate, which is when the window content is
    	// built.
    	setTheme(android.R.style.Theme_Black); 
     	super.onCreate(savedInstanceState);
     	// This must come before addPreferencesFromResource so that the inflated preferences read
     	// and write this named file rather than the default one.
     	getPreferenceManager().setSharedPreferencesName(PREFS_NAME);
        
     	// Preference screen depends on the selected theme
     	if (Settings.mThemeState == 0){
     		// A theme state outside 0 to 2 adds no resource and leaves the screen empty.
     		addPreferencesFromResource(R.xml.themesnow);}
     	if (Settings.mThemeState == 1){
     		addPreferencesFromResource(R.xml.themesakura);}
     	if (Settings.mThemeState == 2){
     		addPreferencesFromResource(R.xml.themefireflie);}
       	
    }
    
  @Override
  protected void onStop() {
     	super.onStop();
     	// Read the stored preferences into the static settings
     	SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
     	SharedPreferences.Editor mEditor = settings.edit();
	mHeartAnimation = settings.getBoolean("checkbox2", true);
     	mBGAnimation = settings.getBoolean("checkbox3", true);
     	// List preferences store their values as strings, so each one is parsed; for example "60"
     	// becomes 60, and a non-numeric string would throw NumberFormatException.
     	mBGAnimSpeed = Integer.parseInt(settings.getString("backgoundXFSpeedList", "60"));
     	
     	mSnowFlakeSpeed = Integer.parseInt(settings.getString("snowflakeSpeedList", "25"));
     	mSnowFlakeCount = Integer.parseInt(settings.getString("snowflakeAmountList", "20"));
     	
     	mMovingBranches = settings.getBoolean("checkbox4", true);
     	mSakuraCount = Integer.parseInt(settings.getString("sakuraCount", "8"));
     	mSakuraSpeed = Integer.parseInt(settings.getString("sakuraSpeed", "35"));
     	
     	mClouds = settings.getBoolean("checkbox6", true);
     	mCloudsSpeed = Integer.parseInt(settings.getString("cloudsSpeedList", "25"));
     	mCloudsDirection = Integer.parseInt(settings.getString("cloudsdirectionList", "-1"));

     	mFFCount = Integer.parseInt(settings.getString("listFirefliesCount", "9"));
     	mFFSpeed = Integer.parseInt(settings.getString("listFirefliesSpeed", "12"));
     	
     	mTouch = settings.getBoolean("checkbox7", true);
     	mEditor.commit();
   	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences settings, String key) {
	}
  
}
