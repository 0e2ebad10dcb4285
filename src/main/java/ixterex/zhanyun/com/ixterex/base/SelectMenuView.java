/*
 * Builds a filter bar whose three tabs each open a drop-down panel supplied by a holder object.
 * The holders are created in init during construction, while the bar's children and the detached
 * popup view are inflated later in onFinishInflate. A tab clears mMainContentLayout inside the
 * popup view, puts its holder's view there and attaches the popup view to mContentLayout. Tapping
 * mContentLayout, or choosing an entry in the first holder, clears mContentLayout again. Choices
 * from the first holder reach the caller through SelectMenuonClick with 0 as the first argument.
 */
package ixterex.zhanyun.com.ixterex.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.base.SelectMenu.HotelSearchFourHolder;
import ixterex.zhanyun.com.ixterex.base.SelectMenu.HotelSearchOneHolder;
import ixterex.zhanyun.com.ixterex.base.SelectMenu.HotelSearchTwoHolder;

public class SelectMenuView extends LinearLayout {

    private static final int TAB_SUBJECT = 1;
    private static final int TAB_SORT = 2;
    private static final int TAB_SELECT = 3;
    /**
     * Holds the id passed to the last popUpWindow call, -1 until a tab is first opened.
     */
    private int mTabRecorder = -1;
    private View mRootView;
    private TextView mSubjectText;
    private ImageView mSubjectArrowImage;
    private Context mContext;
    private RelativeLayout mContentLayout;
    private View mPopupWindowView;
    private RelativeLayout mMainContentLayout;
    private HotelSearchOneHolder hotelSearchOneHolder;
    private HotelSearchTwoHolder hotelSearchTwoHolder;
    private HotelSearchFourHolder hotelSearchFourHolder;
    private View llRecommend;
    private View llStar;
    private View llChoose;
    private SelectMenuonClick selectMenuonClick;


    /**
     * init's first-panel callback calls this listener without a null check, so it has to be set
     * before the user picks an entry there.
     */
    public void setOnClick(SelectMenuonClick click){
        selectMenuonClick = click;
    }

    public SelectMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mRootView = this;
        init();
    }

    /**
     * onFinishInflate, which wires up the tabs, is only called when the view is inflated from XML,
     * so with this constructor the bar gets no children or handlers.
     */
    public SelectMenuView(Context context) {
        super(context);
        this.mContext = context;
        mRootView = this;
        init();
    }

    private void init(){
        hotelSearchOneHolder = new HotelSearchOneHolder(mContext);
        hotelSearchOneHolder.setListener(new HotelSearchOneHolder.OnClick() {
            @Override
            public void onClick(int type) {
                selectMenuonClick.onClick(0,type);
                dismissPopupWindow();
            }
        });
        hotelSearchTwoHolder = new HotelSearchTwoHolder(mContext);
        // These two holders get no listener, so their choices never reach SelectMenuonClick.
        hotelSearchFourHolder = new HotelSearchFourHolder(mContext);
    }

    private int getSubjectId(int tab) {

        return tab;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Passing this as parent attaches the bar's children here, while the popup view gets no
        // parent, so it can be attached to and detached from mContentLayout repeatedly.
        View.inflate(mContext, R.layout.layout_hotel_search_menu, this);
        mSubjectText = (TextView) findViewById(R.id.subject);
        mSubjectArrowImage = (ImageView) findViewById(R.id.img_sub);
        mContentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        mPopupWindowView = View.inflate(mContext, R.layout.layout_search_menu_content, null);
        mMainContentLayout = (RelativeLayout) mPopupWindowView.findViewById(R.id.rl_main);
        llRecommend = (View) findViewById(R.id.ll_recommend);
        llRecommend.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                handleClickOne();
            }
        });
        llStar = (View) findViewById(R.id.ll_star);
        llStar.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                handleClickTwo();
            }
        });
        llChoose = (View) findViewById(R.id.ll_choose);
        llChoose.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                handleClickFour();
            }
        });

        mContentLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
    }



    private void handleClickOne(){
        // A view can have only one parent, so clearing first lets the same holder view be added
        // again on each tap without an IllegalStateException.
        mMainContentLayout.removeAllViews();
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; handleClickFour passes -1 for
        // both, so its panel fills the area.
        mMainContentLayout.addView(hotelSearchOneHolder.getView(),-1,-2);
        popUpWindow(1);
    }

    private void handleClickTwo(){
        mMainContentLayout.removeAllViews();
        mMainContentLayout.addView(hotelSearchTwoHolder.getView(),-1,-2);
        popUpWindow(TAB_SORT);
    }

    private void handleClickFour(){
        mMainContentLayout.removeAllViews();
        mMainContentLayout.addView(hotelSearchFourHolder.getView(),-1,-1);
        popUpWindow(TAB_SORT);
    }
    public interface  SelectMenuonClick{
        void onClick(int i, int type);
    }

    private void popUpWindow(int subjectId) {

        if (mTabRecorder != -1) {

        }
        extendsContent();
        mTabRecorder = subjectId;
    }

    private void extendsContent() {

        // Clearing first keeps mPopupWindowView from being added twice when a tab is tapped while
        // the panel is already open.
        mContentLayout.removeAllViews();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mContentLayout.addView(mPopupWindowView, lp);
    }

    private void dismissPopupWindow() {
        // The holder view stays inside mMainContentLayout until another tab replaces it.
        mContentLayout.removeAllViews();
    }
}
