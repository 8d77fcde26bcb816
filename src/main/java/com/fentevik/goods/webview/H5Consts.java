/*
 * Page addresses and web view constants for the H5 screens. Each page URL joins the domain from
 * PropertiesUtil with a project path and a hash route, evaluated once when the interface is
 * loaded. The chat-room URL uses another project path, carries a {imAccount} placeholder that
 * callers must replace, and adds from_client=1.
 */
package com.fentevik.goods.webview;

import com.fentevik.goods.util.PropertiesUtil;

public interface H5Consts {

    /**
     * 消息 详情
     */
    String H5_MSG_PAGE_URL = PropertiesUtil.getH5Domain() + "/hyb_h5/index.html#/msg_list";

    String H5_USER_DETAIL_INFO_PAGE_URL = PropertiesUtil.getH5Domain() + "/hyb_h5/index.html#/user_info";

    /**
     * 我的钱包
     */
    String H5_MY_WALLET_PAGE_URL = PropertiesUtil.getH5Domain() + "/hyb_h5/index.html#/wallet";

    /**
     * 反馈
     */
    String H5_FEED_BACK_PAGE_URL = PropertiesUtil.getH5Domain() + "/hyb_h5/index.html#/feed_back";

    /**
     * 设置
     */
    String H5_SETTING_PAGE_URL = PropertiesUtil.getH5Domain() + "/hyb_h5/index.html#/setting";

    /**
     * 实名认证管理
     */
    String H5_AUTH_MGR_PAGE_URL = PropertiesUtil.getH5Domain() + "/hyb_h5/index.html#/authentication";

    /**
     * 聊天室
     */
    String H5_IM_MSG_PAGE_URL = PropertiesUtil.getH5Domain() + "/wtyt-cargo-ydui/index.html#/my/msg/im/{imAccount}?from_client=1";

    /**
     * 邀请货主
     */
    String H5_INVITE_PAGE_URL = PropertiesUtil.getH5Domain() + "/hyb_h5/index.html#/invite";

    /*****************************************************************************
     *******************  Constant *******************************
     *****************************************************************************/

    String H5_FAVICON = "favicon";

    /**
     * Equals the prefix, up to and including "#", that most page URLs above put after the domain.
     */
    String H5_PROJECT_DIR = "/hyb_h5/index.html#";

    String NEW_WINDOW_FLAG = "&NEW";

    /**
     * Initial status bar color that each new WebNavBean starts with.
     */
    String DEF_STATUS_BAR_COLOR = "#000000";

    String DEF_WEB_VIEW_UA = ";goodsowner_Android;";
    /**
     * 通知认证的变更
     */
    String AUTH_STATE_NOTICE_FLAG = "authState";
}
