/*
 * Shows the user's orders in a paged RecyclerView with pull-to-refresh and load-more on scroll,
 * fetched from Hotel.MyOrder with type 5. coversionData flattens each server order into one row
 * per item, with head and bottom flags marking where an order starts and ends, and the rows live
 * in datas, which the adapter displays. Row callbacks branch on type 2 (hotel) versus any other
 * type (mall). Hotel rows open native screens, while mall rows open MallActivity with a URL and a
 * mode number. Delete and cancel go through a confirm dialog into OrderStatus, and hotel payment
 * fetches details in orderPay before opening PaymentOrderActivity. pageIndex is shared state:
 * refresh and onResume reset it to 1, reaching the list end increments it, and a failed load steps
 * it back.
 */
package ixterex.zhanyun.com.ixterex.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.activity.HotelDetailsActivity;
import ixterex.zhanyun.com.ixterex.activity.MallActivity;
import ixterex.zhanyun.com.ixterex.activity.PaymentOrderActivity;
import ixterex.zhanyun.com.ixterex.activity.person.HotelCommentActivity;
import ixterex.zhanyun.com.ixterex.activity.person.OrderDetailActivity;
import ixterex.zhanyun.com.ixterex.adapter.MyOrderAdapter;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.base.UiMethod;
import ixterex.zhanyun.com.ixterex.library.base.WFragment;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.model.ModelHotelMyOrder;
import ixterex.zhanyun.com.ixterex.model.ModelHotelMyOrderV2;
import ixterex.zhanyun.com.ixterex.model.ModelOrderPay;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

/**
 * 我的订单
 */

public class MyOrderFifithFragment extends WFragment {

