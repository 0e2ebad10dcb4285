package ixterex.zhanyun.com.ixterex.AliInstantMessagin.CustomSample;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alibaba.mobileim.utility.IMNotificationUtils;
import com.amap.api.location.AMapLocation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.AliInstantMessagin.AliInitHelper;
import ixterex.zhanyun.com.ixterex.App;
import ixterex.zhanyun.com.ixterex.activity.HotelDetailMapActivity;
import ixterex.zhanyun.com.ixterex.library.permission.PermissionUtil;
import ixterex.zhanyun.com.ixterex.library.untit.MapPositionHelper;
import ixterex.zhanyun.com.ixterex.model.ModelHotelDetails;

/**
 * Customises the chat page actions. The reply bar gets a "发送位置" entry: it locates the user
 * once, remembers the conversation in AliInitHelper and the position here, and opens
 * HotelDetailMapActivity in Ali mode, whose send button calls sendGeoMessage.
 */
public class ChattingOperationCustom extends IMChattingPageOperateion {

    private static final String ITEM_SEND_LOCATION = "发送位置";

    /**
     * 地图页显示并将要发送的位置（纬度、经度字符串和地址），选择"发送位置"时定位得到
     */
    private static ModelHotelDetails sLocation;

    private MapPositionHelper mapPositionHelper;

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
        // Without location permission this only requests it. The user has to tap again after
        // granting.
        if (!PermissionUtil.hasLocationPermission(context)) {
            PermissionUtil.from(fragment)
                    .withPermissions(PermissionUtil.locationPermissions)
                    .request();
            return;
        }
        // 记住当前会话，地图页发送位置时使用
        AliInitHelper.getInstance().setConversation(conversation);
        if (mapPositionHelper != null) {
            mapPositionHelper.stopLocating();
        }
        mapPositionHelper = new MapPositionHelper(context, new MapPositionHelper.OnLocationChanged() {
            @Override
            public void onSuccess(AMapLocation aMapLocation, String cityName, String address) {
                stopLocating();
                ModelHotelDetails location = new ModelHotelDetails();
                location.setLatitude(String.valueOf(aMapLocation.getLatitude()));
                location.setLongitude(String.valueOf(aMapLocation.getLongitude()));
                location.setHotelName(TextUtils.isEmpty(address) ? "我的位置" : address);
                sLocation = location;
                // The chat may have been closed while locating.
                if (fragment.getActivity() == null) {
                    return;
                }
                // Ali mode: the map shows only this position and the send-location button.
                List<ModelHotelDetails> datas = new ArrayList<>();
                datas.add(location);
                Intent intent = new Intent(fragment.getActivity(), HotelDetailMapActivity.class);
                intent.putExtra(HotelDetailMapActivity.TAG_ALI, true);
                intent.putExtra("datas", (Serializable) datas);
                fragment.startActivity(intent);
            }

            @Override
            public void onFailure(String msg, int code) {
                stopLocating();
                IMNotificationUtils.getInstance().showToast(context, "定位失败," + code + ": " + msg);
            }
        });
    }

    private void stopLocating() {
        if (mapPositionHelper != null) {
            mapPositionHelper.stopLocating();
            mapPositionHelper = null;
        }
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
