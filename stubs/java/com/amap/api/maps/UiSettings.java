// Stand-in for AMap (com.amap.api.maps): the map's control settings.
package com.amap.api.maps;

public class UiSettings {
    private boolean zoomControlsEnabled;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
