/*
 * Runs the home screen as the view half of an MVP pair. bindView builds a HomeFragmentPresenter,
 * which registers itself through setPresenter, and looks up most views by id. initData attaches
 * the hotel list adapter and the click handlers. On the first onResume the presenter loads the
 * index data and pushes each part into the banner, recommended-hotel, headline and hotel-list
 * setters. Later resumes only rebind the cached hotel list. Headlines rotate through a pool thread
 * that messages myHandler every 3 seconds until onDestroy stops it.
 */
package ixterex.zhanyun.com.ixterex.fragment.HomeFragmentMVP;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.activity.HotelDetailsActivity;
import ixterex.zhanyun.com.ixterex.activity.LoginActivity;
import ixterex.zhanyun.com.ixterex.activity.MVPHotelBook.HotelBookActivity;
import ixterex.zhanyun.com.ixterex.activity.MVPHotelSearch.HotelSearchActivity;
import ixterex.zhanyun.com.ixterex.activity.MyServiceActivity;
import ixterex.zhanyun.com.ixterex.activity.UbarDetailsActivity;
import ixterex.zhanyun.com.ixterex.activity.person.LotteryActivity;
import ixterex.zhanyun.com.ixterex.activity.person.MyOrderActivity;
import ixterex.zhanyun.com.ixterex.adapter.MainHotelListAdapter;
import ixterex.zhanyun.com.ixterex.base.FullyLinearLayoutManager;
import ixterex.zhanyun.com.ixterex.base.NoDoubleClickUtils;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.base.WFragment;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.CommonUtils;
import ixterex.zhanyun.com.ixterex.library.untit.GlideUtils;
import ixterex.zhanyun.com.ixterex.library.untit.LogUtils;
import ixterex.zhanyun.com.ixterex.library.untit.ThreadPool;
import ixterex.zhanyun.com.ixterex.model.ModelHotelIndexInfo;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

public class HomeFragment extends WFragment implements HomeFragmentContract.View {

    /**
     * Host callback for the Ubar and circle tiles; their click handlers call it without a null
     * check, so setHomeFragmentOnItem must be called before those tiles can be tapped.
     */
    private HomeFragmentOnItem onItem;

    @BindView(R.id.ll_tab_three)
    LinearLayout llTabThree;
    @BindView(R.id.ll_tab_four)
    LinearLayout llTabFour;
    Unbinder unbinder;
    @BindView(R.id.ll_my_service)
    LinearLayout llMyService;
    /**
     * Zero until the first setTop call, which sets it to 1, so the headline rotation loop is
     * started at most once per fragment instance.
     */
    private int handleIndex = 0;

    public void setHomeFragmentOnItem(HomeFragmentOnItem onItem) {
        this.onItem = onItem;
    }

    public interface HomeFragmentOnItem {
        void llUbarOnItem();

        void llCircleOnItem();
    }

    private RecyclerView hotelList;
    private ImageView rechotel;
    private ProgressDialog pd;
    private MainHotelListAdapter mainHotelListAdapter;
    /**
     * Lets onResume fetch the index data only on the first resume; later resumes reuse what is
     * already cached.
     */
    private boolean isFristOpen = true;

    private LinearLayout llHotel, llTabTwo, llOrder, llCircle, llUbar, lltry, llRecommendHotel, llCoupons;
    private ConvenientBanner carousel;
    private TextView tvRecHotelSales, tvRecHotelLevel, tvRechotelHotelName, tvOneselfTwo, tvOneselfOne;

    private HomeFragmentContract.Presenter mPresenter;

