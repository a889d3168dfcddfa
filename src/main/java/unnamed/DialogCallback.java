package unnamed;

import com.obraren.sceneadsdk.gdtcore.apk.GdtApkType;

/** Hears the outcome of GDT's install-or-open dialog. */
public interface DialogCallback {
    void onButtonOneResult(GdtApkType.Type type);

    void onResult(GdtApkType.Type type);
}
