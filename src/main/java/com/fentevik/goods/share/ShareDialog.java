/*
 * Shows a bottom sheet with a grid of four share targets, and when a target is tapped it closes
 * itself and passes a link card built from the ShareBean (URL, title, icon thumbnail, text) to the
 * socialize library's ShareAction. The list built in initView fixes the grid order, and the click
 * handler picks a SHARE_MEDIA value from the tapped item's is...Share checks. Only when the share
 * library calls onResult does the listener turn that SHARE_MEDIA into an AddShareAction.IShareType
 * code. It then posts that code to the server through NoHttpUtil, with the object ID, source page
 * and URL given to the constructor.
 */
package com.fentevik.goods.share;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.fentevik.goods.R;
import com.fentevik.goods.base.BaseBottomDialog;
import com.fentevik.goods.main.bean.ShareBean;
import com.fentevik.goods.nohttp.HttpResult;
import com.fentevik.goods.nohttp.NoHttpUtil;
import com.fentevik.goods.nohttp.SimpleApiListener;
import com.fentevik.goods.share.bean.ISharePlatform;
import com.fentevik.goods.share.bean.ShareItemBean;
import com.fentevik.goods.share.request.AddShareAction;
import com.fentevik.goods.util.LogPrintUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享dialog
 */
public class ShareDialog extends BaseBottomDialog implements View.OnClickListener {

    private GridView gridView;
    /**
     * Filled once in initView and read by the click listener, so its order is the grid's position
     * order.
     */
    private List<ShareItemBean> itemBeans;

    /**
     * All three are set only in the constructor, and share() dereferences shareInfo, so it must be
     * non-null by the time an item is tapped.
     */
    private ShareBean shareInfo;           //分享信息实体
    private String shareObjectId;         //分享源ID
    private String shareFrom;              //分享所在的页面

    public ShareDialog(@NonNull Activity context, ShareBean shareInfo, String shareObjectId, String shareFrom) {
        super(context);
        this.shareInfo = shareInfo;
        this.shareObjectId = shareObjectId;
        this.shareFrom = shareFrom;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFillHorizontalScreen();
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.share_dialog;
    }

    @Override
    protected void initView() {
        gridView = findViewById(R.id.grid_view);
        findViewById(R.id.close_btn).setOnClickListener(this);
        // Built before the adapter so that the adapter and the click listener index the same list.
        itemBeans = initShareItems();

        ShareGridviewAdapter shareGridviewAdapter =
                new ShareGridviewAdapter(mContext, itemBeans);
        gridView.setAdapter(shareGridviewAdapter);
        // A transparent selector stops GridView from drawing its default highlight behind a
        // pressed cell.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setOnItemClickListener(getItemClickLis());
    }

    @NonNull
    private List<ShareItemBean> initShareItems() {
        // Position order follows insertion: 0 is the WECHAT item, 1 is WX_CIRCLE, 2 is QQ and 3 is
        // QZONE.
        List<ShareItemBean> list = new ArrayList<>();
        list.add(new ShareItemBean(R.mipmap.share_weixin_icon, "微信好友",
                ISharePlatform.WECHAT));
        list.add(new ShareItemBean(R.mipmap.share_wx_circle_icon, "朋友圈",
                ISharePlatform.WX_CIRCLE));
        list.add(new ShareItemBean(R.mipmap.share_qq_icon, "QQ好友", ISharePlatform.QQ));
        list.add(new ShareItemBean(R.mipmap.share_qqzone_icon, "QQ空间", ISharePlatform.QZONE));
        return list;
    }

    @NonNull
    private AdapterView.OnItemClickListener getItemClickLis() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed first, so it closes even for an out-of-range position or
                // an item that matches no branch.
                dismiss();
                if (position < 0 || position >= itemBeans.size()) {
                    return;
                }
                ShareItemBean shareItemBean = itemBeans.get(position);
                // For example, tapping position 2 gets the QQ item and calls
                // share(SHARE_MEDIA.QQ), while an item that passes none of the checks shares
                // nothing.
                if (shareItemBean.isWechatShare()) {
                    share(SHARE_MEDIA.WEIXIN);
                } else if (shareItemBean.isWxCircleShare()) {
                    share(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else if (shareItemBean.isQQhare()) {
                    share(SHARE_MEDIA.QQ);
                } else if (shareItemBean.isQZoneShare()) {
                    share(SHARE_MEDIA.QZONE);
                }
            }
        };
    }


    @Override
    public void onClick(View v) {
        // close_btn is the only view given this listener, so any other id falls through without
        // effect.
        switch (v.getId()) {
            case R.id.close_btn:
                dismiss();
                break;
        }
    }


    /**
     * 分享
     */
    private void share(SHARE_MEDIA platform) {
        // The thumbnail is scaled rather than quality-compressed and is encoded as PNG before it
        // is attached to the link card.
        UMWeb web = new UMWeb(shareInfo.getTargetUrl());
        web.setTitle(shareInfo.getTitle());//标题
        UMImage image = new UMImage(mContext, shareInfo.getTitleIcon());
        image.compressStyle = UMImage.CompressStyle.SCALE;
        image.compressFormat = Bitmap.CompressFormat.PNG;
        web.setThumb(image);  //缩略图
        web.setDescription(shareInfo.getText());//描述
        // The callback from getUmshareLis is where a finished share gets recorded on the server.
        new ShareAction(mContext)
                .withMedia(web)
                .setPlatform(platform)
                .setCallback(getUmshareLis())
                .share();
    }

    @NonNull
    private UMShareListener getUmshareLis() {
        return new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                LogPrintUtil.thduan("umshare onStart");
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // Maps the reported media to the server's IShareType codes, which are one higher
                // than the grid's ISharePlatform codes: WEIXIN sends "1", although the WECHAT item
                // is "0". Errors and cancels are only logged and record nothing.
                switch (share_media) {
                    case WEIXIN:
                        requstAddShareAction(AddShareAction.IShareType.WEIXIN);
                        break;
                    case WEIXIN_CIRCLE:
                        requstAddShareAction(AddShareAction.IShareType.WX_CIRCLE);
                        break;
                    case QQ:
                        requstAddShareAction(AddShareAction.IShareType.QQ);
                        break;
                    case QZONE:
                        requstAddShareAction(AddShareAction.IShareType.QZONE);
                        break;
                }
                LogPrintUtil.thduan("umshare onResult");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                LogPrintUtil.thduan("umshare onError");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                LogPrintUtil.thduan("umshare onCancel");
            }
        };
    }


    private void requstAddShareAction(String shareType) {
        // The listener has empty success, failure and error handlers, so the outcome of the record
        // request changes nothing in the dialog.
        NoHttpUtil.sendRequest(new AddShareAction(shareObjectId, shareType, shareFrom,
                shareInfo.getTargetUrl(), new SimpleApiListener<Void>() {
            @Override
            public void onSuccess(HttpResult<Void> httpResult) {

            }

            @Override
            public void onFailed(HttpResult httpResult) {

            }

            @Override
            public void onError(Exception data) {

            }
        }));
    }

}
