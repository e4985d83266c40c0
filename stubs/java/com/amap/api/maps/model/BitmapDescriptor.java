// Stand-in for AMap (com.amap.api.maps.model): a marker icon by drawable resource.
package com.amap.api.maps.model;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
