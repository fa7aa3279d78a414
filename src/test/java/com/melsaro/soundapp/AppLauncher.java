package com.melsaro.soundapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.melsaro.parrot.sounds.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start here: Robolectric is the host. Starts the manifest's launcher activity, lets the
 * sound list load and prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    /** Starts the launcher activity and waits until its sound list has loaded. */
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher is read from the manifest, so the test starts whichever activity the app
        // declares and not a named class.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible in order.
        Activity activity = Robolectric.buildActivity(main, launcher).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        // The adapter arrives later on the main looper. This polls up to 500 × 10 ms (about 5 s),
        // draining the looper each time, and then returns even if the adapter is still null.
        for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void start() throws Exception {
        ListView list = launch().findViewById(R.id.listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView text = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_title);
            // Rows without a tv_title, such as the header and footer, are read as TextViews
            // themselves.
            System.out.println(text != null ? text.getText() : ((TextView) list.getAdapter().getView(i, null, list)).getText());
        }
    }
}
