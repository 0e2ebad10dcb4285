/*
 * Sends the "Knowledge.Collection" request for one content item and writes the outcome straight
 * into the screen's data binding. The server's error sub-message text, not its result object,
 * decides the outcome. That text sets the new bean's support flag and picks the binding slot, top
 * or support, that receives it. Failure text goes to the view as a message.
 */
package ixterex.zhanyun.com.ixterex.activity.MVPTravelNotes.event;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.activity.MVPTravelNotes.contract.TravelNotesActivityContract;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.databinding.ActivityTravelNotesBinding;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.model.ModelWikidepia;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

public class TravelNotesActivityEvent {

    private TravelNotesActivityContract.View view;

    public TravelNotesActivityEvent(TravelNotesActivityContract.View view) {
        this.view = view;
    }
    /**
     * Each reply builds its own bean. Only its support flag is set here before it is bound.
     */
    ModelWikidepia.KnowledgeBean knowledgeBean = new ModelWikidepia.KnowledgeBean();

    /**
     * The type is passed through unchanged as "requestType". The binding is captured so the
     * success callback can update the screen directly.
     */
    public void requestCollection(final String id, final int type, final ActivityTravelNotesBinding binding) {
        List<ZYKeyValue> zyKeyValues = new ArrayList<>();
        zyKeyValues.add(new ZYKeyValue("contentId", id));
        // Reads the current user's id from the UserHelper singleton at call time, so the request
        // carries whoever is logged in when it is sent.
        zyKeyValues.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        zyKeyValues.add(new ZYKeyValue("requestType",type));
        NetSendToolRPC netSendTool = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {

            }

            @Override
            public void onSuccess(long netTag, String s, boolean isMessage) {
                RPCBaseResultModelT<ModelWikidepia.KnowledgeBean> rpcBaseResultModelT = JSONUtil.fromJson(s, new TypeToken<RPCBaseResultModelT<ModelWikidepia.KnowledgeBean>>() {
                });
                // The outcome is read from the error block. A reply with no result or no error
                // block leaves both binding slots as they were.
                if(rpcBaseResultModelT != null && rpcBaseResultModelT.getResult() != null && rpcBaseResultModelT.getResult().getError() != null){
                    // Trimmed so surrounding whitespace in the server text does not break the
                    // exact equals checks below.
                    String msg = rpcBaseResultModelT.getResult().getError().getSubMsg().trim();
                    ModelWikidepia.KnowledgeBean knowledgeBean = new ModelWikidepia.KnowledgeBean();
                    // Either of these two texts sets the flag to true. For example, "收藏成功" gives
                    // true and "已取消点赞" gives false.
                    if(msg.equals("点赞成功") || msg.equals("收藏成功")){
                        knowledgeBean.setIsSupportUser(true);
                    }else{
                        knowledgeBean.setIsSupportUser(false);
                    }
                    // Only these two texts go to the top slot. "点赞成功" binds a true top bean, while
                    // "收藏成功" or any other text binds the support bean.
                    if(msg.equals("点赞成功") || msg.equals("已取消点赞")){
                        binding.setTopBean(knowledgeBean);
                    }else{
                        binding.setSupportBean(knowledgeBean);
                    }
                }
            }

            @Override
            public void onFailure(long netTag, String s, int errorCode, boolean isMessage) {
                view.showMessage(s);
            }
        });
        netSendTool.sendPostRequest(ConnectUrl.FINAL_HOTEL_URL,zyKeyValues,"Knowledge.Collection");
    }

}
