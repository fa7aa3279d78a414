/*
 * Holds string keys shared across the app and a single process-wide instance that builds an
 * ordered list of colour resource IDs. getInstance creates that instance once, on first call, and
 * the constructor fills the list straight away. Later calls return the same object and list.
 */
package com.melsaro.soundapp.utils;

import android.content.Context;

import com.melsaro.parrot.sounds.R;

import java.util.ArrayList;

public class Constants {

    /**
     * Set only inside the synchronized getInstance, so concurrent first calls cannot build two
     * instances.
     */
    private static Constants sInstance = null;
    Context mContext;

    public static final String STARTED_SERVICE="started_service";
    public static final String SOUND_PLAYING="sound_eplaying";
    public static final String SOUND_OBJECT="sound_obj";
    public static final String SOUND_EFFECT="sound_effect";
    public static final String CRIMSON_ROSELLA="crimson_rosella";
    public static final String COCKATOO="cockatoo";
    public static final String EASTERN_ROSELLA="eastern_rosella";
    public static final String AUSTRAL_PARAKEET="austral_parakeet";
    public static final String GREY_HEADED="grey_headed";
    public static final String IMPERIAL_AMAZON="imperial_amazon";
    public static final String HYACINTHINE_MACAW="hyacinthine_macaw";
    public static final String MEALY_AMAZON="mealy_amazon";
    public static final String HISPANIOLAN_PARAKEET="hispaniolan_parakeet";
    public static final String WHITE_FRONTED="white_fronted";
    public static final String BURROWING_PARROT="burrowing_parrot";
    public static final String BUFFONS_MACAW="buffons_macaw";
    public static final String SAINT_VINCENT="saint_vincent";
    public static final String GOLDEN_PARAKEET="golden_parakeet";
    public static final String CAIQUE="caique";
    public static final String YELLOW_HEADED="yellow_headed";
    public static final String RAINBOW_LORIKEET="rainbow_lorikeet";
    public static final String OLIVE_THROATED="olive_throated";
    public static final String KAKARIKI="kakariki";
    public static final String ORANGE_CHINNED="orange_chinned";


    public static final String INTENTFILTER_TIMER="com.melsaro.parrot.sounds";
    public static final String SOUNDTIMER="soundtimer";
    public static final String HOCUS_FOCUS_TIMER="hokusFokusTimer";
    public static final String PAUSETIMER="pausetimer";

    public static final String HOCUS_FOCUS_TIMER_MILLI_SECOND="hokusFokusTimerMilliSecond";
    /**
     * The constructor is public, so callers can also build extra instances outside the singleton,
     * each with its own list.
     */
    public Constants(Context context){
        mContext=context;
        loadColour();
    }

    public static synchronized Constants getInstance(Context context) {
        if (sInstance == null) {
            // Stores the application context, so the singleton does not keep a reference to the
            // caller's Activity.
            sInstance = new Constants(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * Java runs this initializer before the constructor body, even though it appears later in the
     * file, so the list exists when loadColour runs.
     */
    public ArrayList<Integer> mListColor= new ArrayList<>();

    /**
     * Each call appends all 18 IDs again, so a second call doubles the list to 36. Order is fixed:
     * index 0 is color17, index 9 is color18, and index 10 is color1.
     */
    public void loadColour(){
        mListColor.add(R.color.color17);
        mListColor.add(R.color.color9);
        mListColor.add(R.color.color10);
        mListColor.add(R.color.color11);
        mListColor.add(R.color.color12);
        mListColor.add(R.color.color13);
        mListColor.add(R.color.color14);
        mListColor.add(R.color.color15);
        mListColor.add(R.color.color16);
        mListColor.add(R.color.color18);

        mListColor.add(R.color.color1);
        mListColor.add(R.color.color2);
        mListColor.add(R.color.color3);
        mListColor.add(R.color.color4);
        mListColor.add(R.color.color5);
        mListColor.add(R.color.color6);
        mListColor.add(R.color.color7);
        mListColor.add(R.color.color8);
    }
}
