/*
 * Feeds a RecyclerView from one of two lists, chosen by which constructor built it: the first
 * constructor shows ModelWikidepia.LatestWikiBean items with a WikipediaFragment click handler,
 * and the second shows ModelWikiMessage items with a WikipediaListFragment handler. The isStatus
 * flag records that choice and steers both item counting and binding, so only the list of the
 * active mode is read. Each row inflates the same data-bound layout, and binding hands the item
 * and the handler to it as layout variables.
 */
package ixterex.zhanyun.com.ixterex.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.fragment.WikipediaFragmentMVP.WikipediaFragment;
import ixterex.zhanyun.com.ixterex.fragment.WikipediaListFragmentMVP.WikipediaListFragment;
import ixterex.zhanyun.com.ixterex.model.ModelWikiMessage;
import ixterex.zhanyun.com.ixterex.model.ModelWikidepia;

/**
 * 百科适配器
 */

public class WikipediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ModelWikidepia.LatestWikiBean> date;
    private WikipediaFragment.OnItemClick click;
    private boolean index = true;
    private List<ModelWikiMessage> dates;
    private WikipediaListFragment.OnItemClick onClick;
    private Boolean isStatus = true;

    public WikipediaAdapter(Context context, List<ModelWikidepia.LatestWikiBean> date, WikipediaFragment.OnItemClick click) {
        this.context = context;
        this.date = date;
        this.click = click;
        isStatus = true;
    }

    public WikipediaAdapter(Context context, List<ModelWikiMessage> dates, WikipediaListFragment.OnItemClick click) {
        this.context = context;
        this.dates = dates;
        this.onClick = click;
        isStatus = false;
    }

    /**
     * Replaces the list and redraws every row, but it only changes what is shown when the adapter
     * was built with the first constructor, since isStatus picks the list.
     */
    public void setDate(List<ModelWikidepia.LatestWikiBean> date) {
        this.date = date;
        notifyDataSetChanged();
    }

    public void setDates(List<ModelWikiMessage> dates) {
        this.dates = dates;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_wikidepia_re, parent, false);
        MyHodler hodler = new MyHodler(binding.getRoot());
        // Keeps the binding on the holder so onBindViewHolder can set variables without looking it
        // up again.
        hodler.binding = binding;


        return hodler;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The integer first arguments are generated binding variable ids; the
        // executePendingBindings call afterwards applies them at once, so a recycled row never
        // shows its previous item for a frame.
        if (isStatus) {
            ((MyHodler) holder).binding.setVariable(8, date.get(position));
            ((MyHodler) holder).binding.setVariable(12, click);
        }else {
            ((MyHodler) holder).binding.setVariable(13, dates.get(position));
            ((MyHodler) holder).binding.setVariable(26, onClick);
        }

        ((MyHodler) holder).binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return isStatus?date.size():dates.size();
    }


    public class MyHodler extends RecyclerView.ViewHolder {
        ViewDataBinding binding;

        public MyHodler(View itemView) {
            super(itemView);
        }
    }
}
