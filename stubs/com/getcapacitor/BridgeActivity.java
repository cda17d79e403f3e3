// Stand-in for Capacitor's BridgeActivity: call carries a JavaScript call to a plugin, no WebView.
package com.getcapacitor;

import android.app.Activity;
import android.os.Bundle;
import com.getcapacitor.annotation.CapacitorPlugin;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class BridgeActivity extends Activity {
    private final List<Class<? extends Plugin>> registered = new ArrayList<>();
    private final Map<String, Plugin> plugins = new HashMap<>();

    public void registerPlugin(Class<? extends Plugin> pluginClass) {
        registered.add(pluginClass);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (Class<? extends Plugin> c : registered) {
            try {
                Plugin plugin = c.getDeclaredConstructor().newInstance();
                plugin.context = this;
                plugins.put(c.getAnnotation(CapacitorPlugin.class).name(), plugin);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public JSObject call(String pluginName, String methodName, String json) throws Exception {
        Plugin plugin = plugins.get(pluginName);
        Method method = plugin.getClass().getMethod(methodName, PluginCall.class);
        if (!method.isAnnotationPresent(PluginMethod.class)) throw new NoSuchMethodException(methodName);
        PluginCall call = new PluginCall();
        call.data = new JSONObject(json);
        // Invokes synchronously on the caller's thread and returns what was resolved, null if
        // nothing was; Capacitor runs plugin calls on its own thread and resolves to JavaScript.
        method.invoke(plugin, call);
        return call.resolved;
    }
}
