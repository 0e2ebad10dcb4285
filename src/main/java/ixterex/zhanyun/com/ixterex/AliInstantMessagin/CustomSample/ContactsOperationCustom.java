/*
 * Customizes how the IM kit's contact list reacts to taps and long presses. A tap on a contact
 * whose appKey is "cntaobao" opens a kit chat through an EServiceContact; any other contact opens
 * AddFriendsActivity with its user id as an int. A long press shows a two-item dialog. The first
 * item adds the contact to or removes it from the blacklist, depending on its current state. The
 * second deletes the friend through the IM contact service and, once that succeeds, through a
 * server POST in deletingFriendsData. Results are reported as toasts on the long-pressed activity.
 */
package ixterex.zhanyun.com.ixterex.AliInstantMessagin.CustomSample;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMContactsOperation;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.contact.YWContactManager;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.fundamental.widget.WxAlertDialog;
import com.alibaba.mobileim.utility.IMNotificationUtils;

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.AliInstantMessagin.AliInitHelper;
import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.activity.AddFriendsActivity;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

public class ContactsOperationCustom extends IMContactsOperation {
    private YWIMKit mIMKit;

    public ContactsOperationCustom(Pointcut pointcut) {
        super(pointcut);
    }

    /**
     * 是否同步好友的在线状态
     */
    @Override
    public boolean enableSyncContactOnlineStatus(Fragment fragment, Context context) {
        // Returning true asks the kit to keep friends' online status synced for this list.
        return true;
    }

    @Override
    public boolean onListItemClick(Fragment fragment, IYWContact contact) {
        // equals is called on getAppKey(), so the contact must carry a non-null appKey.
        if(contact.getAppKey().equals("cntaobao")) {
            // Built from the contact's user id with 0 as the second argument; setNeedByPass(false)
            // is applied before the kit turns it into a chatting intent.
            EServiceContact contacteService = new EServiceContact(contact.getUserId(),0);
            contacteService.setNeedByPass(false);
            Intent intent = AliInitHelper.getInstance().getIMKit().getChattingActivityIntent(contacteService);
            // The kit may return no intent; the tap then does nothing but is still reported as
            // handled.
            if (intent != null) {
                fragment.getActivity().startActivity(intent);
            }
        }else{
            Intent intent=new Intent(fragment.getContext(),AddFriendsActivity.class);
            Bundle bundle=new Bundle();
            // The user id must parse as a decimal int because AddFriendsActivity receives it as
            // the int extra "userId"; for example "10025" is sent as 10025.
            bundle.putInt("userId",Integer.parseInt(contact.getUserId()));
            intent.putExtras(bundle);
            fragment.getContext().startActivity(intent);
            return true;
        }
        // Both branches report the click as handled.
        return true;
    }

