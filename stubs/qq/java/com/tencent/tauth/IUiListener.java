// Stand-in for the QQ open SDK (com.tencent.tauth, not served by any registry), written from the
// app's calls. Callback of login, profile and share requests.
package com.tencent.tauth;

public interface IUiListener {
    /** The request succeeded; response is a org.json.JSONObject. */
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
