package com.eldenor.app;

import android.os.Bundle;

import com.getcapacitor.BridgeActivity;

/** Launcher activity, opened by the widget: the Capacitor bridge with WidgetBridgePlugin. */
public class MainActivity extends BridgeActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        registerPlugin(WidgetBridgePlugin.class);
        super.onCreate(savedInstanceState);
    }
}
