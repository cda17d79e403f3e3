// Stand-in for Capacitor's PluginCall: one JavaScript call's data and what it resolved.
package com.getcapacitor;

import org.json.JSONObject;

public class PluginCall {
    JSONObject data;
    JSObject resolved;

    public String getString(String key, String defaultValue) {
        return data.isNull(key) ? defaultValue : data.optString(key);
    }

    public void resolve(JSObject result) {
        resolved = result;
    }
}
