/*
 * Renders the home-screen widget from string values kept in the preferences file named by PREFS,
 * and links a tap on the widget root to MainActivity. Both onUpdate and WidgetBridgePlugin call
 * build, so every instance shows the same freshly read values.
 */
package com.eldenor.app;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

/**
 * Home-screen widget. Shows the next prayer and its time, the tasbih count,
 * and the streak.
 *
 * Data flows JS -> WidgetBridgePlugin (SharedPreferences) -> onUpdate().
 * Tapping the widget opens Eldenor.
 */
public class EldenorWidgetProvider extends AppWidgetProvider {

    /**
     * Shared with WidgetBridgePlugin, which writes the prayer, time, tasbih and streak keys that
     * build reads.
     */
    public static final String PREFS = "eldenor_widget";

    @Override
    public void onUpdate(Context context, AppWidgetManager mgr, int[] ids) {
        for (int id : ids) {
            mgr.updateAppWidget(id, build(context));
        }
    }

    /**
     * Reads the preferences on each call, and a key not yet saved falls back to a default, such as
     * --:-- for time.
     */
    public static RemoteViews build(Context c) {
        SharedPreferences p = c.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        RemoteViews v = new RemoteViews(c.getPackageName(), R.layout.eldenor_widget);
        v.setTextViewText(R.id.w_prayer, p.getString("prayer", "الصلاة القادمة"));
        v.setTextViewText(R.id.w_time, p.getString("time", "--:--"));
        v.setTextViewText(R.id.w_tasbih, p.getString("tasbih", "0"));
        v.setTextViewText(R.id.w_streak, p.getString("streak", "0"));

        Intent open = new Intent(c, MainActivity.class);
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across rebuilds.
        PendingIntent pi = PendingIntent.getActivity(c, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        v.setOnClickPendingIntent(R.id.w_root, pi);
        return v;
    }
}
