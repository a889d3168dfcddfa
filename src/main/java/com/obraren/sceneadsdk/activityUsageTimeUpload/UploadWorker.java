package com.obraren.sceneadsdk.activityUsageTimeUpload;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityUsageTimer;

/** WorkManager job that sends the measured usage time and today's session count to the SDK statistics. */
public class UploadWorker extends Worker {
    public UploadWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Map<String, Object> properties = new HashMap<>();
        properties.put(ActivityUsageTimer.USAGE_TIME_KEY, getInputData().getInt(ActivityUsageTimer.USAGE_TIME_KEY, 0));
        properties.put(ActivityUsageTimer.SESSION_COUNT_KEY, getInputData().getInt(ActivityUsageTimer.SESSION_COUNT_KEY, 0));
        StatisticsManager.getIns(getApplicationContext()).doStatistics("activity_usage_time", properties);
        return Result.success();
    }
}
