/*
 * Runs a phone-plus-SMS-code login screen. The phone field's listener enables the get-code button
 * only for 11 numeric characters while no countdown is running. The code field enables login at
 * exactly 4 numeric characters once spaces are removed. A code request disables the button and, on
 * success, starts a 50-second countdown whose isTimerIng flag the phone listener reads. Login
 * checks its inputs again and hands them to LoginPresener, whose ILoginView callbacks drive the
 * progress dialog and close the screen on success. Each finish() opens the main activity, and
 * location permission is requested on create.
 */
package com.fentevik.goods.login.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.gyf.barlibrary.ImmersionBar;
import com.fentevik.goods.App;
import com.fentevik.goods.R;
import com.fentevik.goods.base.BaseNativeActivity;
import com.fentevik.goods.login.presenter.ILoginView;
import com.fentevik.goods.login.presenter.LoginPresener;
import com.fentevik.goods.main.bean.LoginRes;
import com.fentevik.goods.main.event.RefreshTodayCargoEvent;
import com.fentevik.goods.main.request.GetSmsCodeRequest;
import com.fentevik.goods.map.LocationHelper;
import com.fentevik.goods.nohttp.HttpResult;
import com.fentevik.goods.nohttp.NoHttpUtil;
import com.fentevik.goods.nohttp.SimpleApiListener;
import com.fentevik.goods.permissions.RxPermissions;
import com.fentevik.goods.util.AppUtil;
import com.fentevik.goods.util.IntentUtil;
import com.fentevik.goods.util.LogPrintUtil;
import com.fentevik.goods.util.StringUtil;
import com.fentevik.goods.util.Util;
import com.fentevik.goods.views.PhoneEditText;

import com.fentevik.goods.eventbus.EventBusManager;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * @description:登录页
 */
public class LoginActivity extends BaseNativeActivity implements View.OnClickListener {
    /**
     * Intent extra read into loginFrom; neither start method here sets it, so it reads null when
     * launched through them.
     */
    private static final String LOGIN_FROM_KEY = "login_from_key";
    /**
     * 50,000 ms; with the 1,000 ms tick below, the button label runs from about 50s down to 1s.
     */
    private static final int MAX_CODE_DURATION = 50 * 1000;
    private PhoneEditText phoneEt;
    private EditText validateCodeEt;
    private Button getCodeBtn;
    private Button loginBtn;
    private ImageButton phoneClearBtn;
    private ImageButton verifyCodeClearBtn;

    private LoginPresener loginPresener;
    /**
     * Becomes true on the first tick, not at start(), and false in onFinish; it stops phone edits
     * from re-enabling the button mid-countdown.
     */
    private boolean isTimerIng = false;

