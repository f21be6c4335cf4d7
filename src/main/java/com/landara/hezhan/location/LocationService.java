package com.landara.hezhan.location;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.Looper;

import com.calbevik.common.CApplication;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.net.ResultBase;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Takes a location fix from the system's location providers (GPS and network, those enabled),
 * then stops listening until it is started again. For the fix it looks up the weather there
 * (CApplication.weather, which the stickers show) and then hands the fix to
 * LocationUtils.setLatLonUde, which passes it to every screen listening (the one that started it
 * is named in the extra "className").
 */
public class LocationService extends Service {
    private static final String WEATHER_URL = "https://api.watermark.example/yg-api/map/getWeather";
    private LocationManager locationManager;
    private final LocationListener listener = this::onFix;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** LocationUtils starts this only once the location permission is granted. */
    @SuppressLint("MissingPermission")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        locationManager.removeUpdates(listener);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                locationManager.requestLocationUpdates(provider, 5000, 10, listener, Looper.getMainLooper());
            }
        }
        return START_NOT_STICKY;
    }

    private void onFix(Location fix) {
        locationManager.removeUpdates(listener);
        double latitude = fix.getLatitude();
        double longitude = fix.getLongitude();
        Map<String, Object> params = new HashMap<>();
        params.put("lon", longitude);
        params.put("lat", latitude);
        HttpBuiler.getBuilder(WEATHER_URL, params).build()
                .execute(new GenericsCallback<ResultBase<Map<String, String>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LocationUtils.getInstance().setLatLonUde(latitude, longitude);
                    }

                    @Override
                    public void onResponse(ResultBase<Map<String, String>> response, int id) {
                        Map<String, String> weather = new ConvertUtil<Map<String, String>>(LocationService.this).convert(response);
                        if (weather != null) {
                            CApplication.getInstance().weather = weather.get("weather");
                        }
                        LocationUtils.getInstance().setLatLonUde(latitude, longitude);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
        }
    }
}
