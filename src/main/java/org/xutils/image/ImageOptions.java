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
     * Shared instance holding the field defaults; the protected constructor limits other instances
     * to this package or subclasses.
     */
    public static final ImageOptions a = new ImageOptions();

    private int b = 0;
    private int c = 0;
    private int d = 0;
    private int e = 0;
    private boolean f = false;
    private int g = 0;
    private boolean h = false;
    private boolean i = false;
    private boolean j = false;
    private boolean k = true;
    private Bitmap.Config l = Bitmap.Config.RGB_565;
    private boolean m = true;
    private int n = 0;
    private int o = 0;
    private Drawable p = null;
    private Drawable q = null;
    private boolean r = true;

    private ImageView.ScaleType s = ImageView.ScaleType.CENTER_INSIDE;
    private ImageView.ScaleType t = ImageView.ScaleType.CENTER_CROP;

    private boolean u = false;
    private Animation v = null;
    private boolean w = true;

    protected ImageOptions() {
    }

    public static interface ParamsBuilder {
        RequestParams buildParams(RequestParams params, ImageOptions options);
    }

    /**
     * Equality compares only b through l, so options that differ only in later fields, such as the
     * drawables or scale types, are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        ImageOptions other = (ImageOptions) o;
        return this.b == other.b
                && this.c == other.c
                && this.d == other.d
                && this.e == other.e
                && this.f == other.f
                && this.g == other.g
                && this.h == other.h
                && this.i == other.i
                && this.j == other.j
                && this.k == other.k
                && this.l == other.l;
    }

    /**
     * Covers exactly the fields equals compares, so equal options hash alike.
     */
    @Override
    public int hashCode() {
        int result = b;
        result = 31 * result + c;
        result = 31 * result + d;
        result = 31 * result + e;
        result = 31 * result + (f ? 1 : 0);
        result = 31 * result + g;
        result = 31 * result + (h ? 1 : 0);
        result = 31 * result + (i ? 1 : 0);
        result = 31 * result + (j ? 1 : 0);
        result = 31 * result + (k ? 1 : 0);
        result = 31 * result + (l != null ? l.hashCode() : 0);
        return result;
    }

    /**
     * Builds a key from the same fields as equals. With the defaults it gives
     * "_0_0_0_0_0_RGB_565_00001": the ints b, c, d, e, g, then the config, then f, h, i, j, k as
     * digits.
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder("_");
        result.append(b).append("_");
        result.append(c).append("_");
        result.append(d).append("_");
        result.append(e).append("_");
        result.append(g).append("_");
        result.append(l).append("_");
        result.append(f ? 1 : 0).append(h ? 1 : 0).append(i ? 1 : 0);
        result.append(j ? 1 : 0).append(k ? 1 : 0);
        return result.toString();
    }
}
