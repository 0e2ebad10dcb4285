/*
 * Callback pair for an update request: onSuccess gets the parsed AppUpDataModel, and onError gets
 * whatever exception stopped the request.
 */
package ixterex.zhanyun.com.ixterex.until.UpdataApp;

import ixterex.zhanyun.com.ixterex.model.AppUpDataModel;

public interface HttpCallbackListener {

        void onSuccess(AppUpDataModel jsondata);

        /**
         * 请求出错时回调
         * @param e Exception
         */
        void onError(Exception e);
    }
