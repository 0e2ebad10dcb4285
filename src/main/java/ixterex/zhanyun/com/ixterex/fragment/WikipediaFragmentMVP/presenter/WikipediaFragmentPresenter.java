/*
 * Starts a data load for the encyclopedia fragment by showing a waiting prompt on the fragment and
 * then asking the model to fetch.
 */
package ixterex.zhanyun.com.ixterex.fragment.WikipediaFragmentMVP.presenter;

import ixterex.zhanyun.com.ixterex.fragment.WikipediaFragmentMVP.WikipediaFragment;
import ixterex.zhanyun.com.ixterex.fragment.WikipediaFragmentMVP.contract.WikipediaFragmentContract;
import ixterex.zhanyun.com.ixterex.fragment.WikipediaFragmentMVP.model.WikipediaFragmentModel;

public class WikipediaFragmentPresenter implements WikipediaFragmentContract.Presenter {
    private WikipediaFragment fragment;
    private WikipediaFragmentModel model;

    public WikipediaFragmentPresenter(WikipediaFragment fragment,WikipediaFragmentModel model){
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void getData() {
        // The prompt is raised before the request is sent, since the model's finish callback calls
        // hidePrompt on its view.
        fragment.showPrompt("数据获取中,请稍后...");
        model.getData();
    }
}
