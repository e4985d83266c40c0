/*
 * Calls the dealer on a tapped row of SummarizeFragment's dealer list once the CALL_PHONE
 * permission is held. Without the permission, the user is sent to the app's settings page when a
 * rationale should be shown, and otherwise asked for the permission. Either way, no call is placed
 * on that tap.
 */
package com.eltetix.business.inselect;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.eltetix.business.inselect.adapter.DealerAdapter;

/**
 * Click listener for dealer call button.
 */
class DealerCallClickListener implements DealerAdapter.OnCallClickListener {

    private final DealerListCallback holder;

    DealerCallClickListener(DealerListCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onCallClick(int position) {
        if (ContextCompat.checkSelfPermission(holder.fragment.context,
            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(holder.fragment.getActivity(),
                Manifest.permission.CALL_PHONE)) {
                Toast.makeText(holder.fragment.context, "请授权！", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", holder.fragment.context.getPackageName(), null);
                intent.setData(uri);
                holder.fragment.context.startActivity(intent);
            } else {
                // Request code 1 identifies this request in the permission result callback.
                ActivityCompat.requestPermissions(holder.fragment.getActivity(),
                    new String[]{Manifest.permission.CALL_PHONE}, 1);
            }
        } else {
            // The dealer's tel400 number is stored on the fragment before callDealer runs, so it
            // is in place for that call.
            holder.fragment.phoneNumber = holder.fragment.dealers.get(position).tel400;
            holder.fragment.callDealer();
        }
    }
}
