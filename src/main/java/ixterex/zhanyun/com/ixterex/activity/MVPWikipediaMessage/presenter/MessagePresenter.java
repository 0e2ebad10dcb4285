/*
 * Starts a wiki search: getDate shows a loading prompt on the view, then passes all five arguments
 * unchanged to the model, whose request listener hides the prompt when the request finishes.
 */
package ixterex.zhanyun.com.ixterex.activity.MVPWikipediaMessage.presenter;

import ixterex.zhanyun.com.ixterex.activity.MVPWikipediaMessage.contract.MessageContract;

public class MessagePresenter implements MessageContract.Presenter {
    private MessageContract.View view;
    private MessageContract.Model model;
    public MessagePresenter(MessageContract.View view, MessageContract.Model model) {
        this.view=view;
        this.model=model;
    }

    @Override
    public void getDate(String condition,int style,int type,int pageIndex,int pageSize) {
        view.showPrompt("获取信息中...");
        model.getDate(condition,style,type,pageIndex,pageSize);
    }
}
