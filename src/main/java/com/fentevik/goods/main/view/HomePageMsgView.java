/*
 * Home-page message entry that shows an unread bubble and, on tap, opens the message web page for
 * a logged-in user or the login screen otherwise. Bubble visibility is always recomputed by
 * updateBubbleState from the stored login result: at construction, on a new-message event (forced
 * visible) and on login success. The two event handlers fire only while the view is registered,
 * between the host's onCreate and onDestroy calls.
 */
package com.fentevik.goods.main.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fentevik.goods.R;
import com.fentevik.goods.eventbus.LoginSuccessEvent;
import com.fentevik.goods.login.presenter.UserInfoUtil;
import com.fentevik.goods.main.bean.LoginRes;
import com.fentevik.goods.main.event.MsgShowBubbleEvent;
import com.fentevik.goods.util.IntentUtil;
import com.fentevik.goods.util.LogPrintUtil;
import com.fentevik.goods.webview.H5Consts;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.fentevik.goods.eventbus.EventBusManager;

/**
 * des: 首页消息的view
 */
public class HomePageMsgView extends FrameLayout {

    /**
     * Assigned in init before the first updateBubbleState call, which depends on it being set.
     */
    TextView bubbleTv;

    public HomePageMsgView(@NonNull Context context) {
        super(context);
        init();
    }

    public HomePageMsgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomePageMsgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Constructors do not register with the event bus, so the host must call this to receive
     * bubble events and pair it with onDestroy.
     */
    public void onCreate(){
        EventBusManager.getInstance().register(this);
    }

    public void onDestroy(){
        EventBusManager.getInstance().unregister(this);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.home_top_msg_view, this);
        bubbleTv = findViewById(R.id.msg_bubble);
        // Not forced, so the initial state comes only from the stored flag; with no login info the
        // bubble starts hidden.
        updateBubbleState(false);

        findViewById(R.id.root_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(UserInfoUtil.isLogin()){
                    //登录后的处理
                    IntentUtil.goWebViewActivity(getContext(), H5Consts.H5_MSG_PAGE_URL);
                    // Only the view is changed; a later updateBubbleState(false) reads the stored
                    // flag again and may show the bubble.
                    bubbleTv.setVisibility(GONE);//消息中点击后，消去气泡
                }else{
                    //没有登录
                    IntentUtil.goLogin(getContext());
                }
            }
        });
    }


    /**
     * 来了消息：显示消息气泡
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgShowBubbleEvent event) {
        LogPrintUtil.thduan("HomePageMsgView MsgShowBubbleEvent, 显示消息红点气泡");
        // Passing true shows the bubble whatever the stored flag or login state says.
        updateBubbleState(true);
    }

    /**
     * 登录成功：更新消息气泡
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEvent event) {
        LogPrintUtil.thduan("HomePageMsgView LoginSuccessEvent");
        // Re-evaluated from the login result just stored, without forcing.
        updateBubbleState(false);
    }

    /**
     * 更新消息气泡
     * @param isFromEvent 是否由新消息事件触发
     */
    private void updateBubbleState(boolean isFromEvent) {
        LoginRes userInfo = UserInfoUtil.getLoginRes();
        if(userInfo != null){
            // Cases: from an event gives visible; logged in with the flag true gives visible;
            // logged in with the flag false and not from an event gives gone.
            if(isFromEvent || userInfo.isShowUnreadMsgBubble()){
                bubbleTv.setVisibility(VISIBLE);
            }else{
                bubbleTv.setVisibility(GONE);
            }
        }else{
            // With no login info only a new-message event can show the bubble.
            if(isFromEvent){
                bubbleTv.setVisibility(VISIBLE);
            }else{
                bubbleTv.setVisibility(GONE);
            }
        }
    }

}
