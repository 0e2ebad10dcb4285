/*
 * Fetches one page of wiki entries matching a search condition, style and type. getDate packs its
 * five arguments as key-value pairs and posts them to the shared service address under the
 * "Knowledge.WikiList" method. The listener then hides the prompt on finish, parses a success
 * reply into a list for the view, and shows the error text on failure.
 */
package ixterex.zhanyun.com.ixterex.activity.MVPWikipediaMessage.model;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.activity.MVPWikipediaMessage.contract.MessageContract;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.model.ModelWikiMessage;

public class MessageModel implements MessageContract.Model {
    private MessageContract.View view;
    public MessageModel(MessageContract.View view) {
        this.view = view;
    }

    @Override
    public void getDate(String condition,int style,int type,int pageIndex,int pageSize) {
        List<ZYKeyValue> values = new ArrayList<>();
        values.add(new ZYKeyValue("condition",condition));
        values.add(new ZYKeyValue("style",style));
        values.add(new ZYKeyValue("type",type));
        values.add(new ZYKeyValue("pageIndex",pageIndex));
        values.add(new ZYKeyValue("pageSize",pageSize));
        final NetSendToolRPC net = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                view.hidePrompt();
            }

            @Override
            public void onSuccess(long netTag, String userTag, boolean isMessage) {
                // The TypeToken subclass carries the generic type so Gson yields ModelWikiMessage
                // items inside the result wrapper.
                RPCBaseResultModelT<ModelWikiMessage> t = JSONUtil.fromJson(userTag, new TypeToken<RPCBaseResultModelT<ModelWikiMessage>>() {
                });
                // Only a parsed reply with a non-null result and list reaches the view, so an
                // empty list from the server still replaces what the screen shows, while a null
                // list keeps it.
                if (t != null &&t.getResult()!=null&& t.getResult().getList()!=null) {
                    view.getWikiList(t.getResult().getList());
                }
            }
            @Override
            public void onFailure(long netTag, String errMsg, int errorCode, boolean isMessage) {
                view.showMessage(errMsg);
            }
        });
        net.sendPostRequest(ConnectUrl.FINAL_HOTEL_URL,values,"Knowledge.WikiList");
    }
}
