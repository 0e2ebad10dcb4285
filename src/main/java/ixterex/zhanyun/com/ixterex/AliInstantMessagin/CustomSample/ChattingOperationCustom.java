package ixterex.zhanyun.com.ixterex.AliInstantMessagin.CustomSample;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.location.Location;
import android.location.LocationManager;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alibaba.mobileim.utility.IMNotificationUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.AliInstantMessagin.AliInitHelper;
import ixterex.zhanyun.com.ixterex.App;
import ixterex.zhanyun.com.ixterex.activity.HotelDetailMapActivity;
import ixterex.zhanyun.com.ixterex.library.permission.PermissionUtil;
import ixterex.zhanyun.com.ixterex.model.ModelHotelDetails;

/**
 * Customises the chat page actions. The reply bar gets a "发送位置" entry: it takes the phone's
 * position (its network location; AMap's own locating needs AMap's servers), remembers the
 * conversation in AliInitHelper and the position here, and opens HotelDetailMapActivity in Ali
 * mode, whose send button calls sendGeoMessage.
 */
public class ChattingOperationCustom extends IMChattingPageOperateion {

    private static final String ITEM_SEND_LOCATION = "发送位置";

    /**
     * 地图页显示并将要发送的位置（纬度、经度字符串和名称），选择"发送位置"时取得
     */
    private static ModelHotelDetails sLocation;

    public ChattingOperationCustom(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public List<String> getCustomReplyBarItemList(Fragment fragment, YWConversation conversation) {
        List<String> items = new ArrayList<String>();
        items.add(ITEM_SEND_LOCATION);
        return items;
    }

    @Override
    public void onCustomReplyBarItemClick(final Fragment fragment, final YWConversation conversation, String item) {
        if (!ITEM_SEND_LOCATION.equals(item)) {
            return;
        }
        final Context context = fragment.getContext();
        // Without location permission this only requests it (through the chat screen: a support
        // fragment's request code must fit 16 bits, PermissionUtil's does not). The user has to
        // tap again after granting.
        if (!PermissionUtil.hasLocationPermission(context)) {
            PermissionUtil.from(fragment.getActivity())
                    .withPermissions(PermissionUtil.locationPermissions)
                    .request();
            return;
        }
        // 记住当前会话，地图页发送位置时使用
        AliInitHelper.getInstance().setConversation(conversation);
        // 手机的位置（网络定位，粗略位置权限即可）
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = locationManager == null ? null : locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (fix == null) {
            IMNotificationUtils.getInstance().showToast(context, "定位失败,请打开定位后重试");
            return;
        }
        ModelHotelDetails location = new ModelHotelDetails();
        location.setLatitude(String.valueOf(fix.getLatitude()));
        location.setLongitude(String.valueOf(fix.getLongitude()));
        location.setHotelName("我的位置");
        sLocation = location;
        // Ali mode: the map shows only this position and the send-location button.
        List<ModelHotelDetails> datas = new ArrayList<>();
        datas.add(location);
        Intent intent = new Intent(fragment.getActivity(), HotelDetailMapActivity.class);
        intent.putExtra(HotelDetailMapActivity.TAG_ALI, true);
        intent.putExtra("datas", (Serializable) datas);
        fragment.startActivity(intent);
    }

    /**
     * 发送位置消息：把选择"发送位置"时定位得到的位置发到 conversation。
     * conversation 为null（没有从聊天页进入）或还没有位置时只提示。
     */
    public static void sendGeoMessage(YWConversation conversation) {
        final Context context = App.getContext();
        if (conversation == null || sLocation == null) {
            IMNotificationUtils.getInstance().showToast(context, "发送位置失败");
            return;
        }
        YWMessage message = YWMessageChannel.createGeoMessage(Double.valueOf(sLocation.getLatitude()),
                Double.valueOf(sLocation.getLongitude()), sLocation.getHotelName());
        conversation.getMessageSender().sendMessage(message, 120, new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {

            }

            @Override
            public void onError(int code, String info) {
                IMNotificationUtils.getInstance().showToast(context, "发送位置失败: " + info);
            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }
}
