package unnamed;

import android.content.Context;
import android.media.AudioManager;

/** Whether the phone's ringer is set to silent. */
public class SilentModeChecker {
    public static boolean isSilentMode() {
        AudioManager audioManager = (AudioManager) AppContextHolder.getContext().getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT;
    }
}
