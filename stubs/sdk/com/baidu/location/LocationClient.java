package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu location SDK's LocationClient (BaiduMapSDK_Location, not served). A device
 * service: start() reports, on the main thread, the last location Android's LocationManager holds
 * (the GPS provider first when GPS is on and the mode allows it, then the network provider), with
 * province, city and address from the Geocoder when the address is asked for and known. The
 * coordinates are the device's own (WGS84, coorType "wgs84"); they are not converted to Baidu's.
 * stop() drops a report not yet delivered.
 */
public class LocationClient {
    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        // The location is read once, here, from Android's cached last fix; the Baidu SDK works out
        // a location in its own service instead.
        final BDLocation result = locate();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(result);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        int type = BDLocation.TypeNone;
        try {
            boolean gps = option.openGps && option.locationMode != LocationClientOption.LocationMode.Battery_Saving;
            if (gps) {
                location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                type = BDLocation.TypeGpsLocation;
            }
            if (location == null && option.locationMode != LocationClientOption.LocationMode.Device_Sensors) {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                type = BDLocation.TypeNetWorkLocation;
            }
        } catch (SecurityException e) {
            return new BDLocation(BDLocation.TypeServerError, null, null);
        }
        if (location == null) {
            return new BDLocation(BDLocation.TypeCriteriaException, null, null);
        }
        Address address = null;
        if (option.isNeedAddress && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                address = found == null || found.isEmpty() ? null : found.get(0);
            } catch (IOException e) {
                address = null;
            }
        }
        return new BDLocation(type, location, address);
    }
}
