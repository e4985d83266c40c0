/*
 * List adapter for question search results. Each row shows the title with answer, comment and
 * shoucang counts, only the first row shows layoutView, and a tap opens the question through
 * QuestionItemClickListener. It keeps the caller's list reference, so callers edit that list and
 * then call notifyDataSetChanged, as QuestionSearchCallback does.
 */
package com.eltetix.business.recommend.community;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.entity.QuestionSearchBeen;

import java.util.List;

public class QuestionSearchAdapter extends BaseAdapter {

    /**
     * Package-visible so that QuestionItemClickListener can read context and items.
     */
    Context context;
    List<QuestionSearchBeen> items;

    public QuestionSearchAdapter(Context context, List<QuestionSearchBeen> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list or a negative position; a position at or past the size
        // still reaches List.get and throws IndexOutOfBoundsException.
        if (items != null && position >= 0) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = new ViewHolder();
        // A new row is inflated and its views are cached in a ViewHolder stored as the tag, while
        // a recycled row reuses the holder from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_questions, parent, false);

            viewHolder.layoutView = (TextView) convertView.findViewById(R.id.item_question_layout);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.item_question_title);
            viewHolder.answerCountView = (TextView) convertView.findViewById(R.id.item_question_num);
            viewHolder.commentCountView = (TextView) convertView.findViewById(R.id.item_question_comment);
            viewHolder.favoriteCountView = (TextView) convertView.findViewById(R.id.item_question_gz);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        QuestionSearchBeen been = items.get(position);
        // Other rows must hide layoutView explicitly, because a recycled view may previously have
        // been row 0.
        if (position == 0) {
            viewHolder.layoutView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.layoutView.setVisibility(View.GONE);
        }
        viewHolder.titleView.setText(been.title);
        viewHolder.answerCountView.setText(been.answer_count);
        viewHolder.commentCountView.setText(been.comment_count);
        viewHolder.favoriteCountView.setText(been.shoucang_count);

        // A fresh listener is attached on every bind, so a recycled row opens the item at its
        // current position.
        convertView.setOnClickListener(new QuestionItemClickListener(this, position));

        return convertView;
    }


    private static class ViewHolder {
        TextView layoutView;
        TextView titleView;
        TextView answerCountView;
        TextView commentCountView;
        TextView favoriteCountView;
    }
}
