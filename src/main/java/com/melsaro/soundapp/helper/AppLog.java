/*
 * Writes an info-level log line, substituting a fixed notice when the message is null or empty.
 */
package com.melsaro.soundapp.helper;

import android.text.TextUtils;
import android.util.Log;

public class AppLog {

    public static void showLog(String tag, String message) {
        Log.i(tag, TextUtils.isEmpty(message) ? "Could not print log." : message);
    }
}
