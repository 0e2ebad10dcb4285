/*
 * Declares the travel-notes detail screen's roles: the view shows messages, a loading prompt and
 * the fetched knowledge bean, while the model and presenter each load by content id.
 */
package ixterex.zhanyun.com.ixterex.activity.MVPTravelNotes.contract;

import ixterex.zhanyun.com.ixterex.model.ModelWikidepia;

public interface TravelNotesActivityContract {
    interface View{
        void showMessage(String message);
        void showPrompt(String message);
        void hidePrompt();
        void getKnowledgeBean(ModelWikidepia.KnowledgeBean knowledgeBean);
        }
    interface Model{
        void getData(String id);
        }
    interface Presenter{
        void getData(String id);
    }
}
