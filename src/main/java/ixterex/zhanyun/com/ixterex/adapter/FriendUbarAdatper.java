/*
 * Shows avatar items in a RecyclerView and reports taps on them through the OnItem callback. The
 * count is fixed at three, and binding only attaches the click listener. The strings passed to the
 * constructor are copied into the adapter's own list but are not read while binding. A tap reports
 * no position, so the listener cannot tell which avatar was touched.
 */
package ixterex.zhanyun.com.ixterex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;

/**
 *
 * 朋友Ubar适配器
 */

public class FriendUbarAdatper extends RecyclerView.Adapter<FriendUbarAdatper.MyUBar> {
    /**
     * Starts empty, and the constructor adds the given strings into it when that list is not null.
     */
    private List<String> datas = new ArrayList<>();
    //点击头像
    private OnItem onItem;

    public Context context;

    public FriendUbarAdatper(Context context, List<String> datas) {
        this.context = context;
        if (datas != null) {
            this.datas.addAll(datas);
        }
    }

    public void setOnItem(OnItem onItem) {
        this.onItem = onItem;
    }

    @Override
    public MyUBar onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ubar_message, parent, false);
        MyUBar myUBar = new MyUBar(view);
        return myUBar;
    }

    @Override
    public void onBindViewHolder(MyUBar holder, int position) {

        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assumes setOnItem was called before the first tap.
                onItem.onAvatarItem();
            }
        });

    }

    @Override
    public int getItemCount() {
        // Always three items, whatever the size of datas.
        return 3;
    }

    class MyUBar extends RecyclerView.ViewHolder {
        ImageView avatar;

        public MyUBar(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.ubar_image);

        }
    }

    public interface OnItem{
        void onAvatarItem();
    }
}
