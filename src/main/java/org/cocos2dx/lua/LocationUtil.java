/*
 * Gets one device location and passes it to Lua as JSON. showGPSContacts requires the GPS provider
 * to be on and fine-location permission to be granted (asking for LOCATIONGPS under request code
 * 500 when it is missing) before it calls getLocation. getLocation runs getCurrentLocation with a
 * callback that posts {"lat","lon"} to the Lua function AppInfo.GameDataManager_permission_FunId
 * on the GL thread. getCurrentLocation reports a cached last-known fix at once, then registers a
 * MyLocationListener that reports the first fresh fix and unregisters itself, so Lua can receive
 * two results per call.
 */
package org.cocos2dx.lua;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;

public class LocationUtil {
    /**
     * Requested together when fine location is missing; phone-state is asked for alongside the two
     * location permissions.
     */
    static final String[] LOCATIONGPS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.READ_PHONE_STATE};

    /**
     * One-shot listener: it forwards the first non-null fix to the callback and then removes
     * itself from the manager.
     */
    private static class MyLocationListener implements LocationListener{

        private LocationManager mLocationManager;
        private LocationCallBack mLocationCallBack;
        //最近一次收到的经纬度
        private double lastlatitude = 0.0;
        private double lastlongitude = 0.0;

        public MyLocationListener(LocationManager locationManager , LocationCallBack locationCallBack){
            this.mLocationManager = locationManager;
            this.mLocationCallBack = locationCallBack;
        }
        @Override
        public void onLocationChanged(Location location) {

            // A null location reports onFail but leaves the listener registered, so a later update
            // can still succeed.
            if(location != null) {
                //经度
                Log.d("location","location.getLongitude = " + location.getLongitude() + ",location.getLatitude = " + location.getLatitude());
                //更新经纬度
                lastlatitude = location.getLatitude();
                lastlongitude = location.getLongitude();
                if(mLocationCallBack != null){
                    mLocationCallBack.onSuccess(location);
                }
                if(mLocationManager != null){
                    mLocationManager.removeUpdates(this);//移除定位监听
                }
            }else{
                if(mLocationCallBack != null){
                    mLocationCallBack.onFail("location == null");
                }
                Log.e("location", "locationwei为空");
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            Log.e("location", "onProviderDisabled：" + provider);
        }
        @Override
        public void onProviderEnabled(String provider) {
            Log.e("location", "onProviderEnabled：" + provider);
        }
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.e("location", "onStatusChanged：" + provider + status);
        }
    }

    /**
     * A null callback returns without doing anything, and a null context reports onFail. Otherwise
     * onSuccess may run twice: once with the cached fix and once with the first update.
     * requestLocationUpdates without a Looper argument uses the calling thread's Looper, so this
     * must run on a thread that has one.
     */
    public static void getCurrentLocation(Context context,LocationCallBack locationCallBack){
        if(locationCallBack == null){
            return;
        }
        if(context == null){
            locationCallBack.onFail("context not null");
            return;
        }
        //1.获取位置管理器
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        LocationListener locationListener = new MyLocationListener(locationManager,locationCallBack);
        Criteria criteria = new Criteria();//准则对象
        // getBestProvider chooses among the enabled providers that meet this low-power
        // requirement.
        criteria.setPowerRequirement(Criteria.POWER_LOW);//低耗电要求

        // With enabledOnly true this can return null when no provider is enabled; the last known
        // location is then skipped, as it is without fine location.
        String bestProvider = locationManager.getBestProvider(criteria,true);//自动计算最好 provider;//3.获得上次的位置，提高第一次的定位速度
        boolean canLocate = ContextCompat.checkSelfPermission(GameConfig.appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        Location location = TextUtils.isEmpty(bestProvider) || !canLocate ? null : locationManager.getLastKnownLocation(bestProvider);
        // The cached fix is delivered even though fresh updates are still requested below.
        if(location != null){
            locationCallBack.onSuccess(location);
        }else{
            Log.e("location","location为null" );
        }
        // Permission is checked against GameConfig.appContext rather than the passed context.
        // Without fine location, no updates are requested and the failure is reported.
        if (canLocate) {
            //2.1 来判断provider是否存在以及可用
            if(!TextUtils.isEmpty(bestProvider)){
                //4.如果位置提供器不为空，说明设备可以定位
                Log.d("location","bestProvider = " + bestProvider + "可用");
                //5.更新当前设备的位置，每8秒或移动2米更新一次
                locationManager.requestLocationUpdates(bestProvider,8000,2,locationListener);
            }else{
                //网络定位
                if(locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)){
                    // Reached only when getBestProvider found nothing; network is tried before
                    // GPS.
                    Log.d("location","network可用");
                    //5.更新当前设备的位置，每8秒或移动2米更新一次
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,8000,2,locationListener);
                }else if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
                    Log.d("location","gps可用");
                    //5.更新当前设备的位置，每8秒或移动2米更新一次
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,8000,2,locationListener);
                }else{
                    // Neither fallback provider is enabled, so no listener is registered.
                    locationCallBack.onFail("please open gps");
                }

            }
        } else {
            locationCallBack.onFail("no location permission");
        }
    }

    public interface LocationCallBack{
        void onSuccess(Location location);
        void onFail(String msg);
    }

    /**
     * Failures never reach Lua: onFail is empty, and exceptions, including those thrown by
     * getCurrentLocation, are swallowed.
     */
    public static void getLocation() {
        try{
            LocationUtil.getCurrentLocation(GameConfig.appContext, new LocationCallBack() {
                @Override
                public void onSuccess(Location location) {
                    Log.i("location", "定位成功");
                    try {                        JSONObject locationObj = new JSONObject();

                        // Coordinates are stored as strings, e.g. latitude 12.5 and longitude
                        // 77.25 give {"lat":"12.5","lon":"77.25"}.
                        locationObj.put("lat",""+location.getLatitude());
                        locationObj.put("lon",""+location.getLongitude());

                        final String info = locationObj.toString();
                        // The function id is not released here, so the same id can receive both
                        // the cached and the fresh result.
                        GameConfig.appContext.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(AppInfo.GameDataManager_permission_FunId, info);
                            }
                        });
                    }catch (Exception e){

                    }
                }

                @Override
                public void onFail(String s) {

                }
            });//调用工具类 定位
        }catch (Exception e){

        }
    }

    /**
     * Checks only the GPS provider, not network. Below API 23 permissions are granted at install,
     * so it locates directly; when permission is missing, it only requests it and returns without
     * locating.
     */
    public static void showGPSContacts(){
        LocationManager locationManager = (LocationManager) (GameConfig.appContext.getSystemService(Context.LOCATION_SERVICE));

        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(GameConfig.appContext, Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED)
                    // Request missing location permission.
                    ActivityCompat.requestPermissions(GameConfig.appContext, LOCATIONGPS, 500);
                else {
                    getLocation();
                }
            } else
                getLocation();
        } else {
            // With GPS off, only this toast shows and Lua receives nothing.
            Toast.makeText(GameConfig.appContext,"Please open location service",Toast.LENGTH_SHORT).show();
        }
    }
}
