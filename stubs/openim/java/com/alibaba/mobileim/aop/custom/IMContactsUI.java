// Stand-in for Ali OpenIM (not served by any registry), written from the app's calls.
package com.alibaba.mobileim.aop.custom;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.mobileim.aop.Pointcut;

/** Look of the contact list (PointCutEnum.CONTACTS_UI_POINTCUT). */
public class IMContactsUI {
    public IMContactsUI(Pointcut pointcut) {
        // the place is fixed by the class; nothing to keep
    }

    /** Title bar view; null = default title. */
    public View getCustomTitle(Fragment fragment, Context context, LayoutInflater inflater) {
        return null;
    }
}
