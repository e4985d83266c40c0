// Stand-in for AMap (com.amap.api.maps): the map model, holding its camera and markers.
package com.amap.api.maps;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraUpdate camera;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Only stores the update, so nothing moves or animates.
     */
    public void animateCamera(CameraUpdate update) {
        camera = update;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }
}
