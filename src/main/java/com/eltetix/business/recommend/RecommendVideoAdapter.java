/*
 * Binds a list of recommended-video entries to list rows. Each row shows a horizontally tiled
 * background strip, a cover image, a title, a source, a comment count and a like count. Tapping a
 * row starts VideoDetailActivity with that entry's id. The context and the list passed to the
 * constructor are held and read on every call.
 */
package com.eltetix.business.recommend;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.business.recommend.video.VideoDetailActivity;
import com.eltetix.entity.RecommendVideoBeen;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.List;

public class RecommendVideoAdapter extends BaseAdapter {

    private Context mContext;
    private List<RecommendVideoBeen> data;

    public RecommendVideoAdapter(Context mContext, List<RecommendVideoBeen> data) {
        this.mContext = mContext;
        this.data = data;
    }


    @Override
    public int getCount() {

        // A null list is reported as zero rows.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns null for a null list or a negative position. The position is otherwise passed
        // straight to the list.
        return data != null && i >= 0 ? data.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as its id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A newly inflated row caches its child views in this holder and stores it as the view's
        // tag. A recycled row takes its holder back from that tag.
        AssessViewHolder holder = new AssessViewHolder();
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_recommend_video_item, viewGroup, false);
            holder.imagebgTop = view.findViewById(R.id.item_recommend_video_imagebgtop);
            holder.imagebgBottom = view.findViewById(R.id.item_recommend_video_imagebgbottom);
            holder.image = (ImageView) view.findViewById(R.id.item_recommend_video_image);
            holder.title = (TextView) view.findViewById(R.id.item_recommend_video_title);
            holder.flag = (TextView) view.findViewById(R.id.item_recommend_video_flag);
            holder.comment = (TextView) view.findViewById(R.id.item_recommend_video_comment);
            holder.zan = (TextView) view.findViewById(R.id.item_recommend_video_zan);
            view.setTag(holder);
        } else {
            holder = (AssessViewHolder) view.getTag();
        }

        final RecommendVideoBeen been = data.get(i);
        // The video_bg resource is tiled to 300 pixels wide, and the one drawable is set on both
        // the top and bottom strips.
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.video_bg);
        Bitmap bbb = RecommendVideoAdapter.createRepeater(300, bitmap);
        BitmapDrawable bd = new BitmapDrawable(bbb);
        holder.imagebgTop.setBackgroundDrawable(bd);
        holder.imagebgBottom.setBackgroundDrawable(bd);
        // Every "_6." in the cover URL becomes "_w210.", so "a_6.jpg" loads as "a_w210.jpg".
        ImageLoadUtils.displayPlaceholder(holder.image, been.cover_image.replace("_6.", "_w210."));
        holder.title.setText(been.title);
        holder.flag.setText(been.source);
        holder.comment.setText(been.comment_count);
        holder.zan.setText(been.zan_count);


        // The listener is set again on each bind, so a recycled row opens the entry it currently
        // shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, VideoDetailActivity.class);
                intent.putExtra("id", been.id);
                mContext.startActivity(intent);
            }
        });


        return view;
    }

    private static class AssessViewHolder {
        View imagebgTop;
        View imagebgBottom;
        ImageView image;
        TextView title;
        TextView flag;
        TextView comment;
        TextView zan;
    }

    /**
     * Draws enough copies of the bitmap side by side to cover length pixels, and clips the last
     * copy at the right edge. The count is the ceiling of length over width: with width 128 and
     * length 300, (128+299)/128 = 3 tiles at x = 0, 128 and 256. The result keeps the source
     * bitmap's height.
     */
    public static Bitmap createRepeater(int length, Bitmap bitmap) {
        int width = bitmap.getWidth();//每个拼块的宽度
        int count = (width + length - 1) / width;
        Bitmap bitmaps = Bitmap.createBitmap(length, bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmaps);
        for (int idx = 0; idx < count; ++idx) {
            canvas.drawBitmap(bitmap, idx * width, 0, null);
        }
        return bitmaps;
    }
}
