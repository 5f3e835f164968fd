/*
 * Starts continuous location updates through the Baidu location SDK and forwards each result to a
 * caller's callback. The client and the callback are static, so building a new helper stops the
 * previous client and replaces the callback: only the latest caller receives results. The
 * constructor configures high-accuracy mode and bd09ll coordinates with address and POI details,
 * then starts the client at once.
 */
package com.belmenex.an.kxg.location;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationHelper {
    Context context;
    /**
     * Static so that a later helper can stop the client an earlier one started.
     */
    private static LocationClient locationClient = null;
    private BDAbstractLocationListener locationListener;
    private static LocationCallback callback;

    public LocationHelper(Context context, LocationHelper.LocationCallback listener) {
        this.context = context;
        callback = listener;
        locationListener = new LocationListener();
        if (locationClient != null) {
            locationClient.stop();
        }
        // The listener and options are applied before start(), so the first result already uses
        // this configuration.
        locationClient = new LocationClient(context.getApplicationContext());
        locationClient.registerLocationListener(locationListener);
        configureLocation();
        locationClient.start();
    }

    /**
     * 配置定位SDK各配置参数，比如定位模式、定位时间间隔、坐标系类型等
     */
    private void configureLocation() {
        LocationClientOption option = new LocationClientOption();
        // 高精度定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll：百度经纬度坐标
        option.setCoorType("bd09ll");
        // Interval in milliseconds; 1000 asks for a fresh result about once per second rather than
        // a single fix.
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.setEnableSimulateGps(false);
        locationClient.setLocOption(option);
    }

    /**
     * 处理获取到的位置信息的监听器
     */
    public class LocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // The callback runs first, for every result, whatever its type code.
            if (LocationHelper.callback != null) {
                LocationHelper.callback.onReceiveLocation(location);
            }
            // 依次读取定位结果中的各项信息，读取的值未被使用
            location.getTime();
            location.getLocationID();
            int errorCode = location.getLocType();
            location.getLatitude();
            location.getLongitude();
            location.getRadius();
            location.getAddrStr();
            location.getCountry();
            location.getCountryCode();
            location.getCity();
            location.getCityCode();
            location.getDistrict();
            location.getStreet();
            location.getStreetNumber();
            location.getLocationDescribe();
            location.getPoiList();
            location.getBuildingID();
            location.getBuildingName();
            location.getFloor();

            // 按定位结果类型分别读取附加信息
            if (errorCode == 61) {
                location.getSpeed();
                location.getSatelliteNumber();
                location.getAltitude();
                location.getDirection();
            } else if (errorCode == 161) {
                location.getOperators();
            } else if (errorCode == 66 || errorCode == 167 || errorCode == 63) {

            } else if (errorCode == 62) {

            }
        }
    }

    public interface LocationCallback {
        void onReceiveLocation(BDLocation location);
    }
}
