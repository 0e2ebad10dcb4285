/*
 * Lists the user's saved invoice details. On every resume and on pull-to-refresh, getData posts
 * the user id to User.InvoiceManage and copies the returned list into mData, which the adapter
 * shows. Tapping a row opens AddInvoiceInformationActivity with that row's invoiceId, and the add
 * button opens it with no extras; the reload in onResume shows any change on return. Swiping a row
 * reveals a delete item, whose click packs the row's fields into addData and calls deleteData;
 * deleteData posts User.InvoiceAction and reloads on success.
 */
package ixterex.zhanyun.com.ixterex.activity.person;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lljjcoder.citylist.Toast.ToastUtils;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.adapter.ControlOverInvoicesAdapter;
import ixterex.zhanyun.com.ixterex.base.SwipeMenu.OnItemClickListener;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.model.ModelUserInvoiceManage;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

public class ControlOverInvoicesActivity extends WActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv_invoices)
    SwipeMenuRecyclerView rvInvoices;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    /**
     * Created with the field, but its context is set in initData before it is attached to
     * rvInvoices.
     */
    private ControlOverInvoicesAdapter controlOverInvoicesAdapter = new ControlOverInvoicesAdapter();
    /**
     * One list is shared with the adapter through setData, and both click listeners read it by
     * position. getData clears and refills it in place.
     */
    private List<ModelUserInvoiceManage> mData = new ArrayList<>();
    // invoice fields joined with "|", sent along with a delete request
    private String addData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_control_over_invoices;
    }

    @Override
    public void bindView() {
        title.setText("发票管理");
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        controlOverInvoicesAdapter.ControlOverInvoicesAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvInvoices.setLayoutManager(linearLayoutManager);
        rvInvoices.setSwipeMenuCreator(getSwipeMenuCreator());
        rvInvoices.setSwipeMenuItemClickListener(getItemClickListener());
        controlOverInvoicesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // The row position indexes mData directly, which holds while the adapter shows
                // this same list in the same order.
                bundle.putInt("invoiceId", mData.get(position).getInvoiceId());
                goActivity(AddInvoiceInformationActivity.class,bundle);
            }
        });
        rvInvoices.setAdapter(controlOverInvoicesAdapter);

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    public SwipeMenuCreator getSwipeMenuCreator() {
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                // Only view type 0 gets the delete item; rows of any other type get no right-swipe
                // menu.
                switch (swipeRightMenu.getViewType()) {
                    case 0:
                        SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                                .setBackgroundDrawable(R.drawable.bg_my_collection_delect)
                                .setText("删除")
                                .setTextSize(18)
                                .setTextColor(Color.WHITE)
                                .setWidth(150)
                                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                        swipeRightMenu.addMenuItem(deleteItem);
                        break;
                    default:
                        break;
                }
            }
        };
        return swipeMenuCreator;
    }

    public OnSwipeMenuItemClickListener getItemClickListener() {
        OnSwipeMenuItemClickListener itemClickListener = new OnSwipeMenuItemClickListener() {
            @Override
            public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
                // addData must be set before deleteData runs, because deleteData sends it as
                // invoiceInfo. Eight fields are joined in fixed order, so type 1, name A and true
                // name B start the string "1|A|B|". A null field becomes the text "null" through
                // string concatenation.
                addData = mData.get(adapterPosition).getInvoiceType()+"|"+mData.get(adapterPosition).getInvoiceName()+"|"+mData.get(adapterPosition).getTrueName()+"|"+mData.get(adapterPosition).getTaxpayerNumber()+"|"+mData.get(adapterPosition).getAddress()+"|"+mData.get(adapterPosition).getPhone()+"|"+mData.get(adapterPosition).getOpeningBank()+"|"+mData.get(adapterPosition).getAccountNumber();
                deleteData(mData.get(adapterPosition).getInvoiceId());
                // The menu closes at once, without waiting for the reply. The row disappears only
                // when the reload after a successful delete replaces mData.
                closeable.smoothCloseMenu();
            }
        };
        return itemClickListener;
    }

    @OnClick(R.id.tv_add_invoice_information)
    public void onViewClicked() {
        goActivity(AddInvoiceInformationActivity.class);
    }

    public void getData() {
        // The spinner is started here and stopped in onFinish, so it also shows when the load
        // comes from onResume rather than a pull.
        refresh.setRefreshing(true);
        List<ZYKeyValue> list = new ArrayList<>();
        list.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        NetSendToolRPC netSendToolRPC = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                refresh.setRefreshing(false);
            }

            @Override
            public void onSuccess(long netTag, String Json, boolean isMessage) {
                RPCBaseResultModelT<ModelUserInvoiceManage> userInvoiceManagePRCBaseResultModelT = JSONUtil.fromJson(Json, new TypeToken<RPCBaseResultModelT<ModelUserInvoiceManage>>() {
                });
                // mData is replaced only when the reply carries a list; a missing result or list
                // keeps the previous rows.
                if (userInvoiceManagePRCBaseResultModelT != null && userInvoiceManagePRCBaseResultModelT.getResult() != null && userInvoiceManagePRCBaseResultModelT.getResult().getList() != null) {
                    // Refilling the same list keeps the adapter's reference valid.
                    // notifyDataSetChanged redraws every row, since any position may have changed.
                    mData.clear();
                    mData.addAll(userInvoiceManagePRCBaseResultModelT.getResult().getList());
                    controlOverInvoicesAdapter.setData(mData);
                    controlOverInvoicesAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(long netTag, String errorMessage, int errorCode, boolean isMessage) {
                // Error text is shown only when isMessage is true. Other failures show nothing and
                // keep the current rows.
                if (isMessage) {
                    ToastUtils.a(getContext(), errorMessage);
                }
            }
        });
        netSendToolRPC.sendPostRequest(ConnectUrl.FINAL_USERCENTER_URL, list, "User.InvoiceManage");
    }


    /**
     * Deletes one invoice by sending actionType 0 with invoiceId and the current addData. A call
     * from anywhere other than the swipe listener sends whatever addData last held.
     */
    public void deleteData(int invoiceId) {
        List<ZYKeyValue> list = new ArrayList<>();
        list.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        list.add(new ZYKeyValue("invoiceId", invoiceId));
        list.add(new ZYKeyValue("actionType", 0));
        list.add(new ZYKeyValue("invoiceInfo", addData));
        NetSendToolRPC netSendToolRPC = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {

            }

            @Override
            public void onSuccess(long netTag, String Json, boolean isMessage) {
                ToastUtils.a(getContext(), "删除成功");
                // The list is reloaded from the server instead of removing the row locally, so it
                // reflects the server's state after the delete.
                getData();
            }

            @Override
            public void onFailure(long netTag, String errorMessage, int errorCode, boolean isMessage) {
                // Follows the same isMessage rule as getData's failure handler and leaves the list
                // as it was.
                if (isMessage) {
                    ToastUtils.a(getContext(), errorMessage);
                }
            }
        });
        netSendToolRPC.sendPostRequest(ConnectUrl.FINAL_USERCENTER_URL, list, "User.InvoiceAction");
    }
}
