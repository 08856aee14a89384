/*
 * Singleton that runs location requests through LocationManager2, whose results return through
 * amapListener registered in init, so init must run before any request. An accepted fix may be
 * filtered, is rounded to six decimals, and is added to a bounded cache with no duplicate
 * positions. It is then offered to an optional LocationCacheSync, persisted to SharedPreferences
 * and delivered on the main thread. One-shot callbacks wait in pendingListeners and are cleared
 * after each success or failure, while listeners also get full successes and failures. isLocating
 * marks a request in progress, locating decides whether incoming fixes are handled at all, and a
 * posted timeoutTask ends a request that gets no fix.
 */
package com.solrodor.mapsdk.location;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class AppLocationManager {

    public static SFMapType mapType = SFMapType.AMAP;
    /**
     * Delay before timeoutTask fails a request that got no usable fix: 30 000 ms.
     */
    private static long locateTimeoutMs = 30 * 1000;
    private static Context appContext;

    /**
     * Upper bound on cachedLocations; addCacheLocation drops the oldest entry when an add pushes
     * the size past it.
     */
    private static int maxCacheSize = 20;
    /**
     * Number of calls tolerated while a locate is still running; the next one aborts the run with
     * LOCATE_OUT_RETRYCOUNT.
     */
    private static int maxRetryCount = 5;
    /**
     * Pause between rounds of the polling loop in LocateRetryHandler.
     */
    private static int retryDelayMs = 10_000;

    final private static String TAG = "SFLocationManager";

    final private static DateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * Locale.US keeps the decimal point a period so formatted text parses back with
     * Double.parseDouble; getInstance limits it to six fraction digits.
     */
    final private static NumberFormat coordFormat = NumberFormat.getNumberInstance(Locale.US);

    /**
     * 上次定位成功时间
     */
    private long lastFixTime = 0;

    /**
     * 上次调startLocate时间（防调用太频繁）
     */
    private long lastStartTime = 0;

    /**
     * 上次缓存同步时间
     */
    private long lastCacheSyncTime = 0;

    /**
     * 上次主动定位成功的位置
     */
    private SFLocation lastLocation;

    /**
     * 上次定位成功的GPS所有信息
     */
    private List<SFLocation> cachedLocations = new ArrayList<>();
    /**
     * Set in init and holds the Base64 last_location entry, so loadLastLocation and
     * saveLastLocation need init to have run first.
     */
    private SharedPreferences prefs;

    /**
     * 定位超时
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Receives LocateState changes; when null, state updates are skipped but callbacks still run.
     */
    private LocateStateListener stateListener;

    private LocateRetryHandler retryHandler = new LocateRetryHandler(Looper.getMainLooper());
    /**
     * Repeating poll on the main looper: message 0x1010 starts a request, and whichever result
     * arrives stops the locate and queues the same message again after retryDelayMs.
     */
    private class LocateRetryHandler extends Handler {

        public LocateRetryHandler(Looper mainLooper) {
            super(mainLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            if ( msg.what == 0x1010 ) {
                // Drops any copy still queued so only one round is scheduled at a time.
                retryHandler.removeMessages(0x1010);
                requestLocate(new LocationCallback() {
                    @Override
                    public void onLocationChanged(SFLocation location) {
                        // Stopping before rescheduling makes the next round start fresh instead of
                        // taking the busy path of requestLocate.
                        stopLocate();
                        retryHandler.sendEmptyMessageDelayed(0x1010, retryDelayMs);
                    }

                    @Override
                    public void onLocationError(LocateError error, String errorDesc) {
                        stopLocate();
                        retryHandler.sendEmptyMessageDelayed(0x1010, retryDelayMs);

                    }
                });
            }
        }
    }
    /**
     * amapListener ignores fixes while this is false. A success clears only isLocating, so later
     * fixes are still handled until stopLocate, a timeout or the retry limit clears this flag.
     */
    private boolean locating = false;
    /**
     * True from a real start until a fix is processed, a failure is reported or stopLocate runs;
     * requestLocate treats true as busy.
     */
    private AtomicBoolean isLocating = new AtomicBoolean(false);
    /**
     * Consecutive busy calls counted by requestLocate and startLocate2; reset at each real start.
     */
    private int retryCount = 0;

    private LocationCacheSync cacheSync;

    /**
     * Called on every notifySuccess and every failure; nothing here removes entries.
     */
    private ArrayList<LocationCallback> listeners = new ArrayList<>();
    /**
     * One-shot callbacks: each is called once with the next success or failure, then removed.
     */
    private ArrayList<LocationCallback> pendingListeners = new ArrayList<>();

    /**
     * Posted for locateTimeoutMs at each real start and cancelled when a result arrives or the
     * locate stops; when it fires, both flags clear and every waiting callback gets
     * LOCATE_TIMEOUT.
     */
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            isLocating.set(false);
            locating = false;
            notifyFailure(LocateError.LOCATE_TIMEOUT, "定位超时，请稍后重试");

            log("startLocate", "locate time out");
        }
    };

    /**
     * Single fixed instance passed to every syncCache call.
     */
    private SyncToken syncToken = new SyncToken() {
    };

    private static AppLocationManager instance;
    /**
     * When true, fixes rejected by filterLocation2 are dropped; false by default.
     */
    private static boolean filterEnabled = false;

    private AppLocationManager() {
    }

    /**
     * Takes effect on the next add; at most one entry is removed per add, so a lower limit trims
     * the list gradually.
     */
    public static void setMaxCacheSize(int maxCacheSize) {
        AppLocationManager.maxCacheSize = maxCacheSize;
    }

    public static AppLocationManager getInstance() {
        if ( instance == null ) {
            instance = new AppLocationManager();
            // Runs once with the first instance, setting coordinate rounding to six decimals, e.g.
            // 31.2304567 becomes 31.230457.
            coordFormat.setMaximumFractionDigits(6);
        }
        return instance;
    }

    /**
     * Handles each result from LocationManager2: null and zero-coordinate results become failures;
     * the rest are optionally filtered, then cached, synced, persisted and delivered.
     */
    private AMapLocationListener amapListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation location) {
            Log.e(TAG, String.valueOf(location));
            if ( !locating )  {
                return;
            }
            // Any handled result, even a rejected one, cancels the pending timeout.
            mainHandler.removeCallbacks(timeoutTask);

            if (location == null) {
                notifyFailure(LocateError.LOCATE_DATA_ERROR, "定位失败(null)，请稍后重试");
                isLocating.set(false);
                return;
            }
            // A zero latitude or longitude counts as no fix; the error code picks the failure
            // type.
            if (location.getLatitude() == 0 || location.getLongitude() == 0) {

                // 12: 缺少定位权限
                if (location.getErrorCode() == 12) {
                    notifyFailure(LocateError.LOCATE_NO_PERMISSION, "应用没有定位权限，请在手机设置中打开本应用的定位权限");
                } else {
                    notifyFailure(LocateError.LOCATE_DATA_ERROR, "定位无效(" + location.getLatitude() + "," + location.getLongitude() + ")，请稍后重试，" +
                            "错误信息[Code:" + location.getErrorCode() + "; " + location.getErrorInfo() + "]");
                }

                isLocating.set(false);
                return;
            }

            SFLocation cacheLocation = new SFLocation(SFMapType.AMAP, location);

            // A filtered fix notifies nobody and the timeout is already cancelled, so pending
            // callbacks keep waiting for a later result.
            if ( filterEnabled && filterLocation2(cacheLocation) )  {
                isLocating.set(false);
                return;
            }

            // Filtering ran before this rounding, while cache and equality checks below compare
            // the rounded values.
            cacheLocation.setLatitude(Double.parseDouble(coordFormat.format(location.getLatitude())));
            cacheLocation.setLongitude(Double.parseDouble(coordFormat.format(location.getLongitude())));

            addCacheLocation(cacheLocation);

            // shouldSync is asked after every stored fix, and the live cache list is passed, not a
            // copy.
            if ( cacheSync != null ) {
                if ( cacheSync.shouldSync() ) {
                    lastCacheSyncTime = System.currentTimeMillis();
                    cacheSync.syncCache(cachedLocations, syncToken);
                }
            }

            // 更新最后一次定位成功的信息
            if ( (System.currentTimeMillis() - lastFixTime) > 5000 ) {
                // lastFixTime still holds the previous delivered fix here, so a fix 3 s after it
                // is not persisted while one 6 s after it is.
                saveLastLocation(cacheLocation);
            }

            // 与上次定位位置相同
            if ( lastLocation != null && lastLocation.getLatitude() == cacheLocation.getLatitude() && lastLocation.getLongitude() == cacheLocation.getLongitude() ) {
                // Same rounded position as the last fix: only its time is refreshed, and all
                // callbacks are told only after more than 10 s, e.g. a repeat at 4 s reaches
                // pending callbacks only, one at 12 s reaches all and resets lastFixTime.
                long offset = System.currentTimeMillis() - lastFixTime;

                //更新缓存的时效性
                cacheLocation.setTime(System.currentTimeMillis());

                lastLocation = cacheLocation;
                isLocating.set(false);

                if ( offset > 10_000) {
                    lastFixTime = System.currentTimeMillis();
                    notifySuccess(cacheLocation, true);
                } else {
                    // This path never calls stopLocate, so locating continues after pending
                    // callbacks are served.
                    notifyPendingSuccess(cacheLocation, true);
                }

            } else {

                // A new position is always delivered in full, which may stop locating once
                // one-shot callbacks are served.
                lastFixTime = System.currentTimeMillis();
                lastLocation = cacheLocation;
                isLocating.set(false);
                notifySuccess(cacheLocation, true);
            }

        }
    };


    /**
     * Appends a fix unless exactly equal coordinates are already cached, in which case
     * isLocationCached refreshes that entry's time. With maxCacheSize 20, the 21st distinct fix
     * evicts index 0, the oldest.
     */
    private void addCacheLocation(SFLocation location) {
        if ( location == null ) {
            log("addCacheLocation()", "location is null");
            return;
        }
        if ( isLocationCached(location) ) {
            log("addCacheLocation()", "isLocationCacheExists");
            return;
        }
        cachedLocations.add(location);

        if (cachedLocations.size() > maxCacheSize ) {
            cachedLocations.remove(0);
        }
        log("addCacheLocation()", "add=" + location.getLatitude() + "," + location.getLongitude() + ","
                + location.getTimeString() + ",size=" + cachedLocations.size());
    }

     /**
      * An empty entry gives null; any decode error blanks the entry so later reads return null at
      * once.
      */
     private SFLocation loadLastLocation() {
        String lastLocationString = prefs.getString("last_location", "");
        if (TextUtils.isEmpty(lastLocationString)) {
            return null;
        }

        try {
            Parcel encode = ParcelCodec.decode(Base64.decode(lastLocationString, 0));
            return SFLocation.CREATOR.createFromParcel(encode);
        } catch (Exception ex) {
            ex.printStackTrace();
            prefs.edit().putString("last_location", "").apply();
        }
        return null;
    }

    /**
     * Overwrites the single last_location entry with Base64 text of the ParcelCodec bytes; apply()
     * writes in the background and the result is always true.
     */
    private boolean saveLastLocation(SFLocation loc) {
        SharedPreferences.Editor edit = prefs.edit();

        String encode = Base64.encodeToString(ParcelCodec.encode(loc), 0);
        edit.putString("last_location", encode);
        edit.apply();

        return true;
    }

    /**
     * Linear scan with exact double equality on both coordinates; a match also takes loc's time,
     * keeping the cached entry current.
     */
    public boolean isLocationCached(SFLocation loc) {
        for (SFLocation cacheLocation : cachedLocations) {
            if ((cacheLocation.getLongitude() == loc.getLongitude()) && (cacheLocation.getLatitude() == loc.getLatitude()) ) {

                //更新缓存的时效性
                cacheLocation.setTime(loc.getTime());
                return true;
            }
        }
        return false;
    }

    private static void log(String methodName, String msg) {
        Log.d(TAG, methodName + " --- " + msg);
    }

    /**
     * 过滤精度大于1k的
     * 过滤速度大于50m/s（180km/h）
     */
    private boolean filterLocation2(SFLocation loc) {
        // Double.MIN_VALUE is the smallest positive double, so only that exact value is caught;
        // zero coordinates also count as invalid.
        if ( loc == null || Double.MIN_VALUE == loc.getLatitude() || Double.MIN_VALUE == loc.getLongitude()
                || 0.0 == loc.getLatitude() || 0.0 == loc.getLongitude() ) {
            log("filterLocation() ", "【location null】");
            return true;
        }

        if (loc.getAccuracy() > 1000) {
            log("filterLocation() ", "location too radius=" + loc.getAccuracy() + ">1000");
            return true;
        }

        if (loc.getSpeed() > 50) {
            log("filterLocation() ", "【location too fast】" + loc.getSpeed() + ">50");
            return true;
        }
        return false;
    }

    /**
     * Runs on the main thread through GeoUtils.post, so callbacks fire after the caller returns;
     * updateState false, used for cached answers, suppresses LOCATE_SUCCESS.
     */
    private void notifySuccess(final SFLocation location, final boolean updateState) {
        GeoUtils.post(new Runnable() {
            @Override
            public void run() {
                if ( location == null ) {
                    return;
                }

                Log.d(TAG, "定位成功(" + location.getLatitude() + "," + location.getLongitude() + ")");
                if ( stateListener != null && updateState) {
                    stateListener.onLocateState(LocateState.LOCATE_SUCCESS);
                }

                for ( LocationCallback listener : listeners ) {
                    if (listener != null) {
                        listener.onLocationChanged(location);
                    }
                }

                // Snapshot then clear, so callbacks that call requestLocate again land in the
                // emptied list and wait for the next fix.
                ArrayList<LocationCallback> pending = new ArrayList<>(pendingListeners);
                pendingListeners.clear();
                for (LocationCallback listener : pending) {
                    if (listener != null) {
                        listener.onLocationChanged(location);
                    }
                }

                // Stops only when this delivery served one-shot callbacks and nothing else is
                // waiting, which ends a single request.
                if ( !pending.isEmpty() ) {
                    if (listeners.isEmpty() && pendingListeners.isEmpty()) {
                        log("notifyListenersSuccess", "单次定位后无持续定位，stop locate");
                        stopLocate();
                    }
                }
            }
        });

    }

    /**
     * Like notifySuccess but serves only pending callbacks and never stops locating.
     */
    private void notifyPendingSuccess(final SFLocation location, final boolean updateState) {
        GeoUtils.post(new Runnable() {
            @Override
            public void run() {
                if ( location == null ) {
                    return;
                }

                Log.d(TAG, "定位成功(" + location.getLatitude() + "," + location.getLongitude() + ")");
                if ( stateListener != null && updateState) {
                    stateListener.onLocateState(LocateState.LOCATE_SUCCESS);
                }

                for (LocationCallback listener : pendingListeners) {
                    if (listener != null) {
                        listener.onLocationChanged(location);
                    }
                }

                pendingListeners.clear();
            }
        });

    }

    /**
     * Only timeout, data and retry-limit errors map to states; others, such as LOCATE_NOT_INIT or
     * LOCATE_NO_PERMISSION, reach callbacks with no state change.
     */
    private void notifyFailure(final LocateError error, final String errorDesc) {

        GeoUtils.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "定位失败(" + errorDesc  + ")");

                if ( stateListener != null ) {
                    if ( error == LocateError.LOCATE_TIMEOUT ) {
                        stateListener.onLocateState(LocateState.LOCATE_TIMEOUT);
                    } else if ( error == LocateError.LOCATE_DATA_ERROR ) {
                        stateListener.onLocateState(LocateState.LOCATE_DATA_ERROR);
                    } else if ( error == LocateError.LOCATE_OUT_RETRYCOUNT ) {
                        stateListener.onLocateState(LocateState.LOCATE_OUT_RETRYCOUNT);
                    }
                }
                for (LocationCallback listener : listeners) {
                    if (listener != null) {
                        listener.onLocationError(error, errorDesc);
                    }
                }

                for (LocationCallback listener : pendingListeners) {
                    if ( listener != null ) {
                        listener.onLocationError(error, errorDesc);
                    }
                }
                pendingListeners.clear();
            }
        });
    }

    /**
     * Stores the context, opens the preferences, registers amapListener with LocationManager2 and
     * restarts platform updates.
     */
    public void init(Application appContext) {
        this.appContext = appContext;
        this.prefs = appContext.getSharedPreferences("sf_location_preferences", Context.MODE_PRIVATE);

        this.mapType = SFMapType.AMAP;

        locationManager = (LocationManager)appContext.getSystemService(Context.LOCATION_SERVICE);
        LocationManager2.getInstance().initialize(appContext, amapListener);
        restartLocationUpdates();

    }

    /**
     * Last platform fix rounded to six decimals; 0 until the first one.
     */
    private double lastLatitude;
    private double lastLongitude;
    /**
     * Each platform fix logs the distance from the previous one, stores the new rounded point and
     * triggers startLocate2.
     */
    private LocationListener gpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if ( location == null ) {
                log("mGPSLocationListener","location is null ");
                return;
            }
            // Distance is logged only when both previous values are above zero, so the first fix,
            // or a previous point with a negative coordinate, logs -1.
            log("【onLocationChanged()】", "distance=" + (lastLatitude > 0 && lastLongitude > 0 ?
                    GeoUtils.distanceMeters(lastLatitude, lastLongitude, location.getLatitude(), location.getLongitude()) : "-1"));

            lastLatitude = Double.parseDouble(coordFormat.format(location.getLatitude()));
            lastLongitude = Double.parseDouble(coordFormat.format(location.getLongitude()));

            startLocate2();
        }

        @Override
        public void onProviderDisabled(String provider) {
            log("onProviderDisabled()","onProviderDisabled=" + provider);
        }

        @Override
        public void onProviderEnabled(String provider) {
            log("onProviderEnabled()", "onProviderEnabled=" + provider);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            if ( status == LocationProvider.OUT_OF_SERVICE || status == LocationProvider.TEMPORARILY_UNAVAILABLE ) {
                log("onProviderDisabled", "onStatusChanged=" + provider);
            }
        }
    };
    /**
     * restartLocationUpdates registers gpsListener only when this is true.
     */
    private static boolean gpsListening = false;
    private LocationManager locationManager;

    /**
     * Queues the callback, then answers from lastLocation, joins a running locate, or starts a new
     * one with a fresh timeout.
     */
    public void requestLocate(LocationCallback locationCallback) {
        if ( appContext == null ) {
            notifyFailure(LocateError.LOCATE_NOT_INIT, "定位SDK尚未初始化，请在Application中调用RiderLocationManager.init()方法");
            return;
        }
        if (locationCallback == null ) {
            return;
        }

        pendingListeners.add(locationCallback);
        // A call within 1 s of the last start is answered with lastLocation when one exists,
        // without LOCATE_START or a new locate.
        if ( System.currentTimeMillis() - lastStartTime < 1000 && lastLocation != null )  {
            notifySuccess(lastLocation, false);
            return;
        }

        if ( stateListener != null ) {
            stateListener.onLocateState(LocateState.LOCATE_START);
        }

        // Set before the busy check, so busy calls also restart the 1 s window.
        lastStartTime = System.currentTimeMillis();


        // Busy: the callback stays queued for the running locate. With maxRetryCount 5, the sixth
        // such call in a row clears both flags and fails every waiting callback.
        if ( isLocating.get() ) {
            log("startLocate()", "isLoacting");

            retryCount += 1;
            if ( retryCount > maxRetryCount) {// 重试次数
                retryCount = 0;
                isLocating.set(false);
                locating = false;

                mainHandler.removeCallbacks(timeoutTask);
                notifyFailure(LocateError.LOCATE_OUT_RETRYCOUNT, "定位失败，请稍后重试");

                log("startLocate()", "mLocatingRetryCount > " + maxRetryCount);
            }
            return;
        }
        log("startLocate()", "start");

        locating = true;
        isLocating.set(true);

        mainHandler.removeCallbacks(timeoutTask);
        mainHandler.postDelayed(timeoutTask, locateTimeoutMs);
        retryCount = 0;
        LocationManager2.getInstance().start();
    }

    /**
     * With locating false, later LocationManager2 results are ignored; pending callbacks are not
     * notified.
     */
    public void stopLocate() {
        isLocating.set(false);
        locating = false;
        mainHandler.removeCallbacks(timeoutTask);

        LocationManager2.getInstance().stop();
        log("stopLocate", "stopLocate");
    }

    public void setCacheSync(LocationCacheSync cacheSync) {
        this.cacheSync = cacheSync;
    }

    public void clearCacheSync() {
        this.cacheSync = null;
    }

    /**
     * Returns the live list that addCacheLocation keeps changing, not a copy.
     */
    public List<SFLocation> getCachedLocations() {
        return cachedLocations;
    }

    /**
     * Falls back to the persisted fix, which needs init to have set prefs.
     */
    public SFLocation getLastLocation() {
        if ( lastLocation == null ) {
            return loadLastLocation();
        }
        return lastLocation;
    }

    /**
     * Same steps as requestLocate without queuing a callback; results go to listeners and to any
     * callbacks already pending.
     */
    public void startLocate2() {
        if ( appContext == null ) {
            notifyFailure(LocateError.LOCATE_NOT_INIT, "定位SDK尚未初始化，请在Application中调用RiderLocationManager.init()方法");
            return;
        }
        if ( System.currentTimeMillis() - lastStartTime < 1000 && lastLocation != null )  {
            notifySuccess(lastLocation, false);
            return;
        }

        if ( stateListener != null ) {
            stateListener.onLocateState(LocateState.LOCATE_START);
        }

        lastStartTime = System.currentTimeMillis();


        if ( isLocating.get() ) {
            log("startLocate()", "isLoacting");

            retryCount += 1;
            if ( retryCount > maxRetryCount) {// 重试次数
                retryCount = 0;
                isLocating.set(false);
                locating = false;

                mainHandler.removeCallbacks(timeoutTask);
                notifyFailure(LocateError.LOCATE_OUT_RETRYCOUNT, "定位失败，请稍后重试");

                log("startLocate()", "mLocatingRetryCount > " + maxRetryCount);
            }
            return;
        }
        log("startLocate()", "start");

        locating = true;
        isLocating.set(true);

        mainHandler.removeCallbacks(timeoutTask);
        mainHandler.postDelayed(timeoutTask, locateTimeoutMs);
        retryCount = 0;
        LocationManager2.getInstance().start();
    }

    /**
     * Removes gpsListener first so it is not registered twice; exceptions from requesting updates,
     * such as when no enabled provider matches, are logged and swallowed.
     */
    private void restartLocationUpdates() {
        stopLocationUpdates();
        try {
            if ( gpsListening ) {
                locationManager.requestLocationUpdates(getBestProvider(), getLocationMinTime(), getLocationMinDistance(), gpsListener);
            }

            log("restartLocationListener()", "start");
        } catch ( Exception ex ) {
            log("restartLocationListener()", "open fail " + ex.getMessage());
        }

    }


    /**
     * No-op until init sets locationManager.
     */
    private void stopLocationUpdates() {
        if ( locationManager == null ) {
            return;
        }
        try {
            locationManager.removeUpdates(gpsListener);
            log("closeLocationListener()", "close success");
        } catch ( Exception ex ) {
            log("closeLocationListener()", "close fail " + ex.getMessage());
        }
    }

    /**
     * Minimum interval between platform updates: 10 s.
     */
    private int getLocationMinTime() {
        return 10*1000;
    }

    /**
     * Minimum movement in meters before the platform sends another update.
     */
    private int getLocationMinDistance() {
        return 30;
    }

    /**
     * Asks for an enabled provider with fine accuracy, speed and bearing, no cost and low power;
     * the result may be null when none is enabled.
     */
    private String getBestProvider() {
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setSpeedRequired(true);
        criteria.setCostAllowed(false);
        criteria.setBearingRequired(true);
        criteria.setAltitudeRequired(false);
        criteria.setPowerRequirement(Criteria.POWER_LOW);

        return locationManager.getBestProvider(criteria, true);
    }
}
