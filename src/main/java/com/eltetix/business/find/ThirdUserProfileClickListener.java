/*
 * Opens PersonalDetailsActivity2 for the third recommended user of a card, sending "type" 5 and
 * that entry's id as "uid".
 */
package com.eltetix.business.find;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.my.PersonalDetailsActivity2;
import com.eltetix.entity.FindUserBean;

class ThirdUserProfileClickListener implements View.OnClickListener {
    final FindUserAdapter adapter;
    final FindUserBean bean;

    ThirdUserProfileClickListener(FindUserAdapter adapter, FindUserBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PersonalDetailsActivity2.class);
        intent.putExtra("type", 5);
        // Index 2 is read when the click happens, so recommendList must be non-null with at least
        // three entries, or get throws.
        intent.putExtra("uid", bean.recommendList.get(2).id);
        adapter.context.startActivity(intent);
    }
}
