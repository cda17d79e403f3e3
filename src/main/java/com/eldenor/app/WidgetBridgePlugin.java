/*
 * Stores four values from a JavaScript call as strings in the widget preferences, then rebuilds
 * every placed widget and resolves with ok true.
 */
package com.eldenor.app;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

/**
 * Pushes live app data (next prayer, tasbih, streak) into the home-screen
 * widget by writing SharedPreferences and triggering a widget redraw.
 */
@CapacitorPlugin(name = "WidgetBridge")
public class WidgetBridgePlugin extends Plugin {

    @PluginMethod
    public void save(PluginCall call) {
        Context c = getContext();
        SharedPreferences.Editor e = c.getSharedPreferences(EldenorWidgetProvider.PREFS, Context.MODE_PRIVATE).edit();
        // A missing prayer or time is saved as an empty string, so the widget shows blank text
        // instead of its own default.
        e.putString("prayer", call.getString("prayer", ""));
        e.putString("time",   call.getString("time", ""));
        e.putString("tasbih", call.getString("tasbih", "0"));
        e.putString("streak", call.getString("streak", "0"));
        // apply updates the in-memory preferences at once, so build below already sees the new
        // values.
        e.apply();

        // Redraw all widget instances
        AppWidgetManager mgr = AppWidgetManager.getInstance(c);
        // Empty when no widget is placed, so the loop is skipped and the call still resolves.
        int[] ids = mgr.getAppWidgetIds(new ComponentName(c, EldenorWidgetProvider.class));
        for (int id : ids) {
            mgr.updateAppWidget(id, EldenorWidgetProvider.build(c));
        }
        call.resolve(new JSObject().put("ok", true));
    }
}
