/*
 * Binds one list item to one of two sources: when latestWiki is non-null, its image, title,
 * content, avatar, nick name, view count, support count and class name fill eight of the ten
 * mapped views; otherwise the same getters of wikiMessage do. Setters and property notifications
 * from the observed wikiMessage only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, picks one source for the whole
 * pass and pushes only the values whose bits are set. A click on the inner item layout reaches
 * _internalCallbackOnClick, which reads the listener and model fields at that moment, so neither
 * listener needs any view work.
 */
package ixterex.zhanyun.com.ixterex.databinding;

import android.view.View;

import ixterex.zhanyun.com.ixterex.model.ModelWikiMessage;
import ixterex.zhanyun.com.ixterex.model.ModelWikidepia;

public class ItemWikidepiaReBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Null means the layout has no included layouts, and sViewsWithIds being null means every view
     * is found by its binding tag.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.LinearLayout itemLayout;
    private final android.widget.ImageView imageView;
    private final android.widget.TextView classNameView;
    private final android.widget.TextView titleView;
    private final android.widget.TextView contentView;
    private final android.widget.ImageView gravatarView;
    private final android.widget.TextView nickNameView;
    private final android.widget.TextView pvCountView;
    private final android.widget.TextView totalSupportView;
    /**
     * Single click wrapper with source id 1 that calls back into _internalCallbackOnClick; it is
     * attached to itemLayout only on a full invalidate.
     */
    private final android.view.View.OnClickListener itemClickListener;

    private ModelWikidepia.LatestWikiBean latestWiki;
    private ModelWikiMessage wikiMessage;
    /**
     * Neither listener is pushed to a view; both are read only when a click arrives.
     */
    private ixterex.zhanyun.com.ixterex.fragment.WikipediaListFragmentMVP.WikipediaListFragment.OnItemClick listListener;
    private ixterex.zhanyun.com.ixterex.fragment.WikipediaFragmentMVP.WikipediaFragment.OnItemClick fragmentListener;
    /**
     * Pending-update bits: 0x1 wikiMessage replaced or wholly changed, 0x2 fragmentListener, 0x4
     * latestWiki, 0x8 listListener, 0x10 imageUrl, 0x20 className, 0x40 title, 0x80 content, 0x100
     * gravatar, 0x200 nickName, 0x400 pvCount, 0x800 totalSupport, 0x1000 full invalidate. It
     * starts at -1, but the constructor's invalidateAll replaces that with 0x1000.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemWikidepiaReBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-field slot, which setWikiMessage fills through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        // Collects the ten tagged views; slot 0 is the root and slots 1 to 9 are the item layout
        // and its children.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemLayout = (android.widget.LinearLayout) bindings[1];
        this.itemLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[2];
        this.imageView.setTag(null);
        this.classNameView = (android.widget.TextView) bindings[3];
        this.classNameView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[4];
        this.titleView.setTag(null);
        this.contentView = (android.widget.TextView) bindings[5];
        this.contentView.setTag(null);
        this.gravatarView = (android.widget.ImageView) bindings[6];
        this.gravatarView.setTag(null);
        this.nickNameView = (android.widget.TextView) bindings[7];
        this.nickNameView.setTag(null);
        this.pvCountView = (android.widget.TextView) bindings[8];
        this.pvCountView.setTag(null);
        this.totalSupportView = (android.widget.TextView) bindings[9];
        this.totalSupportView.setTag(null);
        setRootTag(root);
        itemClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Makes the first rebind fill every view and attach the click wrapper.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x1000 is in every view mask in executeBindings, so it
                // covers any per-field bits it overwrites.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x2 and 0x8, which change no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Each id here is the one its setter passes to notifyPropertyChanged; an unknown id
        // returns false, meaning the variable is not part of this layout.
        switch (variableId) {
            case 8 :
                setLatestWiki((ModelWikidepia.LatestWikiBean) variable);
                return true;
            case 13 :
                setWikiMessage((ModelWikiMessage) variable);
                return true;
            case 26 :
                setListListener((ixterex.zhanyun.com.ixterex.fragment.WikipediaListFragmentMVP.WikipediaListFragment.OnItemClick) variable);
                return true;
            case 12 :
                setFragmentListener((ixterex.zhanyun.com.ixterex.fragment.WikipediaFragmentMVP.WikipediaFragment.OnItemClick) variable);
                return true;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * The bean is stored without observing it, so changes inside it reach the views only when it
     * is set again. A non-null bean takes over every view from wikiMessage on the next rebind.
     */
    public void setLatestWiki(ModelWikidepia.LatestWikiBean LatestWiki) {
        this.latestWiki = LatestWiki;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        // Bits from several setter calls accumulate in mDirtyFlags until the requested rebind runs
        // and consumes them together.
        super.requestRebind();
    }
    public void setWikiMessage(ModelWikiMessage WikiMessage) {
        // Puts WikiMessage in observed slot 0 and drops the previous object's registration, so its
        // property notifications arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, WikiMessage);
        this.wikiMessage = WikiMessage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * Sets bit 0x8, which matches no view mask, because the click handler reads listListener
     * directly.
     */
    public void setListListener(ixterex.zhanyun.com.ixterex.fragment.WikipediaListFragmentMVP.WikipediaListFragment.OnItemClick ListListener) {
        this.listListener = ListListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    /**
     * Like setListListener: bit 0x2 updates no view, and the value is read at click time.
     */
    public void setFragmentListener(ixterex.zhanyun.com.ixterex.fragment.WikipediaFragmentMVP.WikipediaFragment.OnItemClick FragmentListener) {
        this.fragmentListener = FragmentListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object, so any other slot returns false and queues nothing.
        switch (localFieldId) {
            case 0 :
                return onWikiMessageChanged((ModelWikiMessage) object, fieldId);
        }
        return false;
    }
    /**
     * Gives each wikiMessage property its own bit so that only its view refreshes. fieldId 0 means
     * the whole object changed and sets 0x1, which lies in every view mask. Returning true tells
     * the base class a rebind is needed; an unknown id returns false.
     */
    private boolean onWikiMessageChanged(ModelWikiMessage WikiMessage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // className
            case 16: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            // content
            case 19: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            // gravatar
            case 22: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            // imageUrl
            case 23: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // nickName
            case 25: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            // pvCount
            case 27: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
            // title
            case 29: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            // totalSupport
            case 30: {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step, so a setter that runs during this pass
        // queues a fresh rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Becomes 1 when latestWiki is non-null; this one test decides the source of every view in
        // this pass.
        int latestWikiNotNull = 0;
        java.lang.String latestWikiPvCount = null;
        java.lang.String wikiMessageContent = null;
        java.lang.String latestWikiTotalSupport = null;
        java.lang.String latestWikiNickName = null;
        ixterex.zhanyun.com.ixterex.fragment.WikipediaFragmentMVP.WikipediaFragment.OnItemClick fragmentListener = this.fragmentListener;
        java.lang.String latestWikiContent = null;
        ModelWikiMessage wikiMessage = this.wikiMessage;
        java.lang.String wikiMessagePvCount = null;
        java.lang.String latestWikiGravatar = null;
        ModelWikidepia.LatestWikiBean latestWiki = this.latestWiki;
        java.lang.String latestWikiClassName = null;
        java.lang.String wikiMessageTotalSupport = null;
        ixterex.zhanyun.com.ixterex.fragment.WikipediaListFragmentMVP.WikipediaListFragment.OnItemClick listListener = this.listListener;
        java.lang.String wikiMessageImageUrl = null;
        java.lang.String latestWikiImageUrl = null;
        java.lang.String latestWikiTitle = null;
        java.lang.String wikiMessageGravatar = null;
        java.lang.String wikiMessageNickName = null;
        java.lang.String wikiMessageTitle = null;
        java.lang.String wikiMessageClassName = null;

        // 判断是否用最新文章
        // bits above 0x1000 record, per bound value, whether latestWiki or wikiMessage is read
        if ((dirtyFlags & 0x1FF5L) != 0) {
            if (latestWiki != null) {
                latestWikiNotNull = 1;
            }
            // Example: after setLatestWiki(bean) only 0x4 is set. 0x1045 matches,
            // latestWikiNotNull is 1, so 0x10000 is added and the title is read from the bean.
            // With a null bean, 0x8000 is added instead and the title comes from wikiMessage.
            if ((dirtyFlags & 0x1045L) != 0) {
                dirtyFlags |= ((latestWikiNotNull != 0) ?  0x10000L : 0x8000L);
            }
            if ((dirtyFlags & 0x1085L) != 0) {
                dirtyFlags |= ((latestWikiNotNull != 0) ?  0x40000L : 0x20000L);
            }
            if ((dirtyFlags & 0x1805L) != 0) {
                dirtyFlags |= ((latestWikiNotNull != 0) ?  0x100000L : 0x80000L);
            }
            if ((dirtyFlags & 0x1405L) != 0) {
                dirtyFlags |= ((latestWikiNotNull != 0) ?  0x400000L : 0x200000L);
            }
            if ((dirtyFlags & 0x1025L) != 0) {
                dirtyFlags |= ((latestWikiNotNull != 0) ?  0x10000000L : 0x8000000L);
            }
            if ((dirtyFlags & 0x1205L) != 0) {
                dirtyFlags |= ((latestWikiNotNull != 0) ?  0x4000000L : 0x2000000L);
            }
            if ((dirtyFlags & 0x1015L) != 0) {
                dirtyFlags |= ((latestWikiNotNull != 0) ?  0x4000L : 0x2000L);
            }
            if ((dirtyFlags & 0x1105L) != 0) {
                dirtyFlags |= ((latestWikiNotNull != 0) ?  0x1000000L : 0x800000L);
            }
        }
        // A getter runs only if its bean-side bit was added above, so the bean is read just for
        // the views about to change.
        if (((dirtyFlags & 0x400000L) != 0) && latestWiki != null) {
            latestWikiPvCount = latestWiki.getPvCount();
        }
        if (((dirtyFlags & 0x40000L) != 0) && latestWiki != null) {
            latestWikiContent = latestWiki.getContent();
        }
        if (((dirtyFlags & 0x100000L) != 0) && latestWiki != null) {
            latestWikiTotalSupport = latestWiki.getTotalSupport();
        }
        if (((dirtyFlags & 0x4000000L) != 0) && latestWiki != null) {
            latestWikiNickName = latestWiki.getNickName();
        }
        if (((dirtyFlags & 0x10000000L) != 0) && latestWiki != null) {
            latestWikiClassName = latestWiki.getClassName();
        }
        if (((dirtyFlags & 0x1000000L) != 0) && latestWiki != null) {
            latestWikiGravatar = latestWiki.getGravatar();
        }
        if (((dirtyFlags & 0x10000L) != 0) && latestWiki != null) {
            latestWikiTitle = latestWiki.getTitle();
        }
        if (((dirtyFlags & 0x4000L) != 0) && latestWiki != null) {
            latestWikiImageUrl = latestWiki.getImageUrl();
        }
        // 0xAAAA000 is the union of the eight wikiMessage-side bits; when latestWiki was chosen
        // this whole block is skipped.
        if (((dirtyFlags & 0xAAAA000L) != 0)) {

            // Each read also checks wikiMessage for null and leaves the value null when no message
            // is set.
            if (((dirtyFlags & 0x2000000L) != 0) && wikiMessage != null) {
                wikiMessageNickName = wikiMessage.getNickName();
            }
            if (((dirtyFlags & 0x800000L) != 0) && wikiMessage != null) {
                wikiMessageGravatar = wikiMessage.getGravatar();
            }
            if (((dirtyFlags & 0x80000L) != 0) && wikiMessage != null) {
                wikiMessageTotalSupport = wikiMessage.getTotalSupport();
            }
            if (((dirtyFlags & 0x8000000L) != 0) && wikiMessage != null) {
                wikiMessageClassName = wikiMessage.getClassName();
            }
            if (((dirtyFlags & 0x8000L) != 0) && wikiMessage != null) {
                wikiMessageTitle = wikiMessage.getTitle();
            }
            if (((dirtyFlags & 0x2000L) != 0) && wikiMessage != null) {
                wikiMessageImageUrl = wikiMessage.getImageUrl();
            }
            if (((dirtyFlags & 0x200000L) != 0) && wikiMessage != null) {
                wikiMessagePvCount = wikiMessage.getPvCount();
            }
            if (((dirtyFlags & 0x20000L) != 0) && wikiMessage != null) {
                wikiMessageContent = wikiMessage.getContent();
            }
        }

        // Each view's mask is 0x1000 plus 0x4 plus 0x1 plus its own property bit, here 0x10
        // imageUrl. A wikiMessage property change still re-reads latestWiki when one is set, so
        // the view keeps the bean's value.
        if ((dirtyFlags & 0x1015L) != 0) {
            ixterex.zhanyun.com.ixterex.until.DataBindingUntil.loadImage(this.imageView, ((latestWikiNotNull != 0) ? latestWikiImageUrl : wikiMessageImageUrl));
        }
        if ((dirtyFlags & 0x1045L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, ((latestWikiNotNull != 0) ? latestWikiTitle : wikiMessageTitle));
        }
        if ((dirtyFlags & 0x1085L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, ((latestWikiNotNull != 0) ? latestWikiContent : wikiMessageContent));
        }
        if ((dirtyFlags & 0x1105L) != 0) {
            ixterex.zhanyun.com.ixterex.until.DataBindingUntil.loadImage(this.gravatarView, ((latestWikiNotNull != 0) ? latestWikiGravatar : wikiMessageGravatar));
        }
        if ((dirtyFlags & 0x1205L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickNameView, ((latestWikiNotNull != 0) ? latestWikiNickName : wikiMessageNickName));
        }
        if ((dirtyFlags & 0x1405L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.pvCountView, ((latestWikiNotNull != 0) ? latestWikiPvCount : wikiMessagePvCount));
        }
        if ((dirtyFlags & 0x1805L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalSupportView, ((latestWikiNotNull != 0) ? latestWikiTotalSupport : wikiMessageTotalSupport));
        }
        if ((dirtyFlags & 0x1025L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.classNameView, ((latestWikiNotNull != 0) ? latestWikiClassName : wikiMessageClassName));
        }
        // Only a full invalidate reattaches the click wrapper; the constructor's invalidateAll
        // makes sure this happens on the first rebind.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.itemLayout.setOnClickListener(itemClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {

        boolean fragmentListenerJavaLangObjectNull = false;
        boolean listListenerJavaLangObjectNull = false;
        ixterex.zhanyun.com.ixterex.fragment.WikipediaFragmentMVP.WikipediaFragment.OnItemClick fragmentListener = this.fragmentListener;
        ModelWikidepia.LatestWikiBean latestWiki = this.latestWiki;
        ModelWikiMessage wikiMessage = this.wikiMessage;
        ixterex.zhanyun.com.ixterex.fragment.WikipediaListFragmentMVP.WikipediaListFragment.OnItemClick listListener = this.listListener;
        fragmentListenerJavaLangObjectNull = (fragmentListener) != (null);
        if (fragmentListenerJavaLangObjectNull) {
            listListenerJavaLangObjectNull = (latestWiki) != (null);
            if (listListenerJavaLangObjectNull) {
                fragmentListener.openContent(view, latestWiki.getContentID());
            }
        }
        else {
            listListenerJavaLangObjectNull = (listListener) != (null);
            if (listListenerJavaLangObjectNull) {
                fragmentListenerJavaLangObjectNull = (wikiMessage) != (null);
                if (fragmentListenerJavaLangObjectNull) {
                    listListener.openTravelNotes(view, wikiMessage.getContentID());
                }
            }
        }
    }

    public static ItemWikidepiaReBinding bind(View root, android.databinding.DataBindingComponent component) {
        // Any other tag throws, including a null tag, since equals on the literal returns false
        // for null.
        if (!"layout/item_wikidepia_re_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ItemWikidepiaReBinding(component, root);
    }
}
