/*
 * Base activity that wraps every screen in a shared layout with a toolbar. onCreate installs
 * activity_base, registers the activity with AppManager and styles the status bar. Subclasses then
 * call setContentView, which inflates their layout into root_layout, sets up the toolbar again and
 * calls the onToolbarReady hook. onDestroy removes the activity from AppManager, and starting and
 * finishing play slide transitions. It also offers toast, loading dialog and keyboard helpers,
 * plus empty click handlers for subclasses to override.
 */
package com.eltetix.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.eltetix.R;
import com.eltetix.app.ElteTixAppliction;
import com.eltetix.dialog.LoadingDialog;
import com.eltetix.util.AppPreferences;
import com.eltetix.util.StatusBarUtils;
import com.eltetix.util.ToastUtils;
import com.eltetix.view.AppManager;

public class BaseAppCompatActivity extends AppCompatActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    public Context context;
    public ElteTixAppliction app;
    public Toolbar toolbar;
    public ActionBar actionBar;
    private View toolbarLine;
    private LinearLayout rootLayout;
    private LoadingDialog loadingDialog;
    public AppPreferences utilHelper = AppPreferences.getInstance();

    private void initToolbar() {
        toolbar = findView(R.id.default_toolbar);
        toolbarLine = findView(R.id.default_toolbar_line);
        // Without default_toolbar in the layout, toolbar and actionBar stay null, and
        // hideActionBar relies on actionBar being set.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            toolbar.setTitleTextColor(ContextCompat.getColor(context, R.color.title_black));
            toolbar.setTitleTextAppearance(context, R.style.ToolbarTitle);
            toolbar.setNavigationIcon(R.drawable.icon_back);
        }
    }

    public void onToolbarReady(Toolbar toolbar, ActionBar actionBar) {

    }

    public <T extends View> T findView(int resId) {
        // Unchecked cast: the target type comes from the caller's variable, and a mismatch throws
        // ClassCastException at that assignment.
        return (T) findViewById(resId);
    }

    @Override
    public void onClick(View view) {

    }

    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // super is called directly because this class's own setContentView(View) adds into
        // root_layout, which exists only once activity_base is set.
        super.setContentView(R.layout.activity_base);
        // Called in onCreate, the transition applies to the animation that opened this activity.
        this.applyEnterAnimation();

        // context must be set before initToolbar, which reads it for the title colour and text
        // style.
        context = this;
        utilHelper.init(this.context);
        app = ElteTixAppliction.getInstance();
        AppManager.getInstance().addActivity(this);

        // From API 19 the status bar is translucent; it is then coloured white with dark icons so
        // the icons stay visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtils.setStatusBarColor2(this, R.color.white);
        StatusBarUtils.applyDarkStatusBarIcons(this);

        initToolbar();
    }

    public void hideToolbarLine() {
        toolbarLine.setVisibility(View.GONE);
    }

    public void hideActionBar() {
        actionBar.hide();
    }

    @Override
    public void setContentView(int layoutResId) {
        View v = View.inflate(this, layoutResId, null);
        // Routes through setContentView(View) so the inflated layout is placed under the shared
        // toolbar.
        setContentView(v);
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition takes effect only when called right after finish, so it
        // follows super.finish().
        this.applyExitAnimation();
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // home is the up arrow enabled in initToolbar; pressing it closes the screen with the
            // exit slide.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void applyExitAnimation() {
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    public void applyEnterAnimation() {
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    public void showLoading() {
        // Each call closes any dialog still showing and makes a new one, so dismissLoading()
        // closes the only one on screen.
        dismissLoading();
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    public void hiddenSoftInputmethod(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View view = v;
        // With no view given, the focused view supplies the window token; if nothing has focus,
        // nothing happens.
        if (view == null) view = getWindow().getCurrentFocus();
        if (view != null)
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void toggleKeyboard() {
        // 输入法
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only when an input method is active does this flip the keyboard between shown and
        // hidden.
        if (imm.isActive())
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                    InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void setContentView(View view) {
        rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        // If the layout lacks root_layout, the content is dropped and onToolbarReady is not
        // called.
        if (rootLayout == null) return;
        rootLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The toolbar is set up again after the content is attached, and onToolbarReady then hands
        // it to the subclass.
        initToolbar();
        onToolbarReady(toolbar, actionBar);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }
}
