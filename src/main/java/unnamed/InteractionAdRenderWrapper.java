package unnamed;

import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.view.style.IInteractionAdRender;

/** Render of a GDT native interstitial: the app's render, wrapped for the GDT loader. */
public class InteractionAdRenderWrapper implements IInteractionAdRender {
    private final IInteractionAdRender render;

    public InteractionAdRenderWrapper(IInteractionAdRender render) {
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
