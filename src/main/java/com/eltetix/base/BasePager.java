package com.eltetix.base;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.eltetix.R;
import com.eltetix.dialog.LoadingDialog;
import com.eltetix.util.AppPreferences;

/**
 * Plain view holder for pages, not a Fragment. Subclasses put their content into flContent.
 */
public class BasePager {

    public Context mContext;
    public View rootView;
    public AppPreferences utilHelper = AppPreferences.getInstance();
    public FrameLayout flContent;
    public LoadingDialog loadingDialog;

    public BasePager(Context context ) {
        this.mContext = context;
        // rootView and flContent are both set before the constructor returns.
        rootView = this.inflateView();
        utilHelper.init(context);
    }

    /**
     * 初始化
     **/
    private View inflateView() {
        View v = View.inflate(mContext, R.layout.pager_base, null);
        flContent = (FrameLayout) v.findViewById(R.id.flContent);
        return v;
    }

    public void initData() {
    }

    /**
     * Called by the owner when it drops the page; releases what the page registered.
     */
    public void onDestroy() {
    }

    public void showProcessDilaog() {
        dismissDialog();
        loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();
    }

    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

}
