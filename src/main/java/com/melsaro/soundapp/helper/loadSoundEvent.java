/*
 * Wraps a list of SoundObject values for hand-off. The constructor keeps the passed list itself,
 * so the initial empty list is always replaced.
 */
package com.melsaro.soundapp.helper;

import com.melsaro.soundapp.model.SoundObject;

import java.util.ArrayList;

public class loadSoundEvent {
    private ArrayList<SoundObject> mList = new ArrayList<>();

    public loadSoundEvent(ArrayList<SoundObject> mListSound) {
        mList = mListSound;
    }

    public ArrayList<SoundObject> getmList() {
        return mList;
    }
}
