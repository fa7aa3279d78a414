/*
 * Callback that LoadAssetSound invokes with its finished SoundObject list.
 */
package com.melsaro.soundapp.loadsound;

import com.melsaro.soundapp.model.SoundObject;

import java.util.ArrayList;

public interface onLoadSound {
    void loadSuccessfull(ArrayList<SoundObject> mList);
}
