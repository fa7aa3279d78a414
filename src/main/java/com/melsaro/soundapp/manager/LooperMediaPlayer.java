package com.melsaro.soundapp.manager;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

/**
 * Plays a sound URI in a gapless loop by chaining two players, with the next player always
 * prepared in advance.
 */
public class LooperMediaPlayer {

	public static final String TAG = LooperMediaPlayer.class.getSimpleName();

	private Context mContext = null;
	private Uri mUri = null;
	/**
	 * The first play counts as loop 1, so the first completion logs "Loop #2".
	 */
	private int mCounter = 1;

	private MediaPlayer mCurrentPlayer = null;
	private MediaPlayer mNextPlayer = null;
	/**
	 * The volumes are kept here, so createNextMediaPlayer applies them to every player it makes.
	 */
	private float mLeftVolume = 1f;
	private float mRightVolume = 1f;

	private MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mediaPlayer) {

			// The finished player is released before the queued one becomes current, so at most
			// two players exist at a time.
			mediaPlayer.release();
			mCurrentPlayer = mNextPlayer;

			// A fresh next player has to be queued on every loop, because a chained player plays
			// only once.
			createNextMediaPlayer();
			Log.d(TAG, String.format("Loop #%d", ++mCounter));
		}
	};

	public LooperMediaPlayer(Context context, Uri uri) {
		mContext = context;
		mUri = uri;

		mCurrentPlayer = MediaPlayer.create(mContext, mUri);
		// MediaPlayer.create already prepares the player, so this listener is set after
		// preparation has happened.
		mCurrentPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				mCurrentPlayer.start();
				
			}
		});
		
		
		// The next player is queued at once, so even the first pass hands over without a gap.
		createNextMediaPlayer();
	}
	
	/**
	 * Any exception is swallowed. Calling this on players already released, for example after
	 * release(), therefore leaves nothing thrown.
	 */
	public void stopAndRelease(){
		try{
			// Players are stopped only while the current one is playing; a paused loop is
			// released as well.
			if(mCurrentPlayer.isPlaying()){
				mCurrentPlayer.stop();
				mNextPlayer.stop();
			}
			mCurrentPlayer.release();
			mNextPlayer.release();
		}catch(Exception e){
			
		}
	}
	
	public void setVolume(float leftVolume,float rightVolume){
		mLeftVolume = leftVolume;
		mRightVolume = rightVolume;
		if(mCurrentPlayer!=null){
			mCurrentPlayer.setVolume(leftVolume, rightVolume);
			// The volume is applied to both players, and kept for each next player created later,
			// so every loop starts at the same level.
			mNextPlayer.setVolume(leftVolume, rightVolume);
		}
	}
	
	public void pause(){
		if(mCurrentPlayer!=null){
			if(mCurrentPlayer.isPlaying()){
				mCurrentPlayer.pause();
				// The queued player has not started, and pausing a prepared player is invalid.
				if(mNextPlayer.isPlaying()){
					mNextPlayer.pause();
				}
			}
		}
	}
	
	/**
	 * Both players are released without being stopped, and only if a current player exists.
	 */
	public void release(){
		if(mCurrentPlayer!=null){
			mCurrentPlayer.release();
			mNextPlayer.release();
		}
	}

	/**
	 * Only the current player is paused, and it is paused without checking whether it is playing.
	 */
	public void pauseMediaplayer() {
		mCurrentPlayer.pause();
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void createNextMediaPlayer() {
		// Each pass creates a player from the same URI, with the stored volume applied.
		mNextPlayer = MediaPlayer.create(mContext, mUri);
		mNextPlayer.setVolume(mLeftVolume, mRightVolume);

		// setNextMediaPlayer needs API 16, hence the TargetApi annotation.
		mCurrentPlayer.setNextMediaPlayer(mNextPlayer);
		// This runs after mCurrentPlayer has become the old next player. The new player is
		// therefore chained onto the one now playing, and that player gets the listener too.
		mCurrentPlayer.setOnCompletionListener(onCompletionListener);
	}

}
