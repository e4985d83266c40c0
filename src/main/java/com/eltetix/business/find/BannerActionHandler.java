/*
 * Answers banner image loads and taps for the find screen. Images go through ImageLoadUtils. A tap
 * logs a statistics event, reads the tapped advert's action JSON from the fragment's advert list,
 * and opens the screen chosen by its type field.
 */
package com.eltetix.business.find;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mobstat.StatService;
import com.eltetix.business.recommend.kanke.KankeAssessDetailActivity;
import com.eltetix.business.recommend.news.AdInfoActivity;
import com.eltetix.business.recommend.news.NewsDetailActivity;
import com.eltetix.business.recommend.news.NewsKankeDetailActivity;
import com.eltetix.util.image.ImageLoadUtils;

import org.json.JSONException;
import org.json.JSONObject;

class BannerActionHandler implements AdvertBanners.BannerListener {

    final FindFragment fragment;

    BannerActionHandler(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadImage(String url, ImageView view) {
        ImageLoadUtils.displayPlain(view,url);
    }

    @Override
    public void onItemClick(int position, View v) {
        // The event is logged before the empty-list check, so every tap is counted even when
        // nothing opens.
        StatService.onEvent(fragment.context, "Main_banner", "移动端-首页-banner");
        if (fragment.adverts == null || fragment.adverts.size() == 0) return;
        try {
            // optInt yields 0 when a key is absent, so an action without a type counts as type 0;
            // only an action string that is not valid JSON throws, and the catch below then leaves
            // the tap without effect.
            int type = new JSONObject(fragment.adverts.get(position).action).optInt("type");
            int atId = new JSONObject(fragment.adverts.get(position).action).optInt("id");
            String url = new JSONObject(fragment.adverts.get(position).action).optString("url");
            // Types 0, 1, 5 and 6 each open a screen; any other value does nothing.
            switch (type) {
                case 0:
                    // Type 0 sends the action's url with the advert's own title, cover image and
                    // id; the other types send only the action's id, as a String.
                    Intent adIntent = new Intent(fragment.context, AdInfoActivity.class);
                    adIntent.putExtra("url", url);
                    adIntent.putExtra("title", fragment.adverts.get(position).title);
                    adIntent.putExtra("image", fragment.adverts.get(position).cover_image);
                    adIntent.putExtra("id", fragment.adverts.get(position).id);
                    fragment.startActivity(adIntent);
                    break;
                case 1:
                    Intent newsIntent = new Intent(fragment.context, NewsDetailActivity.class);
                    newsIntent.putExtra("id", "" + atId);
                    fragment.startActivity(newsIntent);
                    break;
                case 5:
                    Intent kankeIntent = new Intent(fragment.context, KankeAssessDetailActivity.class);
                    kankeIntent.putExtra("id", "" + atId);
                    fragment.startActivity(kankeIntent);
                    break;
                case 6:
                    Intent newsKankeIntent = new Intent(fragment.context, NewsKankeDetailActivity.class);
                    newsKankeIntent.putExtra("id", "" + atId);
                    fragment.startActivity(newsKankeIntent);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
