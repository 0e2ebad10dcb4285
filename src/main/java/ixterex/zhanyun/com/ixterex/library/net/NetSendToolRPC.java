/*
 * Sends JSON-RPC 2.0 POST requests on a background pool and hands each outcome to an
 * OnNetReturnListener on the Handler's thread. Every sendPostRequest overload ends in the
 * seven-argument one. Its Runnable builds the body, plain or with params AES-encrypted, signs
 * headers with encryptInternet and runs the call synchronously on a new OkHttpClient. It then
 * optionally decrypts the response and turns its error or subCode into a status. setHandlerMessage
 * packs status, text, flag and the request's start time into a Message, and the handler calls
 * onFinish and then onSuccess or onFailure. That start time is the body's id, the requestId header
 * and the callback's netTag.
 */
package ixterex.zhanyun.com.ixterex.library.net;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import ixterex.zhanyun.com.ixterex.App;
import ixterex.zhanyun.com.ixterex.library.untit.AESHelper;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.library.untit.LogUtils;
import ixterex.zhanyun.com.ixterex.library.untit.MD5;
import ixterex.zhanyun.com.ixterex.library.untit.ThreadPool;

/**
 * RPC 网络请求
 * 需设置成功 失败以及完成回调的网络请求工具类
 */

public class NetSendToolRPC {

    /**
     *  readTime:读取数据等待时长上线
     *  connTime:连接时长上限
     */
    private int readTime = 10;
    /**
     * Both values are seconds, and readTime also serves as the write timeout; only the overloads
     * without explicit times use these defaults.
     */
    private int connTime = 30;
    /**
     * NET_EXCEPTION:网络异常
     * SUCCESS:请求成功
     * FAILED:请求失败
     */
    private final int NET_EXCEPTION = 5;
    /**
     * These become Message.what; FAILED and NET_EXCEPTION are also the errorCode handed to
     * onFailure.
     */
    private final int SUCCESS = 1;
    private final int FAILED = 0;
    private String STATUS_SUCCESS = "success";
    private String STATUS_FAILED = "failed";
    /**
     * Overwritten by each sendPostRequest call, so it refers only to the most recently submitted
     * request.
     */
    private Runnable sendRunnable;
    private OnNetReturnListener onNetReturnListener;
    /**
     * Content type sent with every request body, which holds the JSON-RPC text.
     */
    private final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");
    /**
     * TAG:Log打印Tag
     */
    private final String TAG = NetSendToolRPC.class.getSimpleName();
    /**
     * Bundle keys written by setHandlerMessage and read back in the handler; both sides must use
     * the same three.
     */
    private final String RESULT_MSG = "resultMsg";
    private final String IS_MESSAGE = "isMessage";
    private final String NET_TAG = "netTag";

    /**
     * A null listener is allowed; the handler then drops every result until setOnNetReturnListener
     * supplies one.
     */
    public NetSendToolRPC(OnNetReturnListener onNetReturnListener) {
        this.onNetReturnListener = onNetReturnListener;
    }


    /**
     * Callbacks run on the handler's thread. netTag is the millisecond timestamp taken when the
     * request started, and onFinish comes before onSuccess or onFailure for the same message.
     */
    public interface OnNetReturnListener {
        void onFailure(long netTag, String message, int errorCode, boolean isMessage);

        void onFinish(long netTag);

        void onSuccess(long netTag, String message, boolean isMessage);
    }


    /**
     * 网络请求
     *
     * @param URL
     * @param map
     */
    public void sendPostRequest(@NonNull String URL, List<ZYKeyValue> map, String method) {
        // Default timeouts, with params encrypted and the response decrypted.
        sendPostRequest(URL, map, method, readTime, connTime, true, true);
    }

    /**
     * 网络请求
     *
     * @param URL
     * @param map
     */
    public void sendPostRequest(@NonNull String URL, List<ZYKeyValue> map, String method, boolean isReAES, boolean isDeAES) {
        // Default timeouts with caller-chosen flags: isReAES encrypts params and isDeAES decrypts
        // the response.
        sendPostRequest(URL, map, method, readTime, connTime, isReAES, isDeAES);
    }

    /**
     * 网络请求
     *
     * @param URL
     * @param map
     * @param readTime 响应的响应时间
     * @param connTime 连接服务器超时时间
     */
    public void sendPostRequest(@NonNull String URL, List<ZYKeyValue> map, String method, int readTime, int connTime) {
        // Caller timeouts, with params not encrypted and the response not decrypted.
        sendPostRequest(URL, map, method, readTime, connTime, false,false);
    }


