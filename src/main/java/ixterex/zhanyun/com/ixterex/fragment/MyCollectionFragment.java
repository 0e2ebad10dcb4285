/*
 * Lists the user's favourites of one type in a paged, pull-to-refresh list fed by the
 * Hotel.Collection.MyFavorList RPC, 15 rows per page. The typeId chosen at construction is stored
 * in the arguments, read back in initData, sent with each request and used to route item taps to
 * the hotel or travel-notes screen. onResume, a pull and reaching the end of the list each set
 * pageIndex and call getData. The reply replaces datas when pageIndex is 1 and appends to it
 * otherwise. A phone callback from the adapter starts a call to the number it passes.
 */
package ixterex.zhanyun.com.ixterex.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.lljjcoder.citylist.Toast.ToastUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.activity.HotelDetailsActivity;
import ixterex.zhanyun.com.ixterex.activity.MVPTravelNotes.TravelNotesActivity;
import ixterex.zhanyun.com.ixterex.adapter.MyCollectionAdapter;
import ixterex.zhanyun.com.ixterex.base.OnItem;
import ixterex.zhanyun.com.ixterex.base.SwipeMenu.OnItemClickListener;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.base.WFragment;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.model.ModelMyFavorList;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

@SuppressLint("ValidFragment")
public class MyCollectionFragment extends WFragment {

    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.sw_collection)
    SwipeRefreshLayout swCollection;

    Unbinder unbinder;
    private int pageIndex = 1;
    private static final int pageSize = 15;
    private MyCollectionAdapter myCollectionAdapter;
    private LinearLayoutManager linearLayoutManager;
    private List<ModelMyFavorList> datas = new ArrayList<>();
    private int typeId = -1; //2游记，3酒店
    /**
     * Set to true when a pull starts and back to false after a page above 1 is appended.
     */
    public boolean swIndex = false;

    /**
     * The framework re-creates the fragment through this constructor; initData reads typeId back
     * from the arguments.
     */
    public MyCollectionFragment() {
    }

    /**
     * typeId is set through this constructor and kept in the arguments.
     */
    @SuppressLint("ValidFragment")
    public MyCollectionFragment(int typeId) {
        this.typeId = typeId;
        Bundle arguments = new Bundle();
        // The key must match the one initData reads back.
        arguments.putInt("typeId", typeId);
        setArguments(arguments);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_collection;
    }

    @Override
    public void bindView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) throws JSONException {
        // Overwrites the field from the arguments so the value survives re-creation; the adapter
        // and the tap routing below both depend on it.
        typeId = getArguments().getInt("typeId");
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter takes typeId too, so it is created only after the value has been read.
        myCollectionAdapter = new MyCollectionAdapter(getContext(), typeId);
        swCollection.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                swIndex = true;
                // Shows the spinner for this pull; the request's onFinish hides it.
                swCollection.setProgressViewOffset(false, 0, 100);
                swCollection.setRefreshing(true);
                getData();
            }
        });
        recyclerView.addOnScrollListener(mOnScrollListener);
        recyclerView.setAdapter(myCollectionAdapter);

        myCollectionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Taps at positions not backed by datas are ignored.
                if (datas != null && position < datas.size()) {
                    Bundle bundle = new Bundle();
                    // typeId 3 opens HotelDetailsActivity with the item's targetId as hotelid, and
                    // typeId 2 opens TravelNotesActivity with it as contentId; any other type only
                    // reaches ToastUtils.b.
                    if (typeId == 3) {
                        bundle.putString("hotelid", datas.get(position).getTargetId());
                        goActivity(HotelDetailsActivity.class, bundle);
                    } else if (typeId == 2) {
                        bundle.putString("contentId", datas.get(position).getTargetId());
                        goActivity(TravelNotesActivity.class, bundle);
                    } else {
                        ToastUtils.b(getContext(), "商城未启动!");
                    }
                }
            }
        });
        myCollectionAdapter.setOnItemPhone(new OnItem() {
            @Override
            public void onItem(int position) {
            }

            @Override
            public void onItem(String content) {
                // ACTION_CALL places the call straight away instead of opening the dialer, which
                // Android allows only when the app holds CALL_PHONE; the adapter's string is
                // appended to tel: as given.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:"+content));
                startActivity(intent);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            unbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests on every resume, including the first, from page 1, which replaces the list.
        pageIndex = 1;
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, which is why onFinish checks swCollection before
        // touching it.
        unbinder.unbind();
    }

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
            // With 15 rows and lastVisibleItem 14, 14 + 1 == 15 once scrolling stops, so pageIndex
            // becomes 2 and the next page is requested.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == myCollectionAdapter.getItemCount()) {
                pageIndex = pageIndex + 1;
                getData();
            }
        }
    };

    private void getData() {
        List<ZYKeyValue> keyValues = new LinkedList<>();
        keyValues.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        // typeId is sent under the key TypeId.
        keyValues.add(new ZYKeyValue("TypeId", typeId));
        keyValues.add(new ZYKeyValue("pageIndex", pageIndex));
        keyValues.add(new ZYKeyValue("pageSize", pageSize));
        NetSendToolRPC netSendTool = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                if (swCollection != null) {
                    // Runs after both success and failure, ending the spinner from a pull.
                    swCollection.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(long netTag, String value, boolean isMessage) {
                RPCBaseResultModelT<ModelMyFavorList> listBaseDate = JSONUtil.fromJson(value, new TypeToken<RPCBaseResultModelT<ModelMyFavorList>>() {
                });
                if (listBaseDate != null && listBaseDate.getResult() != null && listBaseDate.getResult().getList() != null) {
                    // Reads pageIndex as it is when the reply arrives, not the value that was
                    // sent. For example, if a pull resets it to 1 before an older page 2 reply
                    // lands, that reply replaces the list.
                    if (pageIndex == 1) {
                        datas.clear();
                        datas.addAll(listBaseDate.getResult().getList());
                        myCollectionAdapter.setDatas(datas);
                    } else if (pageIndex > 1) {
                        datas.addAll(listBaseDate.getResult().getList());
                        myCollectionAdapter.setDatas(datas);
                        swIndex = false;
                    }
                    // isNext from the reply's property goes to the adapter after either branch.
                    myCollectionAdapter.setViewType(listBaseDate.getResult().getProperty().isNext());
                }
            }

            @Override
            public void onFailure(long netTag, String message, int errorCode, boolean isMessage) {
                // Only the message is shown; pageIndex stays where the scroll listener left it.
                getUiDelegate().showMessage(message);
            }
        });
        netSendTool.sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, keyValues, "Hotel.Collection.MyFavorList");
    }

}
