/*
 * Single-line notice banner whose content is decided once during construction from the startup
 * info. If a notice with non-empty content exists, the view shows that text and opens the notice
 * URL on tap. Otherwise it hides itself. Later changes to the startup info are not picked up,
 * since init runs only from the constructors.
 */
package com.fentevik.goods.main.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentevik.goods.R;
import com.fentevik.goods.main.StartInfoUtil;
import com.fentevik.goods.main.bean.NoticeInfo;
import com.fentevik.goods.util.IntentUtil;

/**
 * des: 首页上边的消息view
 */
public class NoticeView extends RelativeLayout {

    /**
     * Kept so the click listener can open the web page with this view's context.
     */
    private Context mContext;

    public NoticeView(Context context) {
        super(context);
        init();
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mContext = getContext();

        LayoutInflater.from(mContext).inflate(R.layout.notice_info_view, this);
        TextView contentTv = findViewById(R.id.notice_content);

        // Final so the anonymous listener can capture it.
        final NoticeInfo noticeInfo = StartInfoUtil.getNoticeInfo();
        if (noticeInfo != null && !TextUtils.isEmpty(noticeInfo.getNoticeContent())) {
            setVisibility(VISIBLE);
            contentTv.setText(noticeInfo.getNoticeContent());//轮播公告

            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the content was checked above, not the URL passed here.
                    IntentUtil.goWebViewActivity(mContext, noticeInfo.getNoticeUrl());//消息气泡轮播框点击
                }
            });

        } else {
            setVisibility(GONE);
        }

    }
}
