/*
 * Hosts the main menu: it shows the loaded sounds as coloured rows between a header and a footer,
 * opens ListenActivity when a sound is tapped and SettingActivity from the settings button, and
 * shows banner and interstitial ads. Sounds arrive through the EventBus method loadSoundFromRaw,
 * which builds the rows and sets the MainScreenAdapter. prepareAds, called from initView, also
 * fetches the "soundapp" preferences that onActivityResult and cancelAlarm use. Each return from a
 * started activity advances a counter that decides when the interstitial shows.
 */
package com.melsaro.soundapp.app;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.melsaro.parrot.sounds.R;
import com.melsaro.soundapp.adapter.MainScreenAdapter;
import com.melsaro.soundapp.application.MainApplication;
import com.melsaro.soundapp.application.MainType;
import com.melsaro.soundapp.helper.AppSetting;
import com.melsaro.soundapp.helper.loadSoundEvent;
import com.melsaro.soundapp.manager.AlarmReciever;
import com.melsaro.soundapp.manager.Manager;
import com.melsaro.soundapp.manager.SoundService;
import com.melsaro.soundapp.model.MenuItemObject;
import com.melsaro.soundapp.model.SoundObject;
import com.melsaro.soundapp.utils.Constants;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity {


    @Bind(R.id.listview)
    ListView lv_menu;
    @Bind(R.id.header)
    TextView tv_header;
    @Bind(R.id.footer)
    TextView tv_footer;
    @Bind(R.id.settings_button)
    LinearLayout linearSetting;

    @Bind(R.id.adView)
    AdView adView;

    ArrayList<SoundObject> mListSound = new ArrayList<>();
    ArrayList<MenuItemObject> mListMenu = new ArrayList<>();
    InterstitialAd interstitial;

    MainScreenAdapter menuAdapter;
    SharedPreferences sharedPreferences;
    /**
     * Preference key for the chosen sleep timer; TimerDialogAdapter reads the same key to decide
     * which radio to check.
     */
    public static final String TIMER_SET = "timerset";

    @Override
    public int setContentViewId() {
        return R.layout.activity_main;
    }

    public void prepareAds() {
        sharedPreferences = MainActivity.this.getSharedPreferences("soundapp", Context.MODE_PRIVATE);
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
        interstitial = new InterstitialAd(MainActivity.this);
        interstitial.setAdUnitId(getResources().getString(R.string.ads_id_interstis));
        adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // A shown interstitial is used up, so the next one is requested here.
                interstitial.loadAd(new AdRequest.Builder().build());
            }

        });
    }

    @Override
    public void initView() {
        try {
            // Stops any SoundService still running when the menu opens; any exception from the
            // call is ignored.
            this.stopService(new Intent(MainApplication.getContext(), SoundService.class));
        } catch (Exception e) {

        }


        prepareAds();
        Manager.getInstance(this).loadSoundFromRaw();
        tv_header.setTypeface(Manager.getInstance(this).fontText);
        tv_footer.setTypeface(Manager.getInstance(this).fontText);
        // The header and footer leave the layout to sit around the list's rows.
        for (TextView view : new TextView[]{tv_header, tv_footer}) {
            ((ViewGroup) view.getParent()).removeView(view);
            // ListView needs list layout params on its header and footer views. Adding a view that
            // still has a parent would throw, which is why each view is removed from its parent
            // first.
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        }
        lv_menu.addHeaderView(tv_header, null, false);
        lv_menu.addFooterView(tv_footer, null, false);

        lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 and size + 1 are the header and the footer around the list.
                if (position == 0 || position == mListMenu.size() + 1) {

                } else {


                    // getItemAtPosition reads through the list's header-wrapped adapter, so the
                    // raw position can be passed unchanged; e.g. position 1 returns the first menu
                    // item.
                    MenuItemObject menuItemObject = (MenuItemObject) parent.getItemAtPosition(position);

                    SoundObject soundObject = menuItemObject.getSoundObject();
                    if (soundObject != null && soundObject.getmUriSound() != null) {
                        Intent intentPlay = new Intent(MainActivity.this, ListenActivity.class);
                        AppSetting.addSoundObj(soundObject);
                        AppSetting.addSoundEffect(soundObject.mListEffect);
                        // This uses request code 222. onActivityResult does not tell it apart from
                        // the settings code 111, so returning from either screen advances the ad
                        // counter.
                        startActivityForResult(intentPlay, 222);
                    }


                }
            }
        });

    }

    @Override
    public void initData() {
        // loadSoundFromRaw only appends to this list, so clearing it keeps a repeated load from
        // doubling the rows.
        mListMenu.clear();
    }

    @Subscribe
    public void loadSoundFromRaw(loadSoundEvent event) {
        mListSound = event.getmList();

        // colorIndex is advanced before use and wraps to 0 after the last colour, so the first row
        // takes colour 1. With three colours, rows get 1, 2, 0, 1, 2, 0; with a single colour,
        // every row gets 0.
        int colorIndex = 0;
        if (mListSound != null && mListSound.size() > 0) {
            for (int i = 0; i < mListSound.size(); i++) {
                SoundObject soundObject = mListSound.get(i);

                ArrayList<Integer> mListColor = Constants.getInstance(this).mListColor;
                if (colorIndex < mListColor.size() - 1) {
                    colorIndex++;
                } else {
                    colorIndex = 0;
                }

                MenuItemObject menuItemObject = new MenuItemObject(MainType.LIST, soundObject, soundObject.getmTitleSound(), mListColor.get(colorIndex));
                mListMenu.add(menuItemObject);

            }


        }
        menuAdapter = new MainScreenAdapter(this, mListMenu);

        lv_menu.setAdapter(menuAdapter);

    }

    @OnClick(R.id.settings_button)
    public void moveToSettting() {
        Intent intentSetting = new Intent(this, SettingActivity.class);

        startActivityForResult(intentSetting, 111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Counter trace: it starts at 0, and each return adds 1 until it reads 10. The next return
        // shows the interstitial if one is loaded and resets the count to 0, so there is at most
        // one ad per eleven returns. If the ad is not loaded yet, it is skipped, but the count
        // still resets.
        int count = sharedPreferences.getInt("count", 0);
        Log.e("onActivityResult: ", " " + count);
        if (count >= 10) {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
            count = 0;
        } else {
            count++;
        }

        sharedPreferences.edit().putInt("count", count).commit();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


        // Destroying the activity cancels any pending sleep-timer alarm and resets the stored
        // timer to 0.
        cancelAlarm();
    }

    public void cancelAlarm() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intentAlarm = new Intent(this, AlarmReciever.class);
        // Request code 9999 with an AlarmReciever Intent matches an alarm scheduled with the same
        // code and receiver, so AlarmManager.cancel removes it. The new PendingIntent is cancelled
        // afterwards too.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 9999, intentAlarm, PendingIntent.FLAG_CANCEL_CURRENT);
        // sharedPreferences stays null until prepareAds has run; in that case the stored timer is
        // left unchanged.
        if (sharedPreferences != null)
            sharedPreferences.edit().putInt(TIMER_SET, 0).commit();
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
    }


}
