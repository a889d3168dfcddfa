/*
 * Reports media volume changes: register installs a receiver for volume change broadcasts, and for
 * each one about the music stream it reads the current music volume from AudioManager and passes
 * it to the listener. The receiver holds the observer weakly, so once the observer is collected
 * later broadcasts do nothing.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.lang.ref.WeakReference;

public class VolumeObserver {

    private static final String TAG = "ALIVE3." + VolumeObserver.class.getSimpleName();

    public Context context;
    public VolumeReceiver receiver;
    public VolumeListener volumeListener;
    public AudioManager audioManager;

    @SuppressLint("WrongConstant")
    public VolumeObserver(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public void register() {
        receiver = new VolumeReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        // Registered on the context given to the constructor; the listener may be set before or
        // after, since it is read on each broadcast.
        context.registerReceiver(receiver, intentFilter);
    }

    public void setVolumeListener(VolumeListener volumeListener) {
        this.volumeListener = volumeListener;
    }

    /**
     * 监听音量广播
     */
    public static class VolumeReceiver extends BroadcastReceiver {

        /**
         * Weak so a registered receiver does not keep the observer alive.
         */
        public WeakReference<VolumeObserver> ownerRef;

        public VolumeReceiver(VolumeObserver observer) {
            ownerRef = new WeakReference<>(observer);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Hands the broadcast to the analytics helper before any filtering.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // Other actions and other stream types, including a missing type extra read as -1, are
            // ignored.
            if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())
                    && intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == AudioManager.STREAM_MUSIC) {
                VolumeObserver monitor = ownerRef.get();
                if (monitor == null) {
                    return;
                }
                if (monitor.volumeListener != null) {
                    // A volume of -1 stands for no AudioManager and is never passed on.
                    int volume = monitor.audioManager != null ? monitor.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : -1;
                    if (volume >= 0) {
                        monitor.volumeListener.onVolumeChanged(volume);
                    }
                }
            }

        }
    }

    public interface VolumeListener {

        void onVolumeChanged(int volume);
    }
}
