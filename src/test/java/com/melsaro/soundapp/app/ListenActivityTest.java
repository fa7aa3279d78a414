/*
 * Robolectric tests of the player screen, reached the way a user reaches it. AppLauncher starts
 * the app and waits for the list to load. PlayerHost then taps a row, runs the SoundService that
 * the screen starts and binds, and records every MediaPlayer created. Each test checks the
 * screen's views, the service's foreground notification, the recorded players and the "soundapp"
 * shared preferences. Sounds are read from the live list, and effects are added to them before
 * PlayerHost.open, so the effects are in place when the row is tapped.
 */
package com.melsaro.soundapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.melsaro.soundapp.PlayerHost.text;
import static com.melsaro.soundapp.PlayerHost.visibility;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.melsaro.parrot.sounds.R;
import com.melsaro.soundapp.AppLauncher;
import com.melsaro.soundapp.PlayerHost;
import com.melsaro.soundapp.manager.SoundService;
import com.melsaro.soundapp.model.MenuItemObject;
import com.melsaro.soundapp.model.SoundEffect;
import com.melsaro.soundapp.model.SoundObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ListenActivityTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own PlayerHost. Its
     * constructor installs the media-info and create listeners, and every player the app makes is
     * added to host.players in creation order.
     */
    final PlayerHost host = new PlayerHost();

    /**
     * Reads the sound behind a list row. Row 0 is the list header, so sounds start at position 1.
     * Tests change the returned object in place before tapping its row.
     */
    private static SoundObject sound(Activity main, int position) {
        return ((MenuItemObject) ((ListView) main.findViewById(R.id.listview)).getItemAtPosition(position)).getSoundObject();
    }

    @Test
    public void tappingASoundPlaysItInTheForeground() throws Exception {
        Activity main = AppLauncher.launch();
        // Opening two sounds one after the other checks that the second gets its own title,
        // background and notification. Clearing players first makes index 0 the current sound's
        // looping player.
        for (int position : new int[]{1, 2}) {
            host.players.clear();
            SoundObject sound = sound(main, position);
            ListenActivity player = host.open(main, position);

            assertEquals(sound.getmTitleSound(), text(player, R.id.textTitle));
            assertEquals(sound.getResourceBackgroundId(),
                    shadowOf(((ImageView) player.findViewById(R.id.backgroundImage)).getDrawable()).getCreatedFromResId());
            // With no effects added, the first effect button is hidden.
            assertEquals(View.GONE, visibility(player, R.id.btnEffect1));

            SoundService service = host.service.get();
            // The service must run in the foreground. Its notification carries a fixed app title,
            // the sound's title as its text, and a content intent that reopens ListenActivity.
            Notification notification = shadowOf(service).getLastForegroundNotification();
            assertEquals("Parrot Sounds", shadowOf(notification).getContentTitle().toString());
            assertEquals(sound.getmTitleSound(), shadowOf(notification).getContentText().toString());
            Intent reopen = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(ListenActivity.class.getName(), reopen.getComponent().getClassName());

            // The first player created must play the sound's own URI, and the screen's static
            // soundService must be the same service that the host started.
            assertEquals(sound.getmUriSound(), shadowOf(host.players.get(0)).getSourceUri().toString());
            assertTrue(host.players.get(0).isPlaying());
            assertEquals(service, ListenActivity.soundService);
        }
    }

    @Test
    public void pauseAndPlayToggleThePlayer() throws Exception {
        Activity main = AppLauncher.launch();
        // Adding one effect before opening gives the service an effect player in player1, so pause
        // and play can be checked on both players.
        sound(main, 3).addSoundEffect(new SoundEffect("Rain", R.raw.caique, R.drawable.circle_caique));
        ListenActivity player = host.open(main, 3);
        MediaPlayer looping = host.players.get(0);
        MediaPlayer effect = host.service.get().player1;

        // Pause must leave both players in PAUSED, not released, and must swap the pause button
        // for the play button.
        PlayerHost.tap(player.findViewById(R.id.btnPause));
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(looping).getState());
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(effect).getState());
        assertEquals(View.GONE, visibility(player, R.id.btnPause));
        assertEquals(View.VISIBLE, visibility(player, R.id.btnPlay));

        // Play does not resume the paused players: both reach END and new ones are made. The count
        // taken before the tap gives the index of the new looping player in host.players, and that
        // player must use the old URI. service.player1 is read again because it now holds a new
        // player.
        int created = host.players.size();
        PlayerHost.tap(player.findViewById(R.id.btnPlay));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(looping).getState());
        MediaPlayer resumed = host.players.get(created);
        assertEquals(shadowOf(looping).getSourceUri(), shadowOf(resumed).getSourceUri());
        assertTrue(resumed.isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(effect).getState());
        assertTrue(host.service.get().player1.isPlaying());
        assertEquals(View.VISIBLE, visibility(player, R.id.btnPause));
        assertEquals(View.GONE, visibility(player, R.id.btnPlay));
    }

    @Test
    public void volumeBarAndKeysSetTheMusicStream() throws Exception {
        ListenActivity player = host.open(AppLauncher.launch(), 1);
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        SeekBar bar = player.findViewById(R.id.seekBarVolume);
        // The volume bar works in tenths of a stream step: its max is the stream's max times 10,
        // and its progress is the current volume times 10. For example, a volume of 5 shows as
        // progress 50.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 10, bar.getMax());
        assertEquals(audio.getStreamVolume(AudioManager.STREAM_MUSIC) * 10, bar.getProgress());

        // A tap at a fifth of the bar's width, down then up at the same point, moves the bar.
        // progress / 10 gives the stream volume it set, which must fall strictly between 0 and 7
        // and match the stream.
        long now = SystemClock.uptimeMillis();
        float x = bar.getWidth() * 0.2f;
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        int dragged = bar.getProgress() / 10;
        assertTrue(dragged > 0 && dragged < 7);
        assertEquals(dragged, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Hardware volume keys move the stream by one step, and the bar follows in steps of 10.
        // One press up from dragged gives dragged + 1, then two presses down give dragged - 1; for
        // example 3, then 4, then 2.
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(dragged + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals((dragged + 1) * 10, bar.getProgress());
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(dragged - 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals((dragged - 1) * 10, bar.getProgress());
    }

    @Test
    public void effectButtonsToggleTheirVolumePanels() throws Exception {
        Activity main = AppLauncher.launch();
        SoundObject sound = sound(main, 1);
        // Rain is set to 100 and Wind keeps the volume it is created with. With two effects, the
        // first two effect buttons show and the third stays hidden, and each button shows its
        // effect's icon.
        SoundEffect rain = new SoundEffect("Rain", R.raw.caique, R.drawable.circle_caique);
        rain.setVolume(100);
        sound.addSoundEffect(rain);
        sound.addSoundEffect(new SoundEffect("Wind", R.raw.kakariki, R.drawable.circle_kakariki));
        ListenActivity player = host.open(main, 1);
        SoundService service = host.service.get();

        assertEquals(View.VISIBLE, visibility(player, R.id.btnEffect1));
        assertEquals(View.VISIBLE, visibility(player, R.id.btnEffect2));
        assertEquals(View.GONE, visibility(player, R.id.btnEffect3));
        assertEquals(R.drawable.circle_kakariki,
                shadowOf(((ImageView) player.findViewById(R.id.btnEffect2)).getDrawable()).getCreatedFromResId());
        // Both effect players play once the screen is up, and player2 plays Wind's raw resource.
        // Wind's label reads " 50" with no volume set, and Rain's volume of 100 gives a full left
        // volume of 1.
        assertTrue(service.player1.isPlaying() && service.player2.isPlaying());
        assertEquals(R.raw.kakariki, shadowOf(service.player2).getSourceResId());
        assertEquals(" 50", text(player, R.id.tv_volume2));
        assertEquals(1f, shadowOf(service.player1).getLeftVolume(), 0.001f);

        // Tapping effect button 2 opens boxEffectVolueControl1, hides the other panel and the
        // title, names the effect and marks the button pressed.
        PlayerHost.tap(player.findViewById(R.id.btnEffect2));
        assertEquals(View.VISIBLE, visibility(player, R.id.boxEffectVolueControl1));
        assertEquals(View.GONE, visibility(player, R.id.boxEffectVolueControl));
        assertEquals(View.GONE, visibility(player, R.id.textTitle));
        assertEquals("Wind", text(player, R.id.textEffectName1));
        assertEquals(R.drawable.btn_effect_pressed,
                shadowOf(player.findViewById(R.id.btnEffect2).getBackground()).getCreatedFromResId());

        // The effect bar runs from 0 to 100, and setProgress drives its listener directly. The
        // expected points show that the volume curve is not linear: 90 gives 0.5, 100 gives 1 and
        // 0 gives 0. Labels are padded to a fixed width, as in " 90" and "   5".
        SeekBar bar = player.findViewById(R.id.seekBarEffectVolume1);
        assertEquals(100, bar.getMax());
        bar.setProgress(90);
        assertEquals(0.5f, shadowOf(service.player2).getLeftVolume(), 0.001f);
        assertEquals(" 90", text(player, R.id.tv_volume2));
        bar.setProgress(100);
        assertEquals(1f, shadowOf(service.player2).getLeftVolume(), 0.001f);
        bar.setProgress(5);
        assertEquals("   5", text(player, R.id.tv_volume2));
        bar.setProgress(0);
        assertEquals(0f, shadowOf(service.player2).getLeftVolume(), 0.001f);

        // A second tap on the same button closes its panel, brings the title back and restores the
        // normal background.
        PlayerHost.tap(player.findViewById(R.id.btnEffect2));
        assertEquals(View.GONE, visibility(player, R.id.boxEffectVolueControl1));
        assertEquals(View.VISIBLE, visibility(player, R.id.textTitle));
        assertEquals(R.drawable.btn_effect_normal,
                shadowOf(player.findViewById(R.id.btnEffect2).getBackground()).getCreatedFromResId());
    }

    @Test
    public void backStopsThePlayerAndReturnsToTheList() throws Exception {
        Activity main = AppLauncher.launch();
        ListenActivity player = host.open(main, 1);
        // Back must stop SoundService, unbind at least one connection, store sound_eplaying as
        // false, start MainActivity and finish the screen.
        player.onBackPressed();

        assertEquals(SoundService.class.getName(), shadowOf(player).getNextStoppedService().getComponent().getClassName());
        assertTrue(shadowOf(player.getApplication()).getUnboundServiceConnections().size() > 0);
        assertFalse(player.getSharedPreferences("soundapp", Context.MODE_PRIVATE).getBoolean("sound_eplaying", true));
        assertEquals(MainActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        assertTrue(player.isFinishing());

        // Opening another sound and destroying that screen must unbind exactly one more
        // connection, so destroying the screen releases the binding it made.
        int unbound = shadowOf(player.getApplication()).getUnboundServiceConnections().size();
        host.open(main, 2);
        host.screen.pause().stop().destroy();
        assertEquals(unbound + 1, shadowOf(player.getApplication()).getUnboundServiceConnections().size());
    }

    @Test
    public void withNoSoundStoredTapsWaitAndBackStillLeaves() throws Exception {
        // Clearing the static service and building the screen with no intent means no sound was
        // handed to it and nothing is bound.
        ListenActivity.soundService = null;
        ListenActivity player = Robolectric.buildActivity(ListenActivity.class).setup().get();
        // As on a device, unbinding a connection that was never bound throws.
        shadowOf(player.getApplication()).setUnbindServiceShouldThrowIllegalArgument(true);

        // With no service, the pause and play taps must not crash, and the screen must end up
        // showing the pause button. Back must still reach MainActivity even though unbinding would
        // throw.
        PlayerHost.tap(player.findViewById(R.id.btnPause));
        PlayerHost.tap(player.findViewById(R.id.btnPlay));
        assertEquals(View.VISIBLE, visibility(player, R.id.btnPause));
        player.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }
}
