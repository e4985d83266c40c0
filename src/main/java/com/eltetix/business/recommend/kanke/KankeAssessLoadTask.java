/*
 * Hooks a fragment into the host activity's app bar after a short wait. It registers the fragment
 * as an offset listener and calls it once with offset 1.
 */
package com.eltetix.business.recommend.kanke;

class KankeAssessLoadTask implements Runnable {

    final KankeAssessListFragment fragment;

    KankeAssessLoadTask(KankeAssessListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
        // A fragment that is no longer attached has no context, so the task stops before touching
        // the activity.
        if (fragment.getContext() == null) {
            return;
        }
        // The host activity must be a KankeAssessListActivity2; the listener is added only if its
        // appBarLayout exists.
        if (((KankeAssessListActivity2) fragment.getActivity()).appBarLayout != null) {
            ((KankeAssessListActivity2) fragment.getActivity()).appBarLayout.addOnOffsetChangedListener(fragment);
            // The manual call with offset 1 lets the fragment set its state before the app bar
            // moves for the first time.
            fragment.onOffsetChanged(((KankeAssessListActivity2) fragment.getActivity()).appBarLayout, 1);
        }
    }
}
