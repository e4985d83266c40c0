/*
 * Runs the search screen: a text field, a saved search history list and a two-page ViewPager of
 * content and user results. The history is stored as a JSON string array under the SearchHistory
 * key and mirrored in the history list that SearchHistoryAdapter shows. Submitting a search, by
 * the keyboard search action or by tapping a history entry, merges the term into the history and
 * saves it. It then sends a com.search.content broadcast carrying the term, which the result
 * fragments register receivers for. The history list and the pager swap visibility depending on
 * whether results are showing.
 */
package com.eltetix.business.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchActivity extends BaseAppCompatActivity implements TextWatcher,
        TextView.OnEditorActionListener, SearchHistoryAdapter.SearchHistoryListener {
    public EditText searchEdit;
    private ImageView deleteButton;
    private TextView cancelButton;
    private LinearLayout contentLayout, userLayout;
    ImageView contentIcon, userIcon;
    TextView contentText, userText;
    private ViewPager viewPager;
    private ListView historyList;
    /**
     * Backing list for historyAdapter. It is cleared and refilled in place so the adapter keeps
     * the same instance.
     */
    private List<String> history = new ArrayList<String>();
    private SearchHistoryAdapter historyAdapter;
    /**
     * Initial term from the content extra. It is passed once to both fragments in setupViewPager
     * and is not updated by later searches in this class.
     */
    private String keyword;
    private List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        StatService.onPageStart(context, "搜索页");
        // Null when the activity starts without the extra; TextUtils.isEmpty below treats that the
        // same as empty.
        keyword = getIntent().getStringExtra("content");
        // Views must be found before listeners are bound and the pager is set up, because both
        // dereference these fields.
        findViews();
        bindListeners();
        setupViewPager();
        // With a keyword the results show at once and the history list is hidden but still loaded,
        // so it is current once the user clears the field.
        if (!TextUtils.isEmpty(keyword)) {
            searchEdit.setText(keyword);
            searchEdit.setSelection(keyword.length());
            historyList.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(utilHelper.getString("SearchHistory"))) history.addAll(JSON.parseArray(utilHelper.getString("SearchHistory"), String.class));
            historyAdapter = new SearchHistoryAdapter(context, history, this);
            historyList.setAdapter(historyAdapter);
        } else {
            // historyAdapter is created here and in the keyword branch above.
            history.clear();
            historyAdapter = new SearchHistoryAdapter(context, history, this);
            historyList.setAdapter(historyAdapter);
            historyList.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.INVISIBLE);
            if (!TextUtils
                    .isEmpty(utilHelper.getString("SearchHistory"))) {
                history.addAll(
                        JSON.parseArray(
                                utilHelper.getString("SearchHistory"),
                                String.class));
                historyAdapter.notifyDataSetChanged();
            }
        }
    }

    private void findViews() {
        contentLayout = findView(R.id.search_content_ll);
        userLayout = findView(R.id.search_user_ll);
        contentIcon = findView(R.id.search_content_image);
        userIcon = findView(R.id.search_user_image);
        contentText = findView(R.id.search_content);
        userText = findView(R.id.search_user);
        searchEdit = findView(R.id.search_edit);
        deleteButton = findView(R.id.search_delete);
        cancelButton = findView(R.id.search_cancel);
        viewPager = findView(R.id.search_viewpager);
        historyList = findView(R.id.search_history_listview);
    }

    private void bindListeners() {
        contentLayout.setOnClickListener(this);
        userLayout.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        searchEdit.addTextChangedListener(this);
        cancelButton.setOnClickListener(this);
        searchEdit.setOnEditorActionListener(this);
    }

    private void setupViewPager() {
        // Index 0 holds content results and index 1 user results; onClick relies on this order in
        // setCurrentItem.
        fragments.add(SearchFragment.newInstance(keyword));
        fragments.add(SearchUserFragment.newInstance(keyword));
        SearchViewPagerAdapter adapter = new SearchViewPagerAdapter(
                getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field rather than s. The delete button shows only while there is text, so
        // deleting the last character hides it.
        if (searchEdit.getText().length() == 0) {
            deleteButton.setVisibility(View.GONE);
        } else {
            deleteButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action switches to results. Returning false does not consume the action,
        // so the IME still applies its default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            historyList.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            submitSearch();
        }
        return false;
    }

    private void submitSearch() {
        // Blank input after trimming shows a prompt toast and neither saves history nor
        // broadcasts, though the callers have already switched to the pager.
        if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
            showToast("请输入你想搜索的内容");
            return;
        }
        String content = searchEdit.getText().toString().trim();
        // Merging through a HashSet drops duplicates: submitting b with history [a, b] still
        // leaves two entries, in the set's iteration order rather than submission order.
        Set<String> strings = new HashSet<String>();
        strings.addAll(history);
        strings.add(content);
        history.clear();
        history.addAll(strings);
        // Saved at once so the next onCreate reloads it from SearchHistory.
        utilHelper.putString(
                "SearchHistory", JSON.toJSONString(history));
        // the history adapter is created in onCreate
        if (historyAdapter != null) {
            historyAdapter.notifyDataSetChanged();
        }
        // Carries the trimmed term under msg. SearchContentReceiver copies it into
        // SearchUserFragment's keyword and refreshes.
        Intent intent = new Intent("com.search.content");
        intent.putExtra("msg", content);
        sendBroadcast(intent);
    }

    @Override
    public void onClearAll() {
        // Writing "" makes the next onCreate treat history as empty.
        utilHelper.putString("SearchHistory", "");
        // Cleared in place so historyAdapter, which holds this list, redraws empty.
        history.clear();
        historyAdapter.notifyDataSetChanged();
        historyList.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick2(int idx) {
        // idx indexes history as the adapter shows it. submitSearch re-adds the same term, so the
        // history size does not grow.
        searchEdit.setText(history.get(idx));
        searchEdit.setSelection(history.get(idx).length());
        historyList.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        submitSearch();
    }

    @Override
    public void onItemDelete(int idx) {
        // Called by SearchHistoryAdapter. It is created with this activity as listener in onCreate.
        history.remove(idx);
        historyAdapter.notifyDataSetChanged();
        // Saved after each delete so the removal survives the next onCreate.
        utilHelper.putString("SearchHistory",
                JSON.toJSONString(history));
    }

    @Override
    protected void onDestroy() {
        // Pairs with the onPageStart call in onCreate, using the same page name.
        StatService.onPageEnd(context, "搜索页");
        super.onDestroy();
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, android.support.v7.app.ActionBar actionBar) {
        // Hides the action bar that the base class hands over for this screen.
        actionBar.hide();
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.search_cancel:
                finish();
                break;
            case R.id.search_content_ll:
                viewPager.setCurrentItem(0);
                break;
            case R.id.search_delete:
                // Clearing the text also fires onTextChanged, which hides the delete button, and
                // the history list comes back in place of the results.
                searchEdit.setText("");
                historyList.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.INVISIBLE);
                break;
            case R.id.search_user_ll:
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }
}
