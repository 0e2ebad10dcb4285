/*
 * Shows a paged, pull-to-refresh list of the user's orders, fetched with the Hotel.MyOrder call
 * using type 4, and sends each row action to a detail, comment, rebooking, payment or mall screen.
 * getData sends the current pageIndex, and its callback flattens each server order into one row
 * per info item through coversionData, then writes the rows into the shared datas list that the
 * adapter also displays. The refresh listener and onResume reset to page 1, and the scroll
 * listener moves to the next page when scrolling stops on the last row. Delete and cancel go
 * through a confirm dialog to OrderStatus. Paying a hotel order first loads its payment details in
 * orderPay, then opens the payment screen.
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

public class MyOrderFourthFragment extends WFragment {

    /**
     * Bound by ButterKnife in onCreateView and nulled by unbind in onDestroyView, so these views
     * exist only between those calls; this is why getData's onFinish checks swOrder for null.
     */
    @BindView(R.id.vp_my_order)

    RecyclerView vpMyOrder;
    /**
     * Returned by ButterKnife.bind in onCreateView and used only to undo the bindings in
     * onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.sw_order)
    SwipeRefreshLayout swOrder;
    /**
     * Number of rows asked for per page, sent with every Hotel.MyOrder request.
     */
    private int pageSize = 10;
    /**
     * Pages start at 1. A response for page 1 replaces the list; a response for the current
     * higher page is appended.
     */
    private int pageIndex = 1;
    private LinearLayoutManager linearLayoutManager;
    private MyOrderAdapter myOrderAdapter;

    /**
     * Flattened rows, passed to the adapter by setDatas; the click callbacks index this list with
     * adapter positions, so the two must stay in step.
     */
    private List<ModelHotelMyOrder> datas = new ArrayList<>();
    /**
     * Set by the delete and cancel callbacks while the confirm dialog is open, and read after
     * confirmation. On success every row with the order's id is removed.
     */
    private int orderId, mPosition;
    /**
     * Payment details from the last successful Order.OrderPay response; only orderPay's callback
     * sets it.
     */
    private ModelOrderPay mOrderPay;
    /**
     * Thumbnail of the hotel row whose pay button was tapped, passed on to the payment screen.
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
    public void initData(Bundle bundle) {

        // Kept in a field because the scroll listener asks it for the last visible position.
        linearLayoutManager = new LinearLayoutManager(getContext());
        vpMyOrder.setLayoutManager(linearLayoutManager);
        myOrderAdapter = new MyOrderAdapter(getContext());
        vpMyOrder.setAdapter(myOrderAdapter);
        myOrderAdapter.setOnItem(new MyOrderAdapter.OnItem() {
            @Override
            public void onItem(int position) {
                // Type 2 marks a hotel order. Any other type is a mall order, which opens
                // MallActivity with the row's URL, using type 1 for details here and type 2 for
                // buying again.
                if (datas.get(position).getType() == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("CheckInCommentID", datas.get(position).getDownOrderID());
                    bundle.putString("hotelThumb", datas.get(position).getThumb());
                    goActivity(OrderDetailActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("detailUrl", datas.get(position).getDetailUrl());
                    bundle.putInt("type", 1);
                    goActivity(MallActivity.class, bundle);
                }
            }

            @Override
            public void onCommentItem(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("BlockId", datas.get(position).getBlockId());
                bundle.putString("HotelName", datas.get(position).getHotelName());
                bundle.putString("HotelCode", datas.get(position).getHotelCode());
                bundle.putString("RoomTypeId", datas.get(position).getRoomTypeId());
                goActivity(HotelCommentActivity.class, bundle);
            }

            @Override
            public void onDeleteItem(int position) {


                // Both branches open the same dialog; the second argument 2 selects delete, and
                // the third passes the source, 2 for hotel rows and 1 otherwise.
                if (datas.get(position).getType() == 2) {
                    removeDialog(datas.get(position).getDownOrderID(), 2, 2);
                } else {
                    removeDialog(datas.get(position).getDownOrderID(), 2, 1);
                }

                // Assigned after show returns; the dialog's confirm handler uses the arguments it
                // captured, not these fields.
                orderId = datas.get(position).getDownOrderID();
                mPosition = position;


            }

            @Override
            public void onCancelItem(int position) {

                // Cancel uses request type 1, which OrderStatus also uses to pick the cancel
                // toast.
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
                // Only shows a fixed toast; no share request is made.
                UiMethod.create(getContext()).showToast("还没有实现分享功能");
            }

            @Override
            public void onAgainItem(int position) {


                // Hotel rows rebook through the hotel detail screen by hotel code; mall rows open
                // their againUrl.
                if (datas.get(position).getType() == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("hotelid", datas.get(position).getHotelCode());
                    goActivity(HotelDetailsActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("againUrl", datas.get(position).getAgainUrl());
                    bundle.putInt("type", 2);
                    goActivity(MallActivity.class, bundle);
                }

            }

            @Override
            public void onPayItem(int position) {

                // A hotel payment needs details from the server first, so the id and thumbnail are
                // stored in fields that orderPay and its callback read.
                if (datas.get(position).getType() == 2) {
                    orderId = datas.get(position).getDownOrderID();
                    hotelThumb = datas.get(position).getThumb();
                    orderPay();

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("detailUrl", datas.get(position).getDetailUrl());
                    bundle.putInt("type", 1);
                    goActivity(MallActivity.class, bundle);
                }

            }
        });
        swOrder.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always starts over from page 1, which replaces the list.
                pageIndex = 1;
                getData();
            }
        });
        // Moves the spinner's resting position to 100 pixels below the top edge.
        swOrder.setProgressViewOffset(false, 0, 100);
        // The spinner stays visible until a getData request finishes and its onFinish turns it
        // off.
        swOrder.setRefreshing(true);
        vpMyOrder.addOnScrollListener(mOnScrollListener);
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        // Updated on every scroll event so that the idle check below knows whether the last row is
        // on screen.
        private int lastVisibleItem;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Loads the next page only once scrolling has stopped with the final item visible. For
            // example, with 10 items and last visible position 9, 9 + 1 equals 10 and a request
            // for the next page is sent.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == myOrderAdapter.getItemCount()) {

                // Incremented before the request is sent. getData captures the requested page to
                // choose between replace and append.
                pageIndex++;
                getData();
            }
        }
    };


    /**
     * Requests one page of orders for the current user with the current pageIndex and pageSize;
     * the callback merges the result into datas.
     */
    private void getData() {
        List<ZYKeyValue> list = new LinkedList<>();
        list.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        list.add(new ZYKeyValue("type", 4));
        list.add(new ZYKeyValue("pageIndex", pageIndex));
        list.add(new ZYKeyValue("pageSize", pageSize));
        // Captured so the callback knows which page answered. A response for a page above 1 that
        // no longer equals pageIndex is dropped.
        final int requestPage = pageIndex;
        NetSendToolRPC netSendTool = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                // The view may already be unbound when the response arrives.
                if (swOrder != null) {
                    swOrder.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(long netTag, String content, boolean isMessage) {
                RPCBaseResultModelT resultEntity = JSONUtil.fromJson(content, new TypeToken<RPCBaseResultModelT<ModelHotelMyOrderV2>>() {
                });
                // A missing result or list leaves datas and the adapter's paging state unchanged.
                if (resultEntity != null && resultEntity.getResult() != null && resultEntity.getResult().getList() != null) {
                    if (requestPage == 1) {
                        datas.clear();
                        datas.addAll(coversionData(resultEntity.getResult().getList()));
                        myOrderAdapter.setDatas(datas);
                    } else if (requestPage > 1 && requestPage == pageIndex) {
                        datas.addAll(coversionData(resultEntity.getResult().getList()));
                        myOrderAdapter.setDatas(datas);
                    }
                    // The server's next flag is handed to the adapter after both a replace and an
                    // append.
                    myOrderAdapter.setViewType(resultEntity.getResult().getProperty().isNext());
                }
            }

            @Override
            public void onFailure(long netTag, String content, int errorCode, boolean isMessage) {
                // Rolls back the page advanced by the scroll listener so that the next scroll to
                // the end asks for the same page again. For example, if page 3 fails, pageIndex
                // returns to 2 and the next idle at the end requests 3 again.
                if (requestPage > 1 && requestPage == pageIndex) {
                    pageIndex--;
                }
                getUiDelegate().showToast(content);
            }
        });

        netSendTool.sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, list, "Hotel.MyOrder");
    }


    /**
     * Produces one row per info entry of each order. Order-level fields such as id, total price,
     * order time, URLs and type are copied into every row of that order, while name, codes and
     * dates come from the entry. An order with 3 entries gives 3 rows sharing one DownOrderID,
     * which is why OrderStatus removes rows by id.
     */
    public List<ModelHotelMyOrder> coversionData(List<ModelHotelMyOrderV2> data) {
        List<ModelHotelMyOrder> dataList = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < data.get(i).getInfo().size(); j++) {
                ModelHotelMyOrder bean = new ModelHotelMyOrder();
                bean.setDownOrderID(data.get(i).getOrderId());
                bean.setHotelName(data.get(i).getInfo().get(j).getName());
                bean.setHotelCode(data.get(i).getInfo().get(j).getTargetId());
                bean.setThumb(data.get(i).getInfo().get(j).getThumb());
                bean.setTotalPrice(String.valueOf(data.get(i).getTotalPrice()));
                bean.setBlockId(data.get(i).getInfo().get(j).getBlockID());
                bean.setRoomTypeId(data.get(i).getInfo().get(j).getRoomTypeID());
                bean.setDepDate(data.get(i).getInfo().get(j).getDepDate());
                bean.setDownOrderTime(data.get(i).getDownOrderTime());
                bean.setReviewsUrl(data.get(i).getReviewsUrl());
                bean.setDetailUrl(data.get(i).getDetailUrl());
                bean.setAgainUrl(data.get(i).getAgainUrl());
                // Hotel entries take the hotel status and show room type plus quantity; other
                // entries take the shop status and show SKU, quantity and freight.
                if (data.get(i).getType() == 2) {
                    bean.setStatus(data.get(i).getInfo().get(j).getHotelOrderStatus());
                    bean.setRoomTypeRoomCount(data.get(i).getInfo().get(j).getRoomTypeName() + data.get(i).getInfo().get(j).getQuantity() + "间");

                } else {

                    bean.setStatus(data.get(i).getInfo().get(j).getShopOrderStatus());
                    bean.setRoomTypeRoomCount("商品规格:" + data.get(i).getInfo().get(j).getSKU());
                    bean.setQuantity(data.get(i).getInfo().get(j).getQuantity());
                    bean.setFreight(data.get(i).getInfo().get(j).getFreight());

                }
                bean.setType(data.get(i).getType());


                // Head and bottom flags mark the first and last rows of an order. A single entry
                // gets both flags. In a longer order, the middle rows get neither call here and
                // keep the bean's default values.
                if (data.get(i).getInfo().size() == 1)//只有一条
                {
                    bean.setHead(true);
                    bean.setBottom(true);
                } else//多条的情况
                {
                    if (j == 0)//第一条
                    {
                        bean.setHead(true);
                        bean.setBottom(false);
                    } else if (j == data.get(i).getInfo().size() - 1)//最后一条
                    {
                        bean.setBottom(true);
                        bean.setHead(false);
                    }
                }
                dataList.add(bean);
            }

        }


        return dataList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Binds the @BindView fields to the root view from the base class; the returned unbinder
        // is kept for onDestroyView.
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume from page 1, which replaces the list.
        pageIndex = 1;
        getData();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, so callbacks that arrive later must not use them without a
        // check.
        unbinder.unbind();
    }


    /**
     * Sends the delete or cancel request. Success shows its toast and removes every row of the
     * order.
     */
    private void OrderStatus(int orderCode, int type, int source) {
        // The user id, action type (1 cancel, 2 delete), order code and source (row type) are sent
        // to Hotel.DeleteOrderV2.
        List<ZYKeyValue> list2 = new LinkedList<>();
        list2.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        list2.add(new ZYKeyValue("type", type));
        list2.add(new ZYKeyValue("orderCode", orderCode));
        list2.add(new ZYKeyValue("source", source));

        NetSendToolRPC netSendTool = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {

            }

            @Override
            public void onSuccess(long netTag, String content, boolean isMessage) {
                // Type 1 selects the cancel message; any other value selects the delete message.
                UiMethod.create(getContext()).showToast(type == 1 ? "取消成功" : "删除成功");
                // One order can span several rows, so all rows with its id are removed.
                for (int i = datas.size() - 1; i >= 0; i--) {
                    if (datas.get(i).getDownOrderID() == orderCode) {
                        datas.remove(i);
                    }
                }
                // A full refresh, since one order may have removed several rows at different
                // positions.
                myOrderAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(long netTag, String content, int errorCode, boolean isMessage) {
                getUiDelegate().showToast(content);
            }
        });

        netSendTool.sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, list2, "Hotel.DeleteOrderV2");


    }

    /**
     * Confirm dialog used for both delete and cancel with the same message. The positive button
     * sends OrderStatus with the arguments captured in this call, and the negative button only
     * closes the dialog.
     */
    public void removeDialog(int orderCode, int type, int source) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("");
        builder.setMessage("确认删除？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                OrderStatus(orderCode, type, source);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Fetches payment details for the order in the orderId field, which onPayItem sets just before
     * this call. On success it opens PaymentOrderActivity with the formatted values.
     */
    public void orderPay() {
        List<ZYKeyValue> list2 = new LinkedList<>();

        list2.add(new ZYKeyValue("type", 1));
        list2.add(new ZYKeyValue("orderId", orderId));

        NetSendToolRPC netSendTool = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {

            }

            @Override
            public void onSuccess(long netTag, String content, boolean isMessage) {
                RPCBaseResultModelT entity = JSONUtil.fromJson(content, new TypeToken<RPCBaseResultModelT<ModelOrderPay>>() {
                });

                if (entity != null && entity.getResult() != null && entity.getResult().getObj() != null) {
                    mOrderPay = (ModelOrderPay) entity.getResult().getObj();
                    // Takes the second and third dash-separated parts of each date, month and day,
                    // and joins them with the month and day characters.
                    String timeOne = mOrderPay.getArrDate().split("-")[1] + "月" + mOrderPay.getArrDate().split("-")[2] + "日";
                    String timeTwo = mOrderPay.getDepDate().split("-")[1] + "月" + mOrderPay.getDepDate().split("-")[2] + "日";
                    Bundle bundle = new Bundle();
                    bundle.putString("timeOne", timeOne);
                    bundle.putString("timeTwo", timeTwo);
                    bundle.putString("numNight", "共" + mOrderPay.getDay() + "晚");
                    bundle.putString("hotelName", mOrderPay.getHotelName());
                    bundle.putString("hotelType", mOrderPay.getRoomType());
                    bundle.putString("discountAount", String.valueOf(mOrderPay.getTotalDiscount()));
                    bundle.putString("totalAount", String.valueOf(mOrderPay.getReservationMoney()));
                    bundle.putString("totalPay", String.valueOf(mOrderPay.getFinalPayment()));
                    // The order id goes to the payment screen as a string, not an int.
                    bundle.putString("orderId", String.valueOf(orderId));
                    bundle.putString("person", mOrderPay.getUserName());
                    bundle.putString("phoneNumber", mOrderPay.getPhone());
                    bundle.putString("hotelThumb", hotelThumb);


                    goActivity(PaymentOrderActivity.class, bundle);
                }
            }

            @Override
            public void onFailure(long netTag, String content, int errorCode, boolean isMessage) {
                getUiDelegate().showToast(content);
            }
        });

        netSendTool.sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, list2, "Order.OrderPay");


    }

}
