/*
 * Builds MainActivity, places the number of widgets named by the widgets system property, prints
 * their texts before and after saving the json property through WidgetBridge, then taps the first
 * widget and prints the started activity and flags. Its static helpers also serve
 * EldenorWidgetTest.
 */
package com.eldenor.app;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.TextView;
import java.util.StringJoiner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** Runs the app with the user's values (README); not a test, it asserts nothing. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        MainActivity main = main();
        // A missing or non-numeric property gives 1; 0 places none and skips the tap.
        int[] ids = place(Integer.getInteger("widgets", 1));
        for (int id : ids) System.out.println("widget " + id + ": " + texts(id));
        System.out.println("resolved: " + main.call("WidgetBridge", "save", System.getProperty("json", "{}")));
        for (int id : ids) System.out.println("widget " + id + ": " + texts(id));
        if (ids.length > 0) {
            Intent opened = tap(ids[0]);
            System.out.printf("tap opened %s, flags 0x%x%n", opened.getComponent().getClassName(), opened.getFlags());
        }
    }

    private static ShadowAppWidgetManager widgets() {
        return shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
    }

    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static int[] place(int count) {
        // Robolectric binds count new ids to the provider and calls its update, so placed widgets
        // already show the provider's texts.
        return widgets().createWidgets(EldenorWidgetProvider.class, R.layout.eldenor_widget, count);
    }

    static Intent tap(int id) {
        // The click fires the root view's pending intent; the started activity is then read from
        // the application's shadow, null if none started.
        widgets().getViewFor(id).findViewById(R.id.w_root).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String texts(int id) {
        StringJoiner s = new StringJoiner(" | ");
        for (int view : new int[] {R.id.w_prayer, R.id.w_time, R.id.w_tasbih, R.id.w_streak}) {
            s.add(((TextView) widgets().getViewFor(id).findViewById(view)).getText());
        }
        return s.toString();
    }
}
