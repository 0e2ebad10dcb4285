/*
 * On start, sends a GET request to the WeChat OAuth access-token endpoint with the code from
 * App.code, logs the response, and shows a toast on the UI thread. OkHttp runs the request
 * asynchronously, so initData returns before any result arrives.
 */
package ixterex.zhanyun.com.ixterex;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import ixterex.zhanyun.com.ixterex.library.base.WActivity;

public class test extends WActivity {

    /**
     * Each getAsynHttp call replaces this with a new client.
     */
    OkHttpClient mOkHttpClient;

    @Override
    public int getLayoutId() {
        return R.layout.test;
    }

    @Override
    public void bindView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // App.code goes into the query as it is, so an empty code sends an empty code parameter.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code="+App.code+"&grant_type=authorization_code";
        getAsynHttp(url);
    }


    //获取Get请求的结果
    private void getAsynHttp(String url) {

        mOkHttpClient = new OkHttpClient();

        Request.Builder builder1  = new Request.Builder().url(url);

        // Sets the method to GET explicitly with a null body, which OkHttp accepts for GET.
        builder1.method("GET",(RequestBody) null);
        Request request = builder1.build();
        Call call = mOkHttpClient.newCall(request);
        // enqueue runs the call on an OkHttp background thread and reports back through this
        // callback.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A cached response is only logged, and its body is not read.
                if (response.cacheResponse() != null) {
                    //当Response来自Cache时
                    Log.e("HttpTest","cache---"+response.cacheResponse().toString());
                } else {

                    //当Response来自网络
                    String str = response.body().string();
                    // The body string was read on the line above, and an OkHttp body can be read
                    // only once.
                    Log.e("HttpTest","network---"+response.networkResponse().toString() + str);
                }

                //切换到主线程
                test.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread through runOnUiThread. The toast shows for every
                        // response that reaches onResponse, whatever its HTTP status, while
                        // onFailure shows nothing.
                        Toast.makeText(getApplicationContext(),"请求成功",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
