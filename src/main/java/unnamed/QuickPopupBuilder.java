package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import razerdp.widget.QuickPopup;

/**
 * QuickPopupBuilder
 * <p>
 * 有兴趣封装builder类配合QuickPopup使用的，可参照使用
 */
public class QuickPopupBuilder {

    /**
     * Context 仅在 build 时使用，以弱引用持有。
     */
    private WeakReference<Context> contextRef;

    /**
     * 参与修改/构造PopupWindow的配置类
     */
    private PopupConfig configuration;

    private ConfigListener configListener;

    public int popupWidth = ViewGroup.LayoutParams.WRAP_CONTENT, popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    /**
     * @param context context
     */
    public static QuickPopupBuilder create(Context context) {
        return new QuickPopupBuilder(context);
    }


    private QuickPopupBuilder(Context context) {
        contextRef = new WeakReference<>(context);
        configuration = PopupConfig.createDefault();
    }

    private Context getContext() {
        return contextRef == null ? null : contextRef.get();
    }

    /**
     * 使用该builder构造一个PopupWindow
     */
    public QuickPopup build() {
        return new QuickPopup(getContext(), configuration, configListener, popupWidth, popupHeight);
    }

    public QuickPopupBuilder setOffsetValue(int value) {
        configuration.setAnimationStyle(value);
        return this;
    }

    public <C extends PopupConfig> QuickPopupBuilder setConfiguration(C configuration) {
        if (configuration == null) return this;
        if (configuration != this.configuration) {
            configuration.setAnimationStyle(this.configuration.animationStyle);
        }
        this.configuration = configuration;
        return this;
    }

    @Deprecated
    public QuickPopupBuilder setWrapContentSize() {
        return setWidth(ViewGroup.LayoutParams.WRAP_CONTENT).setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public QuickPopupBuilder setWidth(int width) {
        this.popupWidth = width;
        return this;
    }

    public QuickPopupBuilder setHeight(int height) {
        this.popupHeight = height;
        return this;
    }


    public QuickPopup showAtView(View anchorView) {
        QuickPopup popup = build();
        popup.showPopupWindow(anchorView);
        return popup;
    }

    public QuickPopup showAtPosition(int x, int y) {
        QuickPopup popup = build();
        popup.showPopupWindow(x, y);
        return popup;
    }

    public QuickPopup showDefault() {
        return showAtView(null);
    }

    /**
     * 使用build()构造PopupWindow， 并且使用showPopupWindow() 显示出来
     *
     * @param gravity gravity
     */
    public QuickPopup showAt(int gravity) {
        QuickPopup popup = build();
        popup.showPopupWindow(gravity);
        return popup;
    }

    public ConfigListener getConfigListener() {
        return configListener;
    }

    public QuickPopupBuilder setConfigListener(ConfigListener configListener) {
        this.configListener = configListener;
        return this;
    }

    /**
     * 通过该方法获取的configuration实际泛型类型为{@link #setConfiguration(PopupConfig)}传入的子类型。
     *
     * @return {@link #setConfiguration(PopupConfig)}传入的自身类型，默认为{@link PopupConfig}
     */
    @SuppressWarnings("unchecked")
    public final <C extends PopupConfig> C getConfiguration() {
        return (C) configuration;
    }


    public interface ConfigListener {
        void configure(QuickPopup popup, PopupConfig config);
    }

}
