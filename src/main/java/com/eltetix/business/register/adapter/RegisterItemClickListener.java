/*
 * Click handler for one RegisterAdapter row. It starts MyRemindActivity from the adapter's context
 * and passes the bound bean's type as the type extra.
 */
package com.eltetix.business.register.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.my.MyRemindActivity;
import com.eltetix.entity.RegisterBean;

class RegisterItemClickListener implements View.OnClickListener {
    final RegisterAdapter adapter;
    final RegisterBean bean;

    RegisterItemClickListener(RegisterAdapter adapter, RegisterBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, MyRemindActivity.class);
        intent.putExtra("type", bean.type);
        adapter.context.startActivity(intent);
    }
}