    @Override
    public void bindView() {
        albumInfoOne=-1;
        albumInfoTwo=-1;
        // The presenter's constructor calls setPresenter(this), which assigns mPresenter here;
        // this must happen before onResume calls mPresenter.start().
        new HomeFragmentPresenter(getContext(), this);
        // These views are looked up by hand from rootView, unlike llTabThree, llTabFour and
        // llMyService, which ButterKnife binds in onCreateView.
        this.llHotel = (LinearLayout) rootView.findViewById(R.id.ll_hotel);
        this.carousel = (ConvenientBanner) rootView.findViewById(R.id.main_carousel);
        this.tvOneselfTwo = (TextView) rootView.findViewById(R.id.tv_oneself_top_two);
        this.tvOneselfOne = (TextView) rootView.findViewById(R.id.tv_oneself_top_one);
        this.tvRecHotelSales = (TextView) rootView.findViewById(R.id.tv_rechotel_sales);
        this.tvRecHotelLevel = (TextView) rootView.findViewById(R.id.tv_rechotel_StarLevel);
        this.rechotel = (ImageView) rootView.findViewById(R.id.img_rechotel);
        this.llOrder = (LinearLayout) rootView.findViewById(R.id.ll_order);
        this.tvRechotelHotelName = (TextView) rootView.findViewById(R.id.tv_rechotel_hotel_name);
        this.llCircle = (LinearLayout) rootView.findViewById(R.id.ll_circle);
        this.llRecommendHotel = (LinearLayout) rootView.findViewById(R.id.ll_recommend_hotel);
        this.llTabTwo = (LinearLayout) rootView.findViewById(R.id.ll_tab_two);
        this.llUbar = (LinearLayout) rootView.findViewById(R.id.ll_Ubar);
        this.lltry = (LinearLayout) rootView.findViewById(R.id.ll_try);
        this.hotelList = (RecyclerView) rootView.findViewById(R.id.rl_hotel_list);
        this.llCoupons = (LinearLayout) rootView.findViewById(R.id.ll_coupons);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        hotelList.setLayoutManager(new FullyLinearLayoutManager(getContext()));
        mainHotelListAdapter = new MainHotelListAdapter(getContext());
        hotelList.setAdapter(mainHotelListAdapter);
        // A tapped list row passes its hotel id under the "hotelid" key, the same key the banner
        // and recommended-hotel clicks use for HotelDetailsActivity.
        mainHotelListAdapter.setOnItem(new MainHotelListAdapter.OnItem() {
            @Override
            public void onItem(String hotelId) {
                Bundle mBundle = new Bundle();
                mBundle.putString("hotelid", hotelId);
                goActivity(HotelDetailsActivity.class, mBundle);
            }
        });
        onClick();
    }

