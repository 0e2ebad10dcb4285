/*
 * Declares the three roles of the encyclopedia screen's MVP split: the view receives carousel, hot
 * and latest entry data and shows messages or a waiting prompt, the model fetches data, and the
 * presenter starts a fetch.
 */
package ixterex.zhanyun.com.ixterex.fragment.WikipediaFragmentMVP.contract;

import java.util.List;

import ixterex.zhanyun.com.ixterex.model.ModelWikidepia;

public interface WikipediaFragmentContract {
        interface View{
            void getCarouselBean(List<ModelWikidepia.CarouselBean> carouselBeans);
            void getHotWikiBean(ModelWikidepia.HotWikiBean[] hotWikiBeans);
            void getLatestWikiBean(List<ModelWikidepia.LatestWikiBean> latestWikiBeans);
            void showMessage(String message);
            void showPrompt(String message);
            void hidePrompt();
        }
        interface Model{
            void test();
            void getData();
        }

        interface Presenter{
            void getData();
        }
}
