/*
 * Runs as a single JUnit test: after setup it prints the screen state, then for each
 * comma-separated tag in the order property it prints the tag, places the order and prints the
 * state again.
 */
package com.norvevik.city;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start: Robolectric hosts the game, then each tag in -Dorder is bought as the game's native code does. */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        show(activity);
        for (String tag : System.getProperty("order", "").split(",")) {
            // Tags are trimmed and blank entries skipped, so -Dorder="12, ,16" orders 12 and then
            // 16; a value that is not a number makes parseInt throw and fails the run.
            if (tag.isBlank()) continue;
            System.out.println("order(" + tag.trim() + ")");
            AppActivity.order(Integer.parseInt(tag.trim()));
            show(activity);
        }
    }

    private static void show(AppActivity activity) {
        // Idling first lets queued callbacks, such as the init toast, land before the state is
        // read; if no dialog was ever shown, this prints false.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("screen: " + content.getChildAt(0).getClass().getSimpleName()
                + "; toast: " + ShadowToast.getTextOfLatestToast()
                + "; waiting dialog showing: " + (dialog != null && dialog.isShowing()));
    }
}
