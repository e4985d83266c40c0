// Stand-in for AMap location (com.amap.api.location): an android.location.Location with address fields.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private String country, province, city, district, cityCode, address;

    public AMapLocation(Location location) {
        super(location);
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    /**
     * Always null here, since nothing sets it. AMap fills it when reverse geocoding is on.
     */
    public String getAddress() {
        return address;
    }
}
