/*
 * Fetches a URL with a plain HttpURLConnection GET on a new background thread and decodes the GBK
 * text body into an AppUpDataModel with Gson. The result, or any exception, goes to the
 * HttpCallbackListener on that same background thread, not the main thread. The thread prepares
 * its own Looper, so a queued two-second sleep and a quit message run after the request finishes,
 * and the thread ends once the loop quits.
 */
package ixterex.zhanyun.com.ixterex.until.UpdataApp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import ixterex.zhanyun.com.ixterex.model.AppUpDataModel;

public class OkHttpManager {

    /**
     * It is only run through a Handler on the worker thread's Looper, so the sleep blocks that
     * worker and never the UI thread.
     */
    private static final Runnable delayTask = new Runnable() {
        @Override
        public void run() {
            try {
                // 让当前线程休眠2秒
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };

    public static void getAsync(final String url, final HttpCallbackListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A Looper must exist before the Handler is created; posted tasks wait in its
                // queue until Looper.loop() at the end runs them.
                Looper.prepare();
                Handler handler = new Handler();
                handler.post(delayTask);
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(8000);
                    conn.setReadTimeout(8000);
                    conn.setDoInput(true);
                    conn.setRequestMethod("GET");
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    // The body is decoded as GBK whatever charset the server declares, and a CRLF
                    // is appended to each line, which Gson skips as whitespace.
                    BufferedReader br = new BufferedReader(new InputStreamReader(is, "GBK"));
                    String line = null;
                    StringBuilder sb = new StringBuilder();
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                        sb.append("\r\n");
                    }
                    String ret = sb.toString();
                    is.close();

                    AppUpDataModel jsonListData = new Gson().fromJson(ret, AppUpDataModel.class);

                    // Callbacks run on this worker thread, and an exception thrown inside
                    // onSuccess lands in the catch below and is passed to onError.
                    if (listener != null) {
                        //  回调onSuccess()
                        listener.onSuccess(jsonListData);
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        //  回调onError()
                        listener.onError(e);
                    }
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                // This is queued after delayTask, so the loop first sleeps two seconds and then
                // quits, which lets run() return and the thread end.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Looper.myLooper().quit();
                    }
                });
                Looper.loop();
            }
        }).start();
    }
}
