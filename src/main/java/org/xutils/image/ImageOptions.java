/*
 * Holds image settings as private fields with fixed defaults: all sizes and radius 0, crop,
 * square, circular and autoRotate off, compression on, RGB_565, GIFs ignored, the forced loading
 * drawable and memory cache on, CENTER_INSIDE for placeholders and CENTER_CROP for images. equals,
 * hashCode and toString are built from one shared set of fields. As a result, options that compare
 * equal also hash alike and produce the same string.
 */
package org.xutils.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.widget.ImageView;

import org.xutils.http.RequestParams;

/**
 * Image options
 */
public class ImageOptions {

    /**
     * Shared static instance that carries the field defaults declared below.
     */
    public static final ImageOptions DEFAULT = new ImageOptions();

    private int maxWidth = 0;
    private int maxHeight = 0;
    private int width = 0;
    private int height = 0;
    private boolean crop = false;
    private int radius = 0;
    private boolean square = false;
    private boolean circular = false;
    private boolean autoRotate = false;
    private boolean compress = true;
    private Bitmap.Config config = Bitmap.Config.RGB_565;
    private boolean ignoreGif = true;
    private int loadingDrawableId = 0;
    private int failureDrawableId = 0;
    private Drawable loadingDrawable = null;
    private Drawable failureDrawable = null;
    private boolean forceLoadingDrawable = true;

    private ImageView.ScaleType placeholderScaleType = ImageView.ScaleType.CENTER_INSIDE;
    private ImageView.ScaleType imageScaleType = ImageView.ScaleType.CENTER_CROP;

    private boolean fadeIn = false;
    private Animation animation = null;
    private boolean useMemCache = true;

    /**
     * Protected, so only this package and subclasses can create instances.
     */
    protected ImageOptions() {
    }

    /**
     * Hook that receives a RequestParams together with these options and returns a RequestParams,
     * either the one passed in or a different one.
     */
    public static interface ParamsBuilder {
        RequestParams buildParams(RequestParams params, ImageOptions options);
    }

    /**
     * Equality compares only maxWidth through config, so options that differ only in later fields,
     * such as the drawables or scale types, are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares getClass() instead of using instanceof, so a subclass instance never equals a
        // plain ImageOptions, even when every compared field matches.
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        ImageOptions other = (ImageOptions) o;
        return this.maxWidth == other.maxWidth
                && this.maxHeight == other.maxHeight
                && this.width == other.width
                && this.height == other.height
                && this.crop == other.crop
                && this.radius == other.radius
                && this.square == other.square
                && this.circular == other.circular
                && this.autoRotate == other.autoRotate
                && this.compress == other.compress
                && this.config == other.config;
    }

    /**
     * Mixes the fields that equals compares using the usual multiply-by-31 step. With the
     * defaults, every field before compress contributes 0 and compress contributes 1, so the
     * result is 31 plus config.hashCode().
     */
    @Override
    public int hashCode() {
        int result = maxWidth;
        result = 31 * result + maxHeight;
        result = 31 * result + width;
        result = 31 * result + height;
        result = 31 * result + (crop ? 1 : 0);
        result = 31 * result + radius;
        result = 31 * result + (square ? 1 : 0);
        result = 31 * result + (circular ? 1 : 0);
        result = 31 * result + (autoRotate ? 1 : 0);
        result = 31 * result + (compress ? 1 : 0);
        // A null config contributes 0, which matches equals treating two null configs as equal.
        result = 31 * result + (config != null ? config.hashCode() : 0);
        return result;
    }

    /**
     * Builds a key from the same fields as equals. With the defaults it gives
     * "_0_0_0_0_0_RGB_565_00001": the sizes and radius, then the config, then crop, square, circular,
     * autoRotate and compress as digits.
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder("_");
        result.append(maxWidth).append("_");
        result.append(maxHeight).append("_");
        result.append(width).append("_");
        result.append(height).append("_");
        result.append(radius).append("_");
        // A null config is appended as the text "null".
        result.append(config).append("_");
        // The flags are packed as digits with no separator. The key stays unambiguous because each
        // flag is exactly one digit in a fixed position.
        result.append(crop ? 1 : 0).append(square ? 1 : 0).append(circular ? 1 : 0);
        result.append(autoRotate ? 1 : 0).append(compress ? 1 : 0);
        return result.toString();
    }
}