    /**
     * 登录来源
     */
    private String loginFrom;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Started from the application context, so FLAG_ACTIVITY_NEW_TASK is required.
     */
    public static void startActivityNewTask() {
        Intent intent = new Intent(App.getInstance(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getInstance().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        initView();
        init();
        // initView must run before init, because init attaches listeners to the views it finds.
        requestPermission();
    }

    @Override
    protected void initImmersionBar() {
        // Keeps content under the status bar and uses dark status-bar icons for a light
        // background.
        if (isSupportImmerSionBar()) {
            mImmersionBar = ImmersionBar.with(this)
                    .fitsSystemWindows(false)
                    .statusBarDarkFont(true);
            mImmersionBar.init();
        }
    }

    private void initView() {
        phoneEt = findViewById(R.id.phone_et);
        validateCodeEt = findViewById(R.id.validate_code_et);
        getCodeBtn = findViewById(R.id.get_code_btn);
        loginBtn = findViewById(R.id.login_btn);
        phoneClearBtn = findViewById(R.id.phone_clear_btn);
        verifyCodeClearBtn = findViewById(R.id.verify_code_clear_btn);

        View closeView = findViewById(R.id.close_view);
        // The close button shows only in the driver app; the goods-owner app also swallows back in
        // onKeyDown, so there the user cannot dismiss the screen with close or back.
        if (AppUtil.isDriverApp()) {
            closeView.setVisibility(View.VISIBLE);
        } else {
            closeView.setVisibility(View.GONE);
        }

        getCodeBtn.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        phoneClearBtn.setOnClickListener(this);
        verifyCodeClearBtn.setOnClickListener(this);
        findViewById(R.id.kefu_view).setOnClickListener(this);
        findViewById(R.id.close_view).setOnClickListener(this);
    }

    private void init() {
        // Null when the launching intent carries no such extra.
        loginFrom = getIntent().getStringExtra(LOGIN_FROM_KEY);
        loginPresener = new LoginPresener(mContext, true, getLoginView());
        getCodeBtn.getPaint().setAntiAlias(true);

        phoneEt.requestFocus();

        phoneEt.setListener(new PhoneEditText.IPhoneEditListener() {
            @Override
            public void afterTextChanged(String string) {
                resetErrTipTv();
                if (string.length() > 0) {
                    phoneClearBtn.setVisibility(View.VISIBLE);
                } else {
                    phoneClearBtn.setVisibility(View.GONE);
                }

                // 按钮可用与不可用的逻辑
                if (Util.isNumeric(string) && string.length() == 11) {
                    // During a countdown the button is left disabled, not re-enabled.
                    if (!isTimerIng) {
                        getCodeBtn.setEnabled(true);
                    }
                } else {
                    getCodeBtn.setEnabled(false);
                }

            }
        });

        // 监听验证码文本输入事件
        validateCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                resetErrTipTv();
                if (validateCodeEt.getText().toString().length() > 0) {
                    verifyCodeClearBtn.setVisibility(View.VISIBLE);
                } else {
                    verifyCodeClearBtn.setVisibility(View.GONE);
                }

                // 按钮可用与不可用的逻辑
                String temp = s.toString();
                // Spaces are stripped before the checks, so "12 34" becomes "1234", length 4, and
                // then must also pass Util.isNumeric.
                temp = temp.replaceAll(" ", "").trim();
                if (temp.length() == 4 && Util.isNumeric(temp)) {
                    loginBtn.setEnabled(true);
                } else {
                    loginBtn.setEnabled(false);
                }

            }
        });
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode(String mobile) {
        // onStart disables the button so the request can't be sent twice. Success keeps it
        // disabled and starts the countdown. Failure or a network error re-enables it so the user
        // can retry.
        NoHttpUtil.sendRequest(new GetSmsCodeRequest(mContext, mobile, new SimpleApiListener<Void>() {
            @Override
            public void onSuccess(HttpResult<Void> response) {
                getCodeBtn.setEnabled(false);
                startTimer();
                Util.toastCenter(response.getReInfo(), 5000);
            }

            @Override
            public void onFailed(HttpResult response) {
                getCodeBtn.setEnabled(true);
                Util.toastCenter(response.getReInfo());
            }

            @Override
            public void onError(Exception e) {
                getCodeBtn.setEnabled(true);
                Util.toastCenter(AppUtil.getString(R.string.api_fail_cause_net));
            }

            @Override
            public void onStart() {
                getCodeBtn.setEnabled(false);
            }
        }));
    }

    private ILoginView getLoginView() {
        return new ILoginView<LoginRes>() {
            @Override
            public void onLoginStart() {
                resetErrTipTv();
                showDlg();
            }

            @Override
            public void onLoginFinish() {
                dismissDlg();
            }

            @Override
            public void onLoginSuccess(HttpResult<LoginRes> response) {
                // Posts the refresh event before finish(), which then opens the main activity.
                dismissDlg();
                EventBusManager.getInstance().post(new RefreshTodayCargoEvent());
                finish();
            }

            @Override
            public void onLoginFailed(String error) {
                Util.toastCenter(error);
                // Clearing the code fires the text watcher, which disables the login button again.
                validateCodeEt.setText("");
                setErrTipTv(error);
            }
        };
    }

    protected void setErrTipTv(String error) {
    }

    private void updateGetCodeBtn(EGetCodeStatus getCodeStatus) {
    }

    protected void resetErrTipTv() {
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Built in the field initializer, before onCreate runs; getCodeBtn is read only in its
     * callbacks, which start after startTimer, by which time initView has set it.
     */
    private CountDownTimer timer = new CountDownTimer(MAX_CODE_DURATION, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            isTimerIng = true;
            // Integer division drops the remainder, so 32,500 ms left shows "32s".
            getCodeBtn.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            isTimerIng = false;
            // Re-enables the button and restores its label once the 50 seconds are up.
            resetGetCodeBtn();
        }
    };

