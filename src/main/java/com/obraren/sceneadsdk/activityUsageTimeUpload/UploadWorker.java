package com.obraren.sceneadsdk.activityUsageTimeUpload;
// PLACEHOLDER
public class UploadWorker {}
