/*
 * Displays the photos of a circle detail and forwards taps on them with their position. Each image
 * is loaded through GlideUtils from the server base URL joined with the photo's original path. The
 * list given to the constructor is kept as is, and the item count follows its size. Taps go to the
 * listener set through setItemOnClickListens, which must be set before any image is tapped.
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
import ixterex.zhanyun.com.ixterex.library.untit.GlideUtils;
import ixterex.zhanyun.com.ixterex.model.ModelCirecleDetails;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

/**
 * 朋友Ubar详情图片适配器
 */

public class FriendUbardetailsImageAdatper extends RecyclerView.Adapter<FriendUbardetailsImageAdatper.MyImg> {
    private List<ModelCirecleDetails.PhotoInfoBean> datas = new ArrayList<>();
    /**
     * Read once when the adapter is created. Every bound image reuses this value.
     */
    private String http = UserHelper.getInstance().getServerUrl();

    public Context context;

    public FriendUbardetailsImageAdatper(Context context, List<ModelCirecleDetails.PhotoInfoBean> datas) {
        this.context = context;
        if (datas != null) {
            // The caller's list object is kept, so adding to it outside changes what later binds
            // show. A null list leaves the empty list in place.
            this.datas = datas;
        }
    }

    @Override
    public MyImg onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ubar_details_img, parent, false);
        MyImg myUBar = new MyImg(view);

        return myUBar;
    }

    @Override
    public void onBindViewHolder(MyImg holder, final int position) {
        // The full path is the base URL followed by the photo's original path, joined with no
        // separator added.
        GlideUtils.loadPath(context, holder.imageView, http + datas.get(position).getOriginal());

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time. Assumes setItemOnClickListens has
                // been called.
                itemOnClickListens.imageOnClickEvent(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyImg extends RecyclerView.ViewHolder {
        ImageView imageView;

        public MyImg(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.ubar_details_img);

        }
    }

    /**
     * Receives image taps. It stays null until setItemOnClickListens is called.
     */
    private ItemOnClickListens itemOnClickListens;
    public void setItemOnClickListens(ItemOnClickListens itemOnClickListens) {
        this.itemOnClickListens = itemOnClickListens;
    }

    public interface ItemOnClickListens{
        void imageOnClickEvent(View view, int position);
    }
}
