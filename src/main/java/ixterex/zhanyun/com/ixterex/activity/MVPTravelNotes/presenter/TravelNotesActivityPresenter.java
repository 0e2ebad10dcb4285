/*
 * Starts a details load: it opens the loading prompt on the activity and then hands the id to the
 * model, whose request later closes the prompt.
 */
package ixterex.zhanyun.com.ixterex.activity.MVPTravelNotes.presenter;

import ixterex.zhanyun.com.ixterex.activity.MVPTravelNotes.TravelNotesActivity;
import ixterex.zhanyun.com.ixterex.activity.MVPTravelNotes.contract.TravelNotesActivityContract;
import ixterex.zhanyun.com.ixterex.activity.MVPTravelNotes.model.TravelNotesActivityModel;

public class TravelNotesActivityPresenter implements TravelNotesActivityContract.Presenter {

    private TravelNotesActivity activity;
    private TravelNotesActivityModel model;

    public TravelNotesActivityPresenter(TravelNotesActivity activity, TravelNotesActivityModel model) {
        this.activity = activity;
        this.model = model;
    }



    @Override
    public void getData(String id) {
        // The prompt must open before the request starts, because the model's onFinish callback is
        // what dismisses it.
        activity.showPrompt("数据获取中,请稍后...");
        model.getData(id);
    }
}
