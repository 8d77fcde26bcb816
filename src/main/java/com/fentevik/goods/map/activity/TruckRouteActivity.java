/*
 * Shows one cargo route on an AMap MapView. startActivity packs the route parameters into the
 * intent, onCreate reads them back, and showRoute fills the start, end and mileage labels and
 * drops a marker at each end. The activity forwards onCreate, onResume, onPause and onDestroy to
 * the MapView, which needs them to draw and to release its resources.
 */
package com.fentevik.goods.map.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.fentevik.goods.R;
import com.fentevik.goods.base.BaseActivity;
import com.fentevik.goods.webview.js.bean.H5OpenRouteMapParam;

/**
 * 货源路线地图: the cargo's route from its start to its end, as the H5 page passed them
 * (H5OpenRouteMapParam, coordinates "lon,lat" and the mileage in metres).
 */
public class TruckRouteActivity extends BaseActivity {

    private static final String PARAM_KEY = "route_param";

    private MapView mapView;

    public static void startActivity(Context context, H5OpenRouteMapParam param) {
        Intent intent = new Intent(context, TruckRouteActivity.class);
        // The parameter must be Serializable, because onCreate reads it back with
        // getSerializableExtra.
        intent.putExtra(PARAM_KEY, param);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.truck_route_activity);
        mapView = findViewById(R.id.route_map_view);
        // The map view gets the saved state here, before getMap is called, so that it can restore
        // itself.
        mapView.onCreate(savedInstanceState);
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        H5OpenRouteMapParam param = (H5OpenRouteMapParam) getIntent().getSerializableExtra(PARAM_KEY);
        // Without a parameter the screen still opens, showing an empty map with no labels filled.
        if (param != null) {
            showRoute(param);
        }
    }

    private void showRoute(H5OpenRouteMapParam param) {
        ((TextView) findViewById(R.id.start_location_tv)).setText(getString(R.string.route_start_text, param.getStartLocation()));
        ((TextView) findViewById(R.id.end_location_tv)).setText(getString(R.string.route_end_text, param.getEndLocation()));
        String kilometre = param.getkilometre();
        TextView mileageTv = findViewById(R.id.mileage_tv);
        // An empty or missing mileage hides the row instead of showing the format string with a
        // blank value.
        if (!TextUtils.isEmpty(kilometre)) {
            mileageTv.setText(getString(R.string.route_mileage_text, kilometre));
        } else {
            mileageTv.setVisibility(View.GONE);
        }

        AMap aMap = mapView.getMap();
        aMap.addMarker(new MarkerOptions().position(toLatLng(param.getStartLatLon())).title(getString(R.string.route_start_marker)));
        aMap.addMarker(new MarkerOptions().position(toLatLng(param.getEndLatLon())).title(getString(R.string.route_end_marker)));
    }

    /**
     * Both LatLonPoint and LatLng take latitude first, so this only copies the two values across.
     */
    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
