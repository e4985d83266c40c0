package com.eltetix.base;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.eltetix.R;
import com.eltetix.util.AppPreferences;

/**
 * Plain view holder for pages, not a Fragment. Subclasses put their content into frameContent.
 */
public class BasePager {

    public Context context;
    public View rootView;
    public AppPreferences utilHelper = AppPreferences.getInstance();
    public FrameLayout frameContent;

    public BasePager(Context context ) {
        this.context = context;
        // rootView and frameContent are both set before the constructor returns.
        rootView = this.inflateView();
        utilHelper.init(context);
    }

    /**
     * 初始化
     **/
    private View inflateView() {
        View v = View.inflate(context, R.layout.pager_base, null);
        frameContent = (FrameLayout) v.findViewById(R.id.flContent);
        return v;
    }

}
