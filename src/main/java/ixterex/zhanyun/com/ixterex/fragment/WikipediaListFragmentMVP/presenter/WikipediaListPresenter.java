/*
 * Thin presenter between the wiki-list view and model. A page request first shows a loading
 * prompt, then goes to the model, whose callbacks later hide it. setIsStates only forwards to the
 * view.
 */
package ixterex.zhanyun.com.ixterex.fragment.WikipediaListFragmentMVP.presenter;

import ixterex.zhanyun.com.ixterex.fragment.WikipediaListFragmentMVP.contract.WikipediaListContract;

public class WikipediaListPresenter implements WikipediaListContract.Presenter {

    private WikipediaListContract.View view;
    private WikipediaListContract.Model model;

    public WikipediaListPresenter(WikipediaListContract.View view, WikipediaListContract.Model model){
        this.view = view;
        this.model = model;
    }



    @Override
    public void getDate(String condition, int style, int category, int pageIndex, int pageSize) {
        view.showPrompt("获取信息中...");
        model.getDate(condition,style,category,pageIndex,pageSize);
    }

    @Override
    public void setIsStates(boolean section) {
        view.setIsStates(section);
    }
}
