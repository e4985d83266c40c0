/*
 * Sets the drafts screen layout and looks up its list view; nothing here fills the list or
 * attaches an adapter to it.
 */
package com.eltetix.business.my;

import android.os.Bundle;
import android.widget.ListView;

import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;

public class MyDraftActivity extends BaseAppCompatActivity {

    private ListView draftList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_draft);
        draftList = findView(R.id.lv_my_draft);

    }

}
