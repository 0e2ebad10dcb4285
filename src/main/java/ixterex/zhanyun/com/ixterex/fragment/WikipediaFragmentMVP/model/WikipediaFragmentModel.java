/*
 * Fetches the encyclopedia home data in one RPC request and hands each section to the view.
 * getData builds a network tool whose listener parses the returned JSON into a result wrapper. It
 * then passes the carousel list, up to three hot entries copied into a fixed array, and the latest
 * list to the view, each only when present. Failures go to the view as a message, and the prompt
 * is hidden when the tool reports the request finished.
 */
package ixterex.zhanyun.com.ixterex.fragment.WikipediaFragmentMVP.model;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.fragment.WikipediaFragmentMVP.contract.WikipediaFragmentContract;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.model.ModelWikidepia;

public class WikipediaFragmentModel implements WikipediaFragmentContract.Model {
    /**
     * Target of every callback; set once in the constructor and used from inside the network
     * listener.
     */
    private WikipediaFragmentContract.View view;
    public WikipediaFragmentModel(WikipediaFragmentContract.View view){
        this.view = view;
    }

    @Override
    public void test() {
        //测试
    }

    @Override
    public void getData() {

        // No parameters are sent; the request is identified only by the method name passed in the
        // final call.
        ArrayList<ZYKeyValue> list = new ArrayList<>();
        NetSendToolRPC net = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                view.hidePrompt();
            }

            @Override
            public void onSuccess(long netTag, String returnStr, boolean isMessage) {
                RPCBaseResultModelT<ModelWikidepia> obj = JSONUtil.fromJson(returnStr, new TypeToken<RPCBaseResultModelT<ModelWikidepia>>() {});
                // A missing level anywhere in the wrapper skips all three sections, so the view
                // gets no data callback, only hidePrompt from onFinish.
                if (obj!=null&&obj.getResult()!=null&&obj.getResult().getObj()!=null){
                    //轮播
                    if (obj.getResult().getObj().getCarousel()!=null){
                        view.getCarouselBean(obj.getResult().getObj().getCarousel());
                    }
                    //热门Wiki
                    if (obj.getResult().getObj().getHotWiki()!=null){
                        List<ModelWikidepia.HotWikiBean> list1 = obj.getResult().getObj().getHotWiki();

                        // The array always has three slots: with five entries the loop fills
                        // indices 0 to 2 and skips 3 and 4; with two entries slot 2 stays null, so
                        // the view receives null slots.
                        ModelWikidepia.HotWikiBean[] hotWikiBeans = new ModelWikidepia.HotWikiBean[3];
                        for (int i = 0; i <list1.size() ; i++) {
                            if (list1.get(i)!=null&&i<3){
                                hotWikiBeans[i] = new ModelWikidepia.HotWikiBean();
                                hotWikiBeans[i].setImageUrl(list1.get(i).getImageUrl());
                                hotWikiBeans[i].setContent(list1.get(i).getContent());
                                hotWikiBeans[i].setClassName(list1.get(i).getClassName());
                                hotWikiBeans[i].setContentID(list1.get(i).getContentID());
                                hotWikiBeans[i].setGravatar(list1.get(i).getGravatar());
                                hotWikiBeans[i].setNickName(list1.get(i).getNickName());
                                hotWikiBeans[i].setPvCount(list1.get(i).getPvCount());
                                hotWikiBeans[i].setTitle(list1.get(i).getTitle());
                                hotWikiBeans[i].setTotalSupport(list1.get(i).getTotalSupport());
                            }
                        }
                        view.getHotWikiBean(hotWikiBeans);
                    }
                    if (obj.getResult().getObj().getLatestWiki()!=null){
                        view.getLatestWikiBean(obj.getResult().getObj().getLatestWiki());
                    }
                }

            }

            @Override
            public void onFailure(long netTag, String cause, int errorCode, boolean isMessage) {
                // Only the cause text reaches the view; the net tag and error code are dropped.
                view.showMessage(cause);
            }
        });
        net.sendPostRequest(ConnectUrl.FINAL_HOTEL_URL,list,"Knowledge.Encyclopedia");

    }
}
