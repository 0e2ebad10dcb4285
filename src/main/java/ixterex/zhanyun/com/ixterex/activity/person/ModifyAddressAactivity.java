/*
 * Lists the user's shipping addresses page by page, and lets the user set one as default, delete
 * it, edit it or add a new one. getData posts the page number and page size and merges the reply
 * into moduleAddresslists, the list the adapter reads. Page 1 replaces the list and later pages
 * append to it. Pull-to-refresh, onResume, deletion and the default-address save all reset
 * pageIndex to 1 before reloading. Scrolling to the bottom requests the next page. Editing and
 * adding open Add_AddressAcitivity with a "code" extra.
 */
package ixterex.zhanyun.com.ixterex.activity.person;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.activity.Add_AddressAcitivity;
import ixterex.zhanyun.com.ixterex.adapter.AddressAdapter;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.model.ModuleAddresslist;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

public class ModifyAddressAactivity extends WActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.Address_list)
    RecyclerView AddressList;
    @BindView(R.id.Address_swipe)
    SwipeRefreshLayout AddressSwipe;
    @BindView(R.id.Address_confrim)
    TextView AddressConfrim;

    private AddressAdapter addressAdapter;
    /**
     * Page numbers start at 1, and each request asks for pageSize rows.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private List<ModuleAddresslist> moduleAddresslists = new ArrayList<>();
    /**
     * Shared with the scroll listener, which asks it for the last fully visible row.
     */
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
    /**
     * Stays null here and is sent as the phonenumber and zipcode values.
     */
    private String emptyText = null;
    private ProgressDialog pd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_address;
    }

    @Override
    public void bindView() {
        title.setText("修改地址");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        AddressSwipe = (SwipeRefreshLayout) findViewById(R.id.Address_swipe);
        // Resets to page 1 and reloads; the indicator is turned off as soon as the request is
        // sent, and onFinish turns it off again.
        AddressSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                getData();
                AddressSwipe.setRefreshing(false);
                Toast.makeText(getContext(), "刷新成功", Toast.LENGTH_SHORT).show();
            }
        });
        AddressList = (RecyclerView) findViewById(R.id.Address_list);
        addressAdapter = new AddressAdapter(getContext());
        // The adapter gets the same list instance that getData fills in place.
        addressAdapter.setData(moduleAddresslists);
        AddressList.setAdapter(addressAdapter);
        AddressList.setLayoutManager(linearLayoutManager);
        addressAdapter.setItemOnClick(new AddressAdapter.ItemClick() {
            @Override
            public void defalut_address(View view, int q) {

                int id = moduleAddresslists.get(q).getId();
                int regionId = moduleAddresslists.get(q).getRegionId();
                String name = moduleAddresslists.get(q).getName();
                String phone = moduleAddresslists.get(q).getPhone();
                String areadetail = moduleAddresslists.get(q).getAreaDetail();

                setData(id, regionId, name, phone, areadetail);


            }

            @Override
            public void delete(View view, int q) {
                int id = moduleAddresslists.get(q).getId();
                deleData(id);
            }

            @Override
            public void editor(View view, int q) {
                Bundle bundle = new Bundle();
                // "1" is sent together with the existing fields, Id and RegionId. The add button
                // sends "0" with no address fields.
                bundle.putString("code", "1");
                bundle.putString("Name", moduleAddresslists.get(q).getName());
                bundle.putString("Phone", moduleAddresslists.get(q).getPhone());
                bundle.putString("Area", moduleAddresslists.get(q).getAddressArea());
                bundle.putString("Detail", moduleAddresslists.get(q).getAreaDetail());
                bundle.putInt("Id", moduleAddresslists.get(q).getId());
                bundle.putInt("RegionId", moduleAddresslists.get(q).getRegionId());
                goActivity(Add_AddressAcitivity.class, bundle);
            }
        });

        AddressList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Position of the last completely visible row, updated on every scroll and read when
            // scrolling settles.
            private int lastViewCount;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastViewCount = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 在newState为滚到底部时(SCROLL_STATE_IDLE)，并且一个条目也没有拖动时（lastPosition得到的positin是从0开始的）
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastViewCount + 1
                        == addressAdapter.getItemCount()) {
                    pageIndex = pageIndex + 1;
                    getData();
                }
            }
        });

        // Posted so the first load and its refresh indicator start after the swipe layout is
        // attached.
        AddressSwipe.post(new Runnable() {
            @Override
            public void run() {
                AddressSwipe.setRefreshing(true);
                getData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the add or edit screen reloads from page 1, so changes made there appear.
        AddressSwipe.setRefreshing(true);
        pageIndex = 1;
        getData();
    }

    private void getData() {
        List<ZYKeyValue> params = new ArrayList<>();
        params.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        params.add(new ZYKeyValue("pageIndex", pageIndex));//请求页码 PageIndex
        // Captured so each reply is merged by the page it was requested for, even if pageIndex has
        // changed since.
        final int requestPageIndex = pageIndex;
        params.add(new ZYKeyValue("pageSize", pageSize));
        NetSendToolRPC send = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                // Hides the refresh indicator once the request completes, on success or failure.
                AddressSwipe.setRefreshing(false);
            }

            @Override
            public void onSuccess(long netTag, String returnData, boolean isMessage) {
                RPCBaseResultModelT<ModuleAddresslist> mRPCBaseResultModel = JSONUtil.fromJson(returnData,
                        new TypeToken<RPCBaseResultModelT<ModuleAddresslist>>() {
                        });
                if (mRPCBaseResultModel != null && mRPCBaseResultModel.getResult() != null &&
                        mRPCBaseResultModel.getResult().getList() != null) {
                    // Page 1 replaces the whole list; a later page is appended after the rows
                    // already shown.
                    if (requestPageIndex == 1) {
                        moduleAddresslists.clear();
                        moduleAddresslists.addAll(mRPCBaseResultModel.getResult().getList());
                        addressAdapter.notifyDataSetChanged();
                        addressAdapter.setData(moduleAddresslists);
                    } else if (requestPageIndex > 1) {
                        moduleAddresslists.addAll(mRPCBaseResultModel.getResult().getList());
                        addressAdapter.notifyDataSetChanged();
                        addressAdapter.setData(moduleAddresslists);
                    }
                } else {
                    // Shows a failure toast when the reply cannot be parsed or has no list.
                    Toast.makeText(getContext(), "获取失败", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(long netTag, String returnData, int errorCode, boolean isMessage) {

                // Errors are shown only when isMessage is set; otherwise they are dropped without
                // a message.
                if (isMessage) {
                    getUiDelegate().showToast(returnData);
                }

            }
        });
        send.sendPostRequest(ConnectUrl.FINAL_USERCENTER_URL, params, "User.Address.Addresslist");
    }

    private void deleData(int id) {
        // A new progress dialog is made on each call and dismissed in onFinish.
        pd = new ProgressDialog(context);
        pd.setMessage("地址删除中...");
        pd.show();
        List<ZYKeyValue> params = new ArrayList<>();
        params.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        params.add(new ZYKeyValue("id", id));
        NetSendToolRPC send = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                pd.dismiss();
            }

            @Override
            public void onSuccess(long netTag, String returnData, boolean isMessage) {
                // The list is reloaded from page 1 only when isMessage is true.
                if (isMessage) {
                    getUiDelegate().showToast("删除成功");
                    AddressSwipe.setRefreshing(true);
                    pageIndex = 1;
                    getData();
                }
            }

            @Override
            public void onFailure(long netTag, String returnData, int errorCode, boolean isMessage) {

                if (isMessage) {
                    getUiDelegate().showToast(returnData);
                }
            }
        });
        send.sendPostRequest(ConnectUrl.FINAL_USERCENTER_URL, params, "User.Address.DelShippAddress");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and connects the confirm button to onViewClicked.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.Address_confrim)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("code", "0");
        goActivity(Add_AddressAcitivity.class, bundle);
    }

    /**
     * Saves an existing address with isDefault set; the phone number is sent as celphone.
     */
    private void setData(int id, int regionId, String name, String Celphone, String detail) {
        List<ZYKeyValue> params = new ArrayList<>();
        params.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        params.add(new ZYKeyValue("id", id));
        params.add(new ZYKeyValue("name", name));
        params.add(new ZYKeyValue("phonenumber", emptyText));
        params.add(new ZYKeyValue("regionId", regionId));
        params.add(new ZYKeyValue("areadetail", detail));
        params.add(new ZYKeyValue("zipcode", emptyText));
        params.add(new ZYKeyValue("celphone", Celphone));
        params.add(new ZYKeyValue("isDefault", 1)); //设为默认地址
        NetSendToolRPC send = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                // Reloads page 1 when the save finishes, whatever the outcome.
                AddressSwipe.setRefreshing(true);
                pageIndex = 1;
                getData();
            }

            @Override
            public void onSuccess(long netTag, String returnData, boolean isMessage) {
                if (isMessage) {
                    getUiDelegate().showToast("修改成功");
                    RPCBaseResultModelT<ModuleAddresslist> mRPCBaseResultModel = JSONUtil.fromJson(returnData,
                            new TypeToken<RPCBaseResultModelT<ModuleAddresslist>>() {
                            });
                    // If the save reply also has a list, the rows are replaced at once, before the
                    // page 1 reload from onFinish.
                    if (mRPCBaseResultModel != null && mRPCBaseResultModel.getResult() != null &&
                            mRPCBaseResultModel.getResult().getList() != null) {

                        moduleAddresslists.clear();
                        moduleAddresslists.addAll(mRPCBaseResultModel.getResult().getList());
                        addressAdapter.setData(moduleAddresslists);
                    }
                }
            }

            @Override
            public void onFailure(long netTag, String returnData, int errorCode, boolean isMessage) {

                if (isMessage) {
                    getUiDelegate().showToast(returnData);
                }
            }
        });
        send.sendPostRequest(ConnectUrl.FINAL_USERCENTER_URL, params, "User.Address.SaveAddress");

    }
}
