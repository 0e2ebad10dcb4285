package ixterex.zhanyun.com.ixterex.base.SwipeMenu;

/**
 * Tap on a row of a swipe-menu list; position is the row's adapter position.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
