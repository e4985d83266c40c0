package com.eltetix.share;

/**
 * Share results from ShareSinaAction's listener, toasted as ShareActionHandler does.
 */
class ShareSinaHandler extends ShareActionHandler {

    ShareSinaHandler(ShareSinaAction activity) {
        super(activity);
    }
}
