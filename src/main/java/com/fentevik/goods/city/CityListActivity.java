/*
 * Lets the user pick a province, city and area and returns the choice to the caller. startActivity
 * launches it for a result, passing a title and the previous choice. A commit click packs the
 * picker's three current selections into a CombCityBean and returns it with RESULT_OK. The back
 * button finishes without setting a result, so the caller sees Android's default RESULT_CANCELED.
 */
package com.fentevik.goods.city;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fentevik.goods.R;
import com.fentevik.goods.base.BaseActivity;
import com.fentevik.goods.city.bean.AreaBean;
import com.fentevik.goods.city.bean.CityBean;
import com.fentevik.goods.city.bean.ProvinceBean;
import com.fentevik.goods.city.view.CityPickerView;
import com.fentevik.goods.sendgoods.bean.CombCityBean;

import org.xutils.view.annotation.Event;

/**
 * 城市选择页面
 */

public class CityListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra keys shared with callers: LAST_SEL_CITY_BEAN_KEY carries the previous choice in, and
     * CITY_BEAN_INTENT_KEY carries the new choice out in the result Intent.
     */
    public static final String LAST_SEL_CITY_BEAN_KEY = "last_sel_city_key";
    public static final String CITY_BEAN_INTENT_KEY = "city_bean_key";
    private static final String TITLE_KEY = "title";

    private TextView title;
    private CityPickerView cityPickerView;  // 城市选择器

    private CombCityBean lastCityBean;  // 上一次选择的城市，需要通知自定义滑动列表使其滑动到上次所在

    /**
     * The requestCode comes back in the caller's onActivityResult, which is how the caller tells
     * this result apart from others.
     */
    public static void startActivity(Activity activity, String title, int requestCode, CombCityBean lastSelCityBean) {
        Intent intent = new Intent(activity, CityListActivity.class);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(LAST_SEL_CITY_BEAN_KEY, lastSelCityBean);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_list_activity);

        title = (TextView) findViewById(R.id.title_tv);
        cityPickerView = (CityPickerView) findViewById(R.id.city_pick_view);
        title.setText(getIntent().getStringExtra(TITLE_KEY));
        // Null when the caller passed null as lastSelCityBean.
        lastCityBean = (CombCityBean) getIntent().getSerializableExtra(LAST_SEL_CITY_BEAN_KEY);

        cityPickerView.setShowWholeCountry(false, false, true).initData();
        cityPickerView.setLastSelCityBean(lastCityBean);  // 这一步操作主要是控制滑动到上次选择项的位置

        findViewById(R.id.back_img).setOnClickListener(this);
        findViewById(R.id.commit_btn).setOnClickListener(this);
    }

    @Event(type = View.OnClickListener.class, value = R.id.back_img)
    private void onBackClick(View v) {
        CityListActivity.this.finish();
    }

    /**
     * Performs the same steps as onCommit, so the result is the same whichever of the two handlers
     * runs for commit_btn.
     */
    @Event(type = View.OnClickListener.class, value = R.id.commit_btn)
    private void onSureBtnClick(View v) {
        ProvinceBean provinceBean = cityPickerView.getSelProvinceBean();
        CityBean cityBean = cityPickerView.getSelCityBean();
        AreaBean areaBean = cityPickerView.getSelAreaBean();

        CombCityBean combCityBean = new CombCityBean(provinceBean, cityBean, areaBean);
        Intent intent = new Intent();
        intent.putExtra(CITY_BEAN_INTENT_KEY, combCityBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_btn:
                onCommit();
                break;
            case R.id.back_img:
                finish();
                break;
        }
    }

    /**
     * The three selections are read from the picker at click time, and the result is set before
     * finish so that the caller receives it.
     */
    private void onCommit() {
        ProvinceBean provinceBean = cityPickerView.getSelProvinceBean();
        CityBean cityBean = cityPickerView.getSelCityBean();
        AreaBean areaBean = cityPickerView.getSelAreaBean();

        CombCityBean combCityBean = new CombCityBean(provinceBean, cityBean, areaBean);
        Intent intent = new Intent();
        intent.putExtra(CITY_BEAN_INTENT_KEY, combCityBean);
        setResult(RESULT_OK, intent);
        finish();
    }
}
