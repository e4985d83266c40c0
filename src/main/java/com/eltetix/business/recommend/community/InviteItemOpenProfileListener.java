/*
 * Opens PersonalDetailsActivity2 for the clicked row's user, passing its uid and a type of 5 as
 * extras and starting it with the adapter's context.
 */
package com.eltetix.business.recommend.community;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.my.PersonalDetailsActivity2;
import com.eltetix.entity.InviteBeen;

class InviteItemOpenProfileListener implements View.OnClickListener {
    final InviteListAdapter adapter;
    /**
     * The bean itself is captured rather than its position, so the uid is read from that object
     * when the click happens.
     */
    final InviteBeen invite;

    InviteItemOpenProfileListener(InviteListAdapter adapter, InviteBeen inviteBeen) {
        super();
        this.adapter = adapter;
        this.invite = inviteBeen;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(this.adapter.context, PersonalDetailsActivity2.class);
        intent.putExtra("uid", this.invite.uid);
        intent.putExtra("type", 5);
        this.adapter.context.startActivity(intent);
    }
}
