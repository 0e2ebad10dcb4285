/*
 * Shows a paged, pull-to-refresh list of the signed-in user's orders, requested with type 3 from
 * the hotel RPC endpoint, and sends row actions to other screens or to server calls. getData
 * fetches the page named by pageIndex, and coversionData flattens each order into one row per info
 * entry. The shared datas list is handed to the adapter. Refresh and onResume reset pageIndex to
 * 1, while scrolling to the last row advances it. Delete and cancel pass through a confirmation
 * dialog to OrderStatus, which drops the order's rows locally on success; paying a hotel order
 * (type 2) first fetches payment details in orderPay, which reads orderId and hotelThumb from
 * fields the tapped row must set beforehand.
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

public class MyOrderThreeFragment extends WFragment {
    @BindView(R.id.vp_my_order)
    RecyclerView vpMyOrder;
    @BindView(R.id.sw_order)
    SwipeRefreshLayout swOrder;
    Unbinder unbinder;
    private MyOrderAdapter myOrderAdapter;
    /**
     * Orders requested per page; a page can yield more rows than this, since each order expands to
     * one row per info entry.
     */
    private int pageSize = 10;
    /**
     * 1-based page to request next: reset to 1 on refresh and resume, raised by the scroll
     * listener, and stepped back when a later page fails to load.
     */
    private int pageIndex = 1;
    /**
     * Rows backing the adapter, one per order item; the positions passed to the adapter callbacks
     * index into this list.
     */
    private List<ModelHotelMyOrder> datas = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private int mPosition;
    /**
     * Order id of the last row acted on; orderPay sends this field, so it must be set before that
     * call.
     */
    private int orderId;
    private ModelOrderPay mOrderPay;
    /**
     * Thumbnail of the row being paid, forwarded unchanged to the payment screen.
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
        linearLayoutManager = new LinearLayoutManager(getContext());
        vpMyOrder.setLayoutManager(linearLayoutManager);
        myOrderAdapter = new MyOrderAdapter(getContext());
        vpMyOrder.setAdapter(myOrderAdapter);
        // Every callback reads its row by adapter position; type 2 marks hotel orders, and other
        // types are handled through MallActivity with a URL from the row.
        myOrderAdapter.setOnItem(new MyOrderAdapter.OnItem() {
            @Override
            public void onItem(int position) {
                // Hotel rows open the in-app detail screen keyed by order id; other rows open
                // MallActivity with type 1 and the row's detail URL.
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
                // The second argument 2 makes OrderStatus a delete; the third is the source, 2 for
                // hotel rows and 1 otherwise.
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
                if (datas.get(position).getType() == 2) {
                    // Same as delete but with type 1, which OrderStatus reports as a cancel.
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

                // Hotel rows reopen the hotel page by hotel code; other rows open MallActivity
                // with type 2 and the reorder URL.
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
                // orderId and hotelThumb are stored first because orderPay and its success
                // callback read them from the fields.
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
                // Restarting at page 1 makes onSuccess replace datas instead of appending to it.
                pageIndex = 1;
                getData();
            }
        });
        swOrder.setProgressViewOffset(false, 0, 100);
        // The spinner shown here is hidden by getData's onFinish.
        swOrder.setRefreshing(true);
        vpMyOrder.addOnScrollListener(mOnScrollListener);
    }

    /**
     * Paging trigger: onScrolled records the last visible position, and once scrolling settles
     * with the adapter's final item in view, the next page is requested. Example: the adapter
     * reports 12 items and position 11 is visible when scrolling stops, so 11 + 1 == 12, pageIndex
     * goes from 1 to 2 and getData runs.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        private int lastVisibleItem;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            super.onScrolled(recyclerView, dx, dy);
            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (lastVisibleItem + 1 == myOrderAdapter.getItemCount()) {
                    pageIndex = pageIndex + 1;
                    getData();
                }
            }
        }
    };

    /**
     * Posts Hotel.MyOrder with the user id, type 3, pageIndex and pageSize, then parses the reply
     * as a result holding a list of ModelHotelMyOrderV2 orders.
     */
    private void getData() {
        List<ZYKeyValue> param = new LinkedList<>();
        param.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        param.add(new ZYKeyValue("type", 3));
        param.add(new ZYKeyValue("pageIndex", pageIndex));
        param.add(new ZYKeyValue("pageSize", pageSize));
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                // The null check is needed because onDestroyView's unbind sets swOrder to null
                // before a late reply can arrive.
                if (swOrder != null)
                    swOrder.setRefreshing(false);
            }

            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {
                RPCBaseResultModelT<ModelHotelMyOrderV2> lists = JSONUtil.fromJson(result, new TypeToken<RPCBaseResultModelT<ModelHotelMyOrderV2>>() {
                });
                if (lists != null && lists.getResult() != null && lists.getResult().getList() != null) {
                    // Page 1 replaces the rows and later pages append; both branches hand the same
                    // datas list to the adapter.
                    if (pageIndex == 1) {
                        datas.clear();
                        datas.addAll(coversionData(lists.getResult().getList()));
                        myOrderAdapter.setDatas(datas);
                    } else if (pageIndex > 1) {
                        datas.addAll(coversionData(lists.getResult().getList()));
                        myOrderAdapter.setDatas(datas);
                    }
                    // Passes the response's isNext flag to the adapter after every result that
                    // carries a list.
                    myOrderAdapter.setViewType(lists.getResult().getProperty().isNext());
                }
            }

            @Override
            public void onFailure(long netTag, String errorMsg, int errorCode, boolean isMessage) {
                // A failed later page steps pageIndex back, so the next scroll asks for the same
                // page again; page 1 stays at 1.
                if (pageIndex > 1)
                    pageIndex = pageIndex - 1;
                getUiDelegate().showToast(errorMsg);
            }
        }).sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, param, "Hotel.MyOrder");
    }

    /**
     * Flattens orders into rows: order-level values (id, total price, order time, URLs, type) are
     * copied onto every row of that order, and item values come from each info entry. Example: two
     * orders with 1 and 3 entries yield 4 rows, all carrying their own order's id.
     */
    public List<ModelHotelMyOrder> coversionData(List<ModelHotelMyOrderV2> list) {
        List<ModelHotelMyOrder> modelHotelMyOrders = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getInfo().size(); j++) {
                ModelHotelMyOrder modelHotelMyOrder = new ModelHotelMyOrder();
                modelHotelMyOrder.setDownOrderID(list.get(i).getOrderId());
                modelHotelMyOrder.setHotelName(list.get(i).getInfo().get(j).getName());
                modelHotelMyOrder.setHotelCode(list.get(i).getInfo().get(j).getTargetId());
                modelHotelMyOrder.setThumb(list.get(i).getInfo().get(j).getThumb());
                modelHotelMyOrder.setTotalPrice(String.valueOf(list.get(i).getTotalPrice()));
                modelHotelMyOrder.setBlockId(list.get(i).getInfo().get(j).getBlockID());
                modelHotelMyOrder.setRoomTypeId(list.get(i).getInfo().get(j).getRoomTypeID());
                modelHotelMyOrder.setDepDate(list.get(i).getInfo().get(j).getDepDate());
                modelHotelMyOrder.setDownOrderTime(list.get(i).getDownOrderTime());
                modelHotelMyOrder.setReviewsUrl(list.get(i).getReviewsUrl());
                modelHotelMyOrder.setDetailUrl(list.get(i).getDetailUrl());
                modelHotelMyOrder.setAgainUrl(list.get(i).getAgainUrl());
                // Hotel rows take the hotel status plus a line of room type name, quantity and
                // "间". Other rows take the shop status plus "商品规格:" and the SKU, along with
                // quantity and freight.
                if (list.get(i).getType() == 2) {
                    modelHotelMyOrder.setStatus(list.get(i).getInfo().get(j).getHotelOrderStatus());
                    modelHotelMyOrder.setRoomTypeRoomCount(list.get(i).getInfo().get(j).getRoomTypeName() + list.get(i).getInfo().get(j).getQuantity() + "间");
                } else {
                    modelHotelMyOrder.setStatus(list.get(i).getInfo().get(j).getShopOrderStatus());
                    modelHotelMyOrder.setRoomTypeRoomCount("商品规格:" + list.get(i).getInfo().get(j).getSKU());
                    modelHotelMyOrder.setQuantity(list.get(i).getInfo().get(j).getQuantity());
                    modelHotelMyOrder.setFreight(list.get(i).getInfo().get(j).getFreight());
                }
                modelHotelMyOrder.setType(list.get(i).getType());

                // Marks the first and last rows of an order. A single entry gets both flags. With
                // 3 entries, j=0 is head only and j=2 is bottom only, while j=1 matches no branch
                // and keeps the model's initial values.
                if (list.get(i).getInfo().size() == 1) {
                    modelHotelMyOrder.setHead(true);
                    modelHotelMyOrder.setBottom(true);
                } else if (j == 0) {
                    modelHotelMyOrder.setHead(true);
                    modelHotelMyOrder.setBottom(false);
                } else if (j == list.get(i).getInfo().size() - 1) {
                    modelHotelMyOrder.setBottom(true);
                    modelHotelMyOrder.setHead(false);
                }
                modelHotelMyOrders.add(modelHotelMyOrder);
            }
        }
        return modelHotelMyOrders;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after super inflates the view; the returned Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests data on every resume, starting again from page 1.
        pageIndex = 1;
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which the null check in getData's onFinish depends on.
        unbinder.unbind();
    }

    /**
     * Posts Hotel.DeleteOrderV2 with the user id, type (1 reported as cancel, 2 as delete), order
     * code and source; failures only show the server's message.
     */
    private void OrderStatus(int orderCode, int type, int source) {
        List<ZYKeyValue> param = new LinkedList<>();
        param.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        param.add(new ZYKeyValue("type", type));
        param.add(new ZYKeyValue("orderCode", orderCode));
        param.add(new ZYKeyValue("source", source));
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {

            }

            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {
                UiMethod.create(getContext()).showToast(type == 1 ? "取消成功" : "删除成功");
                // Removes every row of the order, for cancel as well as
                // for delete.
                for (int k = datas.size() - 1; k >= 0; k--) {
                    // Scanning from the end means each remove(k) shifts only rows that were
                    // already checked.
                    if (datas.get(k).getDownOrderID() == orderCode)
                        datas.remove(k);
                }
                myOrderAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(long netTag, String errorMsg, int errorCode, boolean isMessage) {
                getUiDelegate().showToast(errorMsg);

            }
        }).sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, param, "Hotel.DeleteOrderV2");
    }

    /**
     * Only the positive button calls OrderStatus; the negative one just dismisses. The parameters
     * are final so the listener can capture them.
     */
    public void removeDialog(final int orderId, final int type, final int source) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("");
        builder.setMessage("确认删除？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                OrderStatus(orderId, type, source);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Posts Order.OrderPay with type 1 and the orderId field; a reply holding an object is turned
     * into the bundle for PaymentOrderActivity.
     */
    public void orderPay() {
        List<ZYKeyValue> param = new LinkedList<>();
        param.add(new ZYKeyValue("type", 1));
        param.add(new ZYKeyValue("orderId", orderId));

        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {

            }

            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {
                RPCBaseResultModelT<ModelOrderPay> list = JSONUtil.fromJson(result, new TypeToken<RPCBaseResultModelT<ModelOrderPay>>() {
                });
                if (list != null && list.getResult() != null && list.getResult().getObj() != null) {
                    mOrderPay = list.getResult().getObj();
                    // Expects dash-separated dates with at least three parts; the second and third
                    // parts become the month before "月" and the day before "日".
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
                    // The payment screen gets the order id as a string, not an int.
                    bundle.putString("orderId", String.valueOf(orderId));
                    bundle.putString("person", mOrderPay.getUserName());
                    bundle.putString("phoneNumber", mOrderPay.getPhone());
                    bundle.putString("hotelThumb", hotelThumb);
                    goActivity(PaymentOrderActivity.class, bundle);
                }
            }

            @Override
            public void onFailure(long netTag, String errorMsg, int errorCode, boolean isMessage) {
                getUiDelegate().showToast(errorMsg);
            }
        }).sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, param, "Order.OrderPay");
    }

}
