/*
 * Entry point for image loading; hands on to Glide, whose request manager gives the
 * load(url).into(imageView) chain.
 */
package app.common.image.loader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class ImageLoader {
    private ImageLoader() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
