/*
 * Shows the current user's message categories and keeps them up to date. onCreateView inflates the
 * layout and registers two receivers. It then builds a RegisterAdapter over the shared registers
 * list and requests the list only when the stored user id is nonzero. RegisterListCallback refills
 * registers in place and notifies the adapter, while RemindReceiver and LoginSuccessReceiver call
 * loadMessages again when their broadcasts arrive. The mark-all-read click posts a request whose
 * ReadTimeCallback broadcasts and reloads, and the helper classes read and write the
 * package-private fields directly.
 */
package com.eltetix.business.register;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.base.BaseV4Fragment;
import com.eltetix.business.auth.LoginActivity;
import com.eltetix.business.register.adapter.RegisterAdapter;
import com.eltetix.entity.RegisterBean;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class RegisterFragment extends BaseV4Fragment {

    private TextView saveTitle;
    private ListView registerListView;
    private Button loginButton;
    private TextView personalizedTitle;

    /**
     * Set in onCreateView before loadMessages runs, so it exists by the time any callback calls
     * notifyDataSetChanged on it.
     */
    RegisterAdapter adapter;
    /**
     * Shared by reference with the adapter. Callbacks clear and refill this same list rather than
     * replacing it, so the adapter keeps seeing current data.
     */
    List<RegisterBean> registers = new ArrayList<RegisterBean>();

    /**
     * Visible when the user id is 0 and gone otherwise; LoginSuccessReceiver toggles it the same
     * way.
     */
    LinearLayout emptyLayout;

    /**
     * Both receivers live as long as the fragment's view. They are registered in onCreateView and
     * unregistered in onDestroyView.
     */
    private BroadcastReceiver remindReceiver = new RemindReceiver(this);
    private BroadcastReceiver loginSuccessReceiver = new LoginSuccessReceiver(this);

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException, so this
     * must stay paired with registerLoginReceiver; the null check only guards the field.
     */
    private void unregisterLoginReceiver() {
        if (loginSuccessReceiver != null) {
            context.unregisterReceiver(loginSuccessReceiver);
        }
    }

    private void releaseRemindReceiver() {
        if (remindReceiver != null) {
            context.unregisterReceiver(remindReceiver);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receivers stay registered until the view is destroyed; onCreateView registers them
        // again when the view is recreated.
        releaseRemindReceiver();
        unregisterLoginReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        // Receivers registered this way run onReceive on the main thread, so no broadcast can
        // reach them before this method returns and the adapter is set.
        registerRemindReceiver();
        registerLoginReceiver();
        personalizedTitle = findView(view, R.id.tv_personalized_title);
        saveTitle = findView(view, R.id.tv_title_baocun);
        registerListView = findView(view, R.id.lv_register);
        emptyLayout = findView(view, R.id.ll_no_msg);
        loginButton = findView(view, R.id.btn_to_login);
        adapter = new RegisterAdapter(context, registers);
        registerListView.setAdapter(adapter);
        // Id 0 shows the empty layout and sends no request; any other id hides it and fetches the
        // list.
        if (utilHelper.getUserId() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            loadMessages();
        }
        bindClickListeners();
        return view;
    }

    private void bindClickListeners() {
        saveTitle.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }

    private void registerLoginReceiver() {
        IntentFilter loginFilter = new IntentFilter();
        loginFilter.addAction("com.login.success");
        // Priority only affects ordered broadcasts, where it puts this receiver first among
        // receivers of the same action.
        loginFilter.setPriority(Integer.MAX_VALUE);
        context.registerReceiver(loginSuccessReceiver, loginFilter);
    }

    private void registerRemindReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("TO_UPDATA_REMIND");
        filter.setPriority(Integer.MAX_VALUE);
        context.registerReceiver(remindReceiver, filter);
    }

    /**
     * Posts with empty params. ReadTimeCallback handles the response and refreshes the list on
     * success.
     */
    private void markAllRead() {
        HttpParams params = new HttpParams();
        com.lzy.okgo.OkGo.post("http://www.app.example/api/login/updateAllReadTime.x")
                .params(params)
                .execute(new ReadTimeCallback(this));
    }

    /**
     * Called from onCreateView, both receivers and ReadTimeCallback. Each call sends the user id
     * as uid, and RegisterListCallback replaces the list contents with the result.
     */
    final void loadMessages() {
        HttpParams params = new HttpParams();
        params.put("uid", utilHelper.getUserId(), new boolean[0]);
        com.lzy.okgo.OkGo.post("http://www.app.example/api/message_new.x")
                .params(params)
                .execute(new RegisterListCallback(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_title_baocun:
                markAllRead();
                break;
            // Opening LoginActivity does not reload this screen by itself; only the
            // com.login.success broadcast does.
            case R.id.btn_to_login:
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
