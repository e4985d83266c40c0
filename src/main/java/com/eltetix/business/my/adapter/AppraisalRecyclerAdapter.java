/*
 * Binds a list of AppraisalBean records into RecyclerView rows built from the appraisal_list_item
 * layout. onCreateViewHolder inflates a row and wraps it in AppraisalViewHolder, which looks up
 * the row's child views once. onBindViewHolder then fills those views from the bean at the given
 * position and attaches an AppraisalItemClickListener built from this adapter and that position.
 * The constructor's list is kept by reference, so getItemCount and binding read whatever that list
 * holds at the time they run.
 */
package com.eltetix.business.my.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.entity.AppraisalBean;
import com.eltetix.util.AppPreferences;
import com.eltetix.util.DensityUtil;
import com.eltetix.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class AppraisalRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * The empty initial list is replaced by the constructor argument; passing null makes
     * getItemCount throw on the first layout.
     */
    List<AppraisalBean> appraisals = new ArrayList<>();
    private View inflatedView;
    private AppPreferences dataStore = AppPreferences.getInstance();

    public AppraisalRecyclerAdapter(Context context, List<AppraisalBean> appraisals) {
        this.context = context;
        this.appraisals = appraisals;
    }

    @Override
    public int getItemCount() {
        return appraisals.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with attachToRoot false uses the parent only for layout params, because
        // RecyclerView attaches the row itself.
        inflatedView = LayoutInflater.from(context).inflate(R.layout.appraisal_list_item, parent, false);
        AppraisalViewHolder appraisalViewHolder = new AppraisalViewHolder(inflatedView);

        return appraisalViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AppraisalViewHolder appraisalViewHolder = (AppraisalViewHolder) holder;
        appraisalViewHolder.title.setText(appraisals.get(position).title);
        // The three fields are joined with no separator, so values "A", "B" and "C" show as "ABC".
        appraisalViewHolder.des.setText(appraisals.get(position).cpp_name + appraisals.get(position).nian_xian + appraisals.get(position).alias_name);
        appraisalViewHolder.starScore.setText(appraisals.get(position).level + "分");
        // Type 0 hides the whole score block, and any other type shows it and sets the stars to
        // level. Both branches set visibility, so a recycled row never keeps the previous item's
        // state.
        if (appraisals.get(position).type == 0) {
            appraisalViewHolder.totalScoreLayout.setVisibility(View.GONE);
        } else {
            appraisalViewHolder.totalScoreLayout.setVisibility(View.VISIBLE);
            appraisalViewHolder.ratingBar.setRating(appraisals.get(position).level);
        }
        // 评论的背景
        switch (appraisals.get(position).bk) {
            case 0:
                appraisalViewHolder.pic.setImageBitmap(ImageUtils.roundCorners(BitmapFactory.decodeResource(context.getResources(), R.drawable.pic_0), DensityUtil.dipToPx(context, 10)));
                break;
            case 1:
                appraisalViewHolder.pic.setImageBitmap(ImageUtils.roundCorners(BitmapFactory.decodeResource(context.getResources(), R.drawable.pic_1), DensityUtil.dipToPx(context, 10)));
                break;
            case 2:
                appraisalViewHolder.pic.setImageBitmap(ImageUtils.roundCorners(BitmapFactory.decodeResource(context.getResources(), R.drawable.pic_2), DensityUtil.dipToPx(context, 10)));
                break;
            case 3:
                appraisalViewHolder.pic.setImageBitmap(ImageUtils.roundCorners(BitmapFactory.decodeResource(context.getResources(), R.drawable.pic_3), DensityUtil.dipToPx(context, 10)));
                break;
            case 4:
                appraisalViewHolder.pic.setImageBitmap(ImageUtils.roundCorners(BitmapFactory.decodeResource(context.getResources(), R.drawable.pic_4), DensityUtil.dipToPx(context, 10)));
                break;
            case 5:
                appraisalViewHolder.pic.setImageBitmap(ImageUtils.roundCorners(BitmapFactory.decodeResource(context.getResources(), R.drawable.pic_5), DensityUtil.dipToPx(context, 10)));
                break;
            case 6:
                appraisalViewHolder.pic.setImageBitmap(ImageUtils.roundCorners(BitmapFactory.decodeResource(context.getResources(), R.drawable.pic_6), DensityUtil.dipToPx(context, 10)));
                break;
            case 7:
                appraisalViewHolder.pic.setImageBitmap(ImageUtils.roundCorners(BitmapFactory.decodeResource(context.getResources(), R.drawable.pic_7), DensityUtil.dipToPx(context, 10)));
                break;
            case 8:
                appraisalViewHolder.pic.setImageBitmap(ImageUtils.roundCorners(BitmapFactory.decodeResource(context.getResources(), R.drawable.pic_8), DensityUtil.dipToPx(context, 10)));
                break;
            case 9:
                appraisalViewHolder.pic.setImageBitmap(ImageUtils.roundCorners(BitmapFactory.decodeResource(context.getResources(), R.drawable.pic_9), DensityUtil.dipToPx(context, 10)));
                break;
        }
        // A new listener is created on every bind and carries the position as it was at bind time;
        // it does not read the position when the row is clicked.
        appraisalViewHolder.appraisalLayout.setOnClickListener(new AppraisalItemClickListener(this, position));
    }

    /**
     * Caches each child view once per inflated row, so binding does no view lookups.
     */
    private class AppraisalViewHolder extends RecyclerView.ViewHolder {
        ImageView pic;
        TextView title;
        TextView starScore;// 5star的得分
        RatingBar ratingBar;
        TextView des;
        LinearLayout bg;
        LinearLayout totalScoreLayout;
        LinearLayout appraisalLayout;

        public AppraisalViewHolder(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.iv_appraisal_pic);
            title = (TextView) itemView.findViewById(R.id.tv_appraisal_title);
            starScore = (TextView) itemView.findViewById(R.id.tv_appraisal_star_score);
            ratingBar = (RatingBar) itemView.findViewById(R.id.rb_appraisal_yellow_star);
            des = (TextView) itemView.findViewById(R.id.tv_appraisal_des);
            bg = (LinearLayout) itemView.findViewById(R.id.ll_bg);
            totalScoreLayout = (LinearLayout) itemView.findViewById(R.id.ll_total_score);
            appraisalLayout = (LinearLayout) itemView.findViewById(R.id.ll_appraisal);
        }
    }
}
