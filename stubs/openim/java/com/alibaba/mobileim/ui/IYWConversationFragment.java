// Stand-in for Ali OpenIM (not served by any registry), written from the app's calls.
package com.alibaba.mobileim.ui;

/** The conversation list as seen by IMConversationListUI.onInitFinished. */
public interface IYWConversationFragment {
    /** Reloads the rows from the conversation service. */
    void refreshAdapter();
}
