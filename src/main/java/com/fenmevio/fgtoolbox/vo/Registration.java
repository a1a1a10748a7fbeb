/*
 * Holds device details sent for a registration, with defaults of -1, empty strings and false, and
 * a latitude/longitude pair that is filled only from an Android Location.
 */
package com.fenmevio.fgtoolbox.vo;

import android.location.Location;

public class Registration {
    public int deviceId = -1;
    public String token = "";
    public String deviceBrand = "";
    public String deviceLanguage = "";
    public String deviceModel = "";
    public String deviceName = "";
    public String deviceResolution = "";
    public String ipAddress = "";
    public boolean isTester = false;
    private Double lat = 0.0;
    private Double lng = 0.0;
    /**
     * A null location keeps the current coordinates, which start at 0.0 each.
     */
    public void setLocation(Location location) {
        if (location != null) {
            lat = location.getLatitude();
            lng = location.getLongitude();
        }
    }
    public Double getLat(){
        return lat;
    }
    public Double getLng(){
        return lng;
    }


}
