package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.obraren.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.List;

/** The SDK's debug panel: a button per DebugModel in a window over other apps; a tap runs the model's action. */
public class DebugPanelBuilder {
    private final Context context;
    private final List<DebugModel> models = new ArrayList<>();

    private DebugPanelBuilder(Context context) {
        this.context = context;
    }

    public static DebugPanelBuilder create(Context context) {
        return new DebugPanelBuilder(context);
    }

    public DebugPanelBuilder addModel(DebugModel model) {
        models.add(model);
        return this;
    }

    public void show() {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        for (DebugModel model : models) {
            Button button = new Button(context);
            button.setText(model.getTitle());
            button.setOnClickListener(v -> model.getAction().onClick());
            panel.addView(button);
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        context.getSystemService(WindowManager.class).addView(panel, params);
    }
}
