/*
 * Batches cached GPS fixes and posts them to the server, throttled by elapsed time and batch size.
 * start() caps the location cache at 100 and registers a cache-sync hook that calls upload(false)
 * on each sync, while upload(true) is the polling path that only checks the 30-second gap. upload
 * takes the cached points, or the last sent batch if the cache is empty, copies them into
 * pendingLocations, serializes them and subscribes one shared listener to one shared
 * UploadLocationTask. A "true" reply drops the sent points from the cache and resets cacheSize,
 * and every reply or error restamps lastUploadTime. stop() removes the hook and stops polling type
 * 3.
 */
package com.evrario.havitms.location;

import android.util.Log;

import com.solrodor.mapsdk.location.AppLocationManager;
import com.solrodor.mapsdk.location.LocationCacheSync;
import com.solrodor.mapsdk.location.SFLocation;
import com.solrodor.mapsdk.location.SyncToken;
import com.solrodor.polling.PollingHelper;
import com.evrario.havitms.base.SinglePageOnSubscribeListener;
import com.evrario.havitms.model.MotherResultModel;

import java.util.ArrayList;
import java.util.List;

public class LocationUploader {

    /**
     * Created on the first upload that passes the throttling checks, then reused for every later
     * request.
     */
    private UploadLocationTask uploadTask;

    private static LocationUploader instance;

    private SinglePageOnSubscribeListener<String> uploadListener;

    /**
     * Stamped when a request starts and again when it succeeds or fails. Both throttling branches
     * compare the current time against it.
     */
    private long lastUploadTime;

    public static LocationUploader getInstance() {
        if (instance == null) {
            instance = new LocationUploader();
        }
        return instance;
    }


    private List<SFLocation> pendingLocations = new ArrayList<>();

    /**
     * Number of 30-point batches needed to upload within 30s of the last upload. It grows on each
     * deferral and resets to 2 on a "true" reply.
     */
    private int cacheSize = 2;

    public void upload(boolean isFromPolling) {
        List<SFLocation> tempList = AppLocationManager.getInstance().getCachedLocations();
        Log.e("uploadPosition", "list size --> " + tempList.size() + "  isFromPolling --> " + isFromPolling);
        if (tempList.size() == 0) {
            tempList = new ArrayList<>(pendingLocations);
        }
        int size = tempList.size();
        // Outside polling, upload only batches of 30 points; within 30s of the last upload wait for more batches
        if (!isFromPolling) {
            if (size < 30) {
                return;
            } else if (System.currentTimeMillis() - lastUploadTime < 30 * 1000 && size / 30 < cacheSize) {
                cacheSize++;
                return;
            }
        } else {
            Log.e("uploadPosition", "---> " + (System.currentTimeMillis() - lastUploadTime < 15 * 1000));
            if (System.currentTimeMillis() - lastUploadTime < 30 * 1000) {
                return;
            }
        }
        if (uploadTask == null) {
            uploadTask = new UploadLocationTask();
        }
        lastUploadTime = System.currentTimeMillis();
        Log.e("uploadPosition", "启动网络请求上传location");
        // pendingLocations must hold exactly the batch being sent, because the success callback
        // removes these points from the cache.
        pendingLocations.clear();
        pendingLocations.addAll(tempList);
        if (uploadListener == null) {
            uploadListener = new SinglePageOnSubscribeListener<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onResultFailure(MotherResultModel model) {
                    // A failure also restarts the 30-second wait, so a failed attempt delays the
                    // next one just like a success.
                    lastUploadTime = System.currentTimeMillis();
                }

                @Override
                public void onResultSuccess(String s) {
                    lastUploadTime = System.currentTimeMillis();
                    if ("true".equals(s)) {
                        cacheSize = 2;
                        List<SFLocation> allLocations = AppLocationManager.getInstance().getCachedLocations();
                        // Removes the sent points from the list returned by the manager, matching
                        // by equals. This happens only on a "true" reply.
                        allLocations.removeAll(pendingLocations);
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onExceptionFailure(Throwable throwable) {
                    lastUploadTime = System.currentTimeMillis();
                }
            };
        }
        // Builds e.g. [[31.2,121.5,2.5,10.0,t],...], one [latitude, longitude, speed, accuracy,
        // time] array per point. Speed is divided by 3.6, the km/h to m/s factor, and time goes
        // through DateUtils.parseSeconds.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        int pendingSize = pendingLocations.size();
        for (int i = 0; i < pendingSize; i++) {
            SFLocation location = pendingLocations.get(i);
            stringBuilder.append("[");
            stringBuilder.append(location.getLatitude());
            stringBuilder.append(",");
            stringBuilder.append(location.getLongitude());
            stringBuilder.append(",");
            stringBuilder.append(location.getSpeed() / 3.6f);
            stringBuilder.append(",");
            stringBuilder.append(location.getAccuracy());
            stringBuilder.append(",");
            stringBuilder.append(com.evrario.lib.device.DateUtils.parseSeconds(location.getTimeString()));
            stringBuilder.append("]");
            if (i < pendingSize - 1) {
                stringBuilder.append(",");
            }
        }
        stringBuilder.append("]");
        Log.e("uploadPosition", stringBuilder.toString());
        uploadTask.addFormParam("point_data", stringBuilder.toString());
        uploadTask.subscribe(uploadListener);
    }

    public void start() {
        AppLocationManager.setMaxCacheSize(100);
        AppLocationManager.getInstance().setCacheSync(new LocationCacheSync() {
            @Override
            public void syncCache(List<SFLocation> list, SyncToken syncToken) {
                // The list passed in is ignored; upload rereads the cache itself.
                upload(false);
            }

            @Override
            public boolean shouldSync() {
                return true;
            }
        });
    }

    public void stop() {
        AppLocationManager.getInstance().clearCacheSync();
        PollingHelper.INSTANCE.stopPolling(3);
    }
}
