/*
 * Shows one place on a map with a marker and, when both texts are given, an address bar that
 * closes the screen when tapped. The coordinates, title and detail text come from the intent
 * extras lng, lat, adr and info. When those coordinates are not both positive, the app's last
 * known location replaces them. The map view's create, resume, pause and destroy calls are
 * forwarded from the matching activity callbacks.
 */
package com.eltetix.business.inselect;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;

/**
 * 4S店位置地图
 */
public class MapsActivity extends BaseAppCompatActivity {
    private MapView mapView;
    private double lat; // 纬度
    private double lng; // 经度
    private String info; // 地址详情
    private String address; // 地址 主标题
    private AMap aMap;
    private TextView mapAddress, addressMsg;
    private RelativeLayout addressLayout;

    private void initViews() {
        addressMsg = (TextView) findViewById(R.id.violate_address_msg);
        addressLayout = (RelativeLayout) findViewById(R.id.lay_address);
        mapAddress = (TextView) findViewById(R.id.tv_map_4s_address);
        // The activity itself handles this click, and onClick finishes the screen for the address
        // layout.
        addressLayout.setOnClickListener(this);
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, android.support.v7.app.ActionBar bar) {
        toolbar.setTitle("详细地点");
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.lay_address) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        initViews();
        initMap(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The map view must get its lifecycle calls; after destroy the reference is dropped.
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    private void initMap(Bundle savedInstanceState) {
        mapView = (MapView) findViewById(R.id.violate_address_map); // 获取地图控件引用
        // This runs before any other map call below, with the same saved state the activity
        // received.
        mapView.onCreate(savedInstanceState); // 创建时必须调用

        aMap = mapView.getMap();
        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(true); // 显示放大缩小按钮

        // 获取参数
        lng = getIntent().getDoubleExtra("lng", 0);
        lat = getIntent().getDoubleExtra("lat", 0);
        address = getIntent().getStringExtra("adr");
        info = getIntent().getStringExtra("info");
        // Both values must be positive to be kept, so an extra of 0, absent extras or a negative
        // value such as a western longitude all fall back to the app location. If that location is
        // null, the values from the intent stay, possibly 0.
        if (!(lng > 0 && lat > 0)) {
            AMapLocation l = app.location;
            if (l != null) {
                lng = l.getLongitude();
                lat = l.getLatitude();
                // Only the title is replaced while info keeps the intent value, so the address bar
                // still hides when info was not passed.
                address = l.getAddress();
            }
        }
        LatLonPoint point = new LatLonPoint(lat, lng);
        // Zoom level 16 centres the camera closely on the chosen point.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(toLatLng(point), 16));

        // 定位当前位置
        LatLng latLng = new LatLng(lat, lng);
        MarkerOptions markOptions = new MarkerOptions();

        markOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.seek_thumb_normal));
        markOptions.title(address);
        markOptions.position(latLng);
        markOptions.visible(true);
        markOptions.draggable(false);
        Marker marker = aMap.addMarker(markOptions);
        // The info window shows the marker title, which is the address.
        marker.showInfoWindow();

        // If either text is missing, the whole address bar is hidden, so no half-filled bar is
        // shown.
        if (TextUtils.isEmpty(info) || TextUtils.isEmpty(address)) {
            findViewById(R.id.lay_address).setVisibility(View.GONE);
        } else {
            addressMsg.setText(address);
            mapAddress.setText(info);
        }
    }

    private LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