    /**
     * Login-gated tiles (coupons, orders, my service) send a logged-out user to LoginActivity
     * instead of their target screen.
     */
    private void onClick() {
        lltry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.a(getContext(), "敬请期待");
            }
        });
        llCoupons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserHelper.getInstance().isLoggedIn()) {
                    goActivity(LotteryActivity.class);
                } else {
                    goActivity(LoginActivity.class);
                }
            }
        });
        llUbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItem.llUbarOnItem();
            }
        });
        llHotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When isDoubleClick reports true the tap is dropped, so a quick second tap does
                // not open the booking screen a second time.
                if (NoDoubleClickUtils.isDoubleClick()) {
                } else {
                    goActivity(HotelBookActivity.class);
                }
            }
        });
        llTabTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                } else {
                    Bundle mBundle = new Bundle();
                    // The search screen receives the fixed type filter "1,2" under "typeId".
                    mBundle.putString("typeId", "1,2");
                    goActivity(HotelSearchActivity.class, mBundle);
                }
            }
        });
        llOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserHelper.getInstance().isLoggedIn()) {
                    goActivity(MyOrderActivity.class);
                } else {
                    goActivity(LoginActivity.class);
                }
            }
        });
        llCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItem.llCircleOnItem();
            }
        });
        llTabThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.a(getContext(), "敬请期待");
            }
        });
        llTabFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.a(getContext(), "敬请期待");
            }
        });

        llMyService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserHelper.getInstance().isLoggedIn()) {
                    // The user must also pass a server check before MyServiceActivity opens; see
                    // checkMyService.
                    checkMyService();
                } else {
                    goActivity(LoginActivity.class);
                }

            }
        });
    }

    private int albumInfoOne;
    private int albumInfoTwo;

    /**
     * Finds the first headline whose content equals the tapped text and opens its details by
     * content id. It only matches because the headline TextViews are filled from these same
     * getContent values; with no match nothing happens.
     */
    private void onJump(String name) {
        for (int i = 0; i < albumInfoDatas.size(); i++) {
            if (name.equals(albumInfoDatas.get(i).getContent())) {
                Bundle mBundle = new Bundle();
                mBundle.putString("contentId", albumInfoDatas.get(i).getContentID() + "");
                goActivity(UbarDetailsActivity.class, mBundle);
                return;
            }
        }
    }

    /**
     * 验证我的服务
     */
    public void checkMyService() {
        // Assumes getUser() is not null, which the only caller ensures by checking isLoggedIn
        // first.
        List<ZYKeyValue> params = new ArrayList<>();
        params.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {

            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {
                // Any success response opens the screen; the result body is not inspected.
                goActivity(MyServiceActivity.class);
            }

            @Override
            public void onFinish(long netTag) {

            }

            @Override
            public void onFailure(long netTag, String message, int errorCode, boolean isMessage) {
                // A failed check shows the server's message and does not navigate.
                getUiDelegate().showToast(message);
            }
        }).sendPostRequest(ConnectUrl.FINAL_USERCENTER_URL, params, "User.CheckMyService");
    }


    @Override
    public void setPresenter(HomeFragmentContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    /**
     * Left empty because the presenter hands each part of the response to its own setter right
     * after this call.
     */
    @Override
    public void onSuccess(ModelHotelIndexInfo response) {

    }

    @Override
    public void onFinish(long netTag) {

    }

    @Override
    public void onError(String message) {
        getUiDelegate().showToast(message);
    }


    /**
     * 开始进入页面的时候加载数据
     */
    @Override
    public void onResume() {
        super.onResume();
        // The first resume triggers the network load. Every later resume rebinds the cached
        // hotelListBean, so the list is repopulated without a new request.
        if (isFristOpen) {
            mPresenter.start();
            isFristOpen = false;
        } else {
            mainHotelListAdapter.setDatas(hotelListBean);
        }
    }

    /**
     * Cache that outlives view rebinding; setHotelList appends to it, so each call adds rows
     * rather than replacing them.
     */
    List<ModelHotelIndexInfo.HotelListBean> hotelListBean = new ArrayList<>();

    /**
     * 设置推荐酒店
     *
     * @param recHotel
     */
    @Override
    public void setRechotel(final ModelHotelIndexInfo.RecHotelBean recHotel) {
        tvRecHotelSales.setText(recHotel.getSales());
        tvRecHotelLevel.setText(recHotel.getStarLevel());
        GlideUtils.loadUrl(getContext(), rechotel, recHotel.getImageurl());
        tvRechotelHotelName.setText(recHotel.getHotelName());

        llRecommendHotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The redirect URL field is passed as the hotel id, the same way the banner click
                // passes it.
                bundle.putString("hotelid", String.valueOf(recHotel.getRedirectUrl()));
                goActivity(HotelDetailsActivity.class, bundle);
            }
        });
    }

    /**
     * 设置酒店列表
     *
     * @param hotelList
     */
    @Override
    public void setHotelList(List<ModelHotelIndexInfo.HotelListBean> hotelList) {
        // Appends, then hands the whole accumulated list to the adapter.
        this.hotelListBean.addAll(hotelList);
        mainHotelListAdapter.setDatas(hotelListBean);
    }

    /**
     * One-based cursor into albumInfoDatas: the first TextView shows index recLen-1 and the second
     * shows index recLen.
     */
    int recLen = 1;


    /**
     * Holds the size of the list passed to the most recent setTop call, which handleMessage
     * compares with recLen.
     */
    int albumInfoDataSize = 0;

    /**
     * Volatile because onDestroy writes it on the main thread while the pool thread reads it in
     * its loop condition.
     */
    private volatile boolean timerStopped = false;

    /**
     * Runs on a ThreadPool worker. It posts message 1 and then sleeps 3000 ms, so the first
     * headline appears at once and changes every 3 seconds. An interrupt is printed and the loop
     * goes on; only timerStopped ends it.
     */
    private void Codetime() {
        ThreadPool.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                boolean b = true;
                while (b && !timerStopped) {
                    try {
                        myHandler.sendEmptyMessage(1);
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    @SuppressLint("HandlerLeak")
    Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://轮换头条文字
                    // Each tick shows two headlines and moves recLen by two. With 5 items: recLen
                    // 1 shows items 0 and 1, giving 3; recLen 3 shows items 2 and 3, giving 5;
                    // recLen 5 equals the size, so item 4 goes on the first line, giving 6; recLen
                    // 6 resets it to 1, and that tick changes no text.
                    if (albumInfoDataSize > recLen) {
                        tvOneselfOne.setText(albumInfoDatas.get(((recLen - 1))).getContent());
                        tvOneselfTwo.setText(albumInfoDatas.get((recLen++)).getContent());
                        recLen += 1;
                    } else if (albumInfoDataSize == recLen) {
                        tvOneselfOne.setText(albumInfoDatas.get((((recLen - 1)))).getContent());
                        recLen += 1;
                    } else {
                        recLen = 1;
                    }
                    break;
                default:
                    // Only message 1 is sent in this class; any other value shows the
                    // handle-failed string.
                    ToastUtils.a(getContext(), getResources().getString(R.string.str_toast_handle_failed));
                    break;
            }
            super.handleMessage(msg);
        }
    };


    private List<ModelHotelIndexInfo.AlbumInfoBean> albumInfoDatas = new ArrayList<>();

    @Override
    public void setTop(List<ModelHotelIndexInfo.AlbumInfoBean> albumInfo) {
        // A null list keeps the old headlines and click listeners but still reaches the loop start
        // below.
        if (albumInfo != null) {
            albumInfoDatas.addAll(albumInfo);
            albumInfoDataSize = albumInfo.size();
            // The listeners read the text shown at tap time, so a tap follows the rotation to
            // whichever headline is currently displayed.
            tvOneselfOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onJump(tvOneselfOne.getText().toString());
                }
            });
            tvOneselfTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onJump(tvOneselfTwo.getText().toString());
                }
            });
        }
        if (handleIndex == 0) {
            handleIndex = 1;
            Codetime();
        }
    }

    @Override
    public void startDialog() {
        // The presenter calls this before its request and stopDialog from onFinish; stopDialog
        // assumes pd was already set here.
        pd = CommonUtils.showProgressDialog(getContext(), "数据获取中...");
        pd.show();
    }

    @Override
    public void stopDialog() {
        pd.dismiss();
    }

    /**
     * 图片轮播处理
     *
     * @param shufflingFigures
     */
    @Override
    public void initConvenientBannerfinal(final List<ModelHotelIndexInfo.ShufflingFigureBean> shufflingFigures) {
        // Pages turn every 5000 ms, each built by a NetWorkImageHolderView. The two indicator
        // drawables are the normal and selected dot.
        carousel.startTurning(5000);
        carousel.setPages(new CBViewHolderCreator() {
            @Override
            public NetWorkImageHolderView createHolder() {
                return new NetWorkImageHolderView();
            }
        }, shufflingFigures)
                .setPageIndicator(new int[]{R.mipmap.ic_gray_pointer_normal, R.mipmap.ic_gray_pointer_selected});
        carousel.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle mBundle = new Bundle();
                // position indexes the list given to setPages, so a click opens the hotel whose
                // redirect URL belongs to the page shown.
                mBundle.putString("hotelid", shufflingFigures.get(position).getRedirectUrl());
                goActivity(HotelDetailsActivity.class, mBundle);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the three @BindView fields from the inflated layout; it runs after the base class
        // has created the view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, so they must not be used after this until the view is created
        // again.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // The flag is set first so the loop ends after its current sleep, and pending rotation
        // messages are removed so none reach handleMessage after destroy.
        timerStopped = true;
        myHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Page holder for the banner: createView makes one center-cropped ImageView and UpdateUI fills
     * it for each page.
     */
    public class NetWorkImageHolderView implements Holder {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, Object data) {
            loadImage(context, position, (ModelHotelIndexInfo.ShufflingFigureBean) data);
        }

        public void loadImage(Context context, int position, ModelHotelIndexInfo.ShufflingFigureBean data) {
            String ImageUrl;
            // Absolute URLs, including https, are used as given; a relative path such as "a/b.jpg"
            // becomes FINAL_IMAGE_URL + "a/b.jpg".
            if (data.getImageurl().startsWith("http")) {
                ImageUrl = data.getImageurl();
            } else {
                ImageUrl = ConnectUrl.FINAL_IMAGE_URL + data.getImageurl();
            }
            GlideUtils.loadPath(context, imageView, ImageUrl);
            LogUtils.log("头部图片", ImageUrl);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }
}
