/*
 * Hosts CarTypeChooseView, preset with the previous choice passed in through the intent. The
 * commit button wraps the view's current selections in a CombCarTypeBean, posts it through
 * EventBusManager and closes the screen. The back button only closes the screen.
 */
package com.fentevik.goods.sendgoods.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fentevik.goods.R;
import com.fentevik.goods.base.BaseActivity;
import com.fentevik.goods.sendgoods.bean.CombCarTypeBean;
import com.fentevik.goods.sendgoods.event.SendGoodsSelCarEvent;
import com.fentevik.goods.sendgoods.view.CarTypeChooseView;

import com.fentevik.goods.eventbus.EventBusManager;

/**
 * 车型车长选择页面。It hosts CarTypeChooseView; the choice goes back to the publish screen as a
 * SendGoodsSelCarEvent.
 */
public class CarTypeChooseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key; the bean travels as a Serializable.
     */
    private static final String LAST_CAR_TYPE_KEY = "last_car_type_key";

    private CarTypeChooseView carTypeChooseView;

    /**
     * lastCarType may be null; otherwise its choice is shown again.
     */
    public static void startActivity(Context context, CombCarTypeBean lastCarType) {
        Intent intent = new Intent(context, CarTypeChooseActivity.class);
        // A null bean is stored as a null extra and read back as null.
        intent.putExtra(LAST_CAR_TYPE_KEY, lastCarType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_type_choose_activity);
        carTypeChooseView = (CarTypeChooseView) findViewById(R.id.car_type_choose_view);
        // Passes the previous choice straight to the view, null included.
        carTypeChooseView.setLastCombCarType((CombCarTypeBean) getIntent().getSerializableExtra(LAST_CAR_TYPE_KEY));
        findViewById(R.id.back_img).setOnClickListener(this);
        findViewById(R.id.commit_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_btn:
                // Reads the usage, length and type selections as they stand at the moment of the
                // tap.
                EventBusManager.getInstance().post(new SendGoodsSelCarEvent(new CombCarTypeBean(
                        carTypeChooseView.getSelUsageCar(), carTypeChooseView.getSelCarLenTypes(),
                        carTypeChooseView.getSelCarTypes())));
                // Finishes only after posting, so the event is sent before this screen closes.
                finish();
                break;
            case R.id.back_img:
                finish();
                break;
        }
    }
}
