package unnamed;

import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;

/** Render of a GDT native ad: the app's render, wrapped for the GDT loader. */
public class NativeAdRenderWrapper implements INativeAdRender {
    private final INativeAdRender render;

    public NativeAdRenderWrapper(INativeAdRender render) {
        this.render = render;
    }

    @Override
    public ViewGroup getAdContainer() {
        return render.getAdContainer();
    }

    @Override
    public void render(NativeAd<?> nativeAd) {
        render.render(nativeAd);
    }
}
