/*
 * Keeps one shared registry of location listeners, each under a string key, and starts
 * LocationService for the calling activity. startLocation checks the fine and coarse location
 * permissions. With both granted it restarts the service. Otherwise it shows a dialog that sends
 * the user either to the system location settings or to the permission request. setLatLonUde
 * pushes one latitude and longitude pair to every registered listener. The service is started with
 * the calling activity's class name in the "className" extra.
 */
package com.landara.hezhan.location;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calbevik.common.dialog.TopDialogUtil;
import com.landara.hezhan.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

public class LocationUtils {
    /**
     * volatile is needed for double-checked locking, so another thread never sees a reference to
     * an object that is only partly built.
     */
    private static volatile LocationUtils mInstance;
    /**
     * Adding under a key that is already present replaces the earlier listener, so each key holds
     * at most one listener. Null listeners can be stored and are skipped in setLatLonUde.
     */
    private Map<String, LocationAddressListener> locationMap = new HashMap<>();

    private LocationUtils() {

    }

    /**
     * The lock is taken only while mInstance is still null. The second check inside it stops two
     * threads that both passed the first check from each creating an instance.
     */
    public static LocationUtils getInstance() {
        if (mInstance == null) {
            synchronized (LocationUtils.class) {
                if (mInstance == null) {
                    mInstance = new LocationUtils();
                }
            }
        }
        return mInstance;
    }

    public void addLocationListener(String key, LocationAddressListener listener) {
        locationMap.put(key, listener);
    }

    public void removeLocationListener(String key) {
        locationMap.remove(key);
    }

    public LocationAddressListener getLocationListener(String key) {
        return locationMap.get(key);
    }

    /**
     * Permission counts as granted only when both permissions are held. When isFirst is false and
     * permission is missing, nothing happens at all: no dialog and no request.
     */
    public void startLocation(Activity activity, boolean isFirst) {
        if (PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // Stopping before starting makes a call while the service is running restart it,
            // rather than only sending it another start intent.
            activity.stopService(new Intent(activity,LocationService.class));
            openLocation(activity);
        } else {
            // Without permission, disabled system location is handled first. That branch only
            // offers the settings screen and does not request permission on this call.
            if (!isLocationServiceEnabled(activity)) {
                if (isFirst)
                    showOpenLocationDialog(activity);
            } else {
                if (isFirst)
                    showTipsDialog(activity);
            }
        }
    }

    private void openLocation(Activity activity) {
        // The extra holds the fully qualified class name of whichever activity called
        // startLocation.
        activity.startService(new Intent(activity, LocationService.class).putExtra("className", activity.getClass().getName()));
    }

    private void showTipsDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setIcon(R.mipmap.icon_logo_bg)
                .setTitle("提示")
                .setMessage("此功能需要定位权限是否同意(权限用于获取定位信息添加水印)")
                .setPositiveButton("确定", ((dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    // The explanatory top dialog is shown just before the system permission
                    // prompt, so the user sees why the permission is asked.
                    TopDialogUtil.getInstance().showTopDialog("时间定位使用说明\n允许后才能进行时间定位校准\n拒绝后如需要使用请在应用设置界面手动打开", activity);
                    // onGranted starts the service right away. onDenied shows a toast in both the
                    // permanent and the ordinary denial cases and does nothing else.
                    PermissionUtils.permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                            .callback(new PermissionUtils.FullCallback() {
                                @Override
                                public void onGranted(List<String> permissionsGranted) {
                                    ToastUtils.showShort("权限授予成功");
                                    openLocation(activity);

                                }

                                @Override
                                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                    ToastUtils.showShort("权限授予失败");
                                }
                            }).request();
                }))
                .setNegativeButton("取消", ((dialogInterface, i) -> {
                    dialogInterface.dismiss();
                }))
                .create()
                .show();
    }
    /**
     * Returns true when either the GPS or the network provider is on. It returns false when there
     * is no LocationManager or when the provider check throws.
     */
    private boolean isLocationServiceEnabled(Context context) {
        LocationManager locationManager = (LocationManager)
                context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }

        try {
            return (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                    locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void showOpenLocationDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setIcon(R.mipmap.icon_logo_bg)
                .setTitle("提示")
                .setMessage("定位服务未开启，无法获取定位信息，是否前往设置开启定位服务？")
                .setPositiveButton("去开启", ((dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    // This intent opens the system location settings screen. The user must come
                    // back and call startLocation again, since nothing here waits for the change.
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }))
                .setNegativeButton("取消", ((dialogInterface, i) -> {
                    dialogInterface.dismiss();
                }))
                .create()
                .show();

    }

    /**
     * Calls location(lat, lon) on every non-null listener in the map. For example, with keys "a"
     * mapped to a listener and "b" mapped to null, only the listener under "a" is called.
     */
    public void setLatLonUde(double lat,double lon){
        locationMap.forEach(new BiConsumer<String, LocationAddressListener>() {
            @Override
            public void accept(String s, LocationAddressListener locationAddressListener) {
                if (locationAddressListener!=null)locationAddressListener.location(lat,lon);
            }
        });
    }

}
