/*
 * Shows a list of DraftsBeen drafts as item_drafts rows and routes row actions to a
 * DraftActionListener supplied by the caller. onBindViewHolder fills each row and attaches edit,
 * send and long-press listeners, which report the holder's current position back through that
 * listener. removeDraft deletes a draft, writes the remaining list as JSON to AppPreferences under
 * "DraftsData", and then tells the RecyclerView which row was removed.
 */
package com.eltetix.business.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.eltetix.R;
import com.eltetix.entity.DraftsBeen;
import com.eltetix.util.AppPreferences;
import com.eltetix.util.HtmlStripper;
import com.eltetix.util.TimeFormatUtils;

import java.util.List;

/**
 * 草稿箱Adapter
 */
public class DraftsAdapter extends RecyclerView.Adapter<DraftsAdapter.DraftViewHolder> {
    private List<DraftsBeen> drafts;
    private Context context;
    private AppPreferences dataStore = AppPreferences.getInstance();
    /**
     * Package-private so the three Draft*Listener classes can call it.
     */
    DraftActionListener listener;

    public interface DraftActionListener {
        void onDraftLongClick(int position);
        void onDraftEdit(int position);
        void onDraftSend(int position);
    }

    public DraftsAdapter(Context context, List<DraftsBeen> drafts, DraftActionListener listener) {
        this.context = context;
        this.drafts = drafts;
        this.listener = listener;
        // Initialises the shared preference store with this context before removeDraft can write
        // to it.
        dataStore.init(context);
    }

    /**
     * 删除草稿
     */
    public void removeDraft(int position) {
        // The list changes first, so the stored JSON and getItemCount already match the new
        // contents when notifyItemRemoved runs. An out-of-range position throws here before
        // anything is saved.
        drafts.remove(position);

        // The whole remaining list is serialised and replaces the previous stored value, so
        // removing the last draft stores "[]".
        String JsonDraft = JSON.toJSONString(drafts);
        dataStore.putString("DraftsData", JsonDraft);

        notifyItemRemoved(position);
    }

    @Override
    public void onBindViewHolder(DraftViewHolder holder, int position) {

        DraftsBeen data = drafts.get(position);
        // Falls back to the stripped content when the title is empty. If both are empty, the
        // title is cleared.
        if (!TextUtils.isEmpty(data.title)) {
            holder.title.setText(HtmlStripper.stripHtml(data.title));
        } else if (!TextUtils.isEmpty(data.content)) {
            holder.title.setText(HtmlStripper.stripHtml(data.content));
        } else {
            holder.title.setText("");
        }
        holder.flag.setText(data.flag);
        holder.time.setText(TimeFormatUtils.formatSmartTime(data.time));

        // The listeners receive the holder rather than a position, so each one calls
        // getAdapterPosition when clicked and stays correct after later removals.
        holder.editButton.setOnClickListener(new DraftEditClickListener(this, holder));



        holder.sendButton.setOnClickListener(new DraftSendClickListener(this, holder));



        holder.container.setOnLongClickListener(new DraftLongClickListener(this,holder));
    }

    @Override
    public DraftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DraftViewHolder(LayoutInflater.from(context).inflate(R.layout.item_drafts, parent, false));
    }

    @Override
    public int getItemCount() {
        return drafts.size();
    }

    /**
     * Package-private so the click listeners can use it as a field type.
     */
    class DraftViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        TextView title;// 标题
        TextView flag;
        TextView time;// 更新时间
        ImageView editButton;
        ImageView sendButton;

        public DraftViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.item_drafts_ll);
            title = (TextView) itemView.findViewById(R.id.item_drafts_title);
            flag = (TextView) itemView.findViewById(R.id.item_drafts_flag);
            time = (TextView) itemView.findViewById(R.id.item_drafts_time);
            editButton = (ImageView) itemView.findViewById(R.id.item_drafts_edit);
            sendButton = (ImageView) itemView.findViewById(R.id.item_drafts_send);
        }
    }
}
