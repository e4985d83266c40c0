/*
 * Fills a ListView-style list of community questions, where each row shows a title, an optional
 * car-series tag, answer, comment and favorite counts, and a preview of one answer when it has a
 * nonzero uid. Row views are found once and cached in a HolderView stored as the view's tag, then
 * reused when a recycled convertView comes back. Taps on the row's areas open question detail,
 * answer detail, the comment list, or a search prefilled with the tag.
 */
package com.eltetix.business.recommend;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.business.recommend.community.AnswerDetailActivity;
import com.eltetix.business.recommend.community.CommentListActivity;
import com.eltetix.business.recommend.community.QuestionDetailActivity;
import com.eltetix.business.search.SearchActivity;
import com.eltetix.entity.CommunityBeen;
import com.eltetix.util.HtmlStripper;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.List;

public class RecommendCommunicateAdapter extends BaseAdapter {
    private Context mContext;
    private List<CommunityBeen> data;

    public RecommendCommunicateAdapter(Context context, List<CommunityBeen> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list shows nothing instead of failing.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list or a negative position. A position past the end still
        // reaches List.get, which throws IndexOutOfBoundsException.
        return data != null
                && position >= 0 ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so they change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // This holder is only filled when a new view is inflated. For a recycled view it is
        // replaced by the holder saved in the view's tag.
        HolderView holder = new HolderView();
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_recommend_communicate_item, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.item_recommend_communicate_item_title);
            holder.car = (TextView) convertView.findViewById(R.id.item_recommend_communicate_item_car);
            holder.num = (TextView) convertView.findViewById(R.id.item_recommend_communicate_item_num);
            holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.item_recommend_communicate_item_comment_ll);
            holder.comment = (TextView) convertView.findViewById(R.id.item_recommend_communicate_item_comment);
            holder.star = (TextView) convertView.findViewById(R.id.item_recommend_communicate_item_star);
            holder.head = (ImageView) convertView.findViewById(R.id.item_recommend_communicate_item_head);
            holder.name = (TextView) convertView.findViewById(R.id.item_recommend_communicate_item_name);
            holder.question = (TextView) convertView.findViewById(R.id.item_recommend_communicate_item_question);
            holder.flag = (TextView) convertView.findViewById(R.id.item_recommend_communicate_item_flag);
            holder.content = (TextView) convertView.findViewById(R.id.item_recommend_communicate_item_content);
            holder.questionLayout = (LinearLayout) convertView.findViewById(R.id.item_recommend_communicate_item_ll);
            holder.answerLayout = (RelativeLayout) convertView.findViewById(R.id.item_recommend_communicate_item_answer_ll);
            // Storing the holder on the view lets later calls with this recycled view skip every
            // findViewById lookup.
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }
        final CommunityBeen been = data.get(position);
        holder.title.setText(been.title);
        if (!TextUtils.isEmpty(been.chexi_tag)) {
            holder.car.setVisibility(View.VISIBLE);
            holder.car.setText(been.chexi_tag);
        } else {
            // INVISIBLE rather than GONE keeps the tag's space, so the row layout does not shift
            // when a question has no car tag.
            holder.car.setVisibility(View.INVISIBLE);
        }
        holder.num.setText(been.answer_count);
        holder.comment.setText(been.comment_count);
        holder.star.setText(been.shoucang_count);
        // A missing answer or an answer with uid 0 collapses the whole answer block with GONE.
        if (been.answer == null || been.answer.uid == 0) {
            holder.answerLayout.setVisibility(View.GONE);
        } else {
            holder.answerLayout.setVisibility(View.VISIBLE);
            ImageLoadUtils.displayAvatar(holder.head, been.answer.u_head);
            holder.name.setText(been.answer.u_nick);
            holder.question.setText(been.answer.answer_total);
            // The answer body is run through HtmlStripper before display rather than set as raw
            // markup.
            holder.content.setText(HtmlStripper.stripHtml(been.answer.content));
            // For flag 0 the badge stays hidden unless hot_flag is 1, which shows a red-outlined
            // badge. Flag 1 shows a filled red badge with white text.
            switch (been.answer.invite_answer_flag) {
                case 0:
                    holder.flag.setVisibility(View.GONE);
                    if (been.answer.hot_flag == 1) {
                        holder.flag.setVisibility(View.VISIBLE);
                        holder.flag.setText("热门");
                        holder.flag.setTextColor(ContextCompat.getColor(mContext, R.color.red_check));
                        holder.flag.setBackgroundResource(R.drawable.red_box_background);
                    }
                    break;
                case 1:
                    holder.flag.setVisibility(View.VISIBLE);
                    holder.flag.setText("受邀");
                    holder.flag.setBackgroundResource(R.drawable.red_yq_box_background);
                    holder.flag.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                    break;
            }
        }

        holder.questionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转至问题详情
                Intent intent = new Intent(mContext, QuestionDetailActivity.class);
                // The item is fetched again by position when the tap happens rather than taken
                // from the value bound here.
                intent.putExtra("id", data.get(position).id);
                mContext.startActivity(intent);
            }
        });

        holder.answerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转至回答详情
                Intent intent = new Intent(mContext, AnswerDetailActivity.class);
                // Answer detail needs both the answer's bid and its own id.
                intent.putExtra("bid", data.get(position).answer.bid);
                intent.putExtra("id", data.get(position).answer.id);
                mContext.startActivity(intent);
            }
        });

        holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CommentListActivity.class);
                // The comment list gets the question's id, passed under the key bid.
                intent.putExtra("bid", data.get(position).id);
                mContext.startActivity(intent);
            }
        });

        holder.car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SearchActivity.class);
                // The search screen opens prefilled with this row's car-series tag text.
                intent.putExtra("content", been.chexi_tag);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Static so it holds no reference to the adapter; the fields are set once when the row is
     * inflated.
     */
    private static class HolderView {
        TextView title;
        TextView car;
        TextView num;
        TextView comment;
        TextView star;
        LinearLayout commentLayout;
        ImageView head;
        TextView name;
        TextView question;
        TextView flag;
        TextView content;
        LinearLayout questionLayout;
        RelativeLayout answerLayout;
    }
}
