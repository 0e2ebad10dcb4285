/*
 * Presenter side of the MVP pair, exposing one start() hook.
 */
package ixterex.zhanyun.com.ixterex.library.mvp;

public interface BasePresenter {

    void start();
}
