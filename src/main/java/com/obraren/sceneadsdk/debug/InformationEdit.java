package com.obraren.sceneadsdk.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.obraren.debugtools.model.DebugModel;
import com.obraren.sceneadsdk.R;

import unnamed.PropertyStore;

/** Debug-panel entry that edits the SDK's debug property (PropertyStore). */
public class InformationEdit {
    public static DebugModel createDebugModel(Activity activity) {
        return DebugModel.newDebugModel(activity, activity.getString(R.string.sdk_debug_edit), () -> {
            EditText input = new EditText(activity);
            input.setText(PropertyStore.getInstance().getProperty());
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.sdk_debug_edit)
                    .setView(input)
                    .setPositiveButton(android.R.string.ok, (dialog, which) ->
                            PropertyStore.getInstance().setProperty(input.getText().toString()))
                    .show();
        });
    }
}
