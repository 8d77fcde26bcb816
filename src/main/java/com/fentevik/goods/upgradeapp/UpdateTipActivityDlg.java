/*
 * Shows the upgrade prompt. The launching Intent carries the raw JSON of a startup response, which
 * init parses into HttpResult<StartRes> to get the UpgradeInfo for the title and release notes.
 * The layout, the fields and both click handlers come from xUtils annotations, so injection must
 * run before init touches any view. The update button passes the parsed UpgradeInfo to
 * UpdateApkdActivityDlg and closes this prompt; the close button ends the process when the upgrade
 * is forced.
 */
package com.fentevik.goods.upgradeapp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.fentevik.goods.App;
import com.fentevik.goods.R;
import com.fentevik.goods.base.BaseActivity;
import com.fentevik.goods.main.bean.StartRes;
import com.fentevik.goods.main.bean.UpgradeInfo;
import com.fentevik.goods.nohttp.HttpResult;
import com.fentevik.goods.util.AppUtil;
import com.fentevik.goods.util.FastJson;
import com.fentevik.goods.util.Util;
import com.fentevik.goods.views.PercentImageView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import com.alibaba.fastjson.TypeReference;

/**
 * 应用升级提示
 */
@ContentView(R.layout.update_tip_dlg_layout)
public class UpdateTipActivityDlg extends BaseActivity {
    private static final String UPG_JSON_KEY = "upg_json_info";
    private String startJsonInfo;
    @ViewInject(R.id.title)
    TextView title;
    @ViewInject(R.id.update_tip)
    TextView updateTip;
    @ViewInject(R.id.img)
    PercentImageView imageView;

    private UpgradeInfo upgradeInfo;//升级信息


    /**
     * Takes the whole JSON string rather than a parsed object; parsing happens in init.
     */
    public static void startActivity(String startJsonInfo) {
        Intent intent = new Intent(App.getInstance(), UpdateTipActivityDlg.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(UPG_JSON_KEY, startJsonInfo);
        App.getInstance().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection sets the layout from @ContentView and fills the annotated fields; until then
        // title, updateTip and imageView are null.
        x.view().inject(this);
        init();
        screenAdapter();
        setFinishOnTouchOutside(false);
    }

    @Override
    protected boolean isSupportImmerSionBar() {
        return false;
    }

    private void init() {
        startJsonInfo = getIntent().getStringExtra(UPG_JSON_KEY);
        if (!TextUtils.isEmpty(startJsonInfo)) {
            // StartRes.class is passed as the actual type argument, so the generic data of
            // HttpResult is built as StartRes rather than a generic JSON object.
            HttpResult<StartRes> httpResult = FastJson.parseTypeObject(startJsonInfo, new TypeReference<HttpResult<StartRes>>(StartRes.class) {
            });
            // If any level is missing, upgradeInfo stays null. The screen then shows a default
            // title with empty notes, and the update button only shows an error toast.
            if (httpResult != null && httpResult.getData() != null) {
                upgradeInfo = httpResult.getData().getUpgInfo();
            }
        }

        if (upgradeInfo != null) {
            title.setText(String.format(AppUtil.getString(R.string.update_version_tip), upgradeInfo.getUpg_ver()));
            updateTip.setText(upgradeInfo.getUpg_tip());
        } else {
            title.setText("新版本升级");
            updateTip.setText("");
        }
        // Lets release notes longer than the view scroll inside it.
        updateTip.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    private void screenAdapter() {
        int widthPic = App.screenWidth - Util.dip2px(mContext, 90);
        WindowManager.LayoutParams params = getWindow().getAttributes();   //获取到窗体属性
        params.width = widthPic;
        getWindow().setAttributes(params);
        imageView.setImgWidth(widthPic);
    }

    @Event(type = View.OnClickListener.class, value = R.id.update_btn)
    private void onUpdateBtnClick(View v) {
        if (upgradeInfo != null) {
            UpdateApkdActivityDlg.startActivity(upgradeInfo);//应用升级界面
            finish();
        } else {
            Util.toastCenter("升级地址有误");
        }
    }

    @Event(R.id.close_btn)
    private void onCloseClick(View v) {
        // Same forced-upgrade rule as the download screen's close button: the process ends instead
        // of returning to the app.
        if (upgradeInfo != null && upgradeInfo.isForceUpgrade()) {
            AppUtil.killProcess();
        }
        super.finish();
    }
}
