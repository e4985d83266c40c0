/*
 * Base support fragment that, in onCreate, takes the application object, uses the host activity as
 * its context and binds preferences to it. It also offers toast, view lookup and loading dialog
 * helpers, plus empty click handlers for subclasses to override.
 */
package com.eltetix.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.eltetix.app.ElteTixAppliction;
import com.eltetix.dialog.LoadingDialog;
import com.eltetix.util.AppPreferences;
import com.eltetix.util.ToastUtils;

public class BaseV4Fragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    public Context context;
    public LoadingDialog loadingDialog;
    public AppPreferences utilHelper = AppPreferences.getInstance();
    public ElteTixAppliction app;

    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    public <T extends View> T findView(View v, int resId) {

        // Searches inside the given view, and the caller's variable decides the cast type.
        return (T) v.findViewById(resId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = ElteTixAppliction.getInstance();
        // context stays null until onCreate, so showLoading must not run before it.
        context = this.getActivity();
        utilHelper.init(context);
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    public void showLoading() {
        // Each call closes any dialog still showing and makes a new one, so dismissLoading()
        // closes the only one on screen.
        dismissLoading();
        loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
    }

}
