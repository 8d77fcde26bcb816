/*
 * Shows the user's profile header and a menu of account entries on the main screen's "me" tab.
 * updateUserInfo fills the header from a LoginRes, which is read from UserInfoUtil when the views
 * are created or delivered later by EventBus events; a null LoginRes shows the guest state. The
 * fragment registers with EventBus in onCreate and unregisters in onDestroy, so only events that
 * arrive between those two calls reach it. A tap on any menu entry first checks login and sends a
 * signed-out user to the login screen. Otherwise most entries open a web page, and the waybill and
 * wallet entries also need UserAuthHelper.canGoNext to pass.
 */
package com.fentevik.goods.main.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentevik.goods.R;
import com.fentevik.goods.base.BaseFragment;
import com.fentevik.goods.eventbus.LoginSuccessEvent;
import com.fentevik.goods.login.dialog.AuthingDlg;
import com.fentevik.goods.login.event.LoginOutEvent;
import com.fentevik.goods.login.event.UpdateMeUserInfoEvent;
import com.fentevik.goods.login.event.UpdateUserHeadUrlEvent;
import com.fentevik.goods.login.presenter.UserAuthHelper;
import com.fentevik.goods.login.presenter.UserInfoUtil;
import com.fentevik.goods.main.bean.LoginRes;
import com.fentevik.goods.util.AppUtil;
import com.fentevik.goods.util.GlideUtil;
import com.fentevik.goods.util.IntentUtil;
import com.fentevik.goods.util.LogPrintUtil;
import com.fentevik.goods.util.Util;
import com.fentevik.goods.webview.H5Consts;
import com.fentevik.goods.yundan.activity.YundanActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.fentevik.goods.eventbus.EventBusManager;

/**
 * 主页 - 我页
 */

