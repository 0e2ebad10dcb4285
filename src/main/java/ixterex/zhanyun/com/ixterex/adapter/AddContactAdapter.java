/*
 * Lists users found by a contact search. Each row shows an avatar, a nickname and an add button.
 * The avatar URL is built from the server base URL plus each user's relative image path. Tapping
 * the button reports that user's id and friend flag through the ItemClick callback, which must be
 * set with setItemClick first.
 */
package ixterex.zhanyun.com.ixterex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.model.ModeAddContact;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

public class AddContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ModeAddContact> data = new ArrayList<>();
    /**
     * Read once when the adapter is built, so later changes to the server URL do not affect this
     * instance.
     */
    private String http = UserHelper.getInstance().getServerUrl();
    private ItemClick itemClick;
    private Context context;

    public AddContactAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_contact, parent, false));
    }

    /**
     * Replaces the list reference without notifying; the caller must call a notify method, and
     * must not pass null, since getItemCount calls size() on it.
     */
    public void setData(List<ModeAddContact> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Glide.with(context)
                .load(http + data.get(position).getHeadImage())
                .into(((MyHolder) holder).contact_avatar);
        Log.d("查找好友", http + data.get(position).getHeadImage());

        ((MyHolder) holder).contact_name.setText(data.get(position).getNickName());
        Log.d("查找好友", data.get(position).getNickName());

            ((MyHolder) holder).contact_indicator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured when this row was bound; the listener is replaced
                    // on every rebind, so it follows recycling.
                    itemClick.Add_Contact_ID(view, data.get(position).getUserId(), data.get(position).isIsFriend());

                }
            });

    }

    /**
     * Only holder type this adapter creates, which is why onBindViewHolder can cast
     * unconditionally.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private RelativeLayout relativeLayout;
        private ImageView contact_avatar;
        private TextView contact_name;
        private Button contact_indicator;

        public MyHolder(View itemView) {
            super(itemView);
            relativeLayout = itemView.findViewById(R.id.rl_add_contact);
            contact_avatar = itemView.findViewById(R.id.contact_avatar);
            contact_name = itemView.findViewById(R.id.contact_name);
            contact_indicator = itemView.findViewById(R.id.contact_indicator);
        }
    }

    public interface ItemClick {
        void Add_Contact_ID(View view, int userid, boolean isFriend);
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }
}
