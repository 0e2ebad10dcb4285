/*
 * Defines the three roles of the wiki-list screen. The presenter takes a page request and passes
 * it on. The model fetches that page and then pushes the list, messages and busy-state changes
 * straight to the view.
 */
package ixterex.zhanyun.com.ixterex.fragment.WikipediaListFragmentMVP.contract;

import java.util.List;

import ixterex.zhanyun.com.ixterex.model.ModelWikiMessage;

public interface WikipediaListContract {



    interface View{

        void getWikiList(List<ModelWikiMessage> wikiList);

        void showPrompt(String Prompt);

        void hidePrompt();

        void showMessage(String message);

        void setIsStates(boolean section);
    }

    interface Model{

        void getDate(String condition, int style, int category,int pageIndex,int pageSize);

    }


    interface Presenter{

        void getDate(String condition, int style, int category,int pageIndex,int pageSize);

        void setIsStates(boolean section);
    }

}
