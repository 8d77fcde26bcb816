// Stand-in for AMap's MapView (AMap not served, a renderer): a plain view that draws the markers as labelled dots joined in order, placed by their coordinates.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.LatLng;

public class MapView extends View {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * The lifecycle calls do nothing here; the AMap SDK uses them to run its map renderer.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Unlike AMap, there are no tiles or camera: the markers' bounding box is stretched over
        // the view less a 40 dp margin, and lines join markers in the order added.
        canvas.drawColor(Color.rgb(0xEE, 0xF1, 0xE6));
        int n = map.markers.size();
        if (n == 0) {
            return;
        }
        double minLat = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE;
        double minLon = Double.MAX_VALUE, maxLon = -Double.MAX_VALUE;
        for (int i = 0; i < n; i++) {
            LatLng p = map.markers.get(i).getPosition();
            minLat = Math.min(minLat, p.latitude);
            maxLat = Math.max(maxLat, p.latitude);
            minLon = Math.min(minLon, p.longitude);
            maxLon = Math.max(maxLon, p.longitude);
        }
        float pad = getResources().getDisplayMetrics().density * 40;
        float w = getWidth() - 2 * pad;
        float h = getHeight() - 2 * pad;
        float[] xs = new float[n];
        float[] ys = new float[n];
        for (int i = 0; i < n; i++) {
            LatLng p = map.markers.get(i).getPosition();
            xs[i] = pad + (maxLon > minLon ? (float) ((p.longitude - minLon) / (maxLon - minLon)) * w : w / 2);
            ys[i] = pad + (maxLat > minLat ? (float) ((maxLat - p.latitude) / (maxLat - minLat)) * h : h / 2);
        }
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 4);
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        for (int i = 1; i < n; i++) {
            canvas.drawLine(xs[i - 1], ys[i - 1], xs[i], ys[i], paint);
        }
        paint.setTextSize(getResources().getDisplayMetrics().density * 14);
        for (int i = 0; i < n; i++) {
            paint.setColor(i == 0 ? Color.rgb(0x2E, 0x7D, 0x32) : Color.rgb(0xD3, 0x2F, 0x2F));
            canvas.drawCircle(xs[i], ys[i], paint.getTextSize() / 2, paint);
            String title = map.markers.get(i).getTitle();
            if (title != null) {
                paint.setColor(Color.rgb(0x22, 0x22, 0x22));
                canvas.drawText(title, xs[i] + paint.getTextSize(), ys[i] + paint.getTextSize() / 3, paint);
            }
        }
    }
}
