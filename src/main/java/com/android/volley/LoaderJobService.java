package com.android.volley;

import android.app.job.JobParameters;
import android.app.job.JobService;

import unnamed.KeepAliveHelper;
import unnamed.KeepAliveManager;

/** The keep-alive wake-up job: runs the keep-alive player and schedules the next wake-up. */
public class LoaderJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        KeepAliveHelper.instance.getPlayer().keepAlive();
        KeepAliveManager.scheduleKeepAlive(this);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
