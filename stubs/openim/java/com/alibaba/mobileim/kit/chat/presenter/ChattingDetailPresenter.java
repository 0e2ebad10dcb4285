// Stand-in for Ali OpenIM (not served by any registry), written from the app's calls.
package com.alibaba.mobileim.kit.chat.presenter;

/** Handed to IMChattingPageUI.onStart; the stand-in's presenter has no members the app uses. */
public class ChattingDetailPresenter {
}
