/*
 * Posted by AnswerZanCallback to hide the plus-one view once its animation has played; it reaches
 * the view through the callback's activity field.
 */
package com.eltetix.business.recommend.community;

import android.view.View;

class HideZanAnimRunnable implements Runnable {

    private final AnswerZanCallback owner;

    HideZanAnimRunnable( AnswerZanCallback owner ) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.addOneView.setVisibility( View.GONE );
    }
}
