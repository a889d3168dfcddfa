/*
 * Declares three hooks around a BasePopupWindow: building its content view, and two steps that
 * each return a popup.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import razerdp.basepopup.BasePopupWindow;

public interface PopupInitializer {
    View createContentView(BasePopupWindow popupWindow, Activity activity);

    BasePopupWindow decorPopup(BasePopupWindow popupWindow, Object source);

    BasePopupWindow attachPopup(BasePopupWindow source, Object data);
}