    @Override
    public boolean onListItemLongClick(Fragment fragment, final IYWContact contact) {
        final FragmentActivity activity = fragment.getActivity();
        final IYWContactService contactService = AliInitHelper.getInstance().getIMKit().getContactService();
        // items[0] is the blacklist toggle chosen from the current status, and items[1] is always
        // the delete entry. The click handler later matches on these strings, not on the index.
        final String[] items = new String[2];
        // The status is read once while the dialog is built, so the toggle label reflects the
        // state at long-press time.
        boolean isBlackContact = contactService.isBlackContact(contact.getUserId(), contact.getAppKey());
        final String str1 = activity.getString(R.string.ali_str_remove_blacklist);
        final String str2 = activity.getString(R.string.ali_str_join_the_blacklist);
        final String str4=activity.getString(R.string.ali_str_deleting_friends);
        if (isBlackContact) {
            items[0] = str1;
        }else {
            items[0] = str2;
        }
        items[1] = str4;

        // Blacklist support is switched on before the dialog can call addBlackContact or
        // removeBlackContact.
        if(!YWContactManager.isBlackListEnable()) {
            YWContactManager.enableBlackList();
        }

        new WxAlertDialog.Builder(activity).setTitle(contact.getShowName()).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Comparing items[which] with str2, str1 and str4 picks the action. For example,
                // with the contact already blacklisted, items[0] is str1, and tapping it removes
                // the contact from the blacklist.
                if (items[which].equals(str2)){
                    contactService.addBlackContact(contact.getUserId(), contact.getAppKey(), new IWxCallback() {
                        @Override
                        public void onSuccess(Object... result) {
                            IMNotificationUtils.getInstance().showToast(activity, activity.getString(R.string.ali_toast_join_blacklist_success));
                        }

                        @Override
                        public void onError(int errCode, String description) {
                            IMNotificationUtils.getInstance().showToast(activity, activity.getString(R.string.ali_toast_join_blacklist_failed));
                        }

                        @Override
                        public void onProgress(int progress) {
                        }
                    });
                } else if (items[which].equals(str1)){
                    contactService.removeBlackContact(contact.getUserId(), contact.getAppKey(), new IWxCallback() {
                        @Override
                        public void onSuccess(Object... result) {
                            IMNotificationUtils.getInstance().showToast(activity, activity.getString(R.string.ali_toast_remove_blacklist_success));
                        }

                        @Override
                        public void onError(int errCode, String description) {
                            IMNotificationUtils.getInstance().showToast(activity, activity.getString(R.string.ali_toast_remove_blacklist_failed));
                        }

                        @Override
                        public void onProgress(int progress) {
                        }
                    });
                }else if(items[which].equals(str4)){
                    // The IM-side delete runs first. Only its success callback triggers the server
                    // request; its failure shows the delete-failed toast without contacting the
                    // server.
                    contactService.delContact(contact.getUserId(), contact.getAppKey(), new IWxCallback() {
                        @Override
                        public void onSuccess(Object... result) {
                            // Integer.valueOf needs a numeric user id, and the result is unboxed
                            // to the int parameter.
                            deletingFriendsData(Integer.valueOf(contact.getUserId()),activity);
                        }

                        @Override
                        public void onError(int errCode, String description) {
                            IMNotificationUtils.getInstance().showToast(activity, activity.getString(R.string.ali_toast_deleting_friends_failed));
                        }

                        @Override
                        public void onProgress(int progress) {
                        }
                    });
                }
            }
        }).setNegativeButton(activity.getString(R.string.ali_dialog_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling closes the dialog without running any item action.
                dialog.cancel();
            }
        }).create().show();
        return true;
    }

    /**
     * Shows a progress dialog, then posts the current user's id and friendUserId to
     * ConnectUrl.FINAL_USERCENTER_URL with the method name "Chat.FriendRelationDel". The listener
     * toasts success or failure, and the dialog is dismissed only in onFinish.
     */
    private void deletingFriendsData(int friendUserId,final FragmentActivity activity){
        final ProgressDialog progressDialog=new ProgressDialog(activity);
        progressDialog.setMessage("正在删除中...");
        progressDialog.show();
        List<ZYKeyValue> keyvalues=new ArrayList<>();
        // Needs a logged-in user from UserHelper; that user's id is sent as "userId" next to the
        // friend's id.
        keyvalues.add(new ZYKeyValue("userId",UserHelper.getInstance().getUser().getUserId()));
        keyvalues.add(new ZYKeyValue("friendUserId",friendUserId));
        NetSendToolRPC tool=new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onSuccess(long netTag, String str, boolean isMessage) {
                IMNotificationUtils.getInstance().showToast(activity, activity.getString(R.string.ali_toast_deleting_friends_success));
            }

            @Override
            public void onFailure(long netTag, String str, int errorCode, boolean isMessage) {
                IMNotificationUtils.getInstance().showToast(activity, activity.getString(R.string.ali_toast_deleting_friends_failed));
            }

            @Override
            public void onFinish(long netTag) {
                progressDialog.dismiss();
            }
        });
        tool.sendPostRequest(ConnectUrl.FINAL_USERCENTER_URL, keyvalues, "Chat.FriendRelationDel");
    }
}
