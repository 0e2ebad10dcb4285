/*
 * Connects the wikipedia fragment layout's views to a page model made of three hot-wiki entries, a
 * RecyclerView adapter and layout manager, and a click handler. Each setter records a bit in
 * mDirtyFlags and asks for a rebind. executeBindings later copies and clears those bits and
 * refreshes only the views whose bits are set. The hot-wiki entries are also observed, so
 * onFieldChange sets the same bits when an entry reports a change. Clicks on the search bar, tabs
 * and featured items all go through one callback that switches on a number and forwards to the
 * current handler, and the search box gets editor and text-change listeners that wrap that same
 * handler.
 */
package ixterex.zhanyun.com.ixterex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.adapter.WikipediaAdapter;
import ixterex.zhanyun.com.ixterex.fragment.WikipediaFragmentMVP.WikipediaFragment;
import ixterex.zhanyun.com.ixterex.fragment.WikipediaFragmentMVP.event.WikipediaEvent;
import ixterex.zhanyun.com.ixterex.model.ModelWikidepia;

public class WikipediaBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the view ids that carry no binding expression to their slots in the array built by
     * mapBindings; these four take slots 31 to 34, after the bound views in 0 to 30.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.Title_Bar, 31);
        sViewsWithIds.put(R.id.img_friend, 32);
        sViewsWithIds.put(R.id.search_clear, 33);
        sViewsWithIds.put(R.id.main_carousel, 34);
    }

    /**
     * Pending-work bits: 0x1 event, 0x2, 0x4 and 0x8 the first, second and third hot wiki, 0x10
     * adapter, 0x20 item click, 0x40 layout manager, 0x80 full rebind. Starting at -1 makes every
     * bit read as dirty until invalidateAll sets the value to 0x80.
     */
    private long mDirtyFlags = -1L;
    private WikipediaAdapter adapter;
    private ModelWikidepia.HotWikiBean firstHotWiki;
    private ModelWikidepia.HotWikiBean secondHotWiki;
    private ModelWikidepia.HotWikiBean thirdHotWiki;

    private WikipediaFragment.OnItemClick itemClick;

    private LinearLayoutManager layoutManager;

    private WikipediaEvent event;

    /**
     * Cached wrapper kept across rebinds, so a new handler only swaps the target held inside it
     * rather than creating a new listener object for searchEdit.
     */
    private OnEditorActionListenerImpl onSearchKeyListener;

    private OnTextChangedImpl onConditionChangedListener;

    public final RelativeLayout titleBar;

    public final LinearLayout searchBar;

    public final ConvenientBanner carouselBanner;

    public final ImageView friendImage;

    private final ScrollView rootScroll;

    private final LinearLayout contentLayout;

    private final TextView titleText;

    private final ImageView avatarImage;

    private final TextView nickNameText;

    private final TextView pvCountText;

    private final TextView supportText;

    private final LinearLayout firstItemLayout;

    private final ImageView firstImage;

    private final TextView firstTitle;

    private final ImageView firstGravatar;

    private final TextView firstNickName;

    private final TextView firstPvCount;

    private final TextView firstSupport;

    private final LinearLayout secondItemLayout;

    private final ImageView secondImage;

    private final TextView secondTitle;

    private final ImageView secondGravatar;

    private final TextView nickNameTwo;

    private final TextView pvCountTwo;

    private final TextView supportTwo;

    private final LinearLayout thirdItemLayout;

    private final RecyclerView recyclerView;

    private final LinearLayout tabOne;

    private final LinearLayout tabTwo;

    private final LinearLayout tabThree;

    private final LinearLayout tabFour;

    private final LinearLayout tabFive;

    private final ImageView bannerImage;

    public final EditText searchEdit;

    public final ImageButton searchClearButton;

    /**
     * Created once in the constructor; each one reports its own number to
     * _internalCallbackOnClick, which picks the handler method to call.
     */
    private final android.view.View.OnClickListener mCallback4;

    private final android.view.View.OnClickListener mCallback5;

    private final android.view.View.OnClickListener mCallback2;

    private final android.view.View.OnClickListener mCallback3;

    private final android.view.View.OnClickListener mCallback8;

    private final android.view.View.OnClickListener mCallback1;

    private final android.view.View.OnClickListener mCallback6;

    private final android.view.View.OnClickListener mCallback7;

    public WikipediaBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 is the number of observable slots used by updateRegistration: slot 0 for the event
        // and slots 1 to 3 for the three hot-wiki entries, matching the cases in onFieldChange.
        super(bindingComponent, root, 4);
        // Collects the 35 views into an array indexed by slot; each cast below depends on its slot
        // holding that view type.
        final Object[] bindings = mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds);
        this.titleBar = (RelativeLayout) bindings[31];
        this.searchBar = (LinearLayout) bindings[2];
        // Clears the binding marker the layout leaves in each bound view's tag, which frees the
        // tag for other uses.
        this.searchBar.setTag(null);
        this.friendImage = (ImageView) bindings[32];
        this.carouselBanner = (ConvenientBanner) bindings[34];
        this.rootScroll = (ScrollView) bindings[0];
        this.rootScroll.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.titleText = (TextView) bindings[10];
        this.titleText.setTag(null);
        this.avatarImage = (ImageView) bindings[11];
        this.avatarImage.setTag(null);
        this.nickNameText = (TextView) bindings[12];
        this.nickNameText.setTag(null);
        this.pvCountText = (TextView) bindings[13];
        this.pvCountText.setTag(null);
        this.supportText = (TextView) bindings[14];
        this.supportText.setTag(null);
        this.firstItemLayout = (LinearLayout) bindings[15];
        this.firstItemLayout.setTag(null);
        this.firstImage = (ImageView) bindings[16];
        this.firstImage.setTag(null);
        this.firstTitle = (TextView) bindings[17];
        this.firstTitle.setTag(null);
        this.firstGravatar = (ImageView) bindings[18];
        this.firstGravatar.setTag(null);
        this.firstNickName = (TextView) bindings[19];
        this.firstNickName.setTag(null);
        this.firstPvCount = (TextView) bindings[20];
        this.firstPvCount.setTag(null);
        this.firstSupport = (TextView) bindings[21];
        this.firstSupport.setTag(null);
        this.secondItemLayout = (LinearLayout) bindings[22];
        this.secondItemLayout.setTag(null);
        this.secondImage = (ImageView) bindings[23];
        this.secondImage.setTag(null);
        this.secondTitle = (TextView) bindings[24];
        this.secondTitle.setTag(null);
        this.secondGravatar = (ImageView) bindings[25];
        this.secondGravatar.setTag(null);
        this.nickNameTwo = (TextView) bindings[26];
        this.nickNameTwo.setTag(null);
        this.pvCountTwo = (TextView) bindings[27];
        this.pvCountTwo.setTag(null);
        this.supportTwo = (TextView) bindings[28];
        this.supportTwo.setTag(null);
        this.thirdItemLayout = (LinearLayout) bindings[29];
        this.thirdItemLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[30];
        this.recyclerView.setTag(null);
        this.tabOne = (LinearLayout) bindings[4];
        this.tabOne.setTag(null);
        this.tabTwo = (LinearLayout) bindings[5];
        this.tabTwo.setTag(null);
        this.tabThree = (LinearLayout) bindings[6];
        this.tabThree.setTag(null);
        this.tabFour = (LinearLayout) bindings[7];
        this.tabFour.setTag(null);
        this.tabFive = (LinearLayout) bindings[8];
        this.tabFive.setTag(null);
        this.bannerImage = (ImageView) bindings[9];
        this.bannerImage.setTag(null);
        this.searchEdit = (EditText) bindings[3];
        this.searchEdit.setTag(null);
        this.searchClearButton = (ImageButton) bindings[33];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback8 = new android.databinding.generated.callback.OnClickListener(this, 8);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 6);
        mCallback7 = new android.databinding.generated.callback.OnClickListener(this, 7);
        // Schedules the first full bind, so every view and click listener is set before the screen
        // is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, because 0x80 alone already passes every mask in
                // executeBindings; every mask there includes it.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a change has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // An id missing from this switch returns false, which tells the caller this layout has no
        // such variable. A value of the wrong type fails the cast with a ClassCastException.
        boolean variableSet = true;
        switch (variableId) {
            case 1 :
                setAdapter((WikipediaAdapter) variable);
                break;
            case 5 :
                setFirstHotWiki((ModelWikidepia.HotWikiBean) variable);
                break;
            case 4 :
                setThirdHotWiki((ModelWikidepia.HotWikiBean) variable);
                break;
            case 6 :
                setSecondHotWiki((ModelWikidepia.HotWikiBean) variable);
                break;
            case 2 :
                setItemClick((WikipediaFragment.OnItemClick) variable);
                break;
            case 10 :
                setLayoutManager((LinearLayoutManager) variable);
                break;
            case 14 :
                setEvent((WikipediaEvent) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setAdapter(WikipediaAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies listeners on this binding that variable id 1 changed; requestRebind then
        // schedules executeBindings to run.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setFirstHotWiki(ModelWikidepia.HotWikiBean firstHotWiki) {
        // Moves observation in slot 1 from the old entry to the new one, so later change reports
        // from this entry reach onFieldChange.
        updateRegistration(1, firstHotWiki);
        this.firstHotWiki = firstHotWiki;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setThirdHotWiki(ModelWikidepia.HotWikiBean thirdHotWiki) {
        // Uses slot 3; the slot number must match the case in onFieldChange that marks bit 0x8.
        updateRegistration(3, thirdHotWiki);
        this.thirdHotWiki = thirdHotWiki;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setSecondHotWiki(ModelWikidepia.HotWikiBean secondHotWiki) {
        updateRegistration(2, secondHotWiki);
        this.secondHotWiki = secondHotWiki;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setItemClick(WikipediaFragment.OnItemClick itemClick) {
        this.itemClick = itemClick;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Only stores the value; no dirty bit is set and no rebind is requested.
     */
    public void setEvent(WikipediaEvent event) {
        this.event = event;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onEventChanged((WikipediaEvent) object, fieldId);
            case 1 :
                return onFirstHotWikiChanged((ModelWikidepia.HotWikiBean) object, fieldId);
            case 2 :
                return onSecondHotWikiChanged((ModelWikidepia.HotWikiBean) object, fieldId);
            case 3 :
                return onThirdHotWikiChanged((ModelWikidepia.HotWikiBean) object, fieldId);
        }
        return false;
    }
    private boolean onEventChanged(WikipediaEvent event, int fieldId) {
        // Only fieldId 0, the whole-object change, marks the slot dirty; a report about a single
        // property returns false and causes no rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFirstHotWikiChanged(ModelWikidepia.HotWikiBean firstHotWiki, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSecondHotWikiChanged(ModelWikidepia.HotWikiBean secondHotWiki, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onThirdHotWikiChanged(ModelWikidepia.HotWikiBean thirdHotWiki, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits under the lock, so a setter that runs during this pass
        // sets fresh bits and schedules another pass instead of having its change wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String firstHotWikiNickName = null;
        java.lang.String firstHotWikiGravatar = null;
        java.lang.String firstHotWikiTitle = null;
        java.lang.String firstHotWikiImageUrl = null;
        java.lang.String firstHotWikiTotalSupport = null;
        java.lang.String firstHotWikiPvCount = null;
        // Each field is read once into a local so the whole pass works from one consistent set of
        // values.
        ixterex.zhanyun.com.ixterex.model.ModelWikidepia.HotWikiBean thirdHotWiki = this.thirdHotWiki;
        java.lang.String thirdHotWikiNickName = null;
        java.lang.String thirdHotWikiPvCount = null;
        java.lang.String thirdHotWikiGravatar = null;
        ixterex.zhanyun.com.ixterex.model.ModelWikidepia.HotWikiBean secondHotWiki = this.secondHotWiki;
        java.lang.String thirdHotWikiImageUrl = null;
        java.lang.String thirdHotWikiTitle = null;
        java.lang.String thirdHotWikiTotalSupport = null;
        java.lang.String secondHotWikiNickName = null;
        java.lang.String secondHotWikiPvCount = null;
        java.lang.String secondHotWikiGravatar = null;
        java.lang.String secondHotWikiImageUrl = null;
        java.lang.String secondHotWikiTitle = null;
        java.lang.String secondHotWikiTotalSupport = null;
        ixterex.zhanyun.com.ixterex.adapter.WikipediaAdapter adapter = this.adapter;
        OnEditorActionListenerImpl itemClickOnSearchKey = null;
        ixterex.zhanyun.com.ixterex.model.ModelWikidepia.HotWikiBean firstHotWiki = this.firstHotWiki;
        OnTextChangedImpl itemClickOnConditionChanged = null;
        ixterex.zhanyun.com.ixterex.fragment.WikipediaFragmentMVP.WikipediaFragment.OnItemClick itemClick = this.itemClick;
        android.support.v7.widget.LinearLayoutManager layoutManager = this.layoutManager;




        // Mask 0x82 covers a change to the first entry or a full rebind. A null entry leaves all
        // six strings null, and those nulls are then passed to the views below.
        if ((dirtyFlags & 0x82L) != 0) {



                if (firstHotWiki != null) {
                    // read firstHotWiki.nickName
                    firstHotWikiNickName = firstHotWiki.getNickName();
                    // read firstHotWiki.gravatar
                    firstHotWikiGravatar = firstHotWiki.getGravatar();
                    // read firstHotWiki.title
                    firstHotWikiTitle = firstHotWiki.getTitle();
                    // read firstHotWiki.imageUrl
                    firstHotWikiImageUrl = firstHotWiki.getImageUrl();
                    // read firstHotWiki.totalSupport
                    firstHotWikiTotalSupport = firstHotWiki.getTotalSupport();
                    // read firstHotWiki.pvCount
                    firstHotWikiPvCount = firstHotWiki.getPvCount();
                }
        }
        // Mask 0xa0 covers a change to the handler or a full rebind. With a null handler both
        // listener locals stay null, and passing null detaches both listeners from searchEdit.
        if ((dirtyFlags & 0xa0L) != 0) {

                if (itemClick != null) {
                    // read itemClick::onSearchKey, reusing the cached listener
                    itemClickOnSearchKey = (((onSearchKeyListener == null) ? (onSearchKeyListener = new OnEditorActionListenerImpl()) : onSearchKeyListener).setValue(itemClick));
                    // read itemClick::onConditionChanged, reusing the cached listener
                    itemClickOnConditionChanged = (((onConditionChangedListener == null) ? (onConditionChangedListener = new OnTextChangedImpl()) : onConditionChangedListener).setValue(itemClick));
                }
        }
        if ((dirtyFlags & 0x84L) != 0) {


                if (secondHotWiki != null) {
                    // read secondHotWiki.nickName
                    secondHotWikiNickName = secondHotWiki.getNickName();
                    // read secondHotWiki.gravatar
                    secondHotWikiGravatar = secondHotWiki.getGravatar();
                    // read secondHotWiki.title
                    secondHotWikiTitle = secondHotWiki.getTitle();
                    // read secondHotWiki.imageUrl
                    secondHotWikiImageUrl = secondHotWiki.getImageUrl();
                    // read secondHotWiki.totalSupport
                    secondHotWikiTotalSupport = secondHotWiki.getTotalSupport();
                    // read secondHotWiki.pvCount
                    secondHotWikiPvCount = secondHotWiki.getPvCount();
                }
        }
        if ((dirtyFlags & 0x88L) != 0) {


                if (thirdHotWiki != null) {
                    // read thirdHotWiki.nickName
                    thirdHotWikiNickName = thirdHotWiki.getNickName();
                    // read thirdHotWiki.pvCount
                    thirdHotWikiPvCount = thirdHotWiki.getPvCount();
                    // read thirdHotWiki.gravatar
                    thirdHotWikiGravatar = thirdHotWiki.getGravatar();
                    // read thirdHotWiki.imageUrl
                    thirdHotWikiImageUrl = thirdHotWiki.getImageUrl();
                    // read thirdHotWiki.title
                    thirdHotWikiTitle = thirdHotWiki.getTitle();
                    // read thirdHotWiki.totalSupport
                    thirdHotWikiTotalSupport = thirdHotWiki.getTotalSupport();
                }
        }
        // Click listeners are attached only on a full rebind. They read itemClick at click time,
        // so a new handler takes effect without re-attaching them.
        if ((dirtyFlags & 0x80L) != 0) {

            this.searchBar.setOnClickListener(mCallback1);
            this.firstItemLayout.setOnClickListener(mCallback6);
            this.secondItemLayout.setOnClickListener(mCallback7);
            this.thirdItemLayout.setOnClickListener(mCallback8);
            this.tabOne.setOnClickListener(mCallback2);
            this.tabTwo.setOnClickListener(mCallback3);
            this.tabThree.setOnClickListener(mCallback4);
            this.tabFive.setOnClickListener(mCallback5);
        }
        // The third entry fills the top title block, its avatar and counts, and the banner image.
        if ((dirtyFlags & 0x88L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, thirdHotWikiTitle);
            ixterex.zhanyun.com.ixterex.until.DataBindingUntil.loadImage(this.avatarImage, thirdHotWikiGravatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickNameText, thirdHotWikiNickName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.pvCountText, thirdHotWikiPvCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.supportText, thirdHotWikiTotalSupport);
            ixterex.zhanyun.com.ixterex.until.DataBindingUntil.loadImage(this.bannerImage, thirdHotWikiImageUrl);
        }
        // The second entry fills the views whose names start with first.
        if ((dirtyFlags & 0x84L) != 0) {

            ixterex.zhanyun.com.ixterex.until.DataBindingUntil.loadImage(this.firstImage, secondHotWikiImageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstTitle, secondHotWikiTitle);
            ixterex.zhanyun.com.ixterex.until.DataBindingUntil.loadImage(this.firstGravatar, secondHotWikiGravatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstNickName, secondHotWikiNickName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstPvCount, secondHotWikiPvCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstSupport, secondHotWikiTotalSupport);
        }
        // The first entry fills the views whose names start with second and end with Two.
        if ((dirtyFlags & 0x82L) != 0) {

            ixterex.zhanyun.com.ixterex.until.DataBindingUntil.loadImage(this.secondImage, firstHotWikiImageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondTitle, firstHotWikiTitle);
            ixterex.zhanyun.com.ixterex.until.DataBindingUntil.loadImage(this.secondGravatar, firstHotWikiGravatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickNameTwo, firstHotWikiNickName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.pvCountTwo, firstHotWikiPvCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.supportTwo, firstHotWikiTotalSupport);
        }
        // For example, setAdapter sets 0x10. Since 0x10 & 0x90 is nonzero, the adapter is applied,
        // while 0x10 & 0x82 is 0, so the hot-wiki views are left alone.
        if ((dirtyFlags & 0x90L) != 0) {

            ixterex.zhanyun.com.ixterex.until.DataBindingUntil.setAdapter(this.recyclerView, adapter);
        }
        // Mask 0xc0 covers a change to the layout manager or a full rebind.
        if ((dirtyFlags & 0xc0L) != 0) {

            ixterex.zhanyun.com.ixterex.until.DataBindingUntil.setLayoutManager(this.recyclerView, layoutManager);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            this.searchEdit.setOnEditorActionListener(itemClickOnSearchKey);
            // Installs only the on-change callback; the before-change, after-change and
            // inverse-binding slots are passed as null.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, itemClickOnConditionChanged, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (android.databinding.InverseBindingListener)null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // sourceId is the number given to each click listener in the constructor: 1 is the search
        // bar, 2 to 4 are tabs one to three, 5 is tab five, and 6 to 8 are the three item layouts.
        // Each case copies itemClick to a local before the null check, so the check and the call
        // see the same handler; a null handler makes the click do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                WikipediaFragment.OnItemClick itemClick = this.itemClick;
                if (itemClick != null) {
                    itemClick.onSearchBarClick(view);
                }
                break;
            }
            case 2: {
                WikipediaFragment.OnItemClick itemClick = this.itemClick;
                if (itemClick != null) {
                    itemClick.onTabOneClick(view);
                }
                break;
            }
            case 3: {
                WikipediaFragment.OnItemClick itemClick = this.itemClick;
                if (itemClick != null) {
                    itemClick.onTabTwoClick(view);
                }
                break;
            }
            case 4: {
                WikipediaFragment.OnItemClick itemClick = this.itemClick;
                if (itemClick != null) {
                    itemClick.onTabThreeClick(view);
                }
                break;
            }
            case 5: {
                WikipediaFragment.OnItemClick itemClick = this.itemClick;
                if (itemClick != null) {
                    itemClick.onTabFiveClick(view);
                }
                break;
            }
            case 6: {
                WikipediaFragment.OnItemClick itemClick = this.itemClick;
                if (itemClick != null) {
                    itemClick.onFirstItemClick(view);
                }
                break;
            }
            case 7: {
                WikipediaFragment.OnItemClick itemClick = this.itemClick;
                if (itemClick != null) {
                    itemClick.onSecondItemClick(view);
                }
                break;
            }
            case 8: {
                WikipediaFragment.OnItemClick itemClick = this.itemClick;
                if (itemClick != null) {
                    itemClick.onThirdItemClick(view);
                }
                break;
            }
            default:
                break;
        }
    }
    public static WikipediaBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry the layout's tag; any other view, including one with no tag,
        // fails with the tag shown in the message.
        if (!"layout/fragment_wikipedia_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WikipediaBinding(bindingComponent, view);
    }
    /**
     * Wraps the current handler as an editor-action listener. setValue returns null for a null
     * handler, so its result can go straight to the view and remove the listener.
     */
    public static class OnEditorActionListenerImpl implements android.widget.TextView.OnEditorActionListener{
        private WikipediaFragment.OnItemClick value;
        public OnEditorActionListenerImpl setValue(WikipediaFragment.OnItemClick value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onEditorAction(android.widget.TextView textView,int actionId,android.view.KeyEvent keyEvent) {
            // Returns the handler's result, where true consumes the action. setValue is called
            // here only with a non-null handler, so value is set whenever the view can fire this.
            return this.value.onSearchKey(textView,actionId,keyEvent);
        }
    }
    public static class OnTextChangedImpl implements android.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private WikipediaFragment.OnItemClick value;
        /**
         * Same null-to-null rule as the editor wrapper: a null handler yields no watcher callback.
         */
        public OnTextChangedImpl setValue(WikipediaFragment.OnItemClick value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence text,int start,int before,int count) {
            // Forwards the text change unchanged; value is non-null for the same reason as in the
            // editor wrapper.
            this.value.onConditionChanged(text,start,before,count);
        }
    }

}