    /**
     * 网络请求
     *
     * @param baseUrl
     * @param keyValues
     * @param readTime 响应的响应时间
     * @param connTime 连接服务器超时时间
     */
    public void sendPostRequest(@NonNull final String baseUrl, final List<ZYKeyValue> keyValues, final String method, final int readTime, final int connTime, final boolean isInputDecryption, final boolean isOutputDecryption) {

        // The method returns at once. All work, including the blocking call, happens in this
        // Runnable on ThreadPool's executor, and results come back only through setHandlerMessage.
        sendRunnable = new Runnable() {
            @Override
            public void run() {
                String deviceId = App.getDeviceid();

                // One timestamp ties the request together: it is the JSON-RPC id, the requestId
                // and timespan headers, part of the signature, and the netTag of every callback
                // for this call.
                long currentTime = System.currentTimeMillis();

                String params = "";

                // isInputDecryption picks the encrypted params form and is also sent as the dr
                // header.
                if (isInputDecryption) {
                    params = spliceParamsToAES(currentTime, method, keyValues);
                } else {
                    params = spliceParams(currentTime, method, keyValues);
                }





                Log.e(TAG, "method " + method + " param" + spliceParams(currentTime, method, keyValues) + "\n" + baseUrl);
                //设置超时时间
                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                        .connectTimeout(connTime, TimeUnit.SECONDS)
                        .readTimeout(readTime, TimeUnit.SECONDS)
                        .writeTimeout(readTime, TimeUnit.SECONDS)
                        .cookieJar(new CookieJar() {
                            // The client is rebuilt for every request, so this store starts empty
                            // each time. It is keyed by exact HttpUrl and returns an empty list
                            // instead of null for unknown URLs.
                            private final HashMap<HttpUrl, List<Cookie>> cookieStore = new HashMap<>();

                            @Override
                            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                                cookieStore.put(url, cookies);
                            }

                            @Override
                            public List<Cookie> loadForRequest(HttpUrl url) {
                                List<Cookie> cookies = cookieStore.get(url);
                                return cookies != null ? cookies : new ArrayList<Cookie>();
                            }
                        })
                        .build();
                Request sendQuest = null;
                String timespan = String.valueOf(currentTime);
                // Fixed version number, sent as a header and included in the signature.
                String version = String.valueOf(21);
                try {
                    // md5hex signs, in this order, timespan twice, deviceId, version, device type
                    // "2", method and a fixed trailing string. er and dr carry isOutputDecryption
                    // and isInputDecryption as "true" or "false".
                    sendQuest = new Request.Builder()
                            .url(baseUrl)
                            .post(RequestBody.create(MEDIA_TYPE_MARKDOWN, params))
                            .header("requestId", timespan)
                            .addHeader("timespan", timespan)
                            .addHeader("md5hex", encryptInternet(timespan, timespan, deviceId, version, "2", method, "appkyes"))
                            .addHeader("deviceid", "" + deviceId)
                            .addHeader("version", version)
                            .addHeader("devicetype", "2")
                            .addHeader("X-JSON-RPC", method)
                            .addHeader("er",String.valueOf(isOutputDecryption))
                            .addHeader("dr",String.valueOf(isInputDecryption))
                            .build();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                try {
                    Call sendCall = okHttpClient.newCall(sendQuest);
                    Response response = sendCall.execute();
                    // A non-2xx status is turned into an IOException so it reaches the
                    // NET_EXCEPTION branch below, the same path as a connection failure.
                    if (!response.isSuccessful()) {
                        response.close();
                        Log.e(TAG, "response code :" + response.code());
                        throw new IOException("Unexpected code " + response);
                    }
                    String result = response.body().string();
                    List<Cookie> cookies = okHttpClient.cookieJar().loadForRequest(sendQuest.url());
                    if (cookies != null && cookies.size() > 0) {
                    }
                    // Strips the quotes around arrays embedded as strings, at every occurrence in
                    // the text: "list":"[1,2]" becomes "list":[1,2]. This runs on the raw
                    // response, before any decryption.
                    if (result.contains("\"[")) {
                        result = result.replaceAll("\"\\[", "[");
                    }
                    if (result.contains("]\"")) {
                        result = result.replaceAll("\\]\"", "]");
                    }
                    // Any exception from decryption, parsing or reading the nested error, such as
                    // a null result, is reported as FAILED with 数据异常.
                    try {
                        if (isOutputDecryption) {
                            result = decryptionByAES(result);
                        } else {
                            Log.e(TAG, result);
                        }
                        RPCBaseModel base = (RPCBaseModel) JSONUtil.fromJson(result, RPCBaseModel.class);
                        // A top-level JSON-RPC error takes precedence over any subCode and is
                        // reported with isMessage true.
                        if (base.getError() != null) {
                            setHandlerMessage(FAILED, base.getError().getMessage(), true, currentTime);
                        } else {
                            // subCode picks the outcome. -1 and 3 fail with SubMsg and isMessage
                            // true, and 2 fails with isMessage false. 0 and 1 succeed with the
                            // whole response text, with isMessage false and true. Any other value
                            // posts nothing, so the listener gets no callback, not even onFinish.
                            int subCode = base.getResult().getError().getSubCode();
                            switch (subCode) {
                                case -1:
                                    setHandlerMessage(FAILED, base.getResult().getError().getSubMsg(), true, currentTime);
                                    break;
                                case 0:
                                    setHandlerMessage(SUCCESS, result, false, currentTime);
                                    break;
                                case 1:
                                    setHandlerMessage(SUCCESS, result, true, currentTime);
                                    break;
                                case 2:
                                    setHandlerMessage(FAILED, base.getResult().getError().getSubMsg(), false, currentTime);
                                    break;
                                case 3:
                                    setHandlerMessage(FAILED, base.getResult().getError().getSubMsg(), true, currentTime);
                                    LogUtils.log(base.getResult().getError().getSubMsg());
                                    break;
                                default:
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        setHandlerMessage(FAILED, "数据异常", true, currentTime);
                        e.printStackTrace();
                    }

                } catch (IOException e) {
                    // Covers connection errors, timeouts and the non-2xx case above; the listener
                    // gets errorCode NET_EXCEPTION with 网络异常.
                    Log.e(TAG, "请求 response 异常");
                    setHandlerMessage(NET_EXCEPTION, "网络异常", true, currentTime);
                }
            }
        };
        ThreadPool.getExecutor().execute(sendRunnable);
    }

    /**
     * Runs on the worker thread; the Message is queued to the handler, whose Looper thread then
     * runs the callbacks.
     */
    private void setHandlerMessage(int status, String message, Boolean isMessage, long netTag) {
        Bundle bundle = new Bundle();
        bundle.putString(RESULT_MSG, message);
        bundle.putBoolean(IS_MESSAGE, isMessage);
        bundle.putLong(NET_TAG, netTag);
        Message msg = new Message();
        msg.setData(bundle);
        msg.what = status;
        handler.sendMessage(msg);
    }


    /**
     * new Handler() binds to the Looper of the thread that constructs this object, so construct it
     * on a thread that has one; callbacks then run on that thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (onNetReturnListener != null) {
                int status = msg.what;
                boolean isMessage = msg.getData().getBoolean(IS_MESSAGE);
                String result_message = msg.getData().getString(RESULT_MSG);
                long netTag = msg.getData().getLong(NET_TAG);
                // onFinish runs before the outcome callback, for every status that reaches here.
                onNetReturnListener.onFinish(netTag);
                switch (status) {
                    case SUCCESS:
                        onNetReturnListener.onSuccess(netTag, result_message, isMessage);
                        break;
                    case NET_EXCEPTION:
                        onNetReturnListener.onFailure(netTag, result_message, NET_EXCEPTION, isMessage);
                        break;
                    // FAILED and any unknown status pass the status itself as errorCode, so FAILED
                    // arrives as 0.
                    case FAILED:
                    default:
                        onNetReturnListener.onFailure(netTag, result_message, status, isMessage);
                        break;
                }
            }

        }
    };


    /**
     * OnNetReturnListener
     *
     * @param onNetReturnListener
     */
    public void setOnNetReturnListener(OnNetReturnListener onNetReturnListener) {
        this.onNetReturnListener = onNetReturnListener;
    }


    /**
     * A value as it goes between quotes: its quotes and backslashes escaped. An array ("[...]")
     * goes in as it is, and null stays null.
     */
    private static String jsonText(String value) {
        if (value == null || value.startsWith("[")) {
            return value;
        }
        // Backslashes are doubled before quotes are escaped. In the other order, the backslash
        // added before each quote would be doubled too. Example: a"b\c becomes a\"b\\c.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * Builds the plain body. For method m, pairs (a,"1"), (b,null), (c,"[1,2]") and id 5 it gives
     * {"jsonrpc":"2.0", "method": "m", "params":{"a":"1","b":null,"c":[1,2]}, "id": 5}. Keys and
     * method go in unescaped, and a null or empty list gives "params":{}.
     */
    private String spliceParams(long currentTime, String method, List<ZYKeyValue> map) {
        StringBuilder builder = new StringBuilder();
        builder.append("{\"jsonrpc\":\"2.0\", \"method\": \"" + method + "\", \"params\":{");

        if (map != null) {
            int listSize = map.size();
            if (listSize > 0) {
                for (int i = 0; i < listSize; i++) {
                    ZYKeyValue kv = map.get(i);
                    String key = kv.getKey();
                    String value = jsonText(kv.getValue());

                    // Every pair but the last gets a trailing comma; a null value is written as
                    // the bare literal null.
                    if (i != (listSize - 1)) {
                        if (value != null)
                            builder.append("\"" + key + "\":\"" + value + "\",");
                        else
                            builder.append("\"" + key + "\":" + value + ",");

                    } else {
                        if (value != null)
                            builder.append("\"" + key + "\":\"" + value + "\"");
                        else
                            builder.append("\"" + key + "\":" + value);
                    }
                }

            }
        }


        String params = builder.append("}, \"id\": " + currentTime + "}").toString();
        // Turns each raw newline into the two-character escape \n so the string stays valid JSON.
        // It runs after jsonText, so this backslash is not doubled.
        String params_1 = params.replaceAll("\\\n", "\\\\\\n");
        // Unquotes array values, so "c":"[1,2]" becomes "c":[1,2].
        if (params_1.contains("\"[")) {
            params_1 = params_1.replaceAll("\"\\[", "[");
        }
        if (params_1.contains("]\"")) {
            params_1 = params_1.replaceAll("\\]\"", "]");
        }
        return params_1;
    }


    /**
     * Uses the same pairs as spliceParams, but AES-encrypts the inner object and places it as a
     * string: {"jsonrpc":"2.0", "method": "m", "params":"<ciphertext>", "id": t}. If encryption
     * throws, the trace is printed and the plain object goes between the quotes instead.
     */
    private String spliceParamsToAES(long currentTime, String method, List<ZYKeyValue> map) {
        StringBuilder builder1 = new StringBuilder();
        builder1.append("{\"jsonrpc\":\"2.0\", \"method\": \"" + method + "\", \"params\":\"");
        StringBuilder builder = new StringBuilder();
        if (map != null) {
            int listSize = map.size();
            if (listSize > 0) {
                for (int i = 0; i < listSize; i++) {
                    ZYKeyValue kv = map.get(i);
                    String key = kv.getKey();
                    String value = jsonText(kv.getValue());
                    if (i != (listSize - 1)) {
                        if (value != null)
                            builder.append("\"" + key + "\":\"" + value + "\",");
                        else
                            builder.append("\"" + key + "\":" + value + ",");

                    } else {
                        if (value != null)
                            builder.append("\"" + key + "\":\"" + value + "\"");
                        else
                            builder.append("\"" + key + "\":" + value);
                    }
                }
            }
        }
        // Newlines are escaped and arrays unquoted before encrypting, so the ciphertext holds the
        // same JSON that spliceParams would put under params.
        String builder2 = builder.toString().replaceAll("\\\n", "\\\\\\n");
        String builder3 = "{" + builder2 + "}";
        if (builder3.contains("\"[")) builder3 = builder3.replaceAll("\"\\[", "[");
        if (builder3.contains("]\"")) builder3 = builder3.replaceAll("\\]\"", "]");
        try {
            builder3 = AESHelper.getInstance().encrypt(builder3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The id stays outside the ciphertext, in clear text.
        return builder1.append(builder3).append("\", \"id\": " + currentTime + "}").toString();
    }

    /**
     * Replaces the encrypted string in the response's result with its decrypted text, unquoted, so
     * it reads as JSON. For example, {"id":1,"result":"X"}, with X decrypting to {"a":1}, becomes
     * {"id":1,"result":{"a":1}}. A missing or empty result leaves the text unchanged.
     */
    private String decryptionByAES(String result) throws Exception {
        Map map = (Map) JSONUtil.fromJson(result, Map.class);
        Object params_result = map.get("result");
        String back = "";
        if (params_result != null) {
            back = params_result.toString();
        }
        if (!back.isEmpty()) {
            // Finds the value with its quotes in the raw text; the + 2 below skips both quotes. If
            // it is not found, indexOf gives -1, substring throws, and the caller reports 数据异常.
            int indexOfParamsAll = result.indexOf('"' + back + '"');
            String result_0 = result.substring(0, indexOfParamsAll);
            String params_result_2 = AESHelper.getInstance().decrypt(back);
            int indexOfParamsAll_2 = result.indexOf('"' + back + '"');
            result = result_0 + params_result_2 + result.substring(indexOfParamsAll_2 + back.length() + 2);
        }
        Log.e(TAG, result);
        return result;
    }

    /**
     * md5(所有参数除最后一个的拼接 + md5(所有参数的拼接))
     */
    private String encryptInternet(String... s) throws UnsupportedEncodingException {
        String prefix = "";
        String all = "";
        // Example with (a, b, c): all ends as abc and prefix as ab, so the result is MD5(ab +
        // MD5(abc)). With one argument, prefix stays empty.
        for (int i = 0; i < s.length; i++) {
            if (i == s.length - 1) {
                prefix = all;
            }
            all = all + s[i];
        }
        String m = MD5.encode((prefix + MD5.encode(all.getBytes("UTF-8"))
        ).getBytes("UTF-8"));
        return m;
    }

}
