/*
 * Binds one knowledge bean and two more knowledge beans to the views of a screen with a title, an
 * author, counters, a date and a WebView body. Each setter stores its bean, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * lock and refreshes only the views whose mask overlaps them. knowledge feeds the text views, the
 * two image loads, the support and favorite layouts and the HTML body; supportBean feeds only
 * ivSupport and topBean only ivSupportLarge. The invalidate bit 0x8 is part of every mask, so a
 * full invalidation refreshes every view.
 */
package ixterex.zhanyun.com.ixterex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import ixterex.zhanyun.com.ixterex.model.ModelWikidepia;

public class ActivityTravelNotesBinding extends ViewDataBinding {
    
    /**
     * Both are passed to mapBindings as null, so no included layouts and no id-only views are
     * looked up; every slot comes from the tagged views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.ImageView ivSupport;
    public final android.widget.RelativeLayout rlBottom;
    private final android.widget.RelativeLayout rlRoot;
    private final android.widget.ImageView ivAvatar;
    private final android.widget.LinearLayout llSupport;
    private final android.widget.ImageView ivSupportLarge;
    private final android.widget.LinearLayout llFavorite;
    private final android.widget.TextView tvTitle;
    private final android.widget.ImageView ivGravatar;
    private final android.widget.TextView tvNickName;
    private final android.widget.TextView tvSupportCount;
    private final android.widget.TextView tvPvCount;
    private final android.widget.TextView tvLastEditDate;
    private final android.webkit.WebView wvContent;
    // variables
    private ModelWikidepia.KnowledgeBean mKnowledge;
    private ModelWikidepia.KnowledgeBean mTopBean;
    private ModelWikidepia.KnowledgeBean mSupportBean;

    public ActivityTravelNotesBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each view is cast from its slot in the mapped array and then has its tag cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.ivSupport = (android.widget.ImageView) bindings[13];
        this.ivSupport.setTag(null);
        this.rlBottom = (android.widget.RelativeLayout) bindings[9];
        this.rlBottom.setTag(null);
        this.rlRoot = (android.widget.RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.ivAvatar = (android.widget.ImageView) bindings[1];
        this.ivAvatar.setTag(null);
        this.llSupport = (android.widget.LinearLayout) bindings[10];
        this.llSupport.setTag(null);
        this.ivSupportLarge = (android.widget.ImageView) bindings[11];
        this.ivSupportLarge.setTag(null);
        this.llFavorite = (android.widget.LinearLayout) bindings[12];
        this.llFavorite.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[2];
        this.tvTitle.setTag(null);
        this.ivGravatar = (android.widget.ImageView) bindings[3];
        this.ivGravatar.setTag(null);
        this.tvNickName = (android.widget.TextView) bindings[4];
        this.tvNickName.setTag(null);
        this.tvSupportCount = (android.widget.TextView) bindings[5];
        this.tvSupportCount.setTag(null);
        this.tvPvCount = (android.widget.TextView) bindings[6];
        this.tvPvCount.setTag(null);
        this.tvLastEditDate = (android.widget.TextView) bindings[7];
        this.tvLastEditDate.setTag(null);
        this.wvContent = (android.webkit.WebView) bindings[8];
        this.wvContent.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x8 and requests a first rebind, so the views
        // are filled once even before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x8 alone matches the 0x9, 0xa and 0xc masks in
                // executeBindings, so the next pass refreshes every view group.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one a setter set after the last
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids not in this switch leave the binding untouched and return false. A value of the
        // wrong type makes the cast throw ClassCastException.
        switch (variableId) {
            case 24 :
                setKnowledge((ModelWikidepia.KnowledgeBean) variable);
                break;
            case 21 :
                setTopBean((ModelWikidepia.KnowledgeBean) variable);
                break;
            case 17 :
                setSupportBean((ModelWikidepia.KnowledgeBean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setKnowledge(ModelWikidepia.KnowledgeBean Knowledge) {
        this.mKnowledge = Knowledge;
        synchronized(this) {
            // The bit is ORed under the lock so a concurrent swap in executeBindings cannot lose
            // it; requestRebind schedules the pass that reads it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setTopBean(ModelWikidepia.KnowledgeBean TopBean) {
        this.mTopBean = TopBean;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setSupportBean(ModelWikidepia.KnowledgeBean SupportBean) {
        this.mSupportBean = SupportBean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing happen in one locked step, so a setter called while bindings run
        // sets its bit again for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String knowledgeGravatar = null;
        java.lang.String knowledgeNickName = null;
        boolean knowledgeIsSupportUser = false;
        java.lang.String knowledgeTitle = null;
        int knowledgeTotalSupport = 0;
        java.lang.String knowledgeContent = null;
        boolean knowledgeIsSupportUserSupportBea = false;
        boolean knowledgeIsFavorite = false;
        boolean knowledgeIsSupportUserTopBean = false;
        java.lang.String knowledgeImageUrl = null;
        java.lang.String knowledgeLastEditDate = null;
        int knowledgePvCount = 0;
        ixterex.zhanyun.com.ixterex.model.ModelWikidepia.KnowledgeBean knowledge = mKnowledge;
        ixterex.zhanyun.com.ixterex.model.ModelWikidepia.KnowledgeBean supportBean = mSupportBean;
        java.lang.String knowledgeTotalSupportJavaLangString = null;
        java.lang.String knowledgePvCountJavaLangString = null;
        ixterex.zhanyun.com.ixterex.model.ModelWikidepia.KnowledgeBean topBean = mTopBean;

        // Mask 0x9 is the knowledge bit plus the invalidate bit. For example, after setSupportBean
        // alone the flags are 0x2; 0x2 & 0x9 is 0, so none of these reads or view updates happen.
        if ((dirtyFlags & 0x9L) != 0) {



            // With knowledge null the strings stay null and both counts stay 0, so the two
            // counters below show "0" rather than being blank.
            if (knowledge != null) {
                // read knowledge.gravatar
                knowledgeGravatar = knowledge.getGravatar();
                // read knowledge.nickName
                knowledgeNickName = knowledge.getNickName();
                // read knowledge.imageUrl
                knowledgeImageUrl = knowledge.getImageUrl();
                // read knowledge.totalSupport
                knowledgeTotalSupport = knowledge.getTotalSupport();
                // read knowledge.isSupportUser
                knowledgeIsSupportUser = knowledge.isIsSupportUser();
                // read knowledge.isFavorite
                knowledgeIsFavorite = knowledge.isIsFavorite();
                // read knowledge.pvCount
                knowledgePvCount = knowledge.getPvCount();
                // read knowledge.content
                knowledgeContent = knowledge.getContent();
                // read knowledge.lastEditDate
                knowledgeLastEditDate = knowledge.getLastEditDate();
                // read knowledge.title
                knowledgeTitle = knowledge.getTitle();
            }


            // read String.valueOf(knowledge.totalSupport)
            knowledgeTotalSupportJavaLangString = java.lang.String.valueOf(knowledgeTotalSupport);
            // read String.valueOf(knowledge.pvCount)
            knowledgePvCountJavaLangString = java.lang.String.valueOf(knowledgePvCount);
        }
        // supportBean and topBean each supply only their isSupportUser flag. A null bean leaves
        // the flag false, and its image is still updated below because that branch checks only the
        // mask.
        if (((dirtyFlags & 0xaL) != 0) && (supportBean != null)) {
            // read supportBean.isSupportUser
            knowledgeIsSupportUserSupportBea = supportBean.isIsSupportUser();
        }
        if (((dirtyFlags & 0xcL) != 0) && (topBean != null)) {
            // read topBean.isSupportUser
            knowledgeIsSupportUserTopBean = topBean.isIsSupportUser();
        }
        // 0xa is the supportBean bit plus the invalidate bit; the flag read above goes to
        // DataBindingUntil.setImageSelected.
        if ((dirtyFlags & 0xaL) != 0) {

            ixterex.zhanyun.com.ixterex.until.DataBindingUntil.setImageSelected(this.ivSupport, knowledgeIsSupportUserSupportBea);
        }
        // All knowledge-backed views are rewritten together, even if only one getter's value
        // differs, because the whole bean has a single bit.
        if ((dirtyFlags & 0x9L) != 0) {

            ixterex.zhanyun.com.ixterex.until.DataBindingUntil.loadImage(this.ivAvatar, knowledgeImageUrl);
            ixterex.zhanyun.com.ixterex.until.DataBindingUntil.setLayoutSelected(this.llSupport, knowledgeIsSupportUser);
            ixterex.zhanyun.com.ixterex.until.DataBindingUntil.setLayoutSelected(this.llFavorite, knowledgeIsFavorite);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, knowledgeTitle);
            ixterex.zhanyun.com.ixterex.until.DataBindingUntil.loadImage(this.ivGravatar, knowledgeGravatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickName, knowledgeNickName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSupportCount, knowledgeTotalSupportJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPvCount, knowledgePvCountJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLastEditDate, knowledgeLastEditDate);
            // With no knowledge set, the WebView is handed a null content string.
            ixterex.zhanyun.com.ixterex.until.DataBindingUntil.loadHtml(this.wvContent, knowledgeContent);
        }
        // 0xc pairs the topBean bit with the invalidate bit. As a result ivSupportLarge follows
        // topBean while ivSupport follows supportBean, even though both read isSupportUser.
        if ((dirtyFlags & 0xcL) != 0) {

            ixterex.zhanyun.com.ixterex.until.DataBindingUntil.setImageSelected(this.ivSupportLarge, knowledgeIsSupportUserTopBean);
        }
    }

    public static ActivityTravelNotesBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout tag. Any other tag, or none, throws a RuntimeException
        // naming the tag found, so views of a different layout are never bound.
        if (!"layout/activity_travel_notes_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTravelNotesBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): knowledge
        flag 1 (0x2L): supportBean
        flag 2 (0x4L): topBean
        flag 3 (0x8L): null
    flag mapping end*/
}
