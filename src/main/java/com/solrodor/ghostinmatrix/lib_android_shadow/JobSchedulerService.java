package com.solrodor.ghostinmatrix.lib_android_shadow;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

/**
 * Job target scheduled by CoreService. It only asks ShadowLauncher to start the service.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class JobSchedulerService extends JobService {

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        // The static flag is false in a fresh process until init runs, so jobs arriving before
        // init do nothing.
        if(!ShadowLauncher.initialized){
            return false;
        }
        System.out.println("CoreServiceStart:JobSchedulerService");
        ShadowLauncher.startService(ShadowLauncher.serviceClass);
        // false tells the scheduler no work continues on another thread, so the job finishes here.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }

}
