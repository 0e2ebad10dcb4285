/*
 * Fetches one page of wiki entries over RPC and reports the outcome directly to the view it was
 * built with, bypassing the presenter. Each getDate call packs the filters into key-value pairs
 * and posts them to the remote method. The listener callbacks then hide the prompt, deliver the
 * parsed list or show the error text, and reset the view's busy state with setIsStates(false).
 */
package ixterex.zhanyun.com.ixterex.fragment.WikipediaListFragmentMVP.model;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.fragment.WikipediaListFragmentMVP.contract.WikipediaListContract;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.model.ModelWikiMessage;

public class WikipediaListModel implements WikipediaListContract.Model {

    private WikipediaListContract.View view;

    public WikipediaListModel(WikipediaListContract.View view){
        this.view = view;
    }


    @Override
    public void getDate(String condition, int style, int category, int pageIndex, int pageSize) {

        // The pairs follow the argument order, but category is sent under the key "type", not
        // "category".
        List<ZYKeyValue> list = new ArrayList<>();
        list.add(new ZYKeyValue("condition",condition));
        list.add(new ZYKeyValue("style",style));
        list.add(new ZYKeyValue("type",category));
        list.add(new ZYKeyValue("pageIndex",pageIndex));
        list.add(new ZYKeyValue("pageSize",pageSize));

        NetSendToolRPC net = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                view.hidePrompt();
                view.setIsStates(false);
            }

            @Override
            public void onSuccess(long netTag, String json, boolean isMessage) {
                // The anonymous TypeToken keeps the ModelWikiMessage element type, which erased
                // generics would otherwise lose when parsing into the result wrapper.
                RPCBaseResultModelT<ModelWikiMessage> model = JSONUtil.fromJson(json ,new TypeToken<RPCBaseResultModelT<ModelWikiMessage>>(){});
                // If the wrapper, its result or its list is null, the view receives nothing; an
                // empty list still reaches getWikiList.
                if(model != null && model.getResult() != null){
                    if(model.getResult().getList() != null){
                        view.getWikiList(model.getResult().getList());
                    }
                }
            }

            @Override
            public void onFailure(long netTag, String message, int errorCode, boolean isMessage) {
                // This branch does not hide the prompt itself; only onFinish calls hidePrompt.
                view.showMessage(message);
                view.setIsStates(false);
            }
        });
        net.sendPostRequest(ConnectUrl.FINAL_HOTEL_URL,list,"Knowledge.WikiList");
    }
}
