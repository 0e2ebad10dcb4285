/*
 * Shows a paged list of hotel search results and sends every query through the presenter's getData
 * with the full set of filter fields held on this activity. initData takes the starting filters
 * from the intent extras and wires the list, the keyboard search, the pull-to-refresh and the four
 * filter bars. onResume then loads page 1. Each popup choice comes back through one of the set
 * methods, which updates its fields, resets pageIndex to 1 and reloads. Scrolling to the end
 * raises pageIndex for the next page. onSuccess and onFailure read the same pageIndex to decide
 * whether to replace the rows or add to them, so pageIndex must be set before each getData call.
 */
package ixterex.zhanyun.com.ixterex.activity.MVPHotelSearch;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.activity.HotelDetailsActivity;
import ixterex.zhanyun.com.ixterex.activity.HotelMapActivity;
import ixterex.zhanyun.com.ixterex.adapter.HotelSearchAdapter;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.model.ModelHotelSearch;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

/**
 * Acts as the contract's View, so the presenter reports results through onSuccess, onFailure and
 * onFinish, and reports filter choices through the four set methods.
 */
public class HotelSearchActivity extends WActivity implements HotelSearchContract.View {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.cancle)
    LinearLayout cancle;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.rl_select_hotel)
    RecyclerView rlSelectHotel;
    @BindView(R.id.sw_hotel_search)
    SwipeRefreshLayout swHotelSearch;

    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.ll_star)
    LinearLayout llStar;
    @BindView(R.id.ll_choose)
    LinearLayout llChoose;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;

    /**
     * Shared with the scroll listener, which asks it for the last visible position to detect the
     * end of the list.
     */
    private LinearLayoutManager linearLayoutManager;
    private HotelSearchAdapter hotelSearchAdapter;
    //查询条件数据
    private int pageSize = 15;
    /**
     * One-based page of the next or current request; 1 means the list is being rebuilt from
     * scratch.
     */
    private int pageIndex = 1;
    /**
     * Sort choice sent with every load; setPopuwindowRecommend sets it to the picked position,
     * from 1 to 4.
     */
    private int orderById=1;
    /**
     * Holds the rows of every page loaded so far. The same list is given to the adapter, indexed
     * by the row click and passed to the map screen.
     */
    private List<ModelHotelSearch> datas = new ArrayList<>();
    /**
     * When true, the swipe spinner shows progress instead of the dialog, and onFinish stops the
     * spinner rather than dismissing the dialog.
     */
    private boolean isSwipeRefresh = false;

    List<String> typeIdandStardatas = new ArrayList<>();
    private String typeIdandStar;
    /**
     * With an empty maximum, the price range starts open-ended until the type popup or the intent
     * sets both bounds.
     */
    private String minPrice = "0";
    private String maxPrice = "";
    private String typeId = "";
    private String keyWord = "";
    /**
     * Stays 0 until the address popup reports a location through setDistanceWindowStatus.
     */
    private int locationPlaceId = 0;
    private String brandIdlist = "";
    private String labelIdlist = "";
    /**
     * "-1" is the reset value restored by an empty choose-window result. Every load sends the
     * choose window's breakfast, brand and label choices.
     */
    private String breakfastCount = "-1";
    private String bedTypeID = "";
    private String distanceRange = "";
    private String startLevel = "";
    private String time = "";

    Bundle bundle;
    private ProgressDialog pd;
    private PopupWindow popupWindow;
    private PopupWindow popupTypeWindow;
    private PopupWindow popupChooseWindow;
    private PopupWindow popupAddressWindow;

    /**
     * Assigned only in setPresenter. Each load, refresh, page and popup handler dereferences it,
     * so it must be set before onResume runs.
     */
    private HotelSearchContract.Presenter mPresenter;
    private Calendar calendar;
    private  int dayOne=-1;
    private  int mouthOne;
    private  int year;
    private  int dayOneDataCode;
    private  int mouthTwo;
    private  int dayTwo;
    private  int yearTwo;
    private  int dayTwoDataCode;
    private  int munNight=1;
    /**
     * Fallback city, latitude and longitude, kept unless the intent carries the full filter
     * extras.
     */
    private  String cityCode="440100";
    private  double latitude=1f;
    private  double longitude=1f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hotel_search;
    }

    @Override
    public void bindView() {
        // No reference to the new presenter is kept here. The activity reaches it only through the
        // mPresenter field that setPresenter fills.
        new HotelSearchPresenter(context, this, getLayoutInflater());
        pd = new ProgressDialog(context);
        pd.setMessage("加载中...");
        linearLayoutManager = new LinearLayoutManager(this);
        calendar=Calendar.getInstance();
        // Arrival time for every query, built from today. Calendar months count from 0, hence the
        // +1, and no zero padding is added, so the fifth day of the third month ends in "-3-5".
        time = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void initData(Bundle bundle) {
        this.bundle = getIntent().getExtras();
        // Only one branch applies, checked in order: full filter extras, then a bare "keyword",
        // then a bare "typeId". A bundle without any of these keeps the field defaults.
        if (this.bundle!= null &&this.bundle.getString("typeIdandStar") != null) {
            typeIdandStar = this.bundle.getString("typeIdandStar");
            minPrice = this.bundle.getString("minPrice");
            maxPrice = this.bundle.getString("maxPrice");
            typeId = this.bundle.getString("typeId");
            keyWord = this.bundle.getString("keyWord");
            dayOne=this.bundle.getInt("day");
            mouthOne=this.bundle.getInt("mouth");
            year=this.bundle.getInt("year");
            yearTwo=this.bundle.getInt("yearTwo");
            dayOneDataCode=this.bundle.getInt("code");
            dayTwo=this.bundle.getInt("dayTwo");
            mouthTwo=this.bundle.getInt("mouthTwo");
            dayTwoDataCode=this.bundle.getInt("codeTwo");
            munNight =this.bundle.getInt("munNight");
            cityCode=this.bundle.getString("cityCode");
            latitude=this.bundle.getDouble("latitude");
            longitude=this.bundle.getDouble("longitude");
            Log.d(getClass().getSimpleName(),mouthTwo+" ;;; "+dayTwo);
            // Requires a "datas" list extra whose first element is itself a list of strings. A
            // missing or empty extra would throw here.
            typeIdandStardatas = (List<String>) this.bundle.getParcelableArrayList("datas").get(0);
        } else if (this.bundle!= null &&this.bundle.getString("keyword") != null) {
            keyWord = this.bundle.getString("keyword");
        } else if (this.bundle != null && this.bundle.getString("typeId") != null) {
            typeId = this.bundle.getString("typeId");
        }

        edtSearch.setOnEditorActionListener(new EditActionListener());

        rlSelectHotel.setLayoutManager(linearLayoutManager);
        hotelSearchAdapter = new HotelSearchAdapter(context);
        rlSelectHotel.setAdapter(hotelSearchAdapter);

        hotelSearchAdapter.setItemOnclick(new HotelSearchAdapter.ItemOnclick() {
            @Override
            public void ItemOnClick(View view, int position) {
                    // Passes the stay dates and night count on to the details screen under the
                    // same keys this activity reads from its own intent, plus the tapped hotel's
                    // code.
                    Bundle bundle=new Bundle();
                    bundle.putInt("day",dayOne);
                    bundle.putInt("mouth",mouthOne);
                    bundle.putInt("year",year);
                    bundle.putInt("code",dayOneDataCode);
                    bundle.putInt("munNight", munNight);

                    bundle.putInt("dayTwo",dayTwo);
                    bundle.putInt("mouthTwo",mouthTwo);
                    bundle.putInt("yearTwo",yearTwo);
                    bundle.putInt("codeTwo",dayTwoDataCode);

                    // The adapter position indexes datas directly, so the two must hold the same
                    // rows in the same order.
                    bundle.putString("hotelid",datas.get(position).getHotelCode());
                    goActivity(HotelDetailsActivity.class,bundle);
            }
        });
        swHotelSearch.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isSwipeRefresh = true;
                // A refresh always restarts at the first page, so onSuccess replaces the list
                // instead of adding to it.
                pageIndex = 1;
                mPresenter.getData(UserHelper.getInstance().getUser().getUserId(),cityCode, time, keyWord, String.valueOf(longitude), String.valueOf(latitude), breakfastCount, typeId, brandIdlist, labelIdlist, minPrice,
                        typeIdandStar, maxPrice, locationPlaceId, startLevel, pageIndex, pageSize, bedTypeID, distanceRange, orderById);
            }
        });


        //添加上拉加载
        rlSelectHotel.addOnScrollListener(mOnScrollListener);

        llRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each popup is built by the presenter on the first tap, then kept and shown
                // again, so its earlier selections stay in place.
                if (popupWindow == null) {
                    popupWindow = mPresenter.showPopuwindowRecommend();
                    popupWindow.showAsDropDown(view);
                } else {
                    popupWindow.showAsDropDown(view);
                }
            }
        });
        llStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupTypeWindow == null) {
                    popupTypeWindow = mPresenter.showPopuwinowsType();
                    popupTypeWindow.showAsDropDown(view);
                } else {
                    popupTypeWindow.showAsDropDown(view);
                }
            }
        });
        llChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupChooseWindow == null) {
                    popupChooseWindow = mPresenter.showChoosePopuwindow();
                    popupChooseWindow.showAsDropDown(view);
                } else {
                    popupChooseWindow.showAsDropDown(view);
                }
            }
        });

        llAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupAddressWindow==null){
                    popupAddressWindow=mPresenter.showAddressPopupwindow();
                    popupAddressWindow.showAsDropDown(view);
                }else {
                    popupAddressWindow.showAsDropDown(view);
                }
            }
        });


        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.setClass(HotelSearchActivity.this, HotelMapActivity.class);
                // The rows go to the map screen as a Serializable extra. This works because datas
                // is always the ArrayList created in its field initializer.
                intent.putExtra("datas", ((Serializable) datas));
                startActivity(intent);
            }
        });

    }



    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen reloads page 1, which also discards any pages added by
        // scrolling.
        pageIndex=1;
        if (!isSwipeRefresh){
            pd.show();
        }
        mPresenter.getData(UserHelper.getInstance().getUser().getUserId(), cityCode, time, keyWord, String.valueOf(longitude), String.valueOf(latitude), breakfastCount, typeId, brandIdlist, labelIdlist, minPrice,
                typeIdandStar, maxPrice, locationPlaceId, startLevel, pageIndex, pageSize, bedTypeID, distanceRange,orderById);
    }

    @Override
    public void setPresenter(HotelSearchContract.Presenter presenter) {
        mPresenter = presenter;
    }


    @Override
    public void onFinish(long id) {
        // Closes whichever progress indicator the loads show: the spinner during swipe refresh,
        // otherwise the dialog.
        if (isSwipeRefresh){
            swHotelSearch.setRefreshing(false);
        }else {
            pd.dismiss();
        }
    }

    @Override
    public void onSuccess(List<ModelHotelSearch> list, boolean hasnext) {
        // For page 1 the rows replace the list. For later pages they are added to it. For example,
        // two successful pages of 15 leave 30 rows.
        if (pageIndex==1) {
            datas.clear();
            datas.addAll(list);
            hotelSearchAdapter.setDatas(datas);
        }else if (pageIndex>1) {
            datas.addAll(list);
            hotelSearchAdapter.setDatas(datas);
        }
        // hasnext tells the adapter whether more pages exist, which changes how it shows the end
        // of the list.
        hotelSearchAdapter.setViewType(hasnext); //根据接口判断是否有limit下一页
    }

    /**
     * A failed first page empties the list. A failed later page keeps the rows and steps pageIndex
     * back, so the next load-more asks for the same page again.
     */
    @Override
    public void onFailure(long id, String msg, int code, boolean isSucc) {
        this.getUiDelegate().showMessage(msg);
        if (pageIndex==1){
            datas.clear();
            hotelSearchAdapter.setDatas(datas);
        }else if (pageIndex>1){
            pageIndex=pageIndex-1;
        }
    }



    @Override
    public void setPopuwindowRecommend(int pos) {
        // Positions 1 to 4 become the sort code and reload page 1. Any other position changes
        // nothing, and the popup still closes.
        switch (pos){
            case 1:
                orderById=1;
                pageIndex = 1;
                if (!isSwipeRefresh) {
                    pd.show();
                }
                mPresenter.getData(UserHelper.getInstance().getUser().getUserId(), cityCode, time, keyWord, String.valueOf(longitude), String.valueOf(latitude), breakfastCount, typeId, brandIdlist, labelIdlist,
                        minPrice, typeIdandStar, maxPrice, locationPlaceId, startLevel, pageIndex, pageSize, bedTypeID, distanceRange,orderById);

                break;
            case 2:
                orderById=2;
                pageIndex = 1;
                if (!isSwipeRefresh) {
                    pd.show();
                }
                mPresenter.getData(UserHelper.getInstance().getUser().getUserId(), cityCode, time, keyWord, String.valueOf(longitude), String.valueOf(latitude), breakfastCount, typeId, brandIdlist, labelIdlist,
                        minPrice, typeIdandStar, maxPrice, locationPlaceId, startLevel, pageIndex, pageSize, bedTypeID, distanceRange,orderById);
                break;
            case 3:
                orderById=3;
                pageIndex = 1;
                if (!isSwipeRefresh) {
                    pd.show();
                }
                mPresenter.getData(UserHelper.getInstance().getUser().getUserId(), cityCode, time, keyWord, String.valueOf(longitude), String.valueOf(latitude), breakfastCount, typeId, brandIdlist, labelIdlist,
                        minPrice, typeIdandStar, maxPrice, locationPlaceId, startLevel, pageIndex, pageSize, bedTypeID, distanceRange,orderById);
                break;
            case 4:
                orderById=4;
                pageIndex = 1;
                if (!isSwipeRefresh) {
                    pd.show();
                }
                mPresenter.getData(UserHelper.getInstance().getUser().getUserId(), cityCode, time, keyWord, String.valueOf(longitude), String.valueOf(latitude), breakfastCount, typeId, brandIdlist, labelIdlist,
                        minPrice, typeIdandStar, maxPrice, locationPlaceId, startLevel, pageIndex, pageSize, bedTypeID, distanceRange,orderById);
                break;
        }
        // Called from the recommend popup, which exists by then because a tap on llRecommend
        // creates it before showing it.
        popupWindow.dismiss();
    }

    @Override
    public void setPopuwinowsTypeSure(String typeIdandStar, String minPrice, String maxPrice) {
        // These three values are stored before the reload so that later paging and refreshes keep
        // the new type, star and price range.
        this.typeIdandStar = typeIdandStar;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        pageIndex = 1;
        if (!isSwipeRefresh) {
            pd.show();
        }
        mPresenter.getData(UserHelper.getInstance().getUser().getUserId(), cityCode, time, keyWord, String.valueOf(longitude), String.valueOf(latitude), breakfastCount, typeId, brandIdlist, labelIdlist, minPrice,
                typeIdandStar, maxPrice, locationPlaceId, startLevel, pageIndex, pageSize, bedTypeID, distanceRange,orderById);
        popupTypeWindow.dismiss();
    }

    @Override
    public void setDistanceWindowStatus(int locationId) {
        // The chosen location id replaces any earlier one, and the results restart at page 1.
        this.locationPlaceId=locationId;
        pageIndex = 1;
        if (!isSwipeRefresh) {
            pd.show();
        }
        mPresenter.getData(UserHelper.getInstance().getUser().getUserId(), cityCode, time, keyWord, String.valueOf(longitude), String.valueOf(latitude), breakfastCount, typeId, brandIdlist, labelIdlist, minPrice,
                typeIdandStar, maxPrice, locationPlaceId, startLevel, pageIndex, pageSize, bedTypeID, distanceRange,orderById);
        popupAddressWindow.dismiss();
    }

    @Override
    public void setChooseWindowsStatus(List<String> list) {
        // A non-empty list must hold at least seven entries in this order: type, brands, star
        // level, labels, breakfast, bed type and distance range.
        if (list.size() > 0) {
            typeId = list.get(0);
            brandIdlist = list.get(1);
            startLevel = list.get(2);
            labelIdlist = list.get(3);
            breakfastCount = list.get(4);
            bedTypeID = list.get(5);
            distanceRange = list.get(6);
            pageIndex = 1;
            if (!isSwipeRefresh) {
                pd.show();
            }
            mPresenter.getData(UserHelper.getInstance().getUser().getUserId(), cityCode, time, keyWord, String.valueOf(longitude),
                    String.valueOf(latitude), breakfastCount, typeId, brandIdlist, labelIdlist, minPrice, typeIdandStar, maxPrice, locationPlaceId, startLevel,
                    pageIndex, pageSize, bedTypeID, distanceRange,orderById);
        } else {
            // An empty list clears all seven choose-window filters back to their defaults before
            // reloading.
            typeId = "";
            brandIdlist = "";
            startLevel = "";
            labelIdlist = "";
            breakfastCount = "-1";
            bedTypeID = "";
            distanceRange = "";
            pageIndex = 1;
            if (!isSwipeRefresh) {
                pd.show();
            }
            mPresenter.getData(UserHelper.getInstance().getUser().getUserId(), cityCode, time, keyWord, String.valueOf(longitude), String.valueOf(latitude), breakfastCount, typeId, brandIdlist,
                    labelIdlist, minPrice, typeIdandStar, maxPrice, locationPlaceId, startLevel, pageIndex, pageSize, bedTypeID,
                    distanceRange,orderById);
        }

        popupChooseWindow.dismiss();
    }


    /**
     * 实现搜索回车事件键盘监听处理方法
     */
    private class EditActionListener implements TextView.OnEditorActionListener {
        /**
         * keyWord is kept for the refresh, paging and filter loads that follow, and the search
         * starts at page 1. Returning true consumes the search action.
         */
        @Override
        public boolean onEditorAction(TextView textView, int actionID, KeyEvent keyEvent) {
            boolean flag = false;
            // Only the keyboard's search action starts a query. Other editor actions return false
            // so the system can handle them.
            if (actionID == EditorInfo.IME_ACTION_SEARCH) {
                String search = edtSearch.getText().toString().trim();
                keyWord = search;
                pageIndex = 1;
                mPresenter.getData(UserHelper.getInstance().getUser().getUserId(), cityCode,time, keyWord, String.valueOf(longitude), String.valueOf(latitude), breakfastCount, typeId, brandIdlist, labelIdlist, minPrice,
                        typeIdandStar, maxPrice, locationPlaceId, startLevel, pageIndex, pageSize, bedTypeID, distanceRange,orderById);
                flag = true;
            }
            return flag;
        }
    }
    /**
     * 实现上拉加载更多事件监听
     * */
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
            // State 0 is the idle scroll state. The load fires when the last visible position is
            // the adapter's last item, for example position 15 when the adapter reports 16 items.
            if (newState == 0 && lastVisibleItem + 1 == hotelSearchAdapter.getItemCount()) {
                // The page number is raised before the request. onFailure lowers it again if that
                // page fails, so the same page is asked for next time.
                pageIndex=pageIndex+1;
                mPresenter.getData(UserHelper.getInstance().getUser().getUserId(), cityCode, time, keyWord, String.valueOf(longitude), String.valueOf(latitude),
                        breakfastCount, typeId, brandIdlist, labelIdlist, minPrice, typeIdandStar, maxPrice, locationPlaceId, startLevel, pageIndex, pageSize, bedTypeID, distanceRange,orderById);
            }
        }
    };
}
