/*
 * Registers one JavaScript object on a WebView so page script can call public instance methods of
 * classes in a given package by their simple class name. Each request moves from the WebView's
 * bridge thread to the main thread. There the module is created once per name and cached, the
 * method is found by reflection and invoked, and its return value is turned into JSON text. The
 * bridge returns that text synchronously if it is ready within the timeout, and also passes it to
 * PontoCallback when the page supplied a callback id.
 */
package ixterex.zhanyun.com.ixterex.until.js;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * H5 页面与原生代码之间的桥。
 * <p>
 * 注入后页面里有对象 {@code window.Ponto}，调用方式：
 * <pre>
 *   var ret = Ponto.request("Messaging", "showWindow", '{"href":"/WebAppShop/..."}', "cb1");
 * </pre>
 * className 是模块包（构造时给出，例如 until.js）下的类名，methodName 是该类的 public 方法，
 * 方法只能带一个 String 参数（params 原样传入）或不带参数。模块类按类名各建一个实例，
 * 有 (Context) 构造方法时传入 WebView 所在的 Context。
 * <p>
 * 方法在主线程执行（模块里会弹 Toast、开 Activity、发网络请求），结果转成 JSON 文本：
 * 同步作为 request 的返回值（最多等 {@link #SYNC_TIMEOUT_MS} 毫秒），
 * callbackId 不为空时再调用页面的 {@code window.PontoCallback(callbackId, success, result)}。
 */
public class Ponto {
    private static final String TAG = "Ponto";
    /** 页面中的对象名 */
    public static final String JS_INTERFACE_NAME = "Ponto";
    /** 页面接收异步结果的函数 */
    private static final String JS_CALLBACK = "PontoCallback";
    /**
     * If the main thread does not finish within this time, request returns null; the task may
     * still run later and still deliver its callback.
     */
    private static final long SYNC_TIMEOUT_MS = 3000;

    private final WebView webView;
    private final String modulesPackage;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Touched only inside the dispatch task, which always runs on the main thread, so the map
     * needs no locking.
     */
    private final Map<String, Object> modules = new HashMap<>();

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public Ponto(WebView webView, String modulesPackage) {
        this.webView = webView;
        this.modulesPackage = modulesPackage;
        webView.getSettings().setJavaScriptEnabled(true);
        // 注入对下一次加载的页面生效，所以要在 loadUrl 之前创建
        webView.addJavascriptInterface(new Bridge(), JS_INTERFACE_NAME);
    }

    /**
     * 暴露给页面的对象（须为 public，WebView 通过反射调用）。它的方法在 WebView 的 JavaBridge 线程上被调用。
     */
    public final class Bridge {
        @JavascriptInterface
        public String request(String className, String methodName, String params, String callbackId) {
            return dispatch(className, methodName, params, callbackId);
        }
    }

    private String dispatch(final String className, final String methodName, final String params,
                            final String callbackId) {
        // The one-element array carries the result from the main-thread task back to the waiting
        // bridge thread, and the latch signals that it is set.
        final String[] json = new String[1];
        final CountDownLatch latch = new CountDownLatch(1);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                String result;
                try {
                    result = toJson(invoke(className, methodName, params));
                    success = true;
                } catch (Exception e) {
                    Log.e(TAG, "call " + className + "." + methodName + " failed", e);
                    result = JSONObject.quote(String.valueOf(e.getMessage()));
                }
                // On failure the synchronous return is null, while the callback gets success false
                // and the quoted exception message.
                json[0] = success ? result : null;
                latch.countDown();
                // The latch is released before the callback is queued, so the waiting caller is
                // not held up by it.
                if (!TextUtils.isEmpty(callbackId)) {
                    respond(callbackId, success, result);
                }
            }
        };
        // On the main thread the task runs directly: posting it and then waiting would block the
        // very thread that has to run it, and every call would time out.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
            try {
                latch.await(SYNC_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return json[0];
    }

    private Object invoke(String className, String methodName, String params) throws Exception {
        // Rejecting dots keeps the name a simple class under modulesPackage, so "Messaging" only
        // resolves to modulesPackage + ".Messaging".
        if (TextUtils.isEmpty(className) || TextUtils.isEmpty(methodName) || className.contains(".")) {
            throw new IllegalArgumentException("bad module or method name");
        }
        Object module = getModule(className);
        Class<?> clazz = module.getClass();
        Method method;
        Object[] args;
        // A String overload wins over a no-argument one; when neither exists, the second
        // NoSuchMethodException goes to the caller.
        try {
            method = clazz.getMethod(methodName, String.class);
            args = new Object[]{params};
        } catch (NoSuchMethodException e) {
            method = clazz.getMethod(methodName);
            args = new Object[0];
        }
        // 只能调用模块类自己声明的实例方法，不能调到 Object 的方法
        if (method.getDeclaringClass() != clazz || Modifier.isStatic(method.getModifiers())) {
            throw new NoSuchMethodException(className + "." + methodName);
        }
        try {
            return method.invoke(module, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            // Unwraps the module's exception so the log and the page see its own message; a
            // non-Exception cause stays wrapped.
            throw cause instanceof Exception ? (Exception) cause : e;
        }
    }

    /**
     * A (Context) constructor is preferred, with the no-argument one as the fallback. A missing
     * class throws ClassNotFoundException, which reaches the page as an error.
     */
    private Object getModule(String className) throws Exception {
        Object module = modules.get(className);
        if (module == null) {
            Class<?> clazz = Class.forName(modulesPackage + "." + className);
            Context context = webView.getContext();
            try {
                Constructor<?> constructor = clazz.getConstructor(Context.class);
                module = constructor.newInstance(context);
            } catch (NoSuchMethodException e) {
                module = clazz.getConstructor().newInstance();
            }
            modules.put(className, module);
        }
        return module;
    }

    /**
     * Numbers, booleans and JSON values are written as is, and anything else is quoted, e.g. 5
     * becomes 5 and "hi" becomes "\"hi\"".
     */
    private static String toJson(Object value) {
        if (value == null) {
            return "null";
        }
        if (value instanceof JSONObject || value instanceof JSONArray
                || value instanceof Number || value instanceof Boolean) {
            return value.toString();
        }
        return JSONObject.quote(value.toString());
    }

    private void respond(String callbackId, boolean success, String result) {
        // For id cb1, success true and result 5, this builds window.PontoCallback &&
        // window.PontoCallback("cb1",true,5); the guard skips the call on pages without that
        // function.
        final String script = "window." + JS_CALLBACK + " && window." + JS_CALLBACK + "("
                + JSONObject.quote(callbackId) + "," + success + "," + result + ");";
        // Posting defers evaluation until the current main-thread task has finished.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, null);
            }
        });
    }
}
