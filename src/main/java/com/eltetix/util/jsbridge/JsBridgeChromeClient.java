/*
 * A WebChromeClient that builds a javascript: script once, in the constructor. The script defines
 * window.<injectedName> with one stub per eligible bridge method. It is reinjected on every
 * progress change. onJsPrompt answers the stubs' prompt calls. The methods map and the script are
 * filled in the same loop, so every stub name has a matching Method. Prompts that are not bridge
 * calls fall back to the default handling.
 */
package com.eltetix.util.jsbridge;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.eltetix.util.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;

/**
 * Exposes the public static methods (WebView[, String]) of a bridge class to the page as
 * window.&lt;injectedName&gt;. The injected object passes each call through prompt() as
 * {"name","method","args"}; onJsPrompt runs the static method and answers with its result.
 */
public class JsBridgeChromeClient extends WebChromeClient {

    private final String injectedName;
    private final HashMap<String, Method> methods = new HashMap<>();
    private final String script;

    public JsBridgeChromeClient(String injectedName, Class<?> bridge) {
        this.injectedName = injectedName;
        // The leading guard stops a repeat injection from replacing an existing object; arguments
        // become strings or null, with objects passed through JSON.stringify.
        StringBuilder js = new StringBuilder("javascript:(function(){if(window." + injectedName + ")return;"
                + "function call(m,a){return prompt(JSON.stringify({name:'" + injectedName + "',method:m,"
                + "args:[].slice.call(a).map(function(x){return x==null?null:typeof x=='object'?JSON.stringify(x):String(x);})}));}"
                + "var b={};");
        for (Method method : bridge.getDeclaredMethods()) {
            Class<?>[] types = method.getParameterTypes();
            int mod = method.getModifiers();
            // Example: public static foo(WebView, String) becomes b.foo, while foo(String) or a
            // non-static foo(WebView) is skipped.
            if (!Modifier.isStatic(mod) || !Modifier.isPublic(mod) || types.length == 0 || types[0] != WebView.class) {
                continue;
            }
            // Overloads share a name, so a later one overwrites the earlier in the map, and both
            // script stubs reach that one.
            methods.put(method.getName(), method);
            js.append("b.").append(method.getName()).append("=function(){return call('")
                    .append(method.getName()).append("',arguments);};");
        }
        js.append("window.").append(injectedName).append("=b;})()");
        script = js.toString();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Runs on every progress update because a new page load drops earlier window objects; the
        // script's guard makes repeats harmless.
        view.loadUrl(script);
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        Method method;
        JSONArray args;
        try {
            JSONObject call = new JSONObject(message);
            method = methods.get(call.optString("method"));
            args = call.getJSONArray("args");
            // Non-JSON text, a missing args array, another name or an unknown method all go to the
            // default prompt handling.
            if (method == null || !injectedName.equals(call.optString("name"))) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        } catch (JSONException e) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
        Object[] values = new Object[method.getParameterTypes().length];
        values[0] = view;
        // JS argument i-1 fills parameter i after the WebView; a missing trailing argument becomes
        // an empty string through optString, and JSON null stays null.
        for (int i = 1; i < values.length; i++) {
            values[i] = args.isNull(i - 1) ? null : args.optString(i - 1);
        }
        Object back = null;
        try {
            back = method.invoke(null, values);
        } catch (Exception e) {
            // A failing call is only logged, and the prompt is still confirmed below so the page
            // gets an answer.
            LogUtils.e("js call " + method.getName() + " failed: " + e);
        }
        // null becomes an empty string and anything else goes through String.valueOf, so an int 3
        // reaches the page as "3".
        result.confirm(back == null ? "" : String.valueOf(back));
        // Returning true tells the WebView that the prompt was handled here, so no dialog is
        // shown.
        return true;
    }
}
