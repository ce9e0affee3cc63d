// Stand-in for the Baidu location SDK (not served by any registry here): only the members this app calls. A plain
// value holder (the stand-in LocationClient never produces one).
package com.baidu.location;

public class BDLocation {
    private double latitude, longitude;
    private float radius;
    private String province, city, district, cityCode;

    public BDLocation() {
    }

    public BDLocation(double latitude, double longitude, float radius, String province, String city, String district,
                      String cityCode) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.province = province;
        this.city = city;
        this.district = district;
        this.cityCode = cityCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getCityCode() {
        return cityCode;
    }
}
