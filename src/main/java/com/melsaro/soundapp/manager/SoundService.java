/*
 * Started and bound service that plays one sound as a gapless loop, with up to three looping
 * effect sounds over it. Each start command keeps its intent and rebuilds every player from the
 * "uri_sound", "effect" and "sound_obj" extras, then goes foreground with a notification that
 * reopens ListenActivity. Clients bind to get the instance and call pause, resume, the countdown
 * and alarm cancelling directly; resume replays the stored intent.
 */
package com.melsaro.soundapp.manager;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcelable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.melsaro.parrot.sounds.R;
import com.melsaro.soundapp.app.ListenActivity;
import com.melsaro.soundapp.helper.AppLog;
import com.melsaro.soundapp.helper.CountDownTimerClass;
import com.melsaro.soundapp.model.SoundEffect;
import com.melsaro.soundapp.model.SoundObject;

import java.util.ArrayList;

public class SoundService extends Service{

	private static final String TAG = "SOUNDSERVICE";
	/**
	 * Returned from every onBind, so clients reach this instance through getService.
	 */
	private final IBinder musicBind = new MusicBinder();

	public LooperMediaPlayer player;
	/**
	 * Effect slots are filled in order, one per entry of the "effect" list; unused slots stay
	 * null.
	 */
	public MediaPlayer player1;
	public MediaPlayer player2;
	public MediaPlayer player3;
	
	private long timeDifference;
	public CountDownTimerClass countDown;

	public AudioManager mAudioManager;
	private Context mContext;

	/**
	 * Top of the 0..100 effect volume scale and the base of the logarithm in initMusicPlayer.
	 */
	int maxVolume = 100;

	/**
	 * Last start intent, replayed by resumePlayer.
	 */
	Intent startIntent;

	int isStop = 0;

	public class MusicBinder extends Binder {

		public SoundService getService() {
			return SoundService.this;
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flag, int startId) {
		startIntent = intent;
		initMusicPlayer(intent);
		initSounds(SoundService.this);
		// START_STICKY lets the system recreate the service after it is killed, passing a null
		// intent; initMusicPlayer then only releases players.
		return START_STICKY;
	}

	public void initSounds(Context theContext) {
		mContext = theContext;
		mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
	}

	public void stopBackgroundMusic() {
		player.stopAndRelease();
	}

	public void pauseBackgroundMusic() {
		try{
			// Effect players are paused only while the main loop exists, and each one only if it
			// is playing.
			if(player!=null){
				player.pause();
				if(player1.isPlaying()){
					player1.pause();
				}
				
				if(player2.isPlaying()){
					player2.pause();
				}
				
				if(player3.isPlaying()){
					player3.pause();
				}
			}
		}catch(Exception e){
			Log.e("NULL","Player null");
		}

	}
	
	public void stopApp(){
		stopSelf();
	}

