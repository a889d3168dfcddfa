/*
 * Drives a cleanup animation from static entry points. Callers either launch the animation
 * activity or service with Intents that carry paths, duration or size, or steer a running
 * animation through one lazily created singleton. Each notify method posts one Message through the
 * inherited sendMessage, and its what code picks refresh, progress, pause, stop, end or data.
 * resetAnimation and stopAndUpdate pair the stop message with stopping or restarting the boost
 * engine.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;

public class AnimateManager extends BaseCleaner {
    public static AnimateManager instance;
    /**
     * Only startAnimation writes this: true when the last start went through the service rather
     * than the activity.
     */
    private static boolean useService; // 是否由服务启动

    /**
     * Only suspendAnimation sets this, and as a private field nothing else clears it, so once it
     * is true isStopped stays true for the singleton's lifetime.
     */
    private boolean stopped;

    /**
     * The context is not stored, so the singleton keeps no reference to the Context that first
     * created it.
     */
    private AnimateManager(Context context) {
    }

    // 停止动画并停止加速
    public static void resetAnimation(Context context) {
        getInstance(context).notifyStop();
        BoostEngine.get(context).stopBoost();
    }

    // 停止动画
    public static void stopAnimation(Context context) {
        getInstance(context).notifyStop();
    }

    // 停止动画并重新开始加速
    public static void stopAndUpdate(Context context) {
        getInstance(context).notifyStop();
        BoostEngine.get(context).startBoost();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; after that the context
     * argument is ignored.
     */
    public static synchronized AnimateManager getInstance(Context context) {
        if (instance == null) {
            instance = new AnimateManager(context);
        }
        return instance;
    }

    /**
     * 显示动画界面
     *
     * @param paths    文件路径
     * @param totalMem 文件大小
     */
    public static void startActivityAnimation(Context context, ArrayList<String> paths, double totalMem) {
        // Opens the animation screen in mode 3. The total size is truncated to a long, so 1536.9
        // becomes 1536, and NEW_TASK lets a non-Activity context start it.
        Intent it = new Intent();
        it.setClass(context, com.lorvaria.cleaner.anim.AnimateActivity.class);
        it.setAction(StringDecoder.decode(""));
        it.putExtra(StringDecoder.decode(""), 3);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        it.putExtra(StringDecoder.decode(""), (long) totalMem);
        it.putExtra(StringDecoder.decode(""), paths);
        context.startActivity(it);
    }

    public static void updateProgress(Context context, int progress, long sum, int code) {
        getInstance(context).notifyProgress(progress, sum, code);
    }

    // 结束动画
    public static void endAnimation(Context context) {
        getInstance(context).notifyEnd();
    }

    // 暂停动画并标记为已停止
    public static void suspendAnimation(Context context) {
        getInstance(context).notifyPause();
        getInstance(context).stopped = true;
    }

    /**
     * 开启动画
     *
     * @param paths          文件路径
     * @param duration       动画时长
     * @param launchByNotify 为 true 时通过服务启动，否则直接打开界面
     */
    public static void startAnimation(Context context, ArrayList<String> paths, long duration, boolean launchByNotify) {
        Log.i(StringDecoder.decode(""), StringDecoder.decode("") + launchByNotify);
        // Both branches send mode 1, the path list and the duration; only the target component
        // differs, and only the activity branch needs NEW_TASK.
        if (launchByNotify) {
            Intent it = new Intent();
            it.setClass(context, com.lorvaria.cleaner.anim.AnimateService.class);
            it.setAction(StringDecoder.decode(""));
            it.putExtra(StringDecoder.decode(""), 1);
            it.putStringArrayListExtra(StringDecoder.decode(""), paths);
            it.putExtra(StringDecoder.decode(""), duration);
            context.startService(it);
        } else {
            Intent it = new Intent();
            it.setClass(context, com.lorvaria.cleaner.anim.AnimateActivity.class);
            it.setAction(StringDecoder.decode(""));
            it.putExtra(StringDecoder.decode(""), 1);
            it.putStringArrayListExtra(StringDecoder.decode(""), paths);
            it.putExtra(StringDecoder.decode(""), duration);
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            context.startActivity(it);
        }
        // This runs only after the start call returns, so an exception from startService or
        // startActivity leaves the previous value in place.
        useService = launchByNotify;
    }

    public void notifyRefresh() { // 请求刷新
        Message refreshMsg = new Message();
        refreshMsg.what = 0xc3b9;
        sendMessage(refreshMsg);
    }

    public boolean isStopped() {
        return stopped;
    }

    public void notifyEnd() { // 动画结束
        Message msg = new Message();
        msg.what = 0xc3b5;
        sendMessage(msg);

    }

    /**
     * Progress goes in arg1, the result code in arg2, and the running sum in obj, boxed as a Long.
     */
    public void notifyProgress(int progress, long sum, int code) {
        // 扫描进度
        Message scanningMsg = new Message();
        scanningMsg.what = 0xc3b4;
        scanningMsg.arg1 = progress;
        scanningMsg.obj = sum;
        scanningMsg.arg2 = code;
        sendMessage(scanningMsg);

    }

    public void notifyStop() {
        Message msg = new Message();
        msg.what = 0xc3b7;
        sendMessage(msg);
    }

    public void notifyPause() {  // 暂停动画
        Message msg = new Message();
        msg.what = 0xc3b6;
        sendMessage(msg);
    }

    public void notifyData(Bundle data) {
        Message msg = new Message();
        msg.what = 0xc3b8;
        msg.obj = data;
        sendMessage(msg);
    }
}
