package com.melsaro.soundapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melsaro.parrot.sounds.R;
import com.melsaro.soundapp.app.ListenActivity;
import com.melsaro.soundapp.manager.SoundService;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part for the player in tests: media info for every sound, the started SoundService
 * handed to bindService, and the players the app creates.
 */
public class PlayerHost {

    /**
     * Every MediaPlayer the app creates, in creation order.
     */
    public final List<MediaPlayer> players = new ArrayList<>();
    public ServiceController<SoundService> service;
    public ActivityController<ListenActivity> screen;

    public PlayerHost() {
        // Every source reports a duration of 86,400,000 ms (24 hours) and a preparation delay of
        // 0. Playback therefore never completes within a test, and unknown sources do not fail.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(86_400_000, 0));
        // The listener fires for every player built, including those from MediaPlayer.create.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /** Taps the list row at position and opens the player it started. */
    public ListenActivity open(Activity main, int position) {
        ListView list = main.findViewById(R.id.listview);
        shadowOf(list).performItemClick(position);
        // The item click starts the player screen for a result; its intent drives the screen built
        // here.
        return start(shadowOf(main).getNextStartedActivityForResult().intent);
    }

    /** Starts the player screen, running the SoundService it starts and binds. */
    private ListenActivity start(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        // The service is only created here; onStartCommand is called by hand below.
        service = Robolectric.buildService(SoundService.class).create();
        // bindService from the activity receives this binder, so the screen talks to this service
        // instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, SoundService.class), service.get().onBind(null));
        // Android starts the service before it connects the binding.
        screen = Robolectric.buildActivity(ListenActivity.class, intent).create();
        // This is the intent the activity passed to startService during create. It is cleared
        // afterwards, so later checks do not see it.
        service.get().onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
        shadowOf(app).clearStartedServices();
        // No saved state is passed, as on a fresh launch.
        return screen.start().postCreate(null).resume().visible().get();
    }

    /** A tap on a debounced view; the view takes taps again once the main thread has run. */
    public static void tap(View view) {
        view.performClick();
        // Draining the looper runs the posted reset, so the next tap on the view counts.
        idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
