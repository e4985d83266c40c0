/*
 * Lists question search results with title, answer count, comment count and shoucang_count, and
 * opens QuestionDetailActivity with the question's id when a row is tapped. The layout TextView is
 * shown only on row 0, giving the list a single header inside its first item. Rows are recycled
 * through a HolderView stored in the view's tag.
 */
package com.eltetix.business.recommend.community;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.entity.QuestionSearchBeen;

import java.util.List;

public class QuestionsAdapter extends BaseAdapter {
    private List<QuestionSearchBeen> data;
    private Context mContext;

    public QuestionsAdapter(Context mContext, List<QuestionSearchBeen> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView, which indexes data without a check, is never
        // asked for a row.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data != null && position >= 0 ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holder = new HolderView();
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_questions, parent, false);
            holder.layout = (TextView) convertView.findViewById(R.id.item_question_layout);
            holder.title = (TextView) convertView.findViewById(R.id.item_question_title);
            holder.num = (TextView) convertView.findViewById(R.id.item_question_num);
            holder.comment = (TextView) convertView.findViewById(R.id.item_question_comment);
            holder.guanzhu = (TextView) convertView.findViewById(R.id.item_question_gz);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }
        QuestionSearchBeen been = data.get(position);
        // Both branches set visibility because a recycled view that once held row 0 would
        // otherwise keep the header on a later row.
        if (position == 0) {
            holder.layout.setVisibility(View.VISIBLE);
        } else {
            holder.layout.setVisibility(View.GONE);
        }
        holder.title.setText(been.title);
        holder.num.setText(been.answer_count);
        holder.comment.setText(been.comment_count);
        holder.guanzhu.setText(been.shoucang_count);
        // The listener calls data.get(position) when clicked, not when bound, so it picks up
        // whatever entry sits at that index at click time. It is reset on every bind so recycled
        // views report their current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, QuestionDetailActivity.class);
                intent.putExtra("id", data.get(position).id);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    private static class HolderView {
        TextView layout;
        TextView title;
        TextView num;
        TextView comment;
        TextView guanzhu;
    }
}
