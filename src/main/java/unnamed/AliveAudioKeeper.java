package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.PowerManager;

import com.elravo.noahkeeplive.R;

public class AliveAudioKeeper implements AlarmPlayer {
    static {
        String tag = "ALIVE3." + AliveAudioKeeper.class.getSimpleName();
    }

    public long lastPlayTime = 0;
    public AudioManager audioManager;
    public PowerManager powerManager;
    public int maxVolume;
    public float volumeScale = 0;//0.0-1.0之间
    public Context context;
    public MediaPlayer player;

    @SuppressLint("WrongConstant")
    public AliveAudioKeeper(Context context) {
        this.context = context;
        this.audioManager = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
        this.powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (null == this.audioManager || null == this.powerManager) {
            try {
                throw new Exception("get service failed");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
    }

    public final void updateVolumeScale(int currentVolume) {
        if (currentVolume > 0) {
            final float ratio = ((float) currentVolume) / maxVolume;//0.0-1.0
            float baseNumberScale = 1f;
            if (ratio > 0.93333334f) {
                baseNumberScale = 4f;
            } else if (ratio > 0.73333335f) {
                baseNumberScale = 4.5f;
            } else {
                baseNumberScale = 8f;
            }
            this.volumeScale = (baseNumberScale / maxVolume) / (currentVolume);
        }
    }

    @Override
    public void keepAlive() {
        // 距上次播放不足30秒时只调整音量
        if ((lastPlayTime + 30 * 1000) <= System.currentTimeMillis()) {
            if (null == player) {
                player = MediaPlayer.create(context, R.raw.m1);
                player.setLooping(false);
            }
            if (null != player && player.isPlaying()) {
                player.seekTo(0);
            }
            this.updateVolumeScale(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            player.setVolume(volumeScale, volumeScale);
            player.setLooping(false);
            player.start();
            lastPlayTime = System.currentTimeMillis();
        } else {
            if (null != player && player.isPlaying()) {
                this.updateVolumeScale(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                player.setVolume(volumeScale, volumeScale);
            }
        }
    }
}
