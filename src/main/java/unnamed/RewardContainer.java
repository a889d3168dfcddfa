package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvaria.cleaner.R;
import com.obraren.sceneadsdk.base.beans.AdModuleExcitationBean;

/** Content of the reward dialog: the reward text, a button to the SDK page and a close button. */
public abstract class RewardContainer {
    /** What the reward dialog does for its content. */
    public interface Callback {
        void finishActivity();

        boolean getRewardCompleted();

        void dismissDialog();

        void launchSdk(String position);
    }

    protected final Callback callback;
    private final View view;

    protected RewardContainer(Context context, ViewGroup parent, Callback callback) {
        this.callback = callback;
        view = LayoutInflater.from(context).inflate(R.layout.scene_reward_dialog, parent, false);
        view.findViewById(R.id.reward_close).setOnClickListener(v -> callback.dismissDialog());
    }

    public View getView() {
        return view;
    }

    public void bind(AdModuleExcitationBean bean) {
        ((TextView) view.findViewById(R.id.reward_text)).setText(text(bean));
        view.findViewById(R.id.reward_more).setOnClickListener(v -> {
            callback.launchSdk(bean == null ? null : bean.getPosition());
            callback.dismissDialog();
            if (callback.getRewardCompleted()) {
                callback.finishActivity();
            }
        });
    }

    /** The text of this container's state. */
    protected abstract String text(AdModuleExcitationBean bean);
}
