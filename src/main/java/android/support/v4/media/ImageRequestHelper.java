/*
 * Applies SharedHelpers.crossFade to a Glide request and loads the result into the given
 * ImageView, returning the ViewTarget that Glide creates.
 */
package android.support.v4.media;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.ViewTarget;

/** Loads an image request into a view with the shared cross-fade (the adapters' image loads). */
public final class ImageRequestHelper {
    private ImageRequestHelper() {
    }

    @SuppressWarnings("rawtypes")
    public static ViewTarget into(RequestBuilder request, ImageView view) {
        return SharedHelpers.crossFade(request).into(view);
    }
}
