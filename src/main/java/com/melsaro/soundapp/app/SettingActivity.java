/*
 * Shows the settings screen in the app font and sends the user to the store. The rate-us item
 * opens this app's store page, and the more-apps item runs a store search. Each tries the market
 * scheme first and falls back to a web page when no app handles it. Destroying the screen cancels
 * the sleep-timer alarm and resets the stored timer, the same work that MainActivity.cancelAlarm
 * does.
 */
package com.melsaro.soundapp.app;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.melsaro.parrot.sounds.R;
import com.melsaro.soundapp.manager.AlarmReciever;
import com.melsaro.soundapp.manager.Manager;

public class SettingActivity extends BaseActivity {

    @Bind(R.id.text_settings_title)
    TextView tvTitle;
    @Bind(R.id.text_please_support_us)
    TextView tvSupportUs;
    @Bind(R.id.text_ad_free_version)
    TextView tvAdFreeVersion;
    @Bind(R.id.text_rate_us)
    TextView tvRateUs;
    @Bind(R.id.text_more_sounds)
    TextView tvMoreSounds;
    @Bind(R.id.text_more_free_apps)
    TextView tvMoreApps;
    /**
     * Same preference key as MainActivity.TIMER_SET, and the key that TimerDialogAdapter reads.
     */
    public static final String TIMER_SET = "timerset";


    @Override
    public int setContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        tvTitle.setTypeface(Manager.getInstance(this).fontText);
        tvSupportUs.setTypeface(Manager.getInstance(this).fontText);
        tvAdFreeVersion.setTypeface(Manager.getInstance(this).fontText);
        tvRateUs.setTypeface(Manager.getInstance(this).fontText);
        tvMoreSounds.setTypeface(Manager.getInstance(this).fontText);
        tvMoreApps.setTypeface(Manager.getInstance(this).fontText);


    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.menu_item_more_free_apps)
    public void gotoMoreApp() {
        gotoMoreAppUrl();
    }

    @OnClick(R.id.menu_item_rate_us)
    public void gotoRateApp() {
        // The app's own package name selects its store listing.
        gotoStore(getPackageName());
    }

    public void gotoStore(String appID) {
        Uri uri = Uri.parse("market://details?id=" + appID);

        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store activity out of the history stack once the user navigates
        // away from it.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + appID)));
        }

    }


    public void gotoMoreAppUrl() {
        String appID = "Sample_Publisher";
        Uri uri = Uri.parse("market://search?q=" + appID);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/search?q=" + appID)));
        }
    }


    /**
     * Reads the preferences on each call instead of holding them in a field.
     */
    public void cancelAlarm() {
        SharedPreferences sharedPreferences = SettingActivity.this.getSharedPreferences("soundapp", Context.MODE_PRIVATE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intentAlarm = new Intent(this, AlarmReciever.class);
        // Request code 9999 and an AlarmReciever Intent match the alarm's PendingIntent, so
        // AlarmManager.cancel removes the scheduled broadcast. The stored timer is set to 0 first,
        // which makes TimerDialogAdapter check "No timer".
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 9999, intentAlarm, PendingIntent.FLAG_CANCEL_CURRENT);
        if (sharedPreferences != null)
            sharedPreferences.edit().putInt(TIMER_SET, 0).commit();
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs on every destroy, so leaving the settings screen cancels a running sleep
        // timer.
        cancelAlarm();
    }
}
