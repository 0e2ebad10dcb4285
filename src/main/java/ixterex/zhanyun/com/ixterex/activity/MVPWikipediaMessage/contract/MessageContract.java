/*
 * Declares the roles for searching wiki entries: presenter and model take a condition, style,
 * type, page index and page size, and the model answers through the view's list, message and
 * prompt callbacks.
 */
package ixterex.zhanyun.com.ixterex.activity.MVPWikipediaMessage.contract;

import java.util.List;

import ixterex.zhanyun.com.ixterex.model.ModelWikiMessage;

public interface MessageContract {
    interface View {
        void getWikiList(List<ModelWikiMessage> modelRPCBaseResultModelRPC);

        void showMessage(String message);

        void showPrompt(String message);

        void hidePrompt();
    }

    interface Presenter {
        void getDate(String condition,int style,int type,int pageIndex,int pageSize);
    }

    interface Model {
        void getDate(String condition,int style,int type,int pageIndex,int pageSize);
    }
}
