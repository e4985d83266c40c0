package com.eltetix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.eltetix.R;

/**
 * Shows the loading layout in a dialog that the back key can cancel but an outside touch cannot.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.loading_dialog);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloading_layout);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
    }
}
