/*
 * Acts only when the intent's "stop_playback" extra is true: it pauses playback on the service
 * held in ListenActivity.soundService, resets the stored "timerset" value to 0 and posts
 * PauseEvent(true) on the default EventBus.
 */
package com.melsaro.soundapp.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.melsaro.soundapp.app.ListenActivity;
import com.melsaro.soundapp.model.PauseEvent;

import org.greenrobot.eventbus.EventBus;

public class AlarmReciever extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		boolean isStop = intent.getBooleanExtra("stop_playback", false);
		if (isStop){
			// Errors from pausing are caught, so the reset and the event still follow.
			try{
				if(ListenActivity.soundService!=null){
					ListenActivity.soundService.pauseBackgroundMusic();
				}
			}catch(Exception e){
				
			}
			SharedPreferences prefs = context.getSharedPreferences("soundapp",
					Context.MODE_PRIVATE);
			prefs.edit().putInt("timerset", 0).commit();
			EventBus.getDefault().post(new PauseEvent(true));
		}

	}

}
