/*
 * Exercises the two preference activities under Robolectric. For Settings, it covers three link
 * buttons, the item that opens AdditionalSettings, and a theme list that takes effect when the
 * activity stops. For AdditionalSettings, it checks that only the current theme's options appear
 * and that leaving copies them into static fields. It also checks that every option list is
 * consistent across the three themes.
 */
package com.brimero.pandagl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.ListPreference;
import android.preference.PreferenceScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The Settings screen and the AdditionalSettings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void settingsOpensPagesAndOptionsAndActivatesTheChosenThemeOnLeave() {
        // A start and destroy comes first so that the themes' overlays exist; the visibility
        // checks at the end read them.
        Host.start(0).onDestroy();
        ActivityController<Settings> controller = Robolectric.buildActivity(Settings.class).setup();
        Settings settings = controller.get();
        // Buttons and expected hosts pair by index, so reordering one array without the other
        // breaks the test.
        int[] buttons = {R.id.ImageButton03, R.id.ImageButton02, R.id.ImageButton01};
        String[] pages = {"www.facebook.com", "twitter.com", "www.youtube.com"};
        for (int i = 0; i < 3; i++) {
            settings.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked
            // against its own intent.
            Intent page = shadowOf(settings).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(pages[i], page.getData().getHost());
        }
        PreferenceScreen screen = settings.getPreferenceScreen();
        // Clicks position 1 of the preference screen's list, which the test expects to open
        // AdditionalSettings.
        screen.onItemClick(null, null, 1, 0);
        assertEquals(AdditionalSettings.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        ListPreference themes = (ListPreference) settings.findPreference("themeList");
        assertEquals(3, themes.getEntries().length);
        themes.setValue("1");
        // The chosen theme is expected to take effect only after pause and stop, which turns the
        // sakura parts on and the snow parts off.
        controller.pause().stop();
        assertEquals(1, Settings.mThemeState);
        assertTrue(Theme.overlayBranch0.visible);
        assertTrue(SakuraPetals.mPetalsSmall[0].overlay.visible);
        assertFalse(Theme.overlayBg1.visible);
        assertFalse(SnowFlake.mSmallArray[0].overlay.visible);
    }

    @Test
    public void additionalSettingsShowsTheCurrentThemesOptionsAndCopiesThemOnLeave() {
        // AdditionalSettings builds its screen for the theme in mThemeState, so the theme is set
        // before setup; with theme 2 the snowflake option is absent.
        Settings.mThemeState = 2;
        ActivityController<AdditionalSettings> controller = Robolectric.buildActivity(AdditionalSettings.class).setup();
        AdditionalSettings options = controller.get();
        assertNull(options.findPreference("snowflakeAmountList"));
        ((ListPreference) options.findPreference("listFirefliesCount")).setValue("16");
        ((ListPreference) options.findPreference("cloudsdirectionList")).setValue("1");
        controller.pause().stop();
        assertEquals(16, AdditionalSettings.mFFCount);
        assertEquals(1, AdditionalSettings.mCloudsDirection);
        // The cloud speed is not set in this test, yet 25 is expected after leaving.
        assertEquals(25, AdditionalSettings.mCloudsSpeed);
    }

    @Test
    public void everyOptionListPairsEntriesWithValuesHoldsItsDefaultAndStaysInThePools() {
        // pools and counts pair by theme index: no theme's count option may offer more particles
        // than that theme's pool holds.
        int[] pools = {SnowFlake.SNOWFLAKE_MAX_COUNT, SakuraPetals.PETALS_SMALL_COUNT, FireFlies.FF_SMALL_COUNT};
        String[] counts = {"snowflakeAmountList", "sakuraCount", "listFirefliesCount"};
        for (int theme = 0; theme < 3; theme++) {
            Settings.mThemeState = theme;
            PreferenceScreen screen = Robolectric.setupActivity(AdditionalSettings.class).getPreferenceScreen();
            for (int i = 0; i < screen.getPreferenceCount(); i++) {
                if (!(screen.getPreference(i) instanceof ListPreference)) continue;
                ListPreference list = (ListPreference) screen.getPreference(i);
                assertEquals(list.getKey(), list.getEntries().length, list.getEntryValues().length);
                // findIndexOfValue gives -1 when the list's value is not among its entry values.
                assertTrue(list.getKey(), list.findIndexOfValue(list.getValue()) >= 0);
                for (CharSequence value : list.getEntryValues()) {
                    // Throws NumberFormatException, failing the test, for any entry value that is
                    // not an integer.
                    Integer.parseInt(value.toString());
                    if (list.getKey().equals(counts[theme])) {
                        assertTrue(list.getKey(), Integer.parseInt(value.toString()) <= pools[theme]);
                    }
                }
            }
        }
    }
}
