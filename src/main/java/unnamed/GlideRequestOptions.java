package unnamed;

import com.bumptech.glide.request.RequestOptions;

/** The app's Glide request options (Glide-generated), set on {@link GlideRequests}. */
public final class GlideRequestOptions extends RequestOptions {
}
