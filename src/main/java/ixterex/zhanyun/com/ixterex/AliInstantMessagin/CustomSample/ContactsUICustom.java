/*
 * Replaces the contact list's title bar with an inflated layout. It shows a fixed white 18 sp
 * title and an add-friend icon that starts FindContactActivity from the given context.
 */
package ixterex.zhanyun.com.ixterex.AliInstantMessagin.CustomSample;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMContactsUI;

import ixterex.zhanyun.com.ixterex.AliInstantMessagin.Activity.FindContactActivity;
import ixterex.zhanyun.com.ixterex.R;

public class ContactsUICustom extends IMContactsUI {

    public ContactsUICustom(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public View getCustomTitle(Fragment fragment, final Context context, LayoutInflater inflater) {
        RelativeLayout relativeLayout=null;
        // A throwaway RelativeLayout supplies layout params to the inflated root without attaching
        // it. The layout's root must be a RelativeLayout for this cast to hold.
        relativeLayout=(RelativeLayout) inflater.inflate(R.layout.ali_custom_contacts_title_bar, new RelativeLayout(context), false);
        TextView tvTitle=(TextView) relativeLayout.findViewById(R.id.tv_title);
        tvTitle.setText("通讯录");
        tvTitle.setTextSize(18);
        tvTitle.setTextColor(Color.WHITE);
        ImageView ivAddFriend=(ImageView) relativeLayout.findViewById(R.id.iv_add_friend);
        ivAddFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // context is captured as final so this listener can start the activity when the
                // icon is tapped.
                Intent intent= new Intent().setClass(context, FindContactActivity.class);
                context.startActivity(intent);
            }

        });
        return relativeLayout;
    }
}
