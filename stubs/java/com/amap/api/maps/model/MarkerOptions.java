// Stand-in for AMap (com.amap.api.maps.model): what a new marker looks like and where it sits.
package com.amap.api.maps.model;

/**
 * Lacks AMap's getters, so only code in this package can read these fields back.
 */
public class MarkerOptions {
    BitmapDescriptor icon;
    String title;
    LatLng position;
    boolean visible = true;
    boolean draggable;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }
}
