/*
 * Shows one hotel order. The order id and thumbnail address come from the intent extras, and on
 * every resume getData posts the user and order ids to "Hotel.OrderDetails". It fills the room,
 * address, price and discount views, then lets setOrderStatus choose which timeline rows and times
 * appear. The reply is kept in modelOrederDetail, which the phone and map taps read. Cancel and
 * delete pass through a confirm dialog into OrderStatus, which posts type 1 or 2 to
 * "Hotel.DeleteOrderV2" and closes the screen on success.
 */
package ixterex.zhanyun.com.ixterex.activity.person;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.activity.HotelDetailMapActivity;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.base.UiMethod;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.permission.PermissionUtil;
import ixterex.zhanyun.com.ixterex.library.untit.CommonUtils;
import ixterex.zhanyun.com.ixterex.library.untit.GlideUtils;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.model.ModelHotelDetails;
import ixterex.zhanyun.com.ixterex.model.ModelOrederDetail;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

public class OrderDetailActivity extends WActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_map)
    LinearLayout llMap;
    @BindView(R.id.tv_orderId)
    TextView tvOrderId;
    @BindView(R.id.tv_ordertime)
    TextView tvOrdertime;
    @BindView(R.id.tv_roommun)
    TextView tvRoommun;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.ll_cancel_order)
    LinearLayout llCancelOrder;
    @BindView(R.id.ll_delect_order)
    LinearLayout llDelectOrder;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    @BindView(R.id.ll_three)
    LinearLayout llThree;
    @BindView(R.id.ll_four)
    LinearLayout llFour;
    @BindView(R.id.ll_five)
    LinearLayout llFive;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_delect_room)
    TextView tvDelectRoom;
    @BindView(R.id.tv_time_one)
    TextView tvTimeOne;
    @BindView(R.id.tv_time_two)
    TextView tvTimeTwo;
    @BindView(R.id.tv_time_three)
    TextView tvTimeThree;
    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @BindView(R.id.tv_case_price)
    TextView tvCasePrice;
    @BindView(R.id.tv_card_price)
    TextView tvCardPrice;
    @BindView(R.id.tv_all_coupon_price)
    TextView tvAllCouponPrice;
    @BindView(R.id.iv_hotel_thumb)
    ImageView ivHotelThumb;

    /**
     * Read from the "CheckInCommentID" extra and left at 0 without extras. It is sent as "orderId"
     * when loading but as "orderCode" when cancelling or deleting.
     */
    private int orderId = 0;
    /**
     * Detail from the last successful load and null until then. The phone and map handlers check
     * it, so those taps do nothing before a load succeeds.
     */
    private ModelOrederDetail modelOrederDetail;
    /**
     * Replaced by a new dialog on each getData call and dismissed in that request's onFinish.
     */
    private ProgressDialog pd;
    /**
     * Thumbnail address from the "hotelThumb" extra, handed straight to the image loader.
     */
    private String hotelThumb = null;

    /**
     * Left empty because the views are bound by ButterKnife in onCreate.
     */
    @Override
    public void bindView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title.setText("订单详情");

        // Bundle.getInt gives 0 for a missing key, so an intent that has extras but no id still
        // leaves orderId at 0.
        if (getIntent().getExtras() != null) {
            orderId = getIntent().getExtras().getInt("CheckInCommentID");
            hotelThumb = getIntent().getExtras().getString("hotelThumb");
        }
        GlideUtils.loadRounded(getContext(),ivHotelThumb,hotelThumb,5);
    }

    /**
     * Runs from onResume, so returning from the dialer or the map screen fetches the order again
     * and redraws its status.
     */
    private void getData() {
        pd=CommonUtils.showProgressDialog(context, "数据获取中...");
        pd.show();
        // The request carries the signed-in user's id first, then the order id.
        List<ZYKeyValue> list = new LinkedList<>();
        list.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        list.add(new ZYKeyValue("orderId", orderId));
        NetSendToolRPC netSendToolRPC = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                pd.dismiss();
            }

            @Override
            public void onSuccess(long netTag, String resultInfo, boolean isMessage) {
                RPCBaseResultModelT<ModelOrederDetail> res = JSONUtil.fromJson(resultInfo, new TypeToken<RPCBaseResultModelT<ModelOrederDetail>>() {
                });
                // A missing or unparsable reply returns without touching the views, so any values
                // from an earlier load stay on screen.
                if (res == null || res.getResult() == null || res.getResult().getObj() == null) {
                    return;
                }
                modelOrederDetail = res.getResult().getObj();
                if (modelOrederDetail.getOrderDetails() == null) {
                    return;
                }
                tvRoomName.setText(modelOrederDetail.getOrderDetails().getHotelName());
                tvAddress.setText(modelOrederDetail.getOrderDetails().getAddress());
                tvOrderId.setText(modelOrederDetail.getOrderDetails().getOrderNumber());
                tvOrdertime.setText(modelOrederDetail.getOrderDetails().getDownOrderTime());
                // Appending an empty string hands setText a CharSequence; an int there would be
                // read as a string resource id.
                tvRoommun.setText(modelOrederDetail.getOrderDetails().getCount() + "");
                // Prices get a yen sign in front and the four discount lines below get a minus
                // sign, so a coupon price of 20 shows as "-20".
                tvPrice.setText("¥" + modelOrederDetail.getOrderDetails().getPrice());
                tvAllPrice.setText("¥" + modelOrederDetail.getOrderDetails().getTotalPrice());
                tvCouponPrice.setText("-" + modelOrederDetail.getOrderDetails().getCouponsPrice());
                tvCasePrice.setText("-" + modelOrederDetail.getOrderDetails().getCashCouponsPrice());
                tvCardPrice.setText("-" + modelOrederDetail.getOrderDetails().getMyMembershipCardPrice());
                tvAllCouponPrice.setText("-" + modelOrederDetail.getOrderDetails().getTotalDiscount());
                // Status goes last because setOrderStatus reads its times back from
                // modelOrederDetail, assigned just above.
                setOrderStatus(modelOrederDetail.getOrderDetails().getOrderStatus());


            }

            @Override
            public void onFailure(long netTag, String errorMsg, int errorCode, boolean isMessage) {

            }
        });

        netSendToolRPC.sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, list, "Hotel.OrderDetails");
    }

    /**
     * A submitted order shows only row one with the order time. An unfinished one shows rows one
     * to three with order and check times. Completed and any other value show every row with
     * order, check and arrival times.
     */
    private void setOrderStatus(String orderStatus) {
        // Row one is never hidden, so the order time always shows.
        llTwo.setVisibility(View.VISIBLE);
        llThree.setVisibility(View.VISIBLE);
        llFour.setVisibility(View.VISIBLE);
        llFive.setVisibility(View.VISIBLE);
        // A String switch matches with equals, so the server text must match a case exactly; any
        // other text falls to default.
        switch (orderStatus) {
            case "订单未完成":
                // INVISIBLE keeps the rows' space in the layout. Every row is made visible again
                // before each status is applied.
                llFour.setVisibility(View.INVISIBLE);
                llFive.setVisibility(View.INVISIBLE);
                // The label differs from the status key: an unfinished order is shown as
                // confirmed.
                tvOrderStatus.setText("订单已确认");

                tvTimeOne.setText(modelOrederDetail.getOrderDetails().getDownOrderTime());
                tvTimeTwo.setText(modelOrederDetail.getOrderDetails().getCheckTime());

                break;
            // Completed orders keep every row visible and fill all three times, labelled as
            // concluded.
            case "订单已完成":
                tvOrderStatus.setText("订单已成交");
                tvTimeOne.setText(modelOrederDetail.getOrderDetails().getDownOrderTime());
                tvTimeTwo.setText(modelOrederDetail.getOrderDetails().getCheckTime());
                tvTimeThree.setText(modelOrederDetail.getOrderDetails().getArrDate());
                break;

            case "订单已提交":
                llTwo.setVisibility(View.INVISIBLE);
                llThree.setVisibility(View.INVISIBLE);
                llFour.setVisibility(View.INVISIBLE);
                llFive.setVisibility(View.INVISIBLE);
                tvOrderStatus.setText("订单已提交");
                // Only the first time is written. The other time views keep older text, but their
                // rows are hidden.
                tvTimeOne.setText(modelOrederDetail.getOrderDetails().getDownOrderTime());

                break;
            // Any unrecognised status is labelled as awaiting review and fills all three times.
            default:
                tvOrderStatus.setText("订单待评价");
                tvTimeOne.setText(modelOrederDetail.getOrderDetails().getDownOrderTime());
                tvTimeTwo.setText(modelOrederDetail.getOrderDetails().getCheckTime());
                tvTimeThree.setText(modelOrederDetail.getOrderDetails().getArrDate());
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading happens here rather than in initData, so it repeats on every resume, including
        // the first.
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    /**
     * The generated binding routes the clicks of all four views here; the switch tells them apart
     * by id.
     */
    @OnClick({R.id.ll_phone, R.id.ll_map, R.id.ll_cancel_order, R.id.ll_delect_order})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.ll_phone:
                // Without the permission this only asks for it, and the user must tap again once
                // it is granted. With it, nothing happens until a detail has loaded.
                if (!PermissionUtil.hasPhonePermission(context)) {
                    PermissionUtil.from(this)
                            .withPermissions(PermissionUtil.phonePermissions)
                            .request();
                } else if (modelOrederDetail != null && modelOrederDetail.getOrderDetails() != null) {
                    Intent intent = new Intent();
                    // ACTION_CALL dials at once instead of opening the dialer, which is why the
                    // phone permission is checked first.
                    intent.setAction(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + modelOrederDetail.getOrderDetails().getTelephone()));
                    startActivity(intent);
                }
                break;
            case R.id.ll_map:
                if (!PermissionUtil.hasLocationPermission(context)) {
                    PermissionUtil.from(this)
                            .withPermissions(PermissionUtil.locationPermissions)
                            .request();
                } else if (modelOrederDetail != null && modelOrederDetail.getOrderDetails() != null) {
                    Intent intent = new Intent();
                    // The map screen takes a list under "datas", so the one hotel is wrapped in a
                    // one-element list. ArrayList is Serializable, and its elements must be too
                    // when the intent is marshalled.
                    List<ModelHotelDetails> modelHotelDetails = new ArrayList<>();
                    ModelHotelDetails modelHotelDetail = new ModelHotelDetails();
                    modelHotelDetail.setLatitude(modelOrederDetail.getOrderDetails().getLatitude());
                    modelHotelDetail.setLongitude(modelOrederDetail.getOrderDetails().getLongitude());
                    modelHotelDetail.setHotelName(modelOrederDetail.getOrderDetails().getHotelName());
                    modelHotelDetails.add(modelHotelDetail);
                    intent.putExtra("datas", (Serializable) modelHotelDetails);
                    intent.setClass(this, HotelDetailMapActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_cancel_order:
                //取消订单
                canelDialog();
                break;
            case R.id.ll_delect_order:
                //删除订单
                removeDialog();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks up every @BindView id in this activity's window through the
        // generated binding, which throws if a required view is missing.
        ButterKnife.bind(this);
    }

    /**
     * Cancels (type 1) or deletes (type 2) the order. Both go to the same "Hotel.DeleteOrderV2"
     * method, told apart only by type.
     */
    public void OrderStatus(int type) {
        List<ZYKeyValue> list = new LinkedList<>();
        list.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        list.add(new ZYKeyValue("type", type));
        list.add(new ZYKeyValue("orderCode", orderId));
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
            }

            @Override
            public void onSuccess(long netTag, String resultInfo, boolean isMessage) {
                // Success shows a toast and closes the screen without reading the reply; type 1
                // gets the cancel message, any other type the delete message.
                if (type==1) {
                    UiMethod.create(getContext()).showToast("取消成功");
                    finish();
                }
                else {
                    UiMethod.create(getContext()).showToast("删除成功");
                    finish();
                }

            }

            @Override
            public void onFailure(long netTag, String errorMsg, int errorCode, boolean isMessage) {
                // On failure the server's message is shown and the screen stays open.
                getUiDelegate().showToast(errorMsg);
            }
        }).sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, list, "Hotel.DeleteOrderV2");

    }

    /**
     * Only the positive button deletes, through OrderStatus(2); the negative one just closes the
     * dialog.
     */
    public void removeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("");
        builder.setMessage("确认删除？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
               OrderStatus(2);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
    /**
     * Same confirm flow for cancelling, leading to OrderStatus(1).
     */
    public void canelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("");
        builder.setMessage("确定要取消订单么？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                OrderStatus(1);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
