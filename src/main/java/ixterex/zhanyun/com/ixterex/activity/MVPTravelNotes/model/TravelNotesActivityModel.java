/*
 * Loads one knowledge item's details by posting "Knowledge.Details" with the content id and the
 * current user's id. The presenter shows the loading prompt before calling getData, and this
 * request's onFinish callback hides it. A parsed result object is handed to the view through
 * getKnowledgeBean, and failure text is shown as a message.
 */
package ixterex.zhanyun.com.ixterex.activity.MVPTravelNotes.model;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.activity.MVPTravelNotes.contract.TravelNotesActivityContract;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.model.ModelWikidepia;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

public class TravelNotesActivityModel implements TravelNotesActivityContract.Model {

    private TravelNotesActivityContract.View view;

    public TravelNotesActivityModel(TravelNotesActivityContract.View view) {
        this.view = view;
    }

    @Override
    public void getData(String id) {
        List<ZYKeyValue> zyKeyValues = new ArrayList<>();
        zyKeyValues.add(new ZYKeyValue("contentId", id));
        zyKeyValues.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        NetSendToolRPC netSendTool = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                // Closes the prompt that the presenter opened before this request was sent.
                view.hidePrompt();
            }

            @Override
            public void onSuccess(long netTag, String s, boolean isMessage) {
                RPCBaseResultModelT<ModelWikidepia.KnowledgeBean> rpcBaseResultModelT = JSONUtil.fromJson(s, new TypeToken<RPCBaseResultModelT<ModelWikidepia.KnowledgeBean>>() {
                });
                // If the JSON fails to parse or any layer down to the result object is missing,
                // the reply is dropped, so the view is never handed a null bean.
                if (rpcBaseResultModelT == null || rpcBaseResultModelT.getResult() == null || rpcBaseResultModelT.getResult().getObj() == null)
                    return;
                view.getKnowledgeBean(rpcBaseResultModelT.getResult().getObj());
            }

            @Override
            public void onFailure(long netTag, String s, int errorCode, boolean isMessage) {
                // The error text from the network layer is shown as is.
                view.showMessage(s);
            }
        });
        netSendTool.sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, zyKeyValues, "Knowledge.Details");
    }
}
