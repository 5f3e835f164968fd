package com.baidu.location;

import android.location.Address;
import android.location.Location;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for Baidu location SDK's BDLocation (BaiduMapSDK_Location, not served): one result of
 * the stand-in LocationClient, read from an Android Location and, when known, its Geocoder
 * Address. Values the device does not give are 0 or null.
 */
public class BDLocation {
    public static final int TypeNone = 0;
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final int locType;
    private final Location location;
    private final Address address;

    BDLocation(int locType, Location location, Address address) {
        this.locType = locType;
        this.location = location;
        this.address = address;
    }

    public int getLocType() {
        return locType;
    }

    public String getTime() {
        return location == null ? null
                : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(location.getTime()));
    }

    /** Baidu's id of the request; this device stand-in has none. */
    public String getLocationID() {
        return null;
    }

    public double getLatitude() {
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0 : location.getLongitude();
    }

    public float getRadius() {
        return location == null ? 0 : location.getAccuracy();
    }

    public double getAltitude() {
        return location == null ? 0 : location.getAltitude();
    }

    public float getSpeed() {
        return location == null ? 0 : location.getSpeed() * 3.6f;
    }

    public float getDirection() {
        return location == null ? 0 : location.getBearing();
    }

    public int getSatelliteNumber() {
        return location == null || location.getExtras() == null ? 0 : location.getExtras().getInt("satellites");
    }

    public String getAddrStr() {
        return address == null ? null : address.getAddressLine(0);
    }

    public String getCountryCode() {
        return address == null ? null : address.getCountryCode();
    }

    public String getCountry() {
        return address == null ? null : address.getCountryName();
    }

    public String getProvince() {
        return address == null ? null : address.getAdminArea();
    }

    public String getCity() {
        if (address == null) {
            return null;
        }
        return address.getLocality() != null ? address.getLocality() : address.getSubAdminArea();
    }

    /** Baidu's city code; the Geocoder gives none. */
    public String getCityCode() {
        return null;
    }

    public String getDistrict() {
        return address == null ? null : address.getSubLocality();
    }

    public String getStreet() {
        return address == null ? null : address.getThoroughfare();
    }

    public String getStreetNumber() {
        return address == null ? null : address.getSubThoroughfare();
    }

    public String getLocationDescribe() {
        return address == null ? null : address.getFeatureName();
    }

    /** Points of interest near the location; the device gives none. */
    public List<Poi> getPoiList() {
        return new ArrayList<>();
    }

    /** Indoor positioning (building id, name, floor) is not available on the device. */
    public String getBuildingID() {
        return null;
    }

    public String getBuildingName() {
        return null;
    }

    public String getFloor() {
        return null;
    }

    /** The mobile operator of a network fix; 0 is Baidu's "unknown". */
    public int getOperators() {
        return 0;
    }
}
