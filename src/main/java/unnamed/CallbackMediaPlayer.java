/*
 * A MediaPlayer whose five callback kinds (buffering, completion, video size, error, prepared) all
 * pass through one ListenerDispatcher installed at construction. The overridden setters only
 * change the dispatcher's target. A listener set late therefore still receives the last event of
 * its kind that fired while no listener was set, replayed once at set time. release() also drops
 * every listener the dispatcher holds.
 */
package unnamed;

import android.media.MediaPlayer;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class CallbackMediaPlayer extends MediaPlayer {

    /**
     * One dispatcher per player, final and shared by all five callback kinds.
     */
    private final ListenerDispatcher listenerDispatcher = new ListenerDispatcher();

    public CallbackMediaPlayer() {
        super();

        // Registers the dispatcher through super because the overridden setters below no longer
        // reach the platform player.
        super.setOnBufferingUpdateListener(listenerDispatcher);
        super.setOnCompletionListener(listenerDispatcher);
        super.setOnVideoSizeChangedListener(listenerDispatcher);
        super.setOnErrorListener(listenerDispatcher);
        super.setOnPreparedListener(listenerDispatcher);
    }

    @Override
    public void release() {
        // Listeners are cleared only after the native release; pending events stored in the
        // dispatcher are left in place.
        super.release();
        listenerDispatcher.clearListeners();
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        // Routes to the dispatcher, which may call the listener at once with a stored event.
        listenerDispatcher.setBufferingUpdateListener(listener);
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener onCompletionListener) {
        listenerDispatcher.setCompletionListener(onCompletionListener);
    }

    @Override
    public void setOnErrorListener(OnErrorListener onErrorListener) {
        listenerDispatcher.setErrorListener(onErrorListener);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener onPreparedListener) {
        listenerDispatcher.setPreparedListener(onPreparedListener);
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener onVideoSizeChangedListener) {
        listenerDispatcher.setVideoSizeChangedListener(onVideoSizeChangedListener);
    }

    /**
     * 第一次调用setXxxListener(listener)时，因为mediaPlayer已经在解码数据了，我们不能确保之前的onXxxListener()
     * 方法上是否有回调过。若有，则当前monitor错过这个回调；若没有，但正好当前monitor的执行的前一刻先对之前的
     * monitor进行回调，那么当前monitor还是可能错过了对它的回调。我们将这些回调保存在PendingEvent中，当
     * setXxxListener(listener)调用后，立即发起对应的回调（如果pendingEvent!=null的话）。
     */
    public static class PendingEvent {
        /**
         * The player that raised the stored event, passed back as the first argument when the
         * event is replayed.
         */
        public MediaPlayer player;
    }

    /**
     * Each holder carries only the arguments its callback needs beyond the player; prepared and
     * completion reuse the bare PendingEvent.
     */
    public static final class PendingBufferingUpdate extends PendingEvent {
        private int percent;
    }

    public static final class PendingVideoSize extends PendingEvent {
        private int width;
        private int height;
    }

    public static final class PendingError extends PendingEvent {
        private int what;
        private int extra;
    }

    /**
     * Holds one listener and one pending slot per kind, and each slot keeps only the latest event:
     * with no listener, buffering updates of 10 then 40 percent replay just 40 later.
     */
    public static final class ListenerDispatcher implements
            OnBufferingUpdateListener,
            OnPreparedListener,
            OnCompletionListener,
            OnVideoSizeChangedListener,
            OnErrorListener {

        private OnBufferingUpdateListener bufferingUpdateListener;
        private PendingBufferingUpdate pendingBufferingUpdate;

        private OnErrorListener errorListener;
        private PendingError pendingError;

        private OnPreparedListener preparedListener;
        private PendingEvent pendingPrepared;

        private OnCompletionListener completionListener;
        private PendingEvent pendingCompletion;

        private OnVideoSizeChangedListener videoSizeChangedListener;
        private PendingVideoSize pendingVideoSize;

        @Override
        public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
            if (bufferingUpdateListener != null) {
                bufferingUpdateListener.onBufferingUpdate(mediaPlayer, percent);
            } else {
                // Reuses one holder per kind and overwrites its fields on every event that has no
                // listener.
                if (pendingBufferingUpdate == null) {
                    pendingBufferingUpdate = new PendingBufferingUpdate();
                }

                pendingBufferingUpdate.player = mediaPlayer;
                pendingBufferingUpdate.percent = percent;
            }

            // Logs every buffering update, whether it was delivered or stored.
            LogUtils.logi(null, StringDecoder.decode("") + percent);
        }

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Completion follows the same deliver-or-store rule; a stored completion carries only
            // the player.
            if (completionListener != null) {
                completionListener.onCompletion(mediaPlayer);
            } else {
                if (pendingCompletion == null) {
                    pendingCompletion = new PendingEvent();
                }

                pendingCompletion.player = mediaPlayer;
            }

            LogUtils.logi(null, StringDecoder.decode(""));
        }

        /**
         * Returns the listener's answer, or false when no listener is set; under the platform
         * contract a false result makes the player go on to call the completion callback.
         */
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
            LogUtils.logi(null, StringDecoder.decode("") + i + StringDecoder.decode("") + i1);

            boolean consumed = false;
            if (errorListener != null) {
                consumed = errorListener.onError(mediaPlayer, i, i1);
            } else {
                if (pendingError == null) {
                    pendingError = new PendingError();
                }

                pendingError.player = mediaPlayer;
                pendingError.what = i;
                pendingError.extra = i1;
            }

            return consumed;
        }

        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            if (preparedListener != null) {
                preparedListener.onPrepared(mediaPlayer);
            } else {
                if (pendingPrepared == null) {
                    pendingPrepared = new PendingEvent();
                }

                pendingPrepared.player = mediaPlayer;
            }

            LogUtils.logi(null, StringDecoder.decode(""));
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
            if (videoSizeChangedListener != null) {
                // Width and height are stored together so a replay reports the pair from one
                // event.
                videoSizeChangedListener.onVideoSizeChanged(mediaPlayer, width, height);
            } else {
                if (pendingVideoSize == null) {
                    pendingVideoSize = new PendingVideoSize();
                }

                pendingVideoSize.player = mediaPlayer;
                pendingVideoSize.width = width;
                pendingVideoSize.height = height;
            }

            LogUtils.logi(null, StringDecoder.decode("") + width + StringDecoder.decode("") + height);
        }

        private void setBufferingUpdateListener(OnBufferingUpdateListener listener) {
            bufferingUpdateListener = listener;
            // Replays only when both a stored event and a non-null listener exist; passing null
            // keeps the stored event for the next listener.
            if (pendingBufferingUpdate != null && listener != null) {
                listener.onBufferingUpdate(pendingBufferingUpdate.player, pendingBufferingUpdate.percent);
                pendingBufferingUpdate = null;
            }
        }

        private void setErrorListener(OnErrorListener listener) {
            errorListener = listener;
            if (pendingError != null && listener != null) {
                // The replayed error's return value is ignored, because the original onError call
                // has already returned false.
                listener.onError(pendingError.player, pendingError.what, pendingError.extra);
                pendingError = null;
            }
        }

        private void setPreparedListener(OnPreparedListener listener) {
            preparedListener = listener;
            if (pendingPrepared != null && listener != null) {
                preparedListener.onPrepared(pendingPrepared.player);
                pendingPrepared = null;
            }
        }

        private void setCompletionListener(OnCompletionListener listener) {
            completionListener = listener;
            if (pendingCompletion != null && listener != null) {
                completionListener.onCompletion(pendingCompletion.player);
                pendingCompletion = null;
            }
        }

        private void setVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
            videoSizeChangedListener = listener;

            if (pendingVideoSize != null && listener != null) {
                videoSizeChangedListener.onVideoSizeChanged(pendingVideoSize.player,
                        pendingVideoSize.width, pendingVideoSize.height);
                pendingVideoSize = null;
            }
        }

        /**
         * Nulls only the five listeners; pending slots survive, so an event stored before release
         * still replays to any listener set afterwards.
         */
        private void clearListeners() {
            bufferingUpdateListener = null;
            errorListener = null;
            preparedListener = null;
            completionListener = null;
            videoSizeChangedListener = null;

            LogUtils.logi(null, StringDecoder.decode(""));
        }
    }
}
