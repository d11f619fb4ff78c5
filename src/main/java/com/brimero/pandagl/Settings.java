/*
 * Shows the wallpaper's preference screen, backed by the PREFS_NAME shared-preferences file,
 * together with three image buttons that open web pages. The chosen theme is parsed from the
 * "themeList" preference into the static mThemeState. This happens on every change through the
 * registered listener and again when the activity stops, after which Activate toggles visibility
 * on the static scene objects held by Theme, so those must already exist by then. The listener is
 * registered in onCreate and removed in onDestroy.
 */
package com.brimero.pandagl;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

public class Settings extends PreferenceActivity  implements SharedPreferences.OnSharedPreferenceChangeListener {

    
 

    /**
     * Named preferences file; the preference manager and onStop both use it, so the screen and
     * onStop read the same values.
     */
    public static final String PREFS_NAME = "WallpaperPandaPrefsFile0";
    
        @Override
        protected void onCreate(Bundle icicle) {
    
             Toast.makeText(this, "   demo_user Presents\n-store.example -", Toast.LENGTH_LONG).show();
             // The theme is set before super.onCreate so the activity's views are built with it.
             setTheme (android.R.style.Theme_Black);
            super.onCreate(icicle);
            // The file name must be set before addPreferencesFromResource so the preferences load
            // from and save to PREFS_NAME.
            getPreferenceManager().setSharedPreferencesName(PREFS_NAME);
            addPreferencesFromResource(R.xml.wallpaper_settings);
            // The main layout supplies the three image buttons looked up below by id.
            setContentView(R.layout.main);
            
            getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
            
            final ImageButton FacebookButton = (ImageButton) findViewById(R.id.ImageButton03);
            FacebookButton.setOnClickListener(new View.OnClickListener() {
                
                
                public void onClick(View v) {
                    String url = "http://www.facebook.com/ExamplePage";
                    // ACTION_VIEW with a web address hands the page to whichever installed app
                    // handles such links.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
            });
            
            
            final ImageButton TwitterButton = (ImageButton) findViewById(R.id.ImageButton02);
            TwitterButton.setOnClickListener(new View.OnClickListener() {
                
                public void onClick(View v) {
                    String url = "http://twitter.com/#!/example_user";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
            });
            
            
            final ImageButton YouTubeButton = (ImageButton) findViewById(R.id.ImageButton01);
            YouTubeButton.setOnClickListener(new View.OnClickListener() {
                
                public void onClick(View v) {
                    String url = "http://www.youtube.com/user/examplechannel";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
            });
    
        }
        
        @Override
        protected void onStop() {
            super.onStop();
            SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            // The theme is read again on stop so Activate applies the latest choice; a non-numeric
            // value would make Integer.parseInt throw NumberFormatException.
            mThemeState = Integer.parseInt(settings.getString("themeList", "0"));
            editor.commit();
            // Runs each time the settings screen stops, applying the choice to the running scene.
            Activate();
        }
        
        @Override
        protected void onDestroy() {
            // Unregistering before super.onDestroy stops change callbacks from reaching a
            // destroyed activity.
            getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
            super.onDestroy();
        }
    
       /**
        * Static, so the chosen theme is shared across the process; only 0, 1 and 2 select a theme
        * in Activate.
        */
       public static int mThemeState = 0;
       
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) 
        {
            // The key argument is not checked: any preference change reads "themeList" again, with
            // "0" as the default.
            mThemeState = Integer.parseInt(sharedPreferences.getString("themeList", "0"));
        }
    
    // 0 = snow, 1 = sakura, 2 = fireflies
    public void Activate () {
        
        // Each theme shows its own layers and hides the others. SetVisible(true) comes before
        // RemoveInactive so only the counted items stay shown, and a value outside 0 to 2 changes
        // nothing but the heart.
        if (mThemeState == 0) {
            Theme.mSnowFlake.SetVisible(true);
            Theme.mSnowFlake.RemoveInactive();
            Theme.overlayBranch0.setVisibility(false);
            Theme.overlayBranch1.setVisibility(false);
            Theme.mSakuraPetals.SetVisible(false);

            Theme.overlayBg1.setVisibility(true);
            Theme.overlayBg2.setVisibility(true);
            Theme.overlayBg3.setVisibility(true);
            
            Theme.mClouds.SetVisible(false);
            Theme.mFireFlies.SetVisible(false);
        }

        if (mThemeState == 1) {
            Theme.mSnowFlake.SetVisible(false);
            Theme.overlayBranch0.setVisibility(true);
            // Branches rotate about their top-left corner at (0, 0).
            Theme.overlayBranch0.setRotationPivot(0, 0);
            Theme.overlayBranch1.setVisibility(true);
            Theme.overlayBranch1.setRotationPivot(0, 0);
            Theme.overlayBg1.setVisibility(false);
            Theme.overlayBg2.setVisibility(false);
            Theme.overlayBg3.setVisibility(false);
            
            Theme.mClouds.SetVisible(false);
            Theme.mFireFlies.SetVisible(false);
            Theme.mSakuraPetals.SetVisible (true);
            
            Theme.mSakuraPetals.RemoveInactive ();

            }
        if (mThemeState == 2) {
            Theme.mSnowFlake.SetVisible(false);
            Theme.overlayBranch0.setVisibility(false);
            Theme.overlayBranch1.setVisibility(false);
            Theme.mSakuraPetals.SetVisible (false);

            Theme.overlayBg1.setVisibility(false);
            Theme.overlayBg2.setVisibility(false);
            Theme.overlayBg3.setVisibility(false);
            
            // Clouds can appear only in the fireflies theme, and only when
            // AdditionalSettings.mClouds is on.
            Theme.mClouds.SetVisible(AdditionalSettings.mClouds);
            Theme.mFireFlies.SetVisible(true);
            Theme.mFireFlies.RemoveInactive ();
            }
        // The heart follows its own setting whatever the theme.
        Theme.mHeart.SetVisible(AdditionalSettings.mHeartAnimation);
        
        // Logs each current setting value at info level under one shared tag.
        Log.i (">>>>>>>>>>>>>>>>>>>", "mHeartAnimation "+AdditionalSettings.mHeartAnimation);
        Log.i (">>>>>>>>>>>>>>>>>>>", "mBGAnimation "+AdditionalSettings.mBGAnimation);
        Log.i (">>>>>>>>>>>>>>>>>>>", "mBGAnimSpeed "+AdditionalSettings.mBGAnimSpeed);
        Log.i (">>>>>>>>>>>>>>>>>>>", "mSnowFlakeSpeed "+AdditionalSettings.mSnowFlakeSpeed);
        Log.i (">>>>>>>>>>>>>>>>>>>", "mSnowFlakeCount "+AdditionalSettings.mSnowFlakeCount);
        Log.i (">>>>>>>>>>>>>>>>>>>", "mMovingBranches "+AdditionalSettings.mMovingBranches);
        Log.i (">>>>>>>>>>>>>>>>>>>", "mSakuraCount "+AdditionalSettings.mSakuraCount);
        Log.i (">>>>>>>>>>>>>>>>>>>", "mSakuraSpeed "+AdditionalSettings.mSakuraSpeed);
        Log.i (">>>>>>>>>>>>>>>>>>>", "mClouds "+AdditionalSettings.mClouds);
        Log.i (">>>>>>>>>>>>>>>>>>>", "mCloudsSpeed "+AdditionalSettings.mCloudsSpeed);
        Log.i (">>>>>>>>>>>>>>>>>>>", "mCloudsDirection "+AdditionalSettings.mCloudsDirection);
        Log.i (">>>>>>>>>>>>>>>>>>>", "mFFCount "+AdditionalSettings.mFFCount);
        Log.i (">>>>>>>>>>>>>>>>>>>", "mFFSpeed "+AdditionalSettings.mFFSpeed);
    }
    
    }
