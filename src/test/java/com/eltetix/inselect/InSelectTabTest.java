/*
 * Tests the selection tab of the main screen. On opening, the tab requests its index with the user
 * id, 0 for a guest and the logged-in id after the login broadcast. It shows two article titles
 * and a three-row list of cars with their prices. Its buttons start the news, compare, calculator
 * and series screens. The favourite icon on a row sends a guest to login; for a logged-in user it
 * adds the favourite or deletes it, depending on the row.
 */
package com.eltetix.inselect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eltetix.MainActivity;
import com.eltetix.R;
import com.eltetix.ScreenTestBase;
import com.eltetix.business.auth.LoginActivity;
import com.eltetix.business.inselect.CarsInformationsActivity;
import com.eltetix.business.inselect.ContrastActivity;
import com.eltetix.business.inselect.buycarcalculator.BuyCarCalculatorAction;
import com.eltetix.business.recommend.news.NewsDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 1: the IN选 tab. */
public class InSelectTabTest extends ScreenTestBase {

    /**
     * Builds the main screen and lets its start-up work settle, then clicks the tab and settles
     * again so the tab's request has been answered.
     */
    private MainActivity openTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        activity.findViewById(R.id.main_tab_select).performClick();
        settle();
        return activity;
    }

    /**
     * Creates and binds a fresh holder for the position through the adapter, so a row can be read
     * or clicked whether or not the list has laid it out. Each call makes a new holder, so a click
     * reaches the views of that holder.
     */
    private View row(MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_recyclerview);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void showsArticlesAndFollowedCars() {
        MainActivity activity = openTab();
        // Before login the index is requested with uid "0".
        assertEquals("0", sent("inchoose_index_new2.x").param("uid"));
        assertEquals("选车先看预算", ((TextView) activity.findViewById(R.id.tv_up)).getText().toString());
        assertEquals("紧凑型车怎么选", ((TextView) activity.findViewById(R.id.tv_down)).getText().toString());
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.rv_recyclerview)).getAdapter().getItemCount());
        // Row 0 shows a reference price in 万, while row 1 shows the guide price with the no-quote
        // text instead of a number.
        assertEquals("参考价：11.20万", ((TextView) row(activity, 0).findViewById(R.id.tv_cankao_price)).getText().toString());
        assertEquals("指导价：暂无报价", ((TextView) row(activity, 1).findViewById(R.id.tv_zhidao_price)).getText().toString());

        activity.findViewById(R.id.tv_down).performClick();
        Intent news = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
        // The lower headline opens the news article with id "2".
        assertEquals("2", news.getStringExtra("id"));
        activity.findViewById(R.id.iv_vs).performClick();
        assertEquals(ContrastActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.iv_calculator).performClick();
        assertEquals(BuyCarCalculatorAction.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        row(activity, 0).findViewById(R.id.ll_recycler_item).performClick();
        Intent car = shadowOf(activity).getNextStartedActivity();
        assertEquals(CarsInformationsActivity.class.getName(), car.getComponent().getClassName());
        // Tapping the car row opens the series screen for cppDetailId 201.
        assertEquals("201", car.getStringExtra("cppDetailId"));
    }

    @Test
    public void togglesFavouritesAndReloadsAfterLogin() {
        MainActivity activity = openTab();
        // As a guest, the favourite icon starts login with type 1 instead of sending a request.
        row(activity, 0).findViewById(R.id.iv_fav).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(1, login.getIntExtra("type", 0));

        login(7);
        // The login broadcast makes the tab request its index again, now with uid 7.
        activity.sendBroadcast(new Intent("com.login.success"));
        settle();
        assertEquals("7", sent("inchoose_index_new2.x").param("uid"));
        row(activity, 0).findViewById(R.id.iv_fav).performClick();
        settle();
        // Tapping row 0 adds a favourite with the car's id as valueId, and tapping row 1 deletes
        // one by its favoritesId 55.
        assertEquals("201", sent("add_favorites.x").param("valueId"));
        row(activity, 1).findViewById(R.id.iv_fav).performClick();
        settle();
        assertEquals("55", sent("delete_favorites.x").param("favoritesId"));
    }
}
