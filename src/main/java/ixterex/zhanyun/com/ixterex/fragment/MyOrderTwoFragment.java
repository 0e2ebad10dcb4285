/*
 * Shows the current user's orders in a pull-to-refresh list that loads further pages when scrolled
 * to the end, and routes each row's buttons to detail, comment, rebook, pay, cancel or delete
 * actions. getData posts Hotel.MyOrder for the current pageIndex, and coversionData flattens each
 * returned order into one row per item; the rows are held in datas and handed to MyOrderAdapter.
 * Rows of type 2 are handled as hotel orders and open in-app screens, while other rows open
 * MallActivity with a URL taken from the order. Cancel and delete go through removeDialog and then
 * OrderStatus, which share the orderId and mPosition fields to know which order to send and which
 * rows to drop on success.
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

public class MyOrderTwoFragment extends WFragment {
    @BindView(R.id.vp_my_order)
    RecyclerView vpMyOrder;
    private MyOrderAdapter myOrderAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * pageSize goes with every list request; pageIndex is 1-based, reset to 1 on refresh and
     * resume, raised by the scroll listener and rolled back by a failed page load.
     */
    private int pageSize = 10;
    private int pageIndex = 1;
    /**
     * Flattened rows, one per order item; every adapter callback position indexes into this list.
     */
    private List<ModelHotelMyOrder> datas = new ArrayList<>();
    @BindView(R.id.sw_order)
    SwipeRefreshLayout swOrder;
    /**
     * Order sent by the next OrderStatus or orderPay call; set by the delete, cancel and pay
     * callbacks.
     */
    private int orderId;
    /**
     * Row whose order OrderStatus removes on success; set when the confirm button is pressed.
     */
    private int mPosition;
    Unbinder unbinder;
    private ModelOrderPay mOrderPay;
    /**
     * Thumbnail captured when paying, forwarded to PaymentOrderActivity once orderPay succeeds.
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
        // Wires the list, the adapter callbacks, pull-to-refresh and the load-more listener; no
        // request is sent here, onResume starts the load.
        linearLayoutManager = new LinearLayoutManager(getContext());
        vpMyOrder.setLayoutManager(linearLayoutManager);
        myOrderAdapter = new MyOrderAdapter(getContext());

        vpMyOrder.setAdapter(myOrderAdapter);
        myOrderAdapter.setOnItem(new MyOrderAdapter.OnItem() {
            @Override
            public void onItem(int position) {
                // Hotel rows open OrderDetailActivity with the order id under "CheckInCommentID";
                // other rows open MallActivity with type 1 and the row's detail URL.
                if (datas.get(position).getType() == 2){
                    Bundle bundle = new Bundle();
                    bundle.putInt("CheckInCommentID", datas.get(position).getDownOrderID());
                    bundle.putString("hotelThumb", datas.get(position).getThumb());
                    goActivity(OrderDetailActivity.class, bundle);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("detailUrl", datas.get(position).getDetailUrl());
                    bundle.putInt("type", 1);
                    goActivity(MallActivity.class, bundle);
                }
            }

            @Override
            public void onCommentItem(int position) {
                Bundle bundle = new Bundle();
                // The comment screen receives the item's block, hotel and room type identifiers
                // copied by coversionData.
                bundle.putInt("BlockId", datas.get(position).getBlockId());
                bundle.putString("HotelName",datas.get(position).getHotelName());
                bundle.putString("HotelCode",datas.get(position).getHotelCode());
                bundle.putString("RoomTypeId",datas.get(position).getRoomTypeId());
                goActivity(HotelCommentActivity.class,bundle);
            }

            @Override
            public void onDeleteItem(int position) {
                // removeDialog takes (position, action, source): action 2 is delete, source is 2
                // for hotel rows and 1 otherwise.
                if (datas.get(position).getType() == 2) {
                    removeDialog(position, 2,2);
                } else {
                    removeDialog(position, 2,1);
                }
                // Assigned after the dialog is shown but before the user can confirm, so
                // OrderStatus sends this row's order id.
                orderId = datas.get(position).getDownOrderID();
            }

            @Override
            public void onCancelItem(int position) {
                if (datas.get(position).getType() == 2) {
                    // Action 1 is cancel; the source mapping is the same as for delete.
                    removeDialog(position, 1,2);
                } else {
                    removeDialog(position, 1,1);
                }
                orderId = datas.get(position).getDownOrderID();
            }

            @Override
            public void onShareItem(int position) {
                UiMethod.create(getContext()).showToast("还没有实现分享功能");
            }

            @Override
            public void onAgainItem(int position) {
                // Rebooking a hotel row opens HotelDetailsActivity for its hotel code; other rows
                // open MallActivity with type 2 and the row's again URL.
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
                // orderId and hotelThumb must be set before orderPay, which reads both fields;
                // non-hotel rows open the same mall detail page as onItem.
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
                // Restarting at page 1 makes getData replace datas instead of appending to it.
                pageIndex = 1;
                getData();
            }
        });
        // The spinner is shown at once and stays until getData's onFinish clears it.
        swOrder.setProgressViewOffset(false, 0, 100);
        swOrder.setRefreshing(true);


        vpMyOrder.addOnScrollListener(mOnScrollListener);
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        // Cached from onScrolled, because onScrollStateChanged gets no positions.
        private int lastVisibleItem;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Loads the next page when scrolling stops with the last adapter item visible; e.g.
            // lastVisibleItem 9 and an item count of 10 raise pageIndex from 1 to 2.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == myOrderAdapter.getItemCount()) {

                pageIndex = pageIndex + 1;
                getData();

            }
        }
    };

    /**
     * type selects cancel (1) or delete (2) and source hotel (2) or other (1); both reach
     * OrderStatus unchanged when the user confirms.
     */
    public void removeDialog(final int position, final int type, final int source) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("");
        builder.setMessage("请确认您的选择");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加"Yes"按钮
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The request is sent only when the row has a non-null status; otherwise a toast
                // says the order's status does not allow cancelling, for delete as well.
                if (datas.get(position).getStatus() != null) {
                    OrderStatus(type,source);
                    // Records the row for OrderStatus's onSuccess to remove.
                    mPosition = position;
                } else {
                    UiMethod.create(getContext()).showToast("该订单状态不允许取消");
                }

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {    //添加取消
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    private void getData() {
        // Captures the page this request asked for, so the callbacks judge the response by it even
        // if a scroll or refresh changes pageIndex meanwhile.
        final int requestPage = pageIndex;
        List<ZYKeyValue> list = new LinkedList<>();
        list.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        list.add(new ZYKeyValue("type", 2));
        list.add(new ZYKeyValue("pageIndex", pageIndex));
        list.add(new ZYKeyValue("pageSize", pageSize));
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                // onDestroyView's unbind nulls swOrder, so a response arriving after the view is
                // gone must not touch it.
                if (swOrder != null) {
                    swOrder.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(long netTag, String value, boolean isMessage) {
                RPCBaseResultModelT<ModelHotelMyOrderV2> model = JSONUtil.fromJson(value, new TypeToken<RPCBaseResultModelT<ModelHotelMyOrderV2>>() {
                });

                // A response without a result or list leaves datas and the adapter as they were.
                if (model != null && model.getResult() != null && model.getResult().getList() != null) {
                    // Page 1 replaces all rows; later pages append, e.g. a page 3 response adds
                    // its rows after those of pages 1 and 2.
                    if (requestPage == 1) {
                        datas.clear();
                        datas.addAll(coversionData(model.getResult().getList()));

                        myOrderAdapter.setDatas(datas);
                    } else if (requestPage > 1) {
                        datas.addAll(coversionData(model.getResult().getList()));
                        myOrderAdapter.setDatas(datas);
                    }
                    // The response's next flag is passed to the adapter's setViewType.
                    myOrderAdapter.setViewType(model.getResult().getProperty().isNext());
                }
            }

            @Override
            public void onFailure(long netTag, String value, int errorCode, boolean isMessage) {
                // A failed later page rolls pageIndex back so the next scroll asks for the same
                // page again; e.g. page 3 fails, pageIndex becomes 2, and the next scroll requests
                // 3. The equality check leaves pageIndex alone if a refresh or another scroll has
                // already changed it.
                if (requestPage > 1 && pageIndex == requestPage) {
                    pageIndex = requestPage - 1;
                }
            }
        }).sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, list, "Hotel.MyOrder");
    }

    /**
     * Flattens each order's items into list rows, marking the first and last row of every order.
     */
    public List<ModelHotelMyOrder> coversionData(List<ModelHotelMyOrderV2> list) {
        // Order-level fields (id, total price, order time, URLs, type) are copied onto every item
        // row, so an order with three items yields three rows sharing one DownOrderID.
        List<ModelHotelMyOrder> models = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getInfo().size(); j++) {
                ModelHotelMyOrder model = new ModelHotelMyOrder();
                model.setDownOrderID(list.get(i).getOrderId());
                model.setHotelName(list.get(i).getInfo().get(j).getName());
                model.setHotelCode(list.get(i).getInfo().get(j).getTargetId());
                model.setThumb(list.get(i).getInfo().get(j).getThumb());
                model.setTotalPrice(String.valueOf(list.get(i).getTotalPrice()));
                model.setBlockId(list.get(i).getInfo().get(j).getBlockID());
                model.setRoomTypeId(list.get(i).getInfo().get(j).getRoomTypeID());
                model.setDepDate(list.get(i).getInfo().get(j).getDepDate());
                model.setDownOrderTime(list.get(i).getDownOrderTime());
                model.setReviewsUrl(list.get(i).getReviewsUrl());
                model.setDetailUrl(list.get(i).getDetailUrl());
                model.setAgainUrl(list.get(i).getAgainUrl());


                // Type 2 rows take the hotel status and a "room type + quantity + 间" label; other
                // rows take the shop status, a "商品规格:" + SKU label, plus quantity and freight.
                if (list.get(i).getType() == 2) {
                    model.setStatus(list.get(i).getInfo().get(j).getHotelOrderStatus());
                    model.setRoomTypeRoomCount(list.get(i).getInfo().get(j).getRoomTypeName() + list.get(i).getInfo().get(j).getQuantity() + "间");
                } else {
                    model.setStatus(list.get(i).getInfo().get(j).getShopOrderStatus());
                    model.setRoomTypeRoomCount("商品规格:" + list.get(i).getInfo().get(j).getSKU());
                    model.setQuantity(list.get(i).getInfo().get(j).getQuantity());
                    model.setFreight(list.get(i).getInfo().get(j).getFreight());
                }

                model.setType(list.get(i).getType());

                // A single-item order's row is both head and bottom; in a three-item order j=0 is
                // head, j=2 is bottom, and j=1 gets neither setter, keeping ModelHotelMyOrder's
                // defaults.
                if (list.get(i).getInfo().size() == 1) {
                    model.setHead(true);
                    model.setBottom(true);
                } else if (j == 0) {
                    model.setHead(true);
                    model.setBottom(false);
                } else if (j == list.get(i).getInfo().size() - 1) {
                    model.setBottom(true);
                    model.setHead(false);
                }

                models.add(model);
            }
        }
        return models;
    }

    /**
     * Posts Hotel.DeleteOrderV2 with the action type (1 cancel, 2 delete), the orderId field as
     * orderCode, and the source.
     */
    private void OrderStatus(final int type,int source) {

        List<ZYKeyValue> list = new LinkedList<>();
        list.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        list.add(new ZYKeyValue("type", type));
        list.add(new ZYKeyValue("orderCode", orderId));
        list.add(new ZYKeyValue("source",source));
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
            }

            @Override
            public void onSuccess(long netTag, String value, boolean isMessage) {
                // The toast text follows the action: type 1 reports a cancel, anything else a
                // delete.
                UiMethod.create(getContext()).showToast(type == 1 ? "取消成功" : "删除成功");
                // Removes every row of the order at mPosition, since an order can span several rows.
                int removedId = datas.get(mPosition).getDownOrderID();
                int removedType = datas.get(mPosition).getType();
                // Walking from the end keeps the indices not yet visited valid as rows are
                // removed; a row matches only when both its order id and its type equal those of
                // the row at mPosition.
                for (int k = datas.size() - 1; k >= 0; k--) {
                    if (datas.get(k).getDownOrderID() == removedId && datas.get(k).getType() == removedType) {
                        datas.remove(k);
                    }
                }
                myOrderAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(long netTag, String value, int errorCode, boolean isMessage) {
                // The server's failure text is shown as is.
                getUiDelegate().showToast(value);
            }
        }).sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, list, "Hotel.DeleteOrderV2");
    }

    /**
     * 订单支付接口
     */
    public void orderPay() {
        // Posts Order.OrderPay with type 1 and the orderId field; success opens
        // PaymentOrderActivity with the returned details.
        List<ZYKeyValue> list = new LinkedList<>();
        list.add(new ZYKeyValue("type", 1));
        list.add(new ZYKeyValue("orderId", orderId));
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {

            }

            @Override
            public void onSuccess(long netTag, String value, boolean isMessage) {
                RPCBaseResultModelT<ModelOrderPay> model = JSONUtil.fromJson(value, new TypeToken<RPCBaseResultModelT<ModelOrderPay>>() {
                });
                if (model != null && model.getResult() != null && model.getResult().getObj() != null) {
                    mOrderPay = model.getResult().getObj();


                    // Arrival and departure strings are split on "-", with fields 1 and 2 taken as
                    // month and day, e.g. month 05 and day 08 give "05月08日".
                    String timeOne = mOrderPay.getArrDate().split("-")[1] + "月" + mOrderPay.getArrDate().split("-")[2] + "日";
                    String timeTwo = mOrderPay.getDepDate().split("-")[1] + "月" + mOrderPay.getDepDate().split("-")[2] + "日";
                    Bundle bundle = new Bundle();
                    bundle.putString("timeOne", timeOne);
                    bundle.putString("timeTwo", timeTwo);
                    // The night count is wrapped as "共" + day + "晚", and the amounts are passed as
                    // strings.
                    bundle.putString("numNight", "共" + mOrderPay.getDay() + "晚");
                    bundle.putString("hotelName", mOrderPay.getHotelName());
                    bundle.putString("hotelType", mOrderPay.getRoomType());
                    bundle.putString("discountAount", String.valueOf(mOrderPay.getTotalDiscount()));
                    bundle.putString("totalAount", String.valueOf(mOrderPay.getReservationMoney()));
                    bundle.putString("totalPay", String.valueOf(mOrderPay.getFinalPayment()));
                    bundle.putString("orderId", String.valueOf(orderId));
                    bundle.putString("person", mOrderPay.getUserName());
                    bundle.putString("phoneNumber", mOrderPay.getPhone());
                    bundle.putString("hotelThumb", hotelThumb);
                    goActivity(PaymentOrderActivity.class, bundle);

                }
            }

            @Override
            public void onFailure(long netTag, String value, int errorCode, boolean isMessage) {
                getUiDelegate().showToast(value);
            }
        }).sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, list, "Order.OrderPay");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the view returned by the base class and keeps the Unbinder for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 whenever the fragment resumes.
        pageIndex = 1;
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls vpMyOrder and swOrder, which is why getData's onFinish checks swOrder
        // for null.
        unbinder.unbind();
    }
}
