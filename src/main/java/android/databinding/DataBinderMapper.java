/*
 * Maps layout resource ids and layout tag strings to data-binding classes, and binding ids to
 * property names. A caller holding a root view's tag can pass it to getLayoutId to get a resource
 * id, then pass that id with the view and a component to getDataBinder, which calls the matching
 * binding class's bind factory. Unknown tags give 0 and unknown ids give null, so callers must
 * check both results.
 */
package android.databinding;

import android.view.View;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.databinding.AboutBinding;
import ixterex.zhanyun.com.ixterex.databinding.ActivityTravelNotesBinding;
import ixterex.zhanyun.com.ixterex.databinding.CommentDataBinding;
import ixterex.zhanyun.com.ixterex.databinding.ItemWikiCommentBinding;
import ixterex.zhanyun.com.ixterex.databinding.ItemWikidepiaReBinding;
import ixterex.zhanyun.com.ixterex.databinding.MessageDatabinding;
import ixterex.zhanyun.com.ixterex.databinding.WikiMessageListDataBinding;
import ixterex.zhanyun.com.ixterex.databinding.WikipediaBinding;
import ixterex.zhanyun.com.ixterex.databinding.WikipediaListFragmentDataBinding;
import ixterex.zhanyun.com.ixterex.databinding.WikipediaPublishActivity;
import ixterex.zhanyun.com.ixterex.databinding.fragment_wikipedialistV;
import ixterex.zhanyun.com.ixterex.databinding.settingBinding;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 15;

  public DataBinderMapper() {
  }

  /**
   * Only the twelve listed layouts have a binding, and each case hands the same view and component
   * straight to its factory; any other id, including the 0 from getLayoutId, falls through to
   * null.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    switch(layoutId) {
        case R.layout.activity_about:
          return AboutBinding.bind(view, component);
        case R.layout.activity_setting:
          return settingBinding.bind(view, component);
        case R.layout.activity_travel_notes:
          return ActivityTravelNotesBinding.bind(view, component);
        case R.layout.activity_wikilist_comment:
          return CommentDataBinding.bind(view, component);
        case R.layout.activity_wikipedia_list:
          return WikiMessageListDataBinding.bind(view, component);
        case R.layout.activity_wikipedia_message:
          return MessageDatabinding.bind(view, component);
        case R.layout.activity_wikipediapublish:
          return WikipediaPublishActivity.bind(view, component);
        // Each case must call the factory its own class declares (bind for these two as well).
        case R.layout.fragment_wikipedia:
          return WikipediaBinding.bind(view, component);
        case R.layout.fragment_wikipedialist:
          return WikipediaListFragmentDataBinding.bind(view, component);
        case R.layout.fragment_wikipediamessagev:
          // The fragment_wikipediamessagev layout is bound by the class fragment_wikipedialistV,
          // so here the class name does not follow the layout name.
          return fragment_wikipedialistV.bind(view, component);
        case R.layout.item_wiki_comment:
          return ItemWikiCommentBinding.bind(view, component);
        case R.layout.item_wikidepia_re:
          return ItemWikidepiaReBinding.bind(view, component);
    }
    return null;
  }

  /**
   * The multi-root overload recognises no layout and returns null for every input.
   */
  ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    return null;
  }

  /**
   * Tags take the form layout/<layout name>_0; for example "layout/activity_setting_0" yields
   * R.layout.activity_setting.
   */
  int getLayoutId(String tag) {
    // Needed first because a switch on a null String throws NullPointerException; null then gets
    // the same 0 as an unknown tag.
    if (tag == null) {
      return 0;
    }
    switch(tag) {
      case "layout/activity_about_0":
        return R.layout.activity_about;
      case "layout/activity_wikilist_comment_0":
        return R.layout.activity_wikilist_comment;
      case "layout/activity_setting_0":
        return R.layout.activity_setting;
      case "layout/item_wiki_comment_0":
        return R.layout.item_wiki_comment;
      case "layout/fragment_wikipedia_0":
        return R.layout.fragment_wikipedia;
      case "layout/fragment_wikipediamessagev_0":
        return R.layout.fragment_wikipediamessagev;
      case "layout/activity_wikipedia_list_0":
        return R.layout.activity_wikipedia_list;
      case "layout/activity_wikipediapublish_0":
        return R.layout.activity_wikipediapublish;
      case "layout/item_wikidepia_re_0":
        return R.layout.item_wikidepia_re;
      case "layout/fragment_wikipedialist_0":
        return R.layout.fragment_wikipedialist;
      case "layout/activity_wikipedia_message_0":
        return R.layout.activity_wikipedia_message;
      case "layout/activity_travel_notes_0":
        return R.layout.activity_travel_notes;
    }
    return 0;
  }

  String convertBrIdToString(int id) {
    // Bounds check, so an id outside the table gives null rather than an
    // ArrayIndexOutOfBoundsException.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    // An id is a position in sKeys: id 0 gives "_all", id 2 gives "Click", and the highest valid
    // id, 31, gives "wiKiListComment".
    return InnerBrLookup.sKeys[id];
  }

  private static class InnerBrLookup {
    /**
     * Entries are in code-point order, capitals before lowercase, so "OnClick" and "onClick" are
     * separate keys; inserting a name shifts the id of every later name.
     */
    static String[] sKeys = new String[]{
      "_all", 
      "Adapter", 
      "Click", 
      "EditText", 
      "HotWikiBeanOne", 
      "HotWikiBeanThree", 
      "HotWikiBeanTwo", 
      "IsStates", 
      "LatestWikiBean", 
      "Layout", 
      "LayoutManager", 
      "MessageListVClick", 
      "OnClick", 
      "WikiBeanMessage", 
      "WikipediaEvent", 
      "about", 
      "className", 
      "collectData", 
      "commentActivity", 
      "content", 
      "contentID", 
      "fabulousData", 
      "gravatar", 
      "imageUrl", 
      "knowledgeModel", 
      "nickName", 
      "onClick", 
      "pvCount", 
      "setting", 
      "title", 
      "totalSupport", 
      "wiKiListComment"};
  }
}
