/*
 * Robolectric tests of the sound list and the settings screen. They launch the app through
 * AppLauncher and check the list's order, colours, icons and font. They also check which rows open
 * the player and with what request code, how player results move the "count" kept in the
 * "soundapp" preferences, and how the two store links resolve with and without an app for market
 * URIs. Row positions are shifted by one because row 0 is a header and the last row is a footer.
 */
package com.melsaro.soundapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melsaro.parrot.sounds.R;
import com.melsaro.soundapp.AppLauncher;
import com.melsaro.soundapp.PlayerHost;
import com.melsaro.soundapp.manager.Manager;
import com.melsaro.soundapp.model.MenuItemObject;
import com.melsaro.soundapp.model.SoundObject;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The expected titles of list rows 1 to 20, in the order the list must show them. Both the
     * item titles and the rendered row text are checked against this list.
     */
    static final List<String> TITLES = Arrays.asList("Cockatoo", "White fronted", "Yellow headed", "Kakariki",
            "Austral parakeet", "Caique", "Burrowing parrot", "Hispaniolan Parrot", "Rainbow lorikeet",
            "Saint vincent", "Eastern rosella", "Crimson rosella", "Grey headed", "Golden parakeet",
            "Buffons macaw", "Mealy amazon", "Olive throated", "Orange chinned", "Imperial amazon",
            "Hyacinthine macaw");

    @Test
    public void startListsTheSoundsInRankOrderWithIconColourAndFont() throws Exception {
        Activity main = AppLauncher.launch();
        ListView list = main.findViewById(R.id.listview);
        // assertSame checks identity: the header, the footer and every row title must share the
        // one Typeface held by Manager's instance, not an equal copy.
        Typeface font = Manager.getInstance(main).fontText;
        assertSame(font, ((TextView) main.findViewById(R.id.header)).getTypeface());
        assertSame(font, ((TextView) main.findViewById(R.id.footer)).getTypeface());

        // colour index starts at 1 and wraps to 0 after the 18 colours
        int[] colours = {R.color.color9, R.color.color10, R.color.color11, R.color.color12, R.color.color13,
                R.color.color14, R.color.color15, R.color.color16, R.color.color18, R.color.color1, R.color.color2,
                R.color.color3, R.color.color4, R.color.color5, R.color.color6, R.color.color7, R.color.color8,
                R.color.color17, R.color.color9, R.color.color10};
        // There are 22 rows: a header at 0, the 20 sounds at 1 to 20 and a footer at 21.
        assertEquals(22, list.getAdapter().getCount());
        for (int i = 0; i < 20; i++) {
            // Adding 1 to i skips the header, so TITLES.get(i) and colours[i] describe row i + 1.
            MenuItemObject item = (MenuItemObject) list.getItemAtPosition(i + 1);
            SoundObject sound = item.getSoundObject();
            assertEquals(TITLES.get(i), item.getTitle());
            assertEquals(colours[i], item.getResoure_color());
            // Every sound URI must use the android.resource scheme with the app's package; the
            // player test compares the MediaPlayer source with this string.
            assertTrue(sound.getmUriSound().startsWith("android.resource://com.melsaro.parrot.sounds/"));

            // getView builds a fresh row, so this checks the adapter's binding: the text, the
            // font, the background colour resolved from colours[i], and the icon drawn from the
            // sound's icon resource.
            android.view.View row = list.getAdapter().getView(i + 1, null, list);
            TextView title = row.findViewById(R.id.tv_title);
            assertEquals(TITLES.get(i), title.getText().toString());
            assertSame(font, title.getTypeface());
            assertEquals(main.getColor(colours[i]), ((ColorDrawable) row.findViewById(R.id.linear_item).getBackground()).getColor());
            assertEquals(sound.getResourceIconId(),
                    shadowOf(((ImageView) row.findViewById(R.id.img_icon)).getDrawable()).getCreatedFromResId());
        }
        // Position 8 holds the eighth sound. Its icon and background are pinned to these resource
        // names, so renaming either resource makes this test fail.
        SoundObject hispaniolan = ((MenuItemObject) list.getItemAtPosition(8)).getSoundObject();
        assertEquals(R.drawable.circle_hispaiolan_parrot, hispaniolan.getResourceIconId());
        assertEquals(R.drawable.bg_hispaiolan_parrot, hispaniolan.getResourceBackgroundId());
    }

    @Test
    public void headerAndFooterOpenNothingAndTheFirstRowOpensItsSound() throws Exception {
        Activity main = AppLauncher.launch();
        ListView list = main.findViewById(R.id.listview);
        ShadowActivity shadow = shadowOf(main);

        // Clicks on the header (position 0) and the footer (position 21) go through ListView with
        // no row view, and neither may start an activity.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 21, 0);
        assertNull(shadow.getNextStartedActivityForResult());

        // Row 1 must start ListenActivity for result with request code 222. It must also store the
        // sound in the preferences as JSON, which is checked here by its title field.
        shadowOf(list).performItemClick(1);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(ListenActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(222, started.requestCode);
        String stored = main.getSharedPreferences("soundapp", Context.MODE_PRIVATE).getString("sound_obj", "");
        assertTrue(stored.contains("\"mTitleSound\":\"Cockatoo\""));
    }

    @Test
    public void resultsCountTowardTheInterstitial() throws Exception {
        Activity main = AppLauncher.launch();
        SharedPreferences prefs = main.getSharedPreferences("soundapp", Context.MODE_PRIVATE);
        shadowOf((ListView) main.findViewById(R.id.listview)).performItemClick(2);
        // The intent started by the tap is the one fed back through receiveResult, so the result
        // matches the pending request.
        Intent player = shadowOf(main).getNextStartedActivityForResult().intent;

        // Each result from the player adds one to "count", and a result that finds it at 10 resets
        // it to 0: 9, then 10, then 0, then 1. All three results here are RESULT_CANCELED.
        prefs.edit().putInt("count", 9).commit();
        shadowOf(main).receiveResult(player, Activity.RESULT_CANCELED, null);
        assertEquals(10, prefs.getInt("count", -1));
        shadowOf(main).receiveResult(player, Activity.RESULT_CANCELED, null);
        assertEquals(0, prefs.getInt("count", -1));
        shadowOf(main).receiveResult(player, Activity.RESULT_CANCELED, null);
        assertEquals(1, prefs.getInt("count", -1));
    }

    @Test
    public void settingsOpenTheStoreAndClearTheTimerOnLeaving() throws Exception {
        Activity main = AppLauncher.launch();
        // The settings button must start SettingActivity for result with request code 111. That
        // same intent then builds the real settings screen.
        PlayerHost.tap(main.findViewById(R.id.settings_button));
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SettingActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(111, started.requestCode);

        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class, started.intent).setup();
        SettingActivity settings = controller.get();
        Typeface font = Manager.getInstance(settings).fontText;
        // All six labels must use the Manager typeface.
        for (int id : new int[]{R.id.text_settings_title, R.id.text_please_support_us, R.id.text_ad_free_version,
                R.id.text_rate_us, R.id.text_more_sounds, R.id.text_more_free_apps}) {
            assertSame(font, ((TextView) settings.findViewById(id)).getTypeface());
        }

        // With no activity checking, both links open market URIs: the app's details page by
        // package name, and a search by publisher name.
        PlayerHost.tap(settings.findViewById(R.id.menu_item_rate_us));
        assertEquals(Uri.parse("market://details?id=com.melsaro.parrot.sounds"), shadowOf(settings).getNextStartedActivity().getData());
        PlayerHost.tap(settings.findViewById(R.id.menu_item_more_free_apps));
        assertEquals(Uri.parse("market://search?q=Sample_Publisher"), shadowOf(settings).getNextStartedActivity().getData());

        // A stored timer index must be reset to 0 once the settings screen is destroyed.
        settings.getSharedPreferences("soundapp", Context.MODE_PRIVATE).edit().putInt("timerset", 5).commit();
        controller.pause().stop().destroy();
        assertEquals(0, settings.getSharedPreferences("soundapp", Context.MODE_PRIVATE).getInt("timerset", -1));
    }

    @Test
    public void storeLinksFallBackToTheWebWithoutAMarketApp() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        String rate = "http://play.google.com/store/apps/details?id=com.melsaro.parrot.sounds";
        String more = "https://play.google.com/store/search?q=Sample_Publisher";
        for (String web : new String[]{rate, more}) {
            // Only the two web URLs resolve, to a fake browser. With checkActivities on, starting
            // an intent that nothing resolves throws, so the market URIs fail and each link must
            // fall back to its web URL.
            ResolveInfo browser = new ResolveInfo();
            browser.activityInfo = new ActivityInfo();
            browser.activityInfo.packageName = "browser";
            browser.activityInfo.name = "Browser";
            shadowOf(settings.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        }
        shadowOf(settings.getApplication()).checkActivities(true);

        PlayerHost.tap(settings.findViewById(R.id.menu_item_rate_us));
        assertEquals(Uri.parse(rate), shadowOf(settings).getNextStartedActivity().getData());
        PlayerHost.tap(settings.findViewById(R.id.menu_item_more_free_apps));
        assertEquals(Uri.parse(more), shadowOf(settings).getNextStartedActivity().getData());
        // The fallback must leave the settings screen open rather than finish it.
        assertFalse(settings.isFinishing());
    }
}
