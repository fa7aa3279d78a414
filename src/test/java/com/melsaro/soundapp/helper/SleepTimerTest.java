/*
 * Robolectric tests of the sleep timer on the player screen. A tap on the clock button or the
 * running-timer button opens a dialog whose rows choose a duration. Choosing a row starts
 * TimerService, which the test runs itself, and moving the main looper's clock forward drives the
 * countdown's ticks and its end. The tests cover the labels, the stored "timerset" index, the
 * countdown text and button swaps, stopping through the "No timer" row, the end pausing playback,
 * and a stale stored index.
 */
package com.melsaro.soundapp.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.melsaro.soundapp.PlayerHost.text;
import static com.melsaro.soundapp.PlayerHost.visibility;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melsaro.parrot.sounds.R;
import com.melsaro.soundapp.AppLauncher;
import com.melsaro.soundapp.PlayerHost;
import com.melsaro.soundapp.app.ListenActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SleepTimerTest {

    final PlayerHost host = new PlayerHost();

    /**
     * Tapping the button opens a dialog, and its list is read from the latest dialog shown.
     */
    private static ListView openDialog(Activity player, int button) {
        PlayerHost.tap(player.findViewById(button));
        return ShadowDialog.getLatestDialog().findViewById(R.id.lv_timer);
    }

    private static View row(ListView dialog, int position) {
        return dialog.getAdapter().getView(position, null, dialog);
    }

    /** Chooses the row and runs the TimerService it starts. */
    private static ServiceController<TimerService> choose(ListView dialog, int position) {
        // Robolectric only records a startService call, so the recorded intent is used to build,
        // create and start a TimerService, which begins the countdown.
        PlayerHost.tap(row(dialog, position));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        return Robolectric.buildService(TimerService.class, started).create().startCommand(0, 1);
    }

    /**
     * idleFor moves the main looper's clock forward, so each second that passes lets the countdown
     * post one tick.
     */
    private static void pass(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void choosingAMinuteCountsDownAndNoTimerStopsIt() throws Exception {
        ListenActivity player = host.open(AppLauncher.launch(), 1);
        SharedPreferences prefs = player.getSharedPreferences("soundapp", Context.MODE_PRIVATE);
        ListView dialog = openDialog(player, R.id.btnClock);

        List<String> labels = new ArrayList<>();
        for (int i = 0; i < dialog.getAdapter().getCount(); i++) {
            View row = row(dialog, i);
            labels.add(((TextView) row.findViewById(R.id.tv_timer)).getText().toString());
            // While no timer runs, only row 0, "No timer", is checked.
            assertEquals(i == 0, ((RadioButton) row.findViewById(R.id.radio_timer)).isChecked());
        }
        assertEquals(Arrays.asList("No timer", "1 minute", "3 minutes", "5 minutes", "10 minutes", "15 minutes",
                "20 minutes", "40 minutes", "1 hour", "2 hours", "4 hours", "8 hours"), labels);

        ServiceController<TimerService> timer = choose(dialog, 1);
        // Row 1 gives 60000 ms and stores its row index 1 as timerset. The clock button gives way
        // to the countdown box reading 01:00, which reads 00:59 one second later.
        assertEquals(60000, timer.getIntent().getIntExtra("timer", 0));
        assertEquals(1, prefs.getInt("timerset", 0));
        assertEquals(View.GONE, visibility(player, R.id.btnClock));
        assertEquals(View.VISIBLE, visibility(player, R.id.boxTimer));
        assertEquals("01:00", text(player, R.id.textCountDown));
        pass(1);
        assertEquals("00:59", text(player, R.id.textCountDown));
        assertTrue(CountDownTimerClass.isRunning);

        // When reopened from the running timer, the dialog checks the row that was chosen.
        dialog = openDialog(player, R.id.btnRunningTimer);
        assertTrue(((RadioButton) row(dialog, 1).findViewById(R.id.radio_timer)).isChecked());
        while (shadowOf(player).getNextStoppedService() != null) {
            // skips the stops made before this choice
        }
        PlayerHost.tap(row(dialog, 0));
        // Choosing row 0 stops TimerService. Robolectric does not destroy the service on stop, so
        // timer.destroy() runs onDestroy, which cancels the countdown and clears isRunning.
        assertEquals(TimerService.class.getName(), shadowOf(player).getNextStoppedService().getComponent().getClassName());
        timer.destroy();
        assertFalse(CountDownTimerClass.isRunning);
        assertEquals(0, prefs.getInt("timerset", -1));
        assertEquals(View.VISIBLE, visibility(player, R.id.btnClock));
        assertEquals(View.GONE, visibility(player, R.id.boxTimer));
        // With the countdown cancelled, another minute brings no tick, so the text stays at 00:59.
        pass(60);
        assertEquals("00:59", text(player, R.id.textCountDown));
    }

    @Test
    public void theCountdownEndPausesPlayback() throws Exception {
        ListenActivity player = host.open(AppLauncher.launch(), 2);
        MediaPlayer looping = host.players.get(0);
        // Row 9 is 2 hours, shown as 02:00:00. After one hour it reads 01:00:00 and the sound
        // still plays; after the second hour the end of the countdown stops playback and resets
        // the timer state and buttons.
        ServiceController<TimerService> timer = choose(openDialog(player, R.id.btnClock), 9);
        assertEquals("02:00:00", text(player, R.id.textCountDown));
        pass(3600);
        assertEquals("01:00:00", text(player, R.id.textCountDown));
        assertTrue(looping.isPlaying());

        pass(3600);
        assertFalse(looping.isPlaying());
        assertFalse(CountDownTimerClass.isRunning);
        assertEquals(0, player.getSharedPreferences("soundapp", Context.MODE_PRIVATE).getInt("timerset", -1));
        assertEquals(View.VISIBLE, visibility(player, R.id.btnPlay));
        assertEquals(View.GONE, visibility(player, R.id.btnPause));
        assertEquals(View.VISIBLE, visibility(player, R.id.btnClock));
        assertEquals(View.GONE, visibility(player, R.id.boxTimer));
        // Destroying the service here ends the TimerService that this test started.
        timer.destroy();
    }

    @Test
    public void aStoredTimerWithoutACountdownIsCleared() throws Exception {
        Activity main = AppLauncher.launch();
        // A stored timerset of 5 with no countdown running is stale. Opening the player must reset
        // it to 0 and show the clock button, not the countdown box.
        main.getSharedPreferences("soundapp", Context.MODE_PRIVATE).edit().putInt("timerset", 5).commit();
        ListenActivity player = host.open(main, 1);
        assertEquals(0, player.getSharedPreferences("soundapp", Context.MODE_PRIVATE).getInt("timerset", -1));
        assertEquals(View.VISIBLE, visibility(player, R.id.btnClock));
        assertEquals(View.GONE, visibility(player, R.id.boxTimer));
    }
}
