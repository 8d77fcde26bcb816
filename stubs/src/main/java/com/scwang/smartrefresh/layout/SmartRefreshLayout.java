// Stand-in for SmartRefreshLayout (library not served): pull down refreshes, pull up loads more, with a one-line header and footer.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view (from XML) between a header line and a footer line. A vertical drag of at
 * least {@link #TRIGGER_DP} dp that starts where the content cannot scroll further starts a refresh
 * (down) or a load-more (up) and calls the matching listener.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static final int TRIGGER_DP = 60;
    private static final int NONE = 0, PULL_DOWN = 1, PULL_UP = 2;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;

    private final TextView header;
    private final TextView footer;
    private View content;
    private final int touchSlop;
    private float downY;
    private int dragMode = NONE;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    /**
     * Only the LinearLayout attributes are read; the library's own XML attributes, such as those
     * that enable load-more, have no effect here.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = makeLine(context);
        footer = makeLine(context);
    }

    private TextView makeLine(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        int pad = dp(12);
        tv.setPadding(pad, pad, pad, pad);
        tv.setTextColor(0xFF666666);
        tv.setVisibility(GONE);
        return tv;
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child from XML becomes the content, while the library also takes a header
        // or footer from the XML children.
        if (getChildCount() > 0) {
            content = getChildAt(0);
            content.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        addView(header, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /** Shows the refreshing header and calls the refresh listener. */
    public void autoRefresh() {
        // Starts at once, and only when a refresh listener is set and no refresh is running; the
        // library animates the header open before it reports the refresh.
        startRefresh();
    }

    /**
     * Hides the header at once, while the library first shows a finished state and then animates
     * the header closed.
     */
    public void finishRefresh() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    public void finishLoadMore() {
        loading = false;
        showFooter();
    }

    /** While true, pulling up does not load more and the footer says so. */
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        showFooter();
    }

    private void showFooter() {
        if (loading) {
            footer.setText("正在加载...");
            footer.setVisibility(VISIBLE);
        } else if (noMoreData) {
            footer.setText("没有更多数据了");
            footer.setVisibility(VISIBLE);
        } else {
            footer.setVisibility(GONE);
        }
    }

    private void startRefresh() {
        if (refreshListener == null || refreshing) {
            return;
        }
        refreshing = true;
        header.setText("正在刷新...");
        header.setVisibility(VISIBLE);
        refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        if (loadMoreListener == null || loading || noMoreData) {
            return;
        }
        loading = true;
        showFooter();
        loadMoreListener.onLoadMore(this);
    }

    private static boolean canScroll(View v, int direction) {
        if (v.getVisibility() != VISIBLE) {
            return false;
        }
        if (v.canScrollVertically(direction)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private int dragModeFor(float dy) {
        if (content == null || refreshing || loading) {
            return NONE;
        }
        if (dy > touchSlop && refreshListener != null && !canScroll(content, -1)) {
            return PULL_DOWN;
        }
        if (dy < -touchSlop && loadMoreListener != null && !noMoreData && !canScroll(content, 1)) {
            return PULL_UP;
        }
        return NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                dragMode = dragModeFor(ev.getY() - downY);
                return dragMode != NONE;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        boolean past = Math.abs(dy) >= dp(TRIGGER_DP);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == NONE) {
                    dragMode = dragModeFor(dy);
                }
                // Only the header or footer text changes while dragging and the content stays in
                // place, while the library moves the content and header with the finger.
                if (dragMode == PULL_DOWN) {
                    header.setText(past ? "释放立即刷新" : "下拉可以刷新");
                    header.setVisibility(VISIBLE);
                } else if (dragMode == PULL_UP) {
                    footer.setText(past ? "释放立即加载" : "上拉加载更多");
                    footer.setVisibility(VISIBLE);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int mode = dragMode;
                dragMode = NONE;
                boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP && past;
                if (mode == PULL_DOWN) {
                    if (release) {
                        startRefresh();
                    } else {
                        header.setVisibility(GONE);
                    }
                } else if (mode == PULL_UP) {
                    if (release) {
                        startLoadMore();
                    } else {
                        showFooter();
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
