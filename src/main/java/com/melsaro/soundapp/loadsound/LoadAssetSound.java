/*
 * Builds, on a background thread, a list of sounds bundled as raw resources and hands it to an
 * onLoadSound listener. doInBackground enumerates R.raw fields by reflection and keeps only the
 * twenty names it recognizes. To each it attaches a title, a playback URI and two drawables, and
 * it records a fixed rank in a parallel list. bubbleSort then reorders both lists together by that
 * rank, and onPostExecute passes the sorted mList to the listener on the main thread. The listener
 * must be non-null, because the callback is made without a check.
 */
package com.melsaro.soundapp.loadsound;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.melsaro.parrot.sounds.R;
import com.melsaro.soundapp.model.SoundObject;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class LoadAssetSound extends AsyncTask<Void, Void, Void> {

    /**
     * Used only to resolve resource IDs and the package name inside doInBackground.
     */
    Context mContext;
    private onLoadSound mListener;
    /**
     * Filled in doInBackground and read in onPostExecute; AsyncTask makes the background writes
     * visible to the main thread. It stays in step with the local listSort list, one rank per
     * entry.
     */
    ArrayList<SoundObject> mList = new ArrayList<>();

    public LoadAssetSound(Context context, onLoadSound listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    protected Void doInBackground(Void... voids) {

        // Each public field of R.raw names one raw resource. getFields gives no defined order, so
        // the rank sort at the end is what fixes the final order.
        Field[] fields = R.raw.class.getFields();
        ArrayList<Integer> listSort = new ArrayList<>();
        for (int count = 0; count < fields.length; count++) {
            try {
                // getIdentifier returns 0 for a name with no raw resource, and the check below
                // skips such fields.
                int resourceID = mContext.getResources().getIdentifier(fields[count].getName(),
                        "raw", mContext.getPackageName());
                if (resourceID != 0) {
                    SoundObject soundObject = new SoundObject();
                    // The title comes from the field name: underscores become spaces and only the
                    // first letter is upper-cased, so "white_fronted" becomes "White fronted".
                    String title = fields[count].getName().replace("_", " ");
                    soundObject.setmTitleSound(title.substring(0, 1).toUpperCase() + title.substring(1));
                    Uri uri = Uri.parse("android.resource://"
                            + mContext.getPackageName() + "/" + resourceID);
                    soundObject.setmUriSound(uri.toString());
                    // Only these twenty names are kept; any other raw resource falls through with
                    // no default and is dropped. Every case appends to mList and listSort
                    // together, so both lists stay the same length and index i of one matches
                    // index i of the other. The distinct ranks 1 to 20 fix the display order.
                    switch (fields[count].getName()) {
                        case "cockatoo":
                            soundObject.setResourceBackgroundId(R.drawable.bg_cockatoo);
                            soundObject.setResourceIconId(R.drawable.circle_cockatoo);
                            mList.add(soundObject);
                            listSort.add(1);
                            break;
                        case "white_fronted":
                            soundObject.setResourceBackgroundId(R.drawable.bg_white_fronted);
                            soundObject.setResourceIconId(R.drawable.circle_white_fronted);
                            mList.add(soundObject);
                            listSort.add(2);
                            break;
                        case "yellow_headed":
                            soundObject.setResourceBackgroundId(R.drawable.bg_yellow);
                            soundObject.setResourceIconId(R.drawable.circle_yellow);
                            mList.add(soundObject);
                            listSort.add(3);
                            break;
                        case "kakariki":
                            soundObject.setResourceBackgroundId(R.drawable.bg_kakariki);
                            soundObject.setResourceIconId(R.drawable.circle_kakariki);
                            mList.add(soundObject);
                            listSort.add(4);
                            break;
                        case "austral_parakeet":
                            soundObject.setResourceBackgroundId(R.drawable.bg_austral_parakeet);
                            soundObject.setResourceIconId(R.drawable.circle_austral_parakeet);
                            mList.add(soundObject);
                            listSort.add(5);
                            break;
                        case "caique":
                            soundObject.setResourceBackgroundId(R.drawable.bg_caique);
                            soundObject.setResourceIconId(R.drawable.circle_caique);
                            mList.add(soundObject);
                            listSort.add(6);
                            break;
                        case "burrowing_parrot":
                            soundObject.setResourceBackgroundId(R.drawable.bg_burrowing_parrot);
                            soundObject.setResourceIconId(R.drawable.circle_burrowing_parrot);
                            mList.add(soundObject);
                            listSort.add(7);
                            break;
                        case "hispaniolan_parakeet":
                            soundObject.setResourceBackgroundId(R.drawable.bg_hispaiolan_parrot);
                            soundObject.setResourceIconId(R.drawable.circle_hispaiolan_parrot);
                            // Replaces the derived title, which would otherwise read "Hispaniolan
                            // parakeet".
                            soundObject.setmTitleSound("Hispaniolan Parrot");
                            mList.add(soundObject);
                            listSort.add(8);
                            break;
                        case "rainbow_lorikeet":
                            soundObject.setResourceBackgroundId(R.drawable.bg_rainbow_lorikeet);
                            soundObject.setResourceIconId(R.drawable.circle_rainbow_lorikeet);
                            mList.add(soundObject);
                            listSort.add(9);
                            break;
                        case "saint_vincent":
                            soundObject.setResourceBackgroundId(R.drawable.bg_saint_vincent);
                            soundObject.setResourceIconId(R.drawable.circle_saint_vincent);
                            mList.add(soundObject);
                            listSort.add(10);
                            break;
                        case "eastern_rosella":
                            soundObject.setResourceBackgroundId(R.drawable.bg_eastern_rosella);
                            soundObject.setResourceIconId(R.drawable.circle_eastern_rosella);
                            mList.add(soundObject);
                            listSort.add(11);
                            break;
                        case "crimson_rosella":
                            soundObject.setResourceBackgroundId(R.drawable.bg_crimson_rosella);
                            soundObject.setResourceIconId(R.drawable.circle_crimson_rosella);
                            mList.add(soundObject);
                            listSort.add(12);
                            break;
                        case "grey_headed":
                            soundObject.setResourceBackgroundId(R.drawable.bg_grey_headed);
                            soundObject.setResourceIconId(R.drawable.circle_grey_headed);
                            mList.add(soundObject);
                            listSort.add(13);
                            break;
                        case "golden_parakeet":
                            soundObject.setResourceBackgroundId(R.drawable.bg_golden_parakeet);
                            soundObject.setResourceIconId(R.drawable.circle_golden_parakeet);
                            mList.add(soundObject);
                            listSort.add(14);
                            break;
                        case "buffons_macaw":
                            soundObject.setResourceBackgroundId(R.drawable.bg_buffons_macaw);
                            soundObject.setResourceIconId(R.drawable.circle_buffons_macaw);
                            mList.add(soundObject);
                            listSort.add(15);
                            break;
                        case "mealy_amazon":
                            soundObject.setResourceBackgroundId(R.drawable.bg_mealy_amazon);
                            soundObject.setResourceIconId(R.drawable.circle_mealy_amazon);
                            mList.add(soundObject);
                            listSort.add(16);
                            break;
                        case "olive_throated":
                            soundObject.setResourceBackgroundId(R.drawable.bg_olive_throated);
                            soundObject.setResourceIconId(R.drawable.circle_olive_throated);
                            mList.add(soundObject);
                            listSort.add(17);
                            break;
                        case "orange_chinned":
                            soundObject.setResourceBackgroundId(R.drawable.bg_orange_chinned);
                            soundObject.setResourceIconId(R.drawable.circle_orange_chinned);
                            mList.add(soundObject);
                            listSort.add(18);
                            break;
                        case "imperial_amazon":
                            soundObject.setResourceBackgroundId(R.drawable.bg_imperial_amazon);
                            soundObject.setResourceIconId(R.drawable.circle_imperial_amazon);
                            mList.add(soundObject);
                            listSort.add(19);
                            break;
                        case "hyacinthine_macaw":
                            soundObject.setResourceBackgroundId(R.drawable.bg_hyacinthine_macaw);
                            soundObject.setResourceIconId(R.drawable.circle_hyacinthine_macaw);
                            mList.add(soundObject);
                            listSort.add(20);
                            break;
                    }
                }
            } catch (Exception e) {
            }

        }
        // Sorting must finish here, before onPostExecute hands mList out. It reorders mList in
        // place by the ranks gathered above.
        bubbleSort(listSort, mList);
        return null;
    }

    /**
     * Plain bubble sort on numArray that mirrors every swap in mListSound. The two lists must
     * therefore have equal length and aligned indexes. Both lists are changed in place and nothing
     * is returned.
     */
    public void bubbleSort(ArrayList<Integer> numArray, ArrayList<SoundObject> mListSound) {
        int n = numArray.size();
        int temp;
        SoundObject temp2;
        // After pass i, the largest i+1 ranks sit at the end, so the inner loop stops at n - i.
        // For example, ranks [3, 1, 2] become [1, 3, 2] and then [1, 2, 3] in the first pass, and
        // later passes make no swaps. With 20 entries this is at most 190 comparisons.
        for (int i = 0; i < n; i++) {
            for (int j = 1; j < (n - i); j++) {
                // The strict greater-than leaves equal ranks in their current order, though the
                // ranks assigned above are distinct.
                if (numArray.get(j - 1) > numArray.get(j)) {
                    //swap elements
                    temp = numArray.get(j - 1);
                    numArray.set(j - 1, numArray.get(j));
                    numArray.set(j, temp);

                    // The same swap on the sound list keeps each SoundObject paired with its rank.
                    temp2 = mListSound.get(j - 1);
                    mListSound.set(j - 1, mListSound.get(j));
                    mListSound.set(j, temp2);
                }

            }
        }


    }

    /**
     * Runs on the main thread after doInBackground returns. The listener gets the sorted list,
     * which is empty if no known name was found.
     */
    @Override
    protected void onPostExecute(Void v) {
        super.onPostExecute(v);
        mListener.loadSuccessfull(mList);
    }
}
