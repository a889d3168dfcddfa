package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/** Dialog of the app's own pages: a plain Dialog whose window is set up by {@link #initWindow()} when created. */
public abstract class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context);
    }

    protected abstract void initWindow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
    }
}
