/*
 * Shows paged car results for the filter choices passed in the starting intent. onCreate reads the
 * filter strings and a total count from the extras, shows the total, attaches the adapter over the
 * results list and requests the first page; FindResultListCallback receives the reply. The
 * XListView listener methods change pageNo and then resend the same filters: onRefresh resets it
 * to 1 and onLoadMore increments it. addToFavorites posts a favourites request that
 * FindResultCollectCallback handles.
 */
package com.eltetix.business.inselect.findcars;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.AdapterView;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.business.inselect.findcars.adapter.FindResultAdapter;
import com.eltetix.entity.FilterCarBean;
import com.eltetix.view.xlistview.XListView;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class FindResultActivity extends BaseAppCompatActivity implements XListView.IXListViewListener {
    TextView totalView;
    XListView resultList;
    FindResultAdapter resultAdapter;
    int type;
    private String priceChoice = "";
    private String levelChoice = "";
    private String brandChoice = "";
    private String transmissionChoice = "";
    private String countryChoice = "";
    private String funType = "";

    /**
     * Stays -1 until onCreate. getInt returns 0 when the "total" extra is missing.
     */
    private int total = -1;

    /**
     * Pages are 1-based; pageSize 20 goes with every request.
     */
    int pageNo = 1;
    int pageSize = 20;

    /**
     * The adapter is built over this same list instance in onCreate.
     */
    List<FilterCarBean> results = new ArrayList<>();

    private AdapterView.OnItemClickListener itemClickListener = new FindResultItemClickListener(this);

    /**
     * Every filter field is sent as it stands. A field whose extra was absent is null, because
     * getString returns null for missing keys. When JianDanFindCarFragment starts this activity,
     * it puts only priceChoose and fun among these keys.
     */
    private void loadResults() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("l", levelChoice, new boolean[0]);
        params.put("p", priceChoice, new boolean[0]);
        params.put("pl", brandChoice, new boolean[0]);
        params.put("bsx", transmissionChoice, new boolean[0]);
        params.put("page", pageNo, new boolean[0]);
        params.put("pageSize", pageSize, new boolean[0]);
        params.put("c", countryChoice, new boolean[0]);
        params.put("fun", funType, new boolean[0]);

        com.lzy.okgo.OkGo.post("http://www.carsearch.example/xuanche/m_tiaojianXuanche.x")
                .params(params)
                .execute(new FindResultListCallback(this));
    }

    private void bindItemClick() {
        resultList.setOnItemClickListener(itemClickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_result);

        // getExtras() must not be null, or every line below fails.
        priceChoice = getIntent().getExtras().getString("priceChoose");
        levelChoice = getIntent().getExtras().getString("levelChoose");
        brandChoice = getIntent().getExtras().getString("paiChoose");
        transmissionChoice = getIntent().getExtras().getString("bianChoose");
        countryChoice = getIntent().getExtras().getString("guoChoose");

        funType = getIntent().getExtras().getString("fun");

        total = getIntent().getExtras().getInt("total");
        type = getIntent().getIntExtra("type", 0);

        totalView = findView(R.id.find_result_tv_number);
        resultList = findView(R.id.find_result_lv_result);

        // Concatenating with "" makes a string, so the CharSequence overload of setText is used
        // and the int is not taken as a resource id.
        totalView.setText("" + total);

        resultAdapter = new FindResultAdapter(FindResultActivity.this.context, results);
        resultList.setAdapter(resultAdapter);
        // The listener is in place before the first load is issued.
        resultList.setXListViewListener(this);

        loadResults();

        bindItemClick();
    }

    @Override
    public void onRefresh() {
        // Only the page counter is reset here; the results list is left unchanged.
        pageNo = 1;

        loadResults();
    }

    final void addToFavorites(String valueId) {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("uid", utilHelper.getUserId(), new boolean[0]);
        params.put("type", 0, new boolean[0]);
        params.put("valueId", valueId, new boolean[0]);

        com.lzy.okgo.OkGo.post("http://www.carsearch.example/dzkc/add_favorites.x")
                .params(params)
                .execute(new FindResultCollectCallback(this));
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, with no check against total.
        pageNo++;

        loadResults();
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, android.support.v7.app.ActionBar actionBar) {
        toolbar.setTitle("筛选结果");
    }
}
