/*
 * Saves values into the private "soundapp" SharedPreferences store: a SoundObject and a
 * SoundEffect list as Gson JSON strings, and a boolean flag. Each method opens the store through
 * MainApplication's context, so that context must exist before any call. Each write uses commit(),
 * which writes synchronously on the calling thread.
 */
package com.melsaro.soundapp.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melsaro.soundapp.application.MainApplication;
import com.melsaro.soundapp.model.SoundEffect;
import com.melsaro.soundapp.model.SoundObject;

import java.util.ArrayList;

public class AppSetting {

    public static void addSoundObj(SoundObject soundObject) {
        SharedPreferences preferences = MainApplication.getContext().getSharedPreferences("soundapp", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String obj = gson.toJson(soundObject);
        preferences.edit().putString("sound_obj", obj).commit();
    }

    public static void addSoundEffect(ArrayList<SoundEffect> mList) {
        SharedPreferences preferences = MainApplication.getContext().getSharedPreferences("soundapp", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // Serializing with the full ArrayList<SoundEffect> type keeps element type information for
        // Gson. The cast expects a non-null list, which Gson turns into a JSON array.
        JsonArray obj = (JsonArray) gson.toJsonTree(mList, new TypeToken<ArrayList<SoundEffect>>() {
        }.getType());
        Log.e("VOA", obj.toString());
        preferences.edit().putString("sound_effect", obj.toString()).commit();
    }


    public static void addConfigureScreenList(boolean isShow) {
        SharedPreferences preferences = MainApplication.getContext().getSharedPreferences("soundapp", Context.MODE_PRIVATE);
        // The flag is stored under the key "sound_eplaying", so any reader must use that exact
        // key.
        preferences.edit().putBoolean("sound_eplaying", isShow).commit();
    }

}