    /**
     * Filled by MyOrderFifithFragment_ViewBinding when ButterKnife.bind runs in onCreateView, and
     * set back to null by unbind in onDestroyView.
     */
    @BindView(R.id.sw_order)
    SwipeRefreshLayout swOrder;
    /**
     * Set in onCreateView and released in onDestroyView, so bound views exist only between those
     * two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.vp_my_order)
    RecyclerView vpMyOrder;
    private LinearLayoutManager linearLayoutManager;
    private MyOrderAdapter myOrderAdapter;
    /**
     * Fixed page size sent with every list request.
     */
    private int pageSize = 10;
    /**
     * One-based page number that getData asks for; page 1 replaces the list and higher pages
     * append to it.
     */
    private int pageIndex = 1;
    /**
     * Flattened rows, one per order item, so several rows can share the same DownOrderID; adapter
     * positions index into this list.
     */
    private List<ModelHotelMyOrder> datas = new ArrayList<>();
    /**
     * Payment details from the last successful orderPay call.
     */
    private ModelOrderPay mOrderPay;
    /**
     * Order id of the last row acted on; orderPay reads it, so it must be set before orderPay is
     * called.
     */
    private int orderId;
    /**
     * Index into datas of the row picked for delete or cancel. The delete success callback removes
     * every row of the order with the requested orderCode.
     */
    private int mPosition;
    /**
     * Thumbnail of the hotel row being paid, forwarded unchanged to PaymentOrderActivity.
     */
    private String hotelThumb;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_order;
    }

    @Override
    public void bindView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The layout manager is kept in a field because the scroll listener reads the last visible
        // position from it.
        linearLayoutManager = new LinearLayoutManager(getContext());
        vpMyOrder.setLayoutManager(linearLayoutManager);
        myOrderAdapter = new MyOrderAdapter(getContext());
        vpMyOrder.setAdapter(myOrderAdapter);
        // Every callback gets an adapter position and reads the matching row from datas.
        myOrderAdapter.setOnItem(new MyOrderAdapter.OnItem() {
            @Override
            public void onItem(int position) {
                // Type 2 rows are hotel orders; the detail screen is keyed by the order id under
                // "CheckInCommentID".
                if (datas.get(position).getType() == 2) {
                    //酒店详情
                    Bundle bundle = new Bundle();
                    bundle.putInt("CheckInCommentID", datas.get(position).getDownOrderID());
                    bundle.putString("hotelThumb", datas.get(position).getThumb());
                    goActivity(OrderDetailActivity.class, bundle);
                } else {
                    //商城详情
                    Bundle bundle = new Bundle();
                    bundle.putString("detailUrl", datas.get(position).getDetailUrl());
                    bundle.putInt("type", 1);//1：详情，2：再次购买，3：评论
                    goActivity(MallActivity.class, bundle);
                }
            }

            @Override
            public void onCommentItem(int position) {
                // Hotel comments need the block, hotel code and room type of this row, while mall
                // comments only pass a URL with mode 3.
                if (datas.get(position).getType() == 2) {
                    //酒店评论
                    Bundle bundle = new Bundle();
                    bundle.putInt("BlockId", datas.get(position).getBlockId());
                    bundle.putString("HotelName", datas.get(position).getHotelName());
                    bundle.putString("HotelCode", datas.get(position).getHotelCode());
                    bundle.putString("RoomTypeId", datas.get(position).getRoomTypeId());
                    goActivity(HotelCommentActivity.class, bundle);
                } else {
                    //商城评论
                    Bundle bundle = new Bundle();
                    bundle.putString("reviewsUrl", datas.get(position).getReviewsUrl());
                    bundle.putInt("type", 3);//1：详情，2：再次购买，3：评论
                    goActivity(MallActivity.class, bundle);
                }
            }

            @Override
            public void onDeleteItem(int position) {
                // Request type 2 asks the server to delete; source is 2 for hotel rows and 1
                // otherwise. The dialog is only shown here, and the request later uses the
                // orderCode captured by removeDialog, not these fields.
                if (datas.get(position).getType() == 2) {
                    removeDialog(datas.get(position).getDownOrderID(), 2, 2);
                } else {
                    removeDialog(datas.get(position).getDownOrderID(), 2, 1);
                }
                orderId = datas.get(position).getDownOrderID();
                mPosition = position;
            }

            @Override
            public void onCancelItem(int position) {
                // Same flow as delete, but with request type 1 (cancel).
                if (datas.get(position).getType() == 2) {
                    removeDialog(datas.get(position).getDownOrderID(), 1, 2);
                } else {
                    removeDialog(datas.get(position).getDownOrderID(), 1, 1);
                }
                orderId = datas.get(position).getDownOrderID();
                mPosition = position;
            }

            @Override
            public void onShareItem(int position) {
                UiMethod.create(getContext()).showToast("还没有实现分享功能");
            }

            @Override
            public void onAgainItem(int position) {
                // Rebooking a hotel reopens its detail page by hotel code; mall rows open the
                // again URL with mode 2.
                if (datas.get(position).getType() == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("hotelid", datas.get(position).getHotelCode());
                    goActivity(HotelDetailsActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("againUrl", datas.get(position).getAgainUrl());
                    bundle.putInt("type", 2);//1：详情，2：再次购买，3：评论
                    goActivity(MallActivity.class, bundle);
                }
            }

            @Override
            public void onPayItem(int position) {
                // Both fields must be set before orderPay runs, because it reads them when it
                // builds the request and the payment screen.
                if (datas.get(position).getType() == 2) {
                    //订单支付
                    orderId = datas.get(position).getDownOrderID();
                    hotelThumb = datas.get(position).getThumb();
                    orderPay();
                } else {
                    //商城支付
                    Bundle bundle = new Bundle();
                    bundle.putString("detailUrl", datas.get(position).getDetailUrl());
                    bundle.putInt("type", 1);//1：详情，2：再次购买，3：评论
                    goActivity(MallActivity.class, bundle);
                }
            }
        });
        swOrder.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1, so the success handler clears datas
                // before adding rows.
                pageIndex = 1;
                getData();
            }
        });
        // Places the spinner's end position 100 pixels from the top.
        swOrder.setProgressViewOffset(false, 0, 100);
        // Only shows the spinner; the first load comes from onResume, and that request's onFinish
        // hides it.
        swOrder.setRefreshing(true);
        vpMyOrder.addOnScrollListener(mOnScrollListener);
    }

    /**
     * Posts userId, type 5, pageIndex and pageSize to Hotel.MyOrder and fills datas from the
     * reply, using whatever pageIndex holds when it is called.
     */
    private void getData() {
        List<ZYKeyValue> zyKeyValueList = new LinkedList<>();
        zyKeyValueList.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        zyKeyValueList.add(new ZYKeyValue("type", 5));
        zyKeyValueList.add(new ZYKeyValue("pageIndex", pageIndex));
        zyKeyValueList.add(new ZYKeyValue("pageSize", pageSize));
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                // swOrder is null after onDestroyView, so a reply that arrives after the view is
                // gone skips the spinner.
                if (swOrder != null)
                    swOrder.setRefreshing(false);
            }

            @Override
            public void onSuccess(long netTag, String str, boolean isMessage) {
                RPCBaseResultModelT<ModelHotelMyOrderV2> result = JSONUtil.fromJson(str, new TypeToken<RPCBaseResultModelT<ModelHotelMyOrderV2>>() {
                });
                // A reply with no result or no list leaves datas and the adapter as they were;
                // onFinish still hides the spinner.
                if (result != null && result.getResult() != null && result.getResult().getList() != null) {
                    if (pageIndex == 1) {
                        datas.clear();
                        datas.addAll(coversionData(result.getResult().getList()));
                        myOrderAdapter.setDatas(datas);

                    } else if (pageIndex > 1) {
                        datas.addAll(coversionData(result.getResult().getList()));
                        myOrderAdapter.setDatas(datas);
                    }
                    // Passes the server's isNext flag to the adapter.
                    myOrderAdapter.setViewType(result.getResult().getProperty().isNext());
                }
            }

            @Override
            public void onFailure(long netTag, String error, int errorCode, boolean isMessage) {
                // Step back so the same page is asked for again on the next load-more.
                if (pageIndex > 1)
                    pageIndex = pageIndex - 1;
                getUiDelegate().showToast(error);
            }
        }).sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, zyKeyValueList, "Hotel.MyOrder");
    }

    /**
     * Turns each order into one row per item and copies order-level fields onto every row. For
     * example, order A with one item and order B with three items give four rows: A is both head
     * and bottom, B's first row is head only, its last row is bottom only, and its middle row gets
     * neither setter called.
     */
    public List<ModelHotelMyOrder> coversionData(List<ModelHotelMyOrderV2> list) {
        // This local list shadows the datas field; the caller adds the result to the field.
        List<ModelHotelMyOrder> datas = new ArrayList<>();
        ModelHotelMyOrder model;
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getInfo().size(); j++) {
                model = new ModelHotelMyOrder();
                //订单号
                model.setDownOrderID(list.get(i).getOrderId());
                //酒店名字
                model.setHotelName(list.get(i).getInfo().get(j).getName());
                model.setHotelCode(list.get(i).getInfo().get(j).getTargetId());
                model.setThumb(list.get(i).getInfo().get(j).getThumb());
                // The order's total price is copied onto each of its rows, not split between them.
                model.setTotalPrice(String.valueOf(list.get(i).getTotalPrice()));
                model.setBlockId(list.get(i).getInfo().get(j).getBlockID());
                model.setRoomTypeId(list.get(i).getInfo().get(j).getRoomTypeID());
                model.setDepDate(list.get(i).getInfo().get(j).getDepDate());
                model.setDownOrderTime(list.get(i).getDownOrderTime());
                model.setReviewsUrl(list.get(i).getReviewsUrl());
                model.setDetailUrl(list.get(i).getDetailUrl());
                model.setAgainUrl(list.get(i).getAgainUrl());

                //订单状态
                if (list.get(i).getType() == 2) {//如果是酒店，显示 订单状态 ，
                    model.setStatus(list.get(i).getInfo().get(j).getHotelOrderStatus());
                    model.setRoomTypeRoomCount(list.get(i).getInfo().get(j).getRoomTypeName() + list.get(i).getInfo().get(j).getQuantity() + "间");
                } else {
                    model.setStatus(list.get(i).getInfo().get(j).getShopOrderStatus());
                    model.setRoomTypeRoomCount("商品规格:" + list.get(i).getInfo().get(j).getSKU());
                    model.setQuantity(list.get(i).getInfo().get(j).getQuantity());
                    model.setFreight(list.get(i).getInfo().get(j).getFreight());
                }
                // Rows carry the order's type so the click callbacks can branch on it.
                model.setType(list.get(i).getType());
                //设置头部和底部
                if (list.get(i).getInfo().size() == 1) {
                    model.setHead(true);
                    model.setBottom(true);
                } else {//如果一个订单，多个商品，设置头部
                    if (j == 0) {
                        model.setHead(true);
                        model.setBottom(false);
                    } else if (j == list.get(i).getInfo().size() - 1) {
                        model.setBottom(true);
                        model.setHead(false);
                    }
                }
                datas.add(model);
            }
        }
        return datas;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds swOrder and vpMyOrder to the root view returned by WFragment; initData uses both
        // fields.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, replacing the list.
        pageIndex = 1;
        // Any row edits made earlier are replaced by fresh server data.
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which is why the list reply checks swOrder for null.
        unbinder.unbind();

    }

    /**
     * Sends the delete or cancel request for orderCode. On success it removes every row of that
     * order from datas.
     */
    private void OrderStatus(final int orderCode, int type, int source) {
        // Sends the same four keys for delete and cancel; only type differs.
        List<ZYKeyValue> zyKeyValueList = new LinkedList<>();
        zyKeyValueList.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        zyKeyValueList.add(new ZYKeyValue("type", type));
        zyKeyValueList.add(new ZYKeyValue("orderCode", orderCode));
        zyKeyValueList.add(new ZYKeyValue("source", source));
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {

            }

            @Override
            public void onSuccess(long netTag, String str, boolean isMessage) {
                // The same toast is shown for cancel and delete alike.
                UiMethod.create(getContext()).showToast("删除成功");
                // Walks backwards so removing a row does not shift the rows still to be checked.
                // For example, with rows [X, Y, Y] and orderCode Y, indexes 2 and then 1 are
                // removed, leaving [X].
                for (int i = datas.size() - 1; i >= 0; i--) {
                    if (datas.get(i).getDownOrderID() == orderCode)
                        datas.remove(i);
                }
                // The adapter is only told to redraw, so the change shows only if the adapter
                // reads this same list.
                myOrderAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(long netTag, String error, int errorCode, boolean isMessage) {
                getUiDelegate().showToast(error);
            }
        }).sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, zyKeyValueList, "Hotel.DeleteOrderV2");
    }

    /**
     * Asks for confirmation first; only the positive button sends the request, with the arguments
     * captured here, and the negative button just dismisses the dialog.
     */
    public void removeDialog(final int orderCode, final int type, final int source) {
        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(getContext());
        normalDialog.setTitle("");
        normalDialog.setMessage("确认删除？");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OrderStatus(orderCode, type, source);
                    }
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // 显示
        normalDialog.create().show();
    }

    /**
     * Loads the next page when scrolling stops with the final adapter item visible.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        private int lastVisibleItem;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Records the last visible position on every scroll so the state-change check can use
            // the latest value.
            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // For example, with 10 items and position 9 visible when scrolling stops, pageIndex
            // goes from 1 to 2 and page 2 is requested; a failure steps it back to 1.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == myOrderAdapter.getItemCount()) {
                pageIndex = pageIndex + 1;
                getData();
            }
        }
    };

    /**
     * Posts type 1 and the current orderId to Order.OrderPay, then opens PaymentOrderActivity with
     * the reply formatted as strings.
     */
    public void orderPay() {
        List<ZYKeyValue> zyKeyValueList = new LinkedList<>();
        zyKeyValueList.add(new ZYKeyValue("type", 1));
        zyKeyValueList.add(new ZYKeyValue("orderId", orderId));
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {

            }

            @Override
            public void onSuccess(long netTag, String str, boolean isMessage) {
                RPCBaseResultModelT<ModelOrderPay> result = JSONUtil.fromJson(str, new TypeToken<RPCBaseResultModelT<ModelOrderPay>>() {
                });
                if (result != null && result.getResult() != null && result.getResult().getObj() != null) {
                    mOrderPay = result.getResult().getObj();
                    // Takes the second and third dash-separated parts of the date, so a
                    // year-month-day value becomes month and day with their Chinese suffixes; it
                    // needs at least three parts.
                    String timeOne = mOrderPay.getArrDate().split("-")[1] + "月" + mOrderPay.getArrDate().split("-")[2] + "日";
                    String timeTwo = mOrderPay.getDepDate().split("-")[1] + "月" + mOrderPay.getDepDate().split("-")[2] + "日";
                    Bundle bundle = new Bundle();
                    bundle.putString("timeOne", timeOne);
                    bundle.putString("timeTwo", timeTwo);
                    // The night count is wrapped in fixed text before and after the number.
                    bundle.putString("numNight", "共" + mOrderPay.getDay() + "晚");
                    bundle.putString("hotelName", mOrderPay.getHotelName());
                    bundle.putString("hotelType", mOrderPay.getRoomType());
                    // Money values are passed as strings produced by String.valueOf.
                    bundle.putString("discountAount", String.valueOf(mOrderPay.getTotalDiscount()));
                    bundle.putString("totalAount", String.valueOf(mOrderPay.getReservationMoney()));
                    bundle.putString("totalPay", String.valueOf(mOrderPay.getFinalPayment()));
                    // The order id is sent as a string, not as an int.
                    bundle.putString("orderId", String.valueOf(orderId));
                    bundle.putString("person", mOrderPay.getUserName());
                    bundle.putString("phoneNumber", mOrderPay.getPhone());
                    bundle.putString("hotelThumb", hotelThumb);
                    goActivity(PaymentOrderActivity.class, bundle);
                }
            }

            @Override
            public void onFailure(long netTag, String error, int errorCode, boolean isMessage) {
                getUiDelegate().showToast(error);
            }
        }).sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, zyKeyValueList, "Order.OrderPay");
    }
}
