/*
 * Offers two share targets in a dialog and forwards the chosen one to an OnSelectWeiXinListener.
 * Callers open it through showDialog so that tapping outside cancels it. Either tap closes the
 * dialog before the matching listener method runs.
 */
package com.eltetix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.eltetix.R;

public class SelectWeiXinDialog extends Dialog implements View.OnClickListener {
    private Window window = null;
    private TextView friendTv;
    private TextView quanTv;
    private OnSelectWeiXinListener onSelectWeiXinListener;

    public SelectWeiXinDialog(Context context, OnSelectWeiXinListener onSelectWeiXinListener) {
        super(context, R.style.Customdialog);
        this.onSelectWeiXinListener = onSelectWeiXinListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_weixin);
        friendTv = (TextView) findViewById(R.id.dialog_select_friend);
        quanTv = (TextView) findViewById(R.id.dialog_select_quan);
        friendTv.setOnClickListener(this);
        quanTv.setOnClickListener(this);
    }

    public void showDialog() {
        // Cancel on outside touch is turned on only along this path; a plain show() call leaves
        // the default from the dialog theme.
        setCanceledOnTouchOutside(true);
        show();
    }

    @Override
    public void onClick(View view) {
        // Dismissing first means the dialog is already closing when the listener acts, for example
        // when the listener opens another screen.
        dismiss();
        switch (view.getId()) {
            case R.id.dialog_select_friend:
                onSelectWeiXinListener.selectFriendClick();
                break;
            case R.id.dialog_select_quan:
                onSelectWeiXinListener.selectQuanClick();
                break;
        }
    }

    public interface OnSelectWeiXinListener{
        void selectFriendClick();

        void selectQuanClick();
    }
}