public class MeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Header views looked up in initialViews and rewritten by updateUserInfo on each login-related
     * event.
     */
    View topUserInfoView;
    ImageView avatar;
    TextView userName;
    ImageView authIcon;
    ImageView kayouIcon;
    TextView detailInfoTv;
    View userInfoItem;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister call in onDestroy, so the bus holds no
        // reference to this fragment after it is destroyed.
        EventBusManager.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_tab_me_fragment;
    }

    @Override
    public void initialViews(View fragmentView, LayoutInflater inflater) {
        topUserInfoView = fragmentView.findViewById(R.id.top_userinfo_view);
        avatar = fragmentView.findViewById(R.id.avatar);
        userName = fragmentView.findViewById(R.id.user_name);
        authIcon = fragmentView.findViewById(R.id.auth_icon);
        kayouIcon = fragmentView.findViewById(R.id.kayou_icon);
        detailInfoTv = fragmentView.findViewById(R.id.detail_info);

        // When AppUtil reports immersion-bar support, the header gets 25dp of top padding,
        // converted to pixels by Util.dip2px. Otherwise the padding is reset to zero.
        if (AppUtil.isSupportImmersionBar()) {
            topUserInfoView.setPadding(0, Util.dip2px(mContext, 25), 0, 0);
        } else {
            topUserInfoView.setPadding(0, 0, 0, 0);
        }

        fragmentView.findViewById(R.id.user_detail_view).setOnClickListener(this);
        fragmentView.findViewById(R.id.yundan_menu).setOnClickListener(this);
        fragmentView.findViewById(R.id.wallet_menu).setOnClickListener(this);
        fragmentView.findViewById(R.id.msg_menu).setOnClickListener(this);
        fragmentView.findViewById(R.id.auth_menu).setOnClickListener(this);
        fragmentView.findViewById(R.id.feed_back_view).setOnClickListener(this);
        fragmentView.findViewById(R.id.kefu_view).setOnClickListener(this);
        fragmentView.findViewById(R.id.setting_item).setOnClickListener(this);
        fragmentView.findViewById(R.id.user_info_item).setOnClickListener(this);
        fragmentView.findViewById(R.id.invite_item).setOnClickListener(this);
        // The first fill uses the stored login result; if none is stored, the header shows the
        // guest state.
        updateUserInfo(UserInfoUtil.getLoginRes());
    }

    @Override
    public void onClick(View v) {
        // This login check covers every registered view, so no menu action runs for a signed-out
        // user.
        if (!UserInfoUtil.isLogin()) {
            IntentUtil.goLogin(mContext);
        } else {
            switch (v.getId()) {
                case R.id.kefu_view: //联系客服
                    IntentUtil.makeCall(mContext, "tel:" + mContext.getString(R.string.kefu_mobile));
                    break;
                // Both the list item and the header area open the same user-detail page.
                case R.id.user_info_item:
                case R.id.user_detail_view: //个人信息
                    goWebViewActivity(H5Consts.H5_USER_DETAIL_INFO_PAGE_URL);
                    break;
                case R.id.yundan_menu: //运单
                    // When canGoNext returns false, nothing further happens here; the wallet entry
                    // below follows the same rule.
                    if (UserAuthHelper.canGoNext(mContext)) {
                        YundanActivity.startActivity(mContext);
                    }
                    break;
                case R.id.wallet_menu: // 我的钱包
                    if (UserAuthHelper.canGoNext(mContext)) {
                        goWebViewActivity(H5Consts.H5_MY_WALLET_PAGE_URL);
                    }
                    break;
                case R.id.msg_menu: //消息
                    goWebViewActivity(H5Consts.H5_MSG_PAGE_URL);
                    break;
                case R.id.auth_menu: //认证管理
                    onAuthMenuClick();
                    break;
                case R.id.feed_back_view: //意见反馈
                    goWebViewActivity(H5Consts.H5_FEED_BACK_PAGE_URL);
                    break;
                case R.id.setting_item: // 设置
                    goWebViewActivity(H5Consts.H5_SETTING_PAGE_URL);
                    break;
                case R.id.invite_item: //邀请有礼
                    goWebViewActivity(H5Consts.H5_INVITE_PAGE_URL);
                    break;
            }
        }

    }

    /**
     * Does nothing when no login result is stored. A user whose authentication is still in
     * progress sees AuthingDlg instead of the authentication management page.
     */
    private void onAuthMenuClick() {
        LoginRes loginRes = UserInfoUtil.getLoginRes();
        if (loginRes != null) {
            if (loginRes.isAuthing()) {
                new AuthingDlg(mContext).show();
            } else {
                goWebViewActivity(H5Consts.H5_AUTH_MGR_PAGE_URL);
            }
        }
    }

    private void goWebViewActivity(String url) {
        IntentUtil.goWebViewActivity(mContext, url);
    }

    /**
     * All four handlers run on the main thread because they change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEvent event) {
        LogPrintUtil.thduan("MeFragment， LoginSuccessEvent");
        updateUserInfo(event.getLoginRes());
    }

    // 用户退出登录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginOutEvent event) {
        LogPrintUtil.thduan("MeFragment， LoginOutEvent");
        updateUserInfo(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateUserHeadUrlEvent event) {
        LogPrintUtil.thduan("MeFragment， UpdateUserHeadUrlEvent");
        // A null event or an empty URL leaves the current avatar unchanged. Otherwise the image
        // loads with the default avatar as placeholder.
        if (event == null || TextUtils.isEmpty(event.getHeadUrl())) {
            return;
        }
        GlideUtil.load(mContext, avatar, event.getHeadUrl(), R.mipmap.def_avatar_big);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateMeUserInfoEvent event) {
        LogPrintUtil.thduan("MeFragment， UpdateMeUserInfoEvent");
        // The event carries no data that is used here; the header is rebuilt from the currently
        // stored login result.
        updateUserInfo(UserInfoUtil.getLoginRes());
    }

    /**
     * The auth checks run in order and the first match wins, so a result that is both authing and
     * forbidden shows the authing icon. If none of the five checks matches, the icon is hidden.
     * The company line is shown only when a company name is present.
     */
    private void updateUserInfo(LoginRes loginRes) {
        if (loginRes != null) {
            GlideUtil.load(mContext, avatar, loginRes.getHeadUrl(), R.mipmap.def_avatar_big);
            userName.setText(loginRes.getUserName());
            authIcon.setVisibility(View.VISIBLE);
            if (loginRes.isNotAuth()) { // 未认证
                authIcon.setImageResource(R.mipmap.me_auth_not_start_icon);
            } else if (loginRes.isAuthing()) { //认证中
                authIcon.setImageResource(R.mipmap.me_authing_icon);
            } else if (loginRes.isAuthFailed()) {
                authIcon.setImageResource(R.mipmap.me_auth_failed_icon);
            } else if (loginRes.isAuthSuccess()) {
                authIcon.setImageResource(R.mipmap.me_auth_success_icon);
            } else if (loginRes.isAccountForbid()) {
                authIcon.setImageResource(R.mipmap.me_account_forbid_icon);
            } else {
                authIcon.setVisibility(View.GONE);
            }

            if (loginRes.isKayou()) {
                kayouIcon.setVisibility(View.VISIBLE);
            } else {
                kayouIcon.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(loginRes.getCompanyName())) {
                detailInfoTv.setText(loginRes.getCompanyName());
                detailInfoTv.setVisibility(View.VISIBLE);
            } else {
                detailInfoTv.setVisibility(View.GONE);
            }
        } else {
            // Every header view is reset so nothing from a previous login stays on screen. The
            // name is set to the guest label.
            avatar.setImageResource(R.mipmap.def_avatar_big);
            userName.setText("游客");
            authIcon.setVisibility(View.GONE);
            kayouIcon.setVisibility(View.GONE);
            detailInfoTv.setVisibility(View.GONE);
        }
    }
}
