package com.eltetix.business.inselect;

import android.view.View;

/**
 * No-op click listener for configuration fragment.
 */
class NoopConfigClickListener implements View.OnClickListener {

    private final ConfigurationFragment fragment;

    NoopConfigClickListener(ConfigurationFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Any view given this listener consumes taps with no effect.
     */
    @Override
    public void onClick(View v) {
        // Intentionally does nothing
    }
}
