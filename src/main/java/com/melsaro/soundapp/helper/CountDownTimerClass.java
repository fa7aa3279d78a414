package com.melsaro.soundapp.helper;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

import com.melsaro.soundapp.app.ListenActivity;
import com.melsaro.soundapp.application.MainApplication;
import com.melsaro.soundapp.manager.AlarmReciever;
import com.melsaro.soundapp.model.UpdateGuiEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The sleep timer's countdown: posts the remaining time as an UpdateGuiEvent on each tick and, at
 * the end, stops playback through AlarmReciever.
 */
public class CountDownTimerClass {

    /**
     * Whether a countdown is on; a stored "timerset" without one is stale.
     */
    public static boolean isRunning = false;

    private final CountDownTimer timer;

    public CountDownTimerClass(long millisInFuture, long countDownInterval) {
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors to whole seconds: 4,999 ms remaining is shown as 4.
                EventBus.getDefault().post(new UpdateGuiEvent(ListenActivity.formatTimer((int) (millisUntilFinished / 1000))));
            }

            @Override
            public void onFinish() {
                // The flag is cleared before the broadcast, so a stored "timerset" counts as stale
                // as soon as the countdown ends.
                isRunning = false;
                Context context = MainApplication.getContext();
                Intent intentAlarm = new Intent(context, AlarmReciever.class);
                // This extra tells the receiver to stop playback instead of doing its other work.
                intentAlarm.putExtra("stop_playback", true);
                context.sendBroadcast(intentAlarm);
            }
        };
    }

    public void start() {
        // The flag is set before the timer runs, so it is already true when the first tick posts.
        isRunning = true;
        timer.start();
    }

    public void cancel() {
        isRunning = false;
        timer.cancel();
    }
}
