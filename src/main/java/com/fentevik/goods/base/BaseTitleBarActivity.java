package com.fentevik.goods.base;

import android.view.View;
import android.widget.TextView;

import com.fentevik.goods.R;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 基于带有标题栏的activity基础父类
 */
public class BaseTitleBarActivity extends BaseActivity {

    /**
     * Filled by xUtils view injection from R.id.title_tv, not by findViewById.
     */
    @ViewInject(R.id.title_tv)
    protected TextView titleTv;


    /**
     * xUtils binds this to clicks on back_iv; it closes this activity.
     */
    @Event({R.id.back_iv})
    private void onBackClick(View v) {
        finish();
    }

}