	public void initMusicPlayer(Intent intent) {
		if (player != null) {
			player.release();
			player = null;
		}
		// The effect players of the previous start are released before new ones replace them.
		for (MediaPlayer effect : new MediaPlayer[]{player1, player2, player3}) {
			if (effect != null) {
				effect.release();
			}
		}
		player1 = player2 = player3 = null;
		// A missing intent or an empty "uri_sound" leaves the service with no players and no new
		// notification.
		if(intent!=null&&!intent.getExtras().getString("uri_sound","").equals("")){
			player  = new LooperMediaPlayer(this,Uri.parse(intent.getExtras().getString("uri_sound")));
			
			ArrayList<SoundEffect> mListEffect = intent.getExtras().getParcelableArrayList("effect");
			
			float log1;
			float log2;
			float log3;
			
			// effect volume is mapped to a logarithmic player volume
			switch (mListEffect.size()) {
			// Only sizes 1 to 3 match a case; an empty list or more than three effects starts no
			// effect player.
			case 1:
				player1 = MediaPlayer.create(this, mListEffect.get(0).getRawId());
				player1.setLooping(true);
				player1.start();
				// Effect volume v on a 0..100 scale gives player volume 1 - ln(100-v)/ln(100). For
				// example, v=50 gives 1-0.849=0.151, and v=90 gives 0.5. From v=99 up the log is of 1,
				// which gives full volume.
				log1=(float)(Math.log(Math.max(1, maxVolume-mListEffect.get(0).getVolume()))/Math.log(maxVolume));
				// Volume 0 gives log1 = ln(100)/ln(100) = 1, so the player is set to 0 and stays
				// silent.
				player1.setVolume(1-log1, 1-log1);
				break;
			case 2:
				player1 = MediaPlayer.create(this, mListEffect.get(0).getRawId());
				player1.setLooping(true);
				player1.start();
				log1=(float)(Math.log(Math.max(1, maxVolume-mListEffect.get(0).getVolume()))/Math.log(maxVolume));
				player1.setVolume(1-log1, 1-log1);
				player2 = MediaPlayer.create(this, mListEffect.get(1).getRawId());
				player2.setLooping(true);
				player2.start();
				log2=(float)(Math.log(Math.max(1, maxVolume-mListEffect.get(1).getVolume()))/Math.log(maxVolume));
				player2.setVolume(1-log2, 1-log2);
				break;
			case 3:
				player1 = MediaPlayer.create(this, mListEffect.get(0).getRawId());
				player1.setLooping(true);
				player1.start();
				log1=(float)(Math.log(Math.max(1, maxVolume-mListEffect.get(0).getVolume()))/Math.log(maxVolume));
				player1.setVolume(1-log1, 1-log1);
				player2 = MediaPlayer.create(this, mListEffect.get(1).getRawId());
				player2.setLooping(true);
				player2.start();
				log2=(float)(Math.log(Math.max(1, maxVolume-mListEffect.get(1).getVolume()))/Math.log(maxVolume));
				player2.setVolume(1-log2, 1-log2);
				player3 = MediaPlayer.create(this, mListEffect.get(2).getRawId());
				player3.setLooping(true);
				player3.start();
				log3=(float)(Math.log(Math.max(1, maxVolume-mListEffect.get(2).getVolume()))/Math.log(maxVolume));
				player3.setVolume(1-log3, 1-log3);
				break;
			}
			
			SoundObject mObject = intent.getExtras().getParcelable("sound_obj") ;
			
			Intent notificationIntent = new Intent(this, ListenActivity.class);
			notificationIntent.putExtra("sound_obj", (Parcelable) intent.getExtras().getParcelable("sound_obj"));
			notificationIntent.putParcelableArrayListExtra("effect", mListEffect);
			notificationIntent.putExtra("title", mObject.getmTitleSound());
			
			// With request code 0 and no flags, an existing matching PendingIntent is returned
			// unchanged, keeping its earlier extras.
			PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
					notificationIntent, 0);

			Notification notification = new NotificationCompat.Builder(this)
					.setSmallIcon(R.drawable.ic_notif_playing)
					.setContentTitle(getString(R.string.app_name))
					.setContentIntent(pendingIntent)
					.setContentText(
							"" + intent.getExtras().getString("title", "Sound"))
					.build();

			// Notification id 1000 keeps the service in the foreground while it plays.
			startForeground(1000, notification);
			
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// The main loop goes first, then each effect player, then foreground state is dropped
			// along with its notification.
			player.stopAndRelease();
			player1.stop();
			player1.release();
			player2.stop();
			player2.release();
			player3.stop();
			player3.release();
			stopForeground(true);
			stopSelf();
			isStop = 0;
		} catch (Exception e) {

		}
	}

	/**
	 * Builds all players anew from the stored intent, so every sound starts again from its
	 * beginning rather than where it paused.
	 */
	public void resumePlayer() {
		initMusicPlayer(startIntent);
	}


	@Override
	public IBinder onBind(Intent intent) {
		return musicBind;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		// Returning false means onRebind is not called when clients bind again.
		return false;
	}
	
	/**
	 * Builds a PendingIntent equal to the alarm's (same receiver, request code 9999) so
	 * AlarmManager.cancel can match it, resets "timerset" to 0 as AlarmReciever does, then cancels
	 * both.
	 */
	public void cancelAlarm(){
		//		connect to alarm
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

		//		connect to intent
		Intent intentAlarm = new Intent(SoundService.this, AlarmReciever.class);

		//		pending intent
		PendingIntent pendingIntent = PendingIntent.getBroadcast(SoundService.this, 9999, intentAlarm, PendingIntent.FLAG_CANCEL_CURRENT);
		SharedPreferences prefs = getSharedPreferences("soundapp",
				Context.MODE_PRIVATE);
		prefs.edit().putInt("timerset", 0).commit();
		alarmManager.cancel(pendingIntent);
		pendingIntent.cancel();
	}

	public void setCountDown(long millisUntilFinished) {
		// A non-zero time replaces any running countdown with a new one ticking every 1000 ms;
		// zero only cancels.
		if(millisUntilFinished != 0){
			try {
				// On the first call countDown is null, and the exception is caught.
				countDown.cancel();
				AppLog.showLog(TAG, "Timer Stopped");
			} catch (Exception e) {
			}
			countDown = new CountDownTimerClass(millisUntilFinished, 1000);
			countDown.start();
		}else{
			try {
				countDown.cancel();
				AppLog.showLog(TAG, "Timer Stopped");
			} catch (Exception e) {
			}
		}
	}
}
