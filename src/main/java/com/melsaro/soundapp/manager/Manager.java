/*
 * Process-wide helper that loads the Pacifico font from assets once and starts sound loading,
 * handing the resulting list to EventBus subscribers as a loadSoundEvent.
 */
package com.melsaro.soundapp.manager;

import android.content.Context;
import android.graphics.Typeface;

import com.melsaro.soundapp.helper.loadSoundEvent;
import com.melsaro.soundapp.loadsound.LoadAssetSound;
import com.melsaro.soundapp.loadsound.onLoadSound;
import com.melsaro.soundapp.model.SoundObject;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class Manager {
	private static Manager sInstance;
	private Context mContext;
	public Typeface fontText;

	public Manager(Context context) {
		mContext = context;
		fontText = Typeface.createFromAsset(mContext.getAssets(),"fonts/Pacifico.ttf");
	}

	/**
	 * Synchronized lazy singleton; the first caller's application context is kept, and contexts
	 * passed on later calls are ignored.
	 */
	public static synchronized Manager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new Manager(context.getApplicationContext());
		}
		return sInstance;
	}
	
	public void loadSoundFromRaw(){
		// execute() starts the loader; the list arrives later through loadSuccessfull, not as a
		// return value.
		new LoadAssetSound(mContext, new onLoadSound() {
			
			@Override
			public void loadSuccessfull(ArrayList<SoundObject> mSoundList) {
				EventBus.getDefault().post(new loadSoundEvent(mSoundList));
			}
		}).execute();
	}
}
