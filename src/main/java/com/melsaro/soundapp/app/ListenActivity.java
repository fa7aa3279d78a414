/*
 * Plays one stored sound with up to three effect layers and lets the user set their volumes and a
 * sleep timer. The sound and effect list arrive as JSON in the "soundapp" preferences.
 * getDataFromSharedPref decodes them, sets up the effect buttons, restarts SoundService with them
 * as extras and binds to it, and musicConnection then fills the volume bars from the stream and
 * the stored effect volumes. The bars write back through their listeners: the first to the system
 * music stream, the others to the service's three players. The timer dialog starts TimerService
 * and records the chosen minutes under TIMER_SET, while event-bus events swap the play buttons or
 * update the countdown text.
 */
package com.melsaro.soundapp.app;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melsaro.parrot.sounds.R;
import com.melsaro.soundapp.adapter.TimerDialogAdapter;
import com.melsaro.soundapp.application.MainApplication;
import com.melsaro.soundapp.helper.AppSetting;
import com.melsaro.soundapp.helper.CountDownTimerClass;
import com.melsaro.soundapp.helper.TimerService;
import com.melsaro.soundapp.manager.AlarmReciever;
import com.melsaro.soundapp.manager.Manager;
import com.melsaro.soundapp.manager.SoundService;
import com.melsaro.soundapp.model.PauseEvent;
import com.melsaro.soundapp.model.SoundEffect;
import com.melsaro.soundapp.model.SoundObject;
import com.melsaro.soundapp.model.TimerModel;
import com.melsaro.soundapp.model.UpdateGuiEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class ListenActivity extends BaseActivity {

    /**
     * Preference key for the minutes of the current sleep timer, where 0 means no timer. The
     * dialog writes the chosen minutes, while cancelAlarm and the stale check in
     * getDataFromSharedPref write 0. That check also reads the key to choose between the clock
     * button and the countdown box.
     */
    public static final String TIMER_SET = "timerset";
    @Bind(R.id.textTitle)
    TextView tvNameSound;
    @Bind(R.id.backgroundImage)
    ImageView img_background;
    @Bind(R.id.btnPause)
    Button btnPause;
    @Bind(R.id.btnPlay)
    Button btnPlay;
    @Bind(R.id.boxAdditionalSounds)
    LinearLayout boxAdditionalSounds;
    @Bind(R.id.seekBarVolume)
    SeekBar seekBarVolume;

    @Bind(R.id.seekBarEffectVolume)
    SeekBar seekBarEffectVolume;
    @Bind(R.id.seekBarEffectVolume1)
    SeekBar seekBarEffectVolume1;
    @Bind(R.id.seekBarEffectVolume2)
    SeekBar seekBarEffectVolume2;
    @Bind(R.id.btnEffect1)
    ImageButton btnEffect1;
    @Bind(R.id.btnEffect2)
    ImageButton btnEffect2;
    @Bind(R.id.btnEffect3)
    ImageButton btnEffect3;
    @Bind(R.id.boxEffectVolueControl)
    RelativeLayout boxEffectVolueControl;

    @Bind(R.id.textEffectName)
    TextView textEffectName;

    @Bind(R.id.boxEffectVolueControl1)
    RelativeLayout boxEffectVolueControl1;
    @Bind(R.id.boxEffectVolueControl2)
    RelativeLayout boxEffectVolueControl2;

    @Bind(R.id.textEffectName1)
    TextView textEffectName1;
    @Bind(R.id.textEffectName2)
    TextView textEffectName2;

    @Bind(R.id.btnClock)
    Button btnClock;

    @Bind(R.id.adView)
    AdView adView;//com.google.android.gms.ads

    /**
     * Read by the music bar listener, onServiceConnected, onKeyDown and updateVolumeSeekBar, all
     * on STREAM_MUSIC.
     */
    private AudioManager audioManager;
    // soundObject
    SoundObject soundObject = null;
    /**
     * Static, so it outlives this activity instance. It stays null until onServiceConnected runs;
     * pause and play do nothing until then, and the effect-volume handlers dereference it.
     */
    public static SoundService soundService;
    private boolean musicBound = false;
    private boolean isConnected = false;
    // volume for effect
    int maxVolume = 100;
    /**
     * Created and loaded in prepareAds. Its listener shows it only on some loads, as counted in
     * preferences.
     */
    InterstitialAd interstitial;

    @Bind(R.id.tv_volume1)
    TextView tvVolume1;
    @Bind(R.id.tv_volume2)
    TextView tvVolume2;
    @Bind(R.id.tv_volume3)
    TextView tvVolume3;

    /**
     * Opened in prepareAds under the name "soundapp". It holds the sound JSON, the effect JSON,
     * TIMER_SET and the ad counter "count".
     */
    SharedPreferences sharedPreferences;
    MediaPlayer player;

    /**
     * Minutes offered in the timer dialog, one TimerModel row each. The 0 row switches the timer
     * off.
     */
    int[] timerset = {0, 1, 3, 5, 10, 15, 20, 40, 60, 120, 240, 480};
    TimerDialogAdapter adapter;
    @Bind(R.id.boxTimer)
    RelativeLayout boxTimer;
    @Bind(R.id.textCountDown)
    TextView textCountDown;
    /**
     * Seconds of the timer just chosen in the dialog, or 0 after switching it off. It is used only
     * to pick which timer view shows and to set the first countdown text.
     */
    int second = 0;

    @Override
    public int setContentViewId() {
        return R.layout.activity_play;
    }

    @Bind(R.id.btnRunningTimer)
    Button btnRunningTimer;

    public TimerService timerService;
    /**
     * Entries 0, 1 and 2 feed the first, second and third effect button, effect bar, name text and
     * player1 to player3. Its size decides which buttons show; only sizes 0 to 3 match a case in
     * either switch.
     */
    ArrayList<SoundEffect> mListEffect = new ArrayList<>();
    /**
     * Rebuilt from timerset each time the dialog opens, so the rows start unselected and do not
     * pile up.
     */
    ArrayList<TimerModel> mListTimer = new ArrayList<>();


    /**
     * Loads the banner and the interstitial. Preferences are opened here, so this must run before
     * getDataFromSharedPref and cancelAlarm read sharedPreferences.
     */
    public void prepareAds() {

        sharedPreferences = getSharedPreferences("soundapp", MODE_PRIVATE);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adView.loadAd(adRequest);

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.ads_id_interstis));

        // ad request create
        AdRequest adRequest1 = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest1);

        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The count rises by one per loaded interstitial, and the ad is shown only once
                // the stored count has reached 10, which resets it. Starting from 0, loads one to
                // ten store 1 to 10, and the eleventh load shows the ad and stores 0.
                int count = sharedPreferences.getInt("count", 0);
                Log.e("onAdLoaded: ", " " + count);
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
            public void onAdClosed() {

            }
        });

    }

    @Override
    public void initView() {
        prepareAds();
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // set font text ...
        tvNameSound.setTypeface(Manager.getInstance(this).fontText);

        // Each effect bar gets its own listener so that it drives one player and one label.
        seekBarVolume.setOnSeekBarChangeListener(seekbarchangeListener);
        seekBarEffectVolume.setOnSeekBarChangeListener(seekbarEffectchangeListener);
        seekBarEffectVolume1.setOnSeekBarChangeListener(seekbarEffectchangeListener1);
        seekBarEffectVolume2.setOnSeekBarChangeListener(seekbarEffectchangeListener2);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // get audio manager
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

    }

    @Override
    public void initData() {
        getDataFromSharedPref();
    }

    private void getDataFromSharedPref() {

        Gson gson = new Gson();
        String mStringSoundObj = sharedPreferences.getString("sound_obj", "");
        // A missing key yields the default, which is skipped. soundObject then stays null and
        // mListEffect keeps its empty list.
        if (!mStringSoundObj.equals("")) {
            soundObject = gson.fromJson(mStringSoundObj, SoundObject.class);
        }
        String mStringEffect = sharedPreferences.getString("sound_effect", "");
        if (!mStringEffect.equals("")) {
            // The TypeToken keeps the element type, so Gson builds SoundEffect objects rather than
            // generic maps.
            mListEffect = gson.fromJson(mStringEffect, new TypeToken<ArrayList<SoundEffect>>() {
            }.getType());
        }

        // Without a stored sound the method ends here. No service is started or bound, and the
        // effect and timer views keep the layout's state.
        if (soundObject != null) {
            img_background.setImageResource(soundObject.getResourceBackgroundId());
            tvNameSound.setText(soundObject.getmTitleSound());
            // Only case 0 hides the volume boxes. In cases 1 to 3 the boxes keep their state until
            // the effect click handlers open them, and each shown button takes its effect's icon.
            switch (mListEffect.size()) {
                case 0:
                    boxEffectVolueControl1.setVisibility(View.GONE);
                    boxEffectVolueControl.setVisibility(View.GONE);
                    boxEffectVolueControl2.setVisibility(View.GONE);
                    btnEffect1.setVisibility(View.GONE);
                    btnEffect2.setVisibility(View.GONE);
                    btnEffect3.setVisibility(View.GONE);
                    break;
                case 1:
                    btnEffect1.setVisibility(View.VISIBLE);
                    btnEffect2.setVisibility(View.GONE);
                    btnEffect3.setVisibility(View.GONE);
                    btnEffect1.setImageResource(mListEffect.get(0).icon);
                    break;
                case 2:
                    btnEffect1.setVisibility(View.VISIBLE);
                    btnEffect2.setVisibility(View.VISIBLE);
                    btnEffect3.setVisibility(View.GONE);
                    btnEffect1.setImageResource(mListEffect.get(0).icon);
                    btnEffect2.setImageResource(mListEffect.get(1).icon);
                    break;
                case 3:
                    btnEffect1.setVisibility(View.VISIBLE);
                    btnEffect2.setVisibility(View.VISIBLE);
                    btnEffect3.setVisibility(View.VISIBLE);
                    btnEffect1.setImageResource(mListEffect.get(0).icon);
                    btnEffect2.setImageResource(mListEffect.get(1).icon);
                    btnEffect3.setImageResource(mListEffect.get(2).icon);
                    break;
            }

            // stop service
            try {
                // Any earlier service is stopped and unbound before it is started with this
                // sound's extras. Unbinding a connection that was never bound throws, and that is
                // swallowed here.
                stopService(new Intent(MainApplication.getContext(), SoundService.class));
                unbindService(musicConnection);
            } catch (Exception ex) {
            }

            Intent soundIntent = new Intent(MainApplication.getContext(), SoundService.class);
            soundIntent.putExtra("sound_obj", soundObject);
            soundIntent.putExtra("uri_sound", soundObject.getmUriSound());
            soundIntent.putExtra("title", soundObject.getmTitleSound());
            soundIntent.putParcelableArrayListExtra("effect", mListEffect);

            // The service is both started and bound. The binder reaches musicConnection later on
            // the main thread, so the new service is not in soundService when this method returns.
            startService(soundIntent);
            bindService(soundIntent, musicConnection, Context.BIND_AUTO_CREATE);

            AppSetting.addConfigureScreenList(true);

            // A stored nonzero TIMER_SET counts only while CountDownTimerClass.isRunning.
            // Otherwise it is treated as stale, so the key is reset to 0 and the clock button is
            // shown again.
            if (sharedPreferences.getInt(TIMER_SET, 0) == 0) {
                btnClock.setVisibility(View.VISIBLE);
                boxTimer.setVisibility(View.GONE);
            } else {
                if (!CountDownTimerClass.isRunning) {
                    sharedPreferences.edit().putInt(TIMER_SET, 0).commit();
                    btnClock.setVisibility(View.VISIBLE);
                    boxTimer.setVisibility(View.GONE);
                    return;
                }
                btnClock.setVisibility(View.GONE);
                boxTimer.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen destroyed without Back, such as on rotation, still unbinds. After Back the
        // connection is already unbound, and the exception that gives is ignored.
        try {
            unbindService(musicConnection);
        } catch (Exception ex) {
        }
    }

    @Override
    public void onBackPressed() {
        // With no stored sound the service was never bound, and unbinding throws.
        try {
            unbindService(musicConnection);
        } catch (Exception ex) {
        }
        // A service that was both started and bound needs both the unbind and this stop call to be
        // released. The main screen is then started and this one finished.
        stopService(new Intent(MainApplication.getContext(), SoundService.class));
        AppSetting.addConfigureScreenList(false);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @OnClick(R.id.btnPause)
    public void pauseSound() {
        // Until the service binds, the tap does nothing and the buttons keep their state.
        if (soundService == null) {
            return;
        }
        soundService.pauseBackgroundMusic();
        btnPause.setVisibility(View.GONE);
        btnPlay.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btnPlay)
    public void playSound() {
        if (soundService == null) {
            return;
        }
        // Reverses pauseSound: the player resumes and the pause button replaces play.
        soundService.resumePlayer();
        btnPause.setVisibility(View.VISIBLE);
        btnPlay.setVisibility(View.GONE);
    }

    private ServiceConnection musicConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds only for SoundService's own binder, and this connection is only bound
            // with SoundService intents.
            SoundService.MusicBinder binder = (SoundService.MusicBinder) service;
            //get service
            soundService = binder.getService();
            musicBound = true;
            // The music bar runs at ten steps per stream step. If the stream maximum is 15 and its
            // level is 7, the bar gets max 150 and progress 70, and a drag to 74 sets the stream
            // back to 74 / 10 = 7.
            seekBarVolume.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 10);
            seekBarVolume.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 10);
            // setProgress calls the effect listeners whenever the value differs from the current
            // one, so the stored effect volumes reach the service's players as gains. A size of 0
            // sets nothing.
            switch (mListEffect.size()) {
                case 1:
                    seekBarEffectVolume.setMax(maxVolume);
                    seekBarEffectVolume.setProgress(mListEffect.get(0).getVolume());
                    break;
                case 2:
                    seekBarEffectVolume.setMax(maxVolume);
                    seekBarEffectVolume.setProgress(mListEffect.get(0).getVolume());

                    seekBarEffectVolume1.setMax(maxVolume);
                    seekBarEffectVolume1.setProgress(mListEffect.get(1).getVolume());

                    setTextVolume(tvVolume1, mListEffect.get(0).getVolume());
                    setTextVolume(tvVolume2, mListEffect.get(1).getVolume());
                    break;
                case 3:
                    seekBarEffectVolume.setMax(maxVolume);
                    seekBarEffectVolume.setProgress(mListEffect.get(0).getVolume());

                    seekBarEffectVolume1.setMax(maxVolume);
                    seekBarEffectVolume1.setProgress(mListEffect.get(1).getVolume());

                    seekBarEffectVolume2.setMax(maxVolume);
                    seekBarEffectVolume2.setProgress(mListEffect.get(2).getVolume());

                    setTextVolume(tvVolume1, mListEffect.get(0).getVolume());
                    setTextVolume(tvVolume2, mListEffect.get(1).getVolume());
                    setTextVolume(tvVolume3, mListEffect.get(2).getVolume());
                    break;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the flag is cleared; soundService keeps the last service reference.
            musicBound = false;
        }
    };
    //for time.

    private ServiceConnection timeConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            TimerService.MusicBinder binder = (TimerService.MusicBinder) service;
            //get service
            timerService = binder.getService();
            isConnected = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            isConnected = false;
        }
    };

    private SeekBar.OnSeekBarChangeListener seekbarchangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags write the stream. The setProgress calls from onServiceConnected,
            // onKeyDown and onResume arrive with fromUser false, so they do not write the rounded
            // value back.
            if (fromUser) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress / 10, 0);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };


    /**
     * Maps the linear bar to a log-shaped gain of 1 - ln(100 - p) / ln(100). For example, p = 50
     * gives about 0.15, and p = 90 gives 0.5. From p = 99 up the log is of 1, so the gain is full.
     * This also fires on the setProgress call in onServiceConnected.
     */
    private SeekBar.OnSeekBarChangeListener seekbarEffectchangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            float log1 = (float) (Math.log(Math.max(1, maxVolume - progress)) / Math.log(maxVolume));
            soundService.player1.setVolume(1 - log1, 1 - log1);
            setTextVolume(tvVolume1, progress);

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };


    /**
     * Uses the same gain curve as the first effect bar, here driving player2 and the second label.
     * The third listener below drives player3 and the third label.
     */
    private SeekBar.OnSeekBarChangeListener seekbarEffectchangeListener1 = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            float log1 = (float) (Math.log(Math.max(1, maxVolume - progress)) / Math.log(maxVolume));
            soundService.player2.setVolume(1 - log1, 1 - log1);
            setTextVolume(tvVolume2, progress);

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    private SeekBar.OnSeekBarChangeListener seekbarEffectchangeListener2 = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            float log1 = (float) (Math.log(Math.max(1, maxVolume - progress)) / Math.log(maxVolume));
            soundService.player3.setVolume(1 - log1, 1 - log1);
            setTextVolume(tvVolume3, progress);

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    @OnClick(R.id.btnEffect1)
    public void clickOnEffect1() {
        // Works as a toggle on this effect's box. If the box is open, it closes all three boxes,
        // shows the title again and resets every button background. Otherwise it opens this box
        // with effect 0's name, hides the other two and marks only this button pressed, so it
        // switches straight over from another open box.
        if (boxEffectVolueControl.getVisibility() == View.VISIBLE) {
            // change text.
            tvNameSound.setVisibility(View.VISIBLE);

            boxEffectVolueControl.setVisibility(View.GONE);
            boxEffectVolueControl1.setVisibility(View.GONE);
            boxEffectVolueControl2.setVisibility(View.GONE);

            // selected button effect
            btnEffect1.setSelected(false);
            btnEffect2.setSelected(false);
            btnEffect3.setSelected(false);

            // change background of button effect
            btnEffect3.setBackgroundResource(R.drawable.btn_effect_normal);
            btnEffect1.setBackgroundResource(R.drawable.btn_effect_normal);
            btnEffect2.setBackgroundResource(R.drawable.btn_effect_normal);

        } else {
            tvNameSound.setVisibility(View.GONE);
            boxEffectVolueControl.setVisibility(View.VISIBLE);
            // getDataFromSharedPref shows this button only when the list has at least one entry,
            // which keeps this lookup in range.
            textEffectName.setText(mListEffect.get(0).getTitle());

            boxEffectVolueControl1.setVisibility(View.GONE);
            boxEffectVolueControl2.setVisibility(View.GONE);


            btnEffect2.setBackgroundResource(R.drawable.btn_effect_normal);
            btnEffect3.setBackgroundResource(R.drawable.btn_effect_normal);
            btnEffect1.setBackgroundResource(R.drawable.btn_effect_pressed);

        }

    }

    @OnClick(R.id.btnEffect2)
    public void clickOnEffect2() {
        // Same toggle as clickOnEffect1, keyed on the second box and using effect 1 and
        // textEffectName1.
        if (boxEffectVolueControl1.getVisibility() == View.VISIBLE) {

            tvNameSound.setVisibility(View.VISIBLE);

            boxEffectVolueControl.setVisibility(View.GONE);
            boxEffectVolueControl1.setVisibility(View.GONE);
            boxEffectVolueControl2.setVisibility(View.GONE);


            // selected button effect
            btnEffect1.setSelected(false);
            btnEffect2.setSelected(false);
            btnEffect3.setSelected(false);

            // change background of button effect
            btnEffect3.setBackgroundResource(R.drawable.btn_effect_normal);
            btnEffect1.setBackgroundResource(R.drawable.btn_effect_normal);
            btnEffect2.setBackgroundResource(R.drawable.btn_effect_normal);

        } else {

            tvNameSound.setVisibility(View.GONE);

            boxEffectVolueControl.setVisibility(View.GONE);
            textEffectName1.setText(mListEffect.get(1).getTitle());

            boxEffectVolueControl1.setVisibility(View.VISIBLE);
            boxEffectVolueControl2.setVisibility(View.GONE);

            btnEffect2.setBackgroundResource(R.drawable.btn_effect_pressed);
            btnEffect3.setBackgroundResource(R.drawable.btn_effect_normal);
            btnEffect1.setBackgroundResource(R.drawable.btn_effect_normal);
        }
    }

    @OnClick(R.id.btnEffect3)
    public void clickOnEffect3() {
        // Same toggle, keyed on the third box and using effect 2 and textEffectName2.
        if (boxEffectVolueControl2.getVisibility() == View.VISIBLE) {

            tvNameSound.setVisibility(View.VISIBLE);

            boxEffectVolueControl.setVisibility(View.GONE);
            boxEffectVolueControl1.setVisibility(View.GONE);
            boxEffectVolueControl2.setVisibility(View.GONE);


            // selected button effect
            btnEffect1.setSelected(false);
            btnEffect2.setSelected(false);
            btnEffect3.setSelected(false);

            // change background of button effect
            btnEffect3.setBackgroundResource(R.drawable.btn_effect_normal);
            btnEffect1.setBackgroundResource(R.drawable.btn_effect_normal);
            btnEffect2.setBackgroundResource(R.drawable.btn_effect_normal);

        } else {
            tvNameSound.setVisibility(View.GONE);

            boxEffectVolueControl.setVisibility(View.GONE);
            textEffectName2.setText(mListEffect.get(2).getTitle());

            boxEffectVolueControl2.setVisibility(View.VISIBLE);
            boxEffectVolueControl1.setVisibility(View.GONE);

            btnEffect2.setBackgroundResource(R.drawable.btn_effect_normal);
            btnEffect3.setBackgroundResource(R.drawable.btn_effect_pressed);
            btnEffect1.setBackgroundResource(R.drawable.btn_effect_normal);
        }
    }


    @OnClick(R.id.btnClock)
    public void clickOnTimer() {
        showTimerDialog();
    }

    /**
     * Pads the number with spaces so the labels keep a similar width. For example, 5 gets three
     * leading spaces, 42 gets one, and 100, the maximum, gets none. Any value outside 10 to 99
     * other than 100 takes the three-space branch.
     */
    private void setTextVolume(TextView tv, int volume) {
        if (volume >= 10 && volume <= 99) {
            tv.setText(" " + volume);
        } else if (volume == maxVolume) {
            tv.setText("" + volume);
        } else {
            tv.setText("   " + volume);
        }
    }

    private void showTimerDialog() {

        // requestFeature must run before setContentView, because Android rejects window features
        // once content is set.
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater factory = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View v = factory.inflate(R.layout.dialog, null, false);
        dialog.setContentView(v);
        dialog.setCancelable(true);

        ListView listView = dialog.findViewById(R.id.lv_timer);

        // Clearing first stops rows from doubling each time the dialog is reopened.
        mListTimer.clear();
        for (int k : timerset) {
            mListTimer.add(new TimerModel(k, false));
        }

        adapter = new TimerDialogAdapter(this, mListTimer);
        listView.setAdapter(adapter);
        adapter.setOnItemClick(new TimerDialogAdapter.onItemClick() {
            @Override
            public void selectedTimer(TimerModel model) {

                // This intent is used only by the off case. The start path builds its own intents
                // from getBaseContext.
                final Intent timeService = new Intent(MainApplication.getContext(), TimerService.class);
                if (model != null) {

                    try {
                        // Every choice first clears the alarm. Because cancelAlarm also writes
                        // TIMER_SET = 0, the write of the new minutes below must come after it.
                        cancelAlarm();
                    } catch (Exception ex) {
                        Log.e("Error", "Cancel Alarm");
                    }

                    // Case 0 switches the timer off, and each listed minute value restarts
                    // TimerService with the new length. A value outside these cases changes no
                    // service or preference but still closes the dialog.
                    switch (model.minute) {

                        case 0://off
                            second = 0;
                            sharedPreferences.edit().putInt(TIMER_SET, 0).commit();
                            try {
                                stopService(timeService);
                            } catch (Exception e) {

                            }

                            cancelAlarm();
                            break;
                        case 1:
                        case 3:
                        case 5:
                        case 10:
                        case 15:
                        case 20:
                        case 30:
                        case 40:
                        case 60:
                        case 120:
                        case 240:
                        case 480:
                            // For 20 minutes, second is 1200, shown as "20:00". For 120 it is
                            // 7200, shown as "02:00:00".
                            second = model.minute * 60;

                            // Stop service
                            try {

                                stopService(new Intent(getBaseContext(), TimerService.class));

                            } catch (Exception ex) {
                                Log.i("TimerService", "Error");
                            }

                            final Intent timerIntent = new Intent(getBaseContext(), TimerService.class);
                            // The extra is an int of milliseconds. The largest choice, 480
                            // minutes, gives 28,800,000, well inside the int range.
                            timerIntent.putExtra("timer",model.minute*60 *1000);
                            startService(timerIntent);
                            sharedPreferences.edit().putInt(TIMER_SET, model.minute).commit();


                            break;
                        default:
                            break;
                    }

                    // second is nonzero only after choosing a length. That swaps the clock button
                    // for the countdown box and shows the full time until update events arrive.
                    if (second != 0) {

                        btnClock.setVisibility(View.GONE);
                        boxTimer.setVisibility(View.VISIBLE);
                        textCountDown.setText(formatTimer(second));

                    } else {

                        btnClock.setVisibility(View.VISIBLE);
                        boxTimer.setVisibility(View.GONE);

                    }

                    // The dialog closes only when the adapter passes a model; a null model leaves
                    // it open.
                    dialog.dismiss();

                }
            }
        });

        dialog.show();
    }

    /**
     * Converts seconds to a clock string, adding hours only when there is at least one. For
     * example, 3725 seconds is 1 hour, 2 minutes and 5 seconds, so "01:02:05", and 1500 gives
     * "25:00".
     */
    public static String formatTimer(int totalSecs) {
        int hours = totalSecs / 3600;
        int minutes = (totalSecs % 3600) / 60;
        int seconds = totalSecs % 60;

        if (hours == 0) {
            return String.format("%02d:%02d", minutes, seconds);
        } else
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);

    }

    /**
     * Fires AlarmReciever milisecond from now by wall clock, waking the device. With request code
     * 9999 and a single target there is one alarm slot: FLAG_UPDATE_CURRENT reuses a matching
     * PendingIntent and replaces its stop_playback extra, and setting it again moves the earlier
     * alarm.
     */
    public void scheduleAlarm(long milisecond, boolean isStopPlayback) {
        // Set the alarm here.
        long time = System.currentTimeMillis() + milisecond;

        Intent intentAlarm = new Intent(this, AlarmReciever.class);

        intentAlarm.putExtra("stop_playback", isStopPlayback);

        // create the object
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

        //set the alarm for particular time
        alarmManager.set(AlarmManager.RTC_WAKEUP, time,
                PendingIntent.getBroadcast(this, 9999, intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT));

    }

    public void cancelAlarm() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

        Intent intentAlarm = new Intent(this, AlarmReciever.class);

        // The cancel finds the scheduled alarm only if request code and target match. Extras are
        // not part of that match, so stop_playback need not be set here. FLAG_CANCEL_CURRENT
        // cancels any existing such PendingIntent before making this one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 9999, intentAlarm, PendingIntent.FLAG_CANCEL_CURRENT);

        // The null check lets this run before prepareAds has opened the preferences; the alarm is
        // still cancelled.
        if (sharedPreferences != null) {
            sharedPreferences.edit().putInt(TIMER_SET, 0).commit();
        }

        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();

    }


    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    @Subscribe
    public void pauseTimer(PauseEvent event) {

        // A false isPause does nothing. A true one repeats pauseSound's button swap and also drops
        // back to the clock button, without touching TIMER_SET.
        if (event.isPause) {
            btnPlay.setVisibility(View.VISIBLE);
            btnPause.setVisibility(View.GONE);
            btnClock.setVisibility(View.VISIBLE);
            boxTimer.setVisibility(View.GONE);

        }
    }


    @Subscribe
    public void updateTimer(UpdateGuiEvent event) {
        if (event.timer != null) {
            // A null timer text leaves the last shown value in place.
            textCountDown.setText(event.timer);
        }
    }

    @OnClick(R.id.btnRunningTimer)
    public void onClickBtnRunningTimer() {

        showTimerDialog();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // Only replaces what getIntent returns. The screen is not reloaded, since the sound is
        // read from preferences.
        setIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean currActivityGotEvent = true;

        // Volume keys are handled here: flag 0 shows no system volume panel, and the bar is synced
        // right after. Returning true consumes the key, while other keys go to the default
        // handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP: {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);

                updateVolumeSeekBar();
                break;
            }

            case KeyEvent.KEYCODE_VOLUME_DOWN: {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);

                updateVolumeSeekBar();
                break;
            }

            default:
                currActivityGotEvent = super.onKeyDown(keyCode, event);
        }

        return currActivityGotEvent;
    }

    private void updateVolumeSeekBar() {
        // Uses the same ×10 scale as onServiceConnected. The change arrives with fromUser false,
        // so the bar's listener does not write the stream.
        seekBarVolume.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 10);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-syncs the bar with any volume change made while the screen was away.
        updateVolumeSeekBar();
    }
}
