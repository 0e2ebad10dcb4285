/*
 * View side of the MVP pair, handed its presenter of type T.
 */
package ixterex.zhanyun.com.ixterex.library.mvp;

public interface BaseView<T> {

    void setPresenter(T Presenter);

}