    private void startTimer() {
        if (timer != null) {
            // Each start() runs the countdown again from the full 50 seconds.
            timer.start();
        }
    }

    private void resetGetCodeBtn() {
        getCodeBtn.setEnabled(true);
        getCodeBtn.setText("获取验证码");
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyBoard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        resetGetCodeBtn();
        // Cancelling stops any further onTick or onFinish calls that would touch this screen's
        // views after destroy.
        cancelTimer();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phone_clear_btn:
                phoneEt.setText("");
                break;
            case R.id.verify_code_clear_btn:
                validateCodeEt.setText("");
                break;
            case R.id.get_code_btn:
                onGetCode();
                break;
            case R.id.login_btn:
                onLogin();
                break;
            case R.id.close_view:
                finish();
                break;
            case R.id.kefu_view:
                onKefuClick();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void onGetCode() {
        // Ignores rapid repeat taps so a tap burst sends only one SMS request.
        if (Util.isFastDoubleClick()) {
            return;
        }

        // Only emptiness is checked here; length and digits were already required to enable the
        // button.
        String mobile = phoneEt.getPhoneNo();
        if (StringUtil.isEmpty(mobile)) {
            Util.toastCenter("手机号码不能为空");
            return;
        }

        getVerifyCode(mobile);
    }

    /**
     * 登录
     */
    private void onLogin() {
        if (Util.isFastDoubleClick()) {
            return;
        }

        String phone = phoneEt.getPhoneNo();
        if (StringUtil.isEmpty(phone)) {
            Util.toastCenter("手机号码不能为空哦~");
            return;
        }
        // Checks length and Util.isMobileNO again at submit time, because the login button is
        // gated only by the code field.
        if ((phone.length() != 11 || !Util.isMobileNO(phone))) {
            Util.toastCenter("手机号码不正确");
            return;
        }

        // Strips spaces the same way the text watcher does, so the length checked here matches the
        // one that enabled the button.
        String validateCode = validateCodeEt.getText().toString().replaceAll(" ", "").trim();
        if (StringUtil.isEmpty(validateCode)) {
            Util.toastCenter("验证码不能为空哦~");
            return;
        }

        if (validateCode.length() != 4) {
            Util.toastCenter("验证码不正确");
            return;
        }

        // loginFrom is passed through as is and may be null.
        loginPresener.requestLogin(phone, validateCode, loginFrom);
    }

    private void onKefuClick() {
        IntentUtil.makeCall(mContext, "tel:" + AppUtil.getString(R.string.kefu_mobile));
    }

    @Override
    public void finish() {
        // Each exit, including close and login success, opens the main activity before this screen
        // closes.
        IntentUtil.goMainActivity(mContext);
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back, so in the goods-owner app this screen can't be left with
        // the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK && AppUtil.isGoodsOwnerApp()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent gets only touches no view has handled, so tapping empty space
        // hides the keyboard; its result is what gets returned.
        if (getCurrentFocus() != null) {
            return hideKeyBoard();
        }
        return super.onTouchEvent(event);
    }

    private boolean hideKeyBoard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            return inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return false;
    }

    private void requestPermission() {
        // Asks for fine and coarse location together; onNext reports the result as a single
        // granted flag.
        RxPermissions rxPermissions = new RxPermissions(mContext);
        rxPermissions
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable sub) {
                        LogPrintUtil.thduan("requestPermission onSubscribe ");
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        LogPrintUtil.thduan("requestPermission onNext : " + granted);
                        if (granted) {
                            // Location starts only when permission is granted; a denial is just
                            // logged.
                            new LocationHelper().startLocation();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        LogPrintUtil.thduan("requestPermission onError : " + t.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        LogPrintUtil.thduan("requestPermission onComplete");
                    }
                });
    }

    enum EGetCodeStatus {
        CAN_NOT_GET_CODE, CAN_GET_CODE, GET_CODE_ING, TIMER_ING
    }
}
