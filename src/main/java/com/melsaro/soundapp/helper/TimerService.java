package com.melsaro.soundapp.helper;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Runs the sleep timer: each start replaces the countdown with one for the "timer" extra in
 * milliseconds; stopping the service stops the countdown.
 */
public class TimerService extends Service {

    private final IBinder timerBind = new MusicBinder();
    private CountDownTimerClass countDown;

    public class MusicBinder extends Binder {

        public TimerService getService() {
            return TimerService.this;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The old countdown is cancelled first, so two countdowns never tick at the same time.
        if (countDown != null) {
            countDown.cancel();
        }
        // The extra is read as int milliseconds, so the longest timer is about 24.8 days. A
        // missing extra gives 0, and CountDownTimer then calls onFinish at once, stopping
        // playback.
        countDown = new CountDownTimerClass(intent.getIntExtra("timer", 0), 1000);
        countDown.start();
        // The system does not restart a killed service, so onStartCommand never gets a null intent
        // from a restart.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDown != null) {
            countDown.cancel();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return timerBind;
    }
}
