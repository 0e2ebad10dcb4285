/*
 * Shows the user's orders in a paged RecyclerView, with pull-to-refresh and load-more on scroll.
 * getData posts Hotel.MyOrder for the current pageIndex, and coversionData flattens each returned
 * order into one row per item. Those rows go into datas, which feeds MyOrderAdapter. Row callbacks
 * open detail, comment, rebook or payment screens, while cancel and delete go through
 * removeDialog, which calls OrderStatus with the orderId and mPosition fields set beforehand.
 * orderPay likewise reads the orderId and hotelThumb fields that onPayItem sets.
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

public class MyOrderOneFragment extends WFragment {
    /**
     * Sent as pageSize with each request; pageIndex is 1-based and goes back to 1 on refresh and
     * on resume.
     */
    private int pageSize = 10;
    private int pageIndex = 1;
    /**
     * hasNext comes from the server's isNext flag, and loading stays true from getData until the
     * newest request finishes; together they gate load-more in the scroll listener.
     */
    private boolean hasNext = true;
    private boolean loading;
    /**
     * Incremented by each getData call, and each callback compares its captured seq with it, so
     * only the newest request updates the list; for example, a refresh started while page 3 loads
     * makes the page-3 reply get dropped.
     */
    private int requestSeq;
    /**
     * Flattened rows shown by the adapter; the position passed to every row callback indexes into
     * this list.
     */
    private List<ModelHotelMyOrder> datas = new ArrayList<>();

    @BindView(R.id.vp_my_order)
    RecyclerView vpMyOrder;
    Unbinder unbinder;
    private LinearLayoutManager linearLayoutManager;
    private MyOrderAdapter myOrderAdapter;
    @BindView(R.id.sw_order)
    SwipeRefreshLayout swOrder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_order;
    }

    @Override
    public void bindView() {

    }

    @Override
    public void initData(Bundle b) {
        linearLayoutManager = new LinearLayoutManager(getContext());
        vpMyOrder.setLayoutManager(linearLayoutManager);
        myOrderAdapter = new MyOrderAdapter(getContext());
        vpMyOrder.setAdapter(myOrderAdapter);
        // Each callback looks up the flattened row by position. Type 2 rows go to the hotel
        // screens, and other rows open MallActivity with a URL and a mode code (1 detail, 2 buy
        // again, 3 reviews).
        myOrderAdapter.setOnItem(new MyOrderAdapter.OnItem() {
            @Override
            public void onItem(int position) {
               if (datas.get(position).getType()==2){
                   Bundle bundle=new Bundle();
                   bundle.putInt("CheckInCommentID",datas.get(position).getDownOrderID());
                   bundle.putString("hotelThumb",datas.get(position).getThumb());
                   goActivity(OrderDetailActivity.class,bundle);
               }else {
                   Bundle bundle=new Bundle();
                   bundle.putString("detailUrl",datas.get(position).getDetailUrl());
                   bundle.putInt("type",1);
                   goActivity(MallActivity.class,bundle);
               }

            }

            @Override
            public void onCommentItem(int position) {
                if (datas.get(position).getType() != 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("reviewsUrl", datas.get(position).getReviewsUrl());
                    bundle.putInt("type", 3);
                    goActivity(MallActivity.class, bundle);
                    return;
                }
                Bundle b = new Bundle();
                b.putInt("BlockId", datas.get(position).getBlockId());
                b.putString("HotelName", datas.get(position).getHotelName());
                b.putString("HotelCode", datas.get(position).getHotelCode());
                b.putString("RoomTypeId", datas.get(position).getRoomTypeId());
                goActivity(HotelCommentActivity.class, b);
            }

            @Override
            public void onDeleteItem(int position) {
                if (datas.get(position).getType()==2){
                    removeDialog(position, 2,2);
                }else {
                    removeDialog(position, 2,1);
                }

            // removeDialog only builds and shows the dialog, so this assignment runs before the
            // user can confirm, and OrderStatus reads orderId at confirm time.
            orderId=datas.get(position).getDownOrderID();
            }

            @Override
            public void onCancelItem(int position) {
                if (datas.get(position).getType()==2){
                    // Same routing as delete but with operation code 1, which OrderStatus reports
                    // as a cancellation.
                    removeDialog(position, 1,2);
                }else {
                    removeDialog(position, 1,1);
                }
                orderId=datas.get(position).getDownOrderID();
            }

            @Override
            public void onShareItem(int position) {
                UiMethod.create(getContext()).showToast("还没有实现分享功能");
            }

            @Override
            public void onAgainItem(int position) {
                if (datas.get(position).getType()==2){
                    Bundle b = new Bundle();
                    b.putString("hotelid", datas.get(position).getHotelCode());
                    goActivity(HotelDetailsActivity.class, b);
                }else {
                    Bundle bundle=new Bundle();
                    bundle.putString("againUrl",datas.get(position).getAgainUrl());
                    bundle.putInt("type",2);
                    goActivity(MallActivity.class,bundle);
                }

            }

            @Override
            public void onPayItem(int position) {
                if (datas.get(position).getType()==2){
                    // orderPay takes no arguments and reads orderId and hotelThumb from these
                    // fields, so they must be assigned before the call.
                    orderId=datas.get(position).getDownOrderID();
                    hotelThumb=datas.get(position).getThumb();
                    orderPay();
                }else {
                    Bundle bundle=new Bundle();
                    bundle.putString("detailUrl",datas.get(position).getDetailUrl());
                    bundle.putInt("type",1);
                    goActivity(MallActivity.class,bundle);
                }

            }
        });
        swOrder.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the success handler clear datas instead of appending
                // to it.
                pageIndex = 1;
                getData();
            }
        });
        swOrder.setProgressViewOffset(false, 0, 100);
        // Shows the spinner at once; the onFinish of the next request hides it.
        swOrder.setRefreshing(true);
        vpMyOrder.addOnScrollListener(mOnScrollListener);

    }

    /**
     * Loads the next page when scrolling stops with the last adapter item visible.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        private int lastVisibleItem;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Cached here because onScrollStateChanged receives no positions.
            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Example: with 20 items, a lastVisibleItem of 19 gives 19 + 1 == 20 and triggers a
            // load, while hasNext false or a request in flight blocks it.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && lastVisibleItem + 1 == myOrderAdapter.getItemCount() && hasNext && !loading) {
                pageIndex++;
                getData();
            }
        }
    };

    private void getData() {
        List<ZYKeyValue> list = new LinkedList<>();
        list.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        list.add(new ZYKeyValue("type", 1));
        list.add(new ZYKeyValue("pageIndex", pageIndex));
        list.add(new ZYKeyValue("pageSize", pageSize));
        // Captured copy of the new sequence number; the callbacks compare it against the field,
        // which a later getData may have advanced.
        final int seq = ++requestSeq;
        loading = true;

        NetSendToolRPC sendTool = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                // Only the newest request clears loading, so a stale reply cannot reopen load-more
                // while a newer one runs. The spinner is hidden in every case, and the null check
                // covers a reply that arrives after unbind nulled the bound views.
                if (seq == requestSeq) {
                    loading = false;
                }
                if (swOrder != null) {
                    swOrder.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(long netTag, String responseString, boolean isMessage) {

                if (seq != requestSeq) {
                    return;
                }
                RPCBaseResultModelT<ModelHotelMyOrderV2> baseResult = JSONUtil.fromJson(responseString, new TypeToken<RPCBaseResultModelT<ModelHotelMyOrderV2>>() {
                });
                // A null result or list leaves datas, hasNext and the adapter untouched.
                if (baseResult!=null&&baseResult.getResult()!=null&&baseResult.getResult().getList()!=null){
                    // pageIndex is read when the reply arrives: page 1 replaces the rows and later
                    // pages append to them.
                    if (pageIndex==1) {
                        datas.clear();
                        datas.addAll(coversionData(baseResult.getResult().getList()));
                    } else if(pageIndex>1){
                        datas.addAll(coversionData(baseResult.getResult().getList()));
                    }
                    myOrderAdapter.setDatas(datas);
                    // The server's isNext value decides whether scrolling may load another page
                    // and is also passed on to the adapter.
                    hasNext = baseResult.getResult().getProperty().isNext();
                    myOrderAdapter.setViewType(hasNext);

                }

            }

            @Override
            public void onFailure(long netTag, String responseString, int errorCode, boolean isMessage) {
                if (seq != requestSeq) {
                    return;
                }
                // Rolls back the increment made by the scroll listener so the next load-more
                // retries the same page; for example, a failing page 3 returns pageIndex to 2, and
                // the next scroll asks for 3 again.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                getUiDelegate().showToast(responseString);
            }
        });
        sendTool.sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, list, "Hotel.MyOrder");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills vpMyOrder and swOrder, which initData and the network callbacks use.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so coming back from a screen this fragment opened
        // refetches the list.
        pageIndex = 1;
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Each order becomes one row per entry in its info list. Order-level fields (id, total price,
     * order time, URLs, type) are copied onto every row, and item-level fields come from each
     * entry. An order with an empty info list adds no rows.
     */
    public List<ModelHotelMyOrder> coversionData(List<ModelHotelMyOrderV2> list) {
        List<ModelHotelMyOrder> datas = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getInfo().size(); j++) {
                ModelHotelMyOrder info = new ModelHotelMyOrder();
                info.setDownOrderID(list.get(i).getOrderId());
                info.setHotelName(list.get(i).getInfo().get(j).getName());
                info.setHotelCode(list.get(i).getInfo().get(j).getTargetId());
                info.setThumb(list.get(i).getInfo().get(j).getThumb());
                info.setTotalPrice(String.valueOf(list.get(i).getTotalPrice()));
                info.setBlockId(list.get(i).getInfo().get(j).getBlockID());
                info.setRoomTypeId(list.get(i).getInfo().get(j).getRoomTypeID());
                info.setDepDate(list.get(i).getInfo().get(j).getDepDate());
                info.setDownOrderTime(list.get(i).getDownOrderTime());
                info.setReviewsUrl(list.get(i).getReviewsUrl());
                info.setDetailUrl(list.get(i).getDetailUrl());
                info.setAgainUrl(list.get(i).getAgainUrl());
                // Type 2 rows take the hotel status and a label made of the room type name, the
                // quantity and the 间 suffix, so "Twin" with 2 gives "Twin2间". Other rows take the
                // shop status, a SKU label, the quantity and the freight.
                if (list.get(i).getType() == 2) {
                    info.setStatus(list.get(i).getInfo().get(j).getHotelOrderStatus());
                    info.setRoomTypeRoomCount(list.get(i).getInfo().get(j).getRoomTypeName() + list.get(i).getInfo().get(j).getQuantity() + "间");
                }else {
                    info.setStatus(list.get(i).getInfo().get(j).getShopOrderStatus());
                    info.setRoomTypeRoomCount("商品规格:" + list.get(i).getInfo().get(j).getSKU());
                    info.setQuantity(list.get(i).getInfo().get(j).getQuantity());
                    info.setFreight(list.get(i).getInfo().get(j).getFreight());
                }
                info.setType(list.get(i).getType());
                // Head and bottom flags group an order's rows: a single entry is both. With 3
                // entries, row 0 is head only, row 2 is bottom only, and row 1 gets neither setter
                // called.
                if (list.get(i).getInfo().size() == 1) {
                    info.setHead(true);
                    info.setBottom(true);
                } else if (j == 0) {
                    info.setHead(true);
                    info.setBottom(false);
                } else if (j == list.get(i).getInfo().size() - 1) {
                    info.setBottom(true);
                    info.setHead(false);
                }
                datas.add(info);
            }
        }
        return datas;
    }
    //删除或取消订单

    private void OrderStatus(final int type, int source) {
        // Posts Hotel.DeleteOrderV2 for orderId, where type 1 cancels and type 2 deletes, as the
        // toasts report, and source is the 1 or 2 chosen by the row callbacks. On success the row
        // at mPosition is removed and the whole list is redrawn.
        List<ZYKeyValue> list = new LinkedList<>();
        list.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        list.add(new ZYKeyValue("type", type));
        list.add(new ZYKeyValue("orderCode", orderId));
        list.add(new ZYKeyValue("source", source));

        NetSendToolRPC sendTool = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {

            }

            @Override
            public void onSuccess(long netTag, String responseString, boolean isMessage) {
                if (type == 1) {
                    UiMethod.create(getContext()).showToast("取消成功");
                } else {
                    UiMethod.create(getContext()).showToast("删除成功");
                }
                // mPosition is assigned by the confirm handler in removeDialog.
                datas.remove(mPosition);
                myOrderAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(long netTag, String responseString, int errorCode, boolean isMessage) {
                getUiDelegate().showToast(responseString);
            }
        });
        sendTool.sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, list, "Hotel.DeleteOrderV2");
    }

    //删除对话框
    private int mPosition;

    /**
     * Asks for confirmation. On confirm, a row with a null status gets a refusal toast instead of
     * a request; otherwise type and source go unchanged to OrderStatus, and position is stored in
     * mPosition.
     */
    public void removeDialog(final int position, final int type,final int source) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("");
        builder.setMessage("请确认您的选择");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (datas.get(position).getStatus() != null) {
                    OrderStatus(type,source);
                    mPosition = position;
                } else {
                    UiMethod.create(getContext()).showToast("该订单状态不允许取消");
                }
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
     * Shared by the row callbacks with OrderStatus and orderPay; only the value from the last
     * tapped row is kept.
     */
    private int orderId;
    private ModelOrderPay mOrderPay;
    private String hotelThumb;
    /**
     * Posts Order.OrderPay with type 1 and orderId, then copies the returned booking fields into a
     * Bundle for PaymentOrderActivity. A null result or object opens nothing.
     */
    public void orderPay() {

        List<ZYKeyValue> list = new LinkedList<>();
        list.add(new ZYKeyValue("type", 1));
        list.add(new ZYKeyValue("orderId", orderId));

        NetSendToolRPC sendTool = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {

            }

            @Override
            public void onSuccess(long netTag, String responseString, boolean isMessage) {
                RPCBaseResultModelT<ModelOrderPay> rpc = JSONUtil.fromJson(
                        responseString,new TypeToken<RPCBaseResultModelT<ModelOrderPay>>() {
                        });
                if (rpc != null && rpc.getResult() != null&&rpc.getResult().getObj()!=null) {
                    mOrderPay = rpc.getResult().getObj();
                    // Each date is split on "-", and its second and third parts become the month
                    // and day text, followed by 月 and 日.
                    String arrDate=mOrderPay.getArrDate().split("-")[1]+"月"+mOrderPay.getArrDate().split("-")[2]+"日";
                    String depDate=mOrderPay.getDepDate().split("-")[1]+"月"+mOrderPay.getDepDate().split("-")[2]+"日";
                    Bundle b = new Bundle();
                    b.putString("timeOne", arrDate);
                    b.putString("timeTwo", depDate);
                    // The night count is wrapped as 共N晚, so 3 gives "共3晚".
                    b.putString("numNight", "共" + mOrderPay.getDay() + "晚");
                    b.putString("hotelName", mOrderPay.getHotelName());
                    b.putString("hotelType", mOrderPay.getRoomType());
                    b.putString("discountAount", String.valueOf(mOrderPay.getTotalDiscount()));
                    b.putString("totalAount", String.valueOf(mOrderPay.getReservationMoney()));
                    b.putString("totalPay", String.valueOf(mOrderPay.getFinalPayment()));
                    // orderId is held as an int but sent as a string.
                    b.putString("orderId", String.valueOf(orderId));
                    b.putString("person", mOrderPay.getUserName());
                    b.putString("phoneNumber", mOrderPay.getPhone());
                    b.putString("hotelThumb",hotelThumb);
                    goActivity(PaymentOrderActivity.class, b);

                }

            }

            @Override
            public void onFailure(long netTag, String responseString, int errorCode, boolean isMessage) {
                getUiDelegate().showToast(responseString);
            }
        });
        sendTool.sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, list, "Order.OrderPay");
    }




}
