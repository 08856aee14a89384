package com.solrodor.ghostinmatrix.lib_android_shadow;


import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Keeps its own process alive with a foreground notification, a periodic job or alarm, and a
 * repeating restart of ShadowLauncher.serviceClass. Subclasses supply the notification text and
 * icon.
 */
public abstract class CoreService extends Service {

    private Disposable subscription;

    public abstract int getSmallIcon();
    public abstract String getTitle();
    public abstract String getContent();

    /**
     * Called twice per start, once to test and once to use, so overrides should return the same
     * value each time.
     */
    public PendingIntent getContentIntent(){
        return null;
    }
    /**
     * startForeground rejects an id of 0, so overrides must return a non-zero id.
     */
    public int getNotificationId(){
        return 110;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A held subscription that is not disposed means a previous start already set
        // everything up, so nothing is rescheduled.
        if(subscription != null && !subscription.isDisposed()){
            return Service.START_STICKY;
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        String title = getTitle();
        String content = getContent();
        builder.setContentTitle(title).setContentText(content).setSmallIcon(getSmallIcon());
        if (getContentIntent() != null) {
            builder.setContentIntent(getContentIntent());
        }
        Notification notification = builder.build();
        // Runs before any scheduling so the service is in the foreground as early as possible in
        // each start.
        startForeground(getNotificationId(), notification);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Job id 1 is fixed, so scheduling again replaces the earlier job instead of adding
            // another.
            JobInfo.Builder jobBuilder = new JobInfo.Builder(1, new ComponentName(ShadowLauncher.appContext, JobSchedulerService.class));
            // 360000 ms is 6 minutes. On N and above this is overwritten by the next call.
            jobBuilder.setPeriodic(360000);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //如果是7.0以上
                jobBuilder.setPeriodic(JobInfo.getMinPeriodMillis(), JobInfo.getMinFlexMillis());//7.0以上周期不能小于 JobInfo.getMinPeriodMillis()
            }
            // A persisted job needs the RECEIVE_BOOT_COMPLETED permission, or schedule() throws.
            jobBuilder.setPersisted(true);//设备重启后仍保留任务
            JobScheduler jobManager = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
            jobManager.schedule(jobBuilder.build());
        } else {
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            Intent i = new Intent(ShadowLauncher.appContext, ShadowLauncher.serviceClass);
            // Request code 1 with FLAG_UPDATE_CURRENT reuses the same PendingIntent, so each call
            // replaces the earlier alarm.
            PendingIntent pendingIntent = PendingIntent.getService(ShadowLauncher.appContext, 1, i, PendingIntent.FLAG_UPDATE_CURRENT);
            // 3 * 60000 = 180000 ms: the first alarm fires 3 minutes from now and then every 3
            // minutes, waking the device.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (3 * 60000), (3 * 60000), pendingIntent);
        }

        // The first handler restarts serviceClass on each value. The second only prints errors.
        // The result is kept so later starts can skip setup and onTaskRemoved can dispose it.
        subscription = Flowable.interval(60L, TimeUnit.SECONDS).onBackpressureDrop().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) {
                System.out.println("CoreServiceStart:WatchDogService-flowable");
                ShadowLauncher.startService(ShadowLauncher.serviceClass);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
            }
        });

        // Re-enables the service component on every start. DONT_KILL_APP keeps this change from
        // killing the running process.
        PackageManager pkgManager = getPackageManager();
        ComponentName componentName = new ComponentName(getPackageName(), ShadowLauncher.serviceClass.getName());
        pkgManager.setComponentEnabledSetting(componentName
                , PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        return START_STICKY;

    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        System.out.println("CoreService onTaskRemoved");
        Toast.makeText(ShadowLauncher.appContext, "CoreService onTaskRemoved", Toast.LENGTH_SHORT).show();
        // Null when the task is removed before the first start has finished setting up.
        if(subscription !=null){
            subscription.dispose();
        }
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onDestroy() {
        if(subscription !=null){
            subscription.dispose();
        }
        super.onDestroy();
    }
}
