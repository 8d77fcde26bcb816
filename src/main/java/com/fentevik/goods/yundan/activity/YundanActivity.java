/*
 * Hosts three transport-order tabs (transporting, done and canceled) in a pager under a scroll
 * indicator, and keeps each tab's count badge up to date from counts posted on the event bus.
 * onCreate injects the views, fills the tab and fragment lists in initData, and then builds the
 * pager in initialViews. That order is required because the adapter reads both lists. A launch
 * from a notification can carry a JPushNoticeBean that picks the opening tab. TabAdapter records
 * each tab's count TextView as it builds that tab's view, and onEvent writes the count texts into
 * those views or hides them.
 */
package com.fentevik.goods.yundan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.fentevik.goods.R;
import com.fentevik.goods.base.BaseActivity;
import com.fentevik.goods.jpush.bean.JPushNoticeBean;
import com.fentevik.goods.util.LogPrintUtil;
import com.fentevik.goods.yundan.bean.EYundanTab;
import com.fentevik.goods.yundan.bean.YundanListCountBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import org.xutils.x;

import com.fentevik.goods.eventbus.EventBusManager;

/**
 * 我的运输单
 */

@ContentView(R.layout.yundan_list_activity)
public class YundanActivity extends BaseActivity {

    /**
     * Intent extra key for the notification payload that chooses the opening tab.
     */
    private static final String JPUSH_NOTICE_BEAN_KEY = "JPUSH_NOTICE_BEAN_KEY";

    @ViewInject(R.id.title_tv)
    TextView titleTv;
    @ViewInject(R.id.indicator)
    ScrollIndicatorView indicatorView;
    @ViewInject(R.id.view_pager)
    SViewPager viewPager;
    /**
     * Count badges filled in by TabAdapter.getViewForTab; each stays null until its tab view has
     * been built.
     */
    TextView transportingTotalTv;
    TextView doneTotalTv;
    TextView canceledTotalTv;

    private IndicatorViewPager indicatorViewPager;
    private List<EYundanTab> myYundanTabs;
    private List<Fragment> mFrags;


    /**
     * 第一个tab，运输中
     */
    int defCurTab = EYundanTab.TRANSPORTING.getId();

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, YundanActivity.class);
        context.startActivity(intent);
    }

    /**
     * 从通知栏跳转，打开运输中/已完成列表
     */
    public static void startActivityFromNotify(Context context, JPushNoticeBean jPushNoticeBean) {
        Intent intent = new Intent(context, YundanActivity.class);
        // Launching an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The bean is read back with getSerializableExtra, so it travels as a Serializable extra.
        intent.putExtra(JPUSH_NOTICE_BEAN_KEY, jPushNoticeBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        initData();
        initialViews();
        setTitle();
        // Registration happens after the views and badges are set up; the subscription lasts until
        // onDestroy.
        EventBusManager.getInstance().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }

    private void setTitle() {
        titleTv.setText("我的运输单");
    }

    public void initialViews() {
        indicatorView = (ScrollIndicatorView) findViewById(R.id.indicator);
        viewPager = (SViewPager) findViewById(R.id.view_pager);

        indicatorView.setScrollBar(new DrawableBar(mContext, R.drawable.yundan_tab_indicator_bar)); //设置滚动条

        viewPager.setCanScroll(true);// viewpager是否可以滚动
        // With a limit of 3 and only three pages, every tab fragment stays alive. Each one
        // therefore loads once and keeps its event subscriptions while the user switches tabs.
        viewPager.setOffscreenPageLimit(3);// viewpager的缓存界面数
        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        TabAdapter adapter = new TabAdapter(getSupportFragmentManager(), myYundanTabs);
        indicatorViewPager.setAdapter(adapter);
        // false selects the tab without a scrolling animation.
        indicatorViewPager.setCurrentItem(defCurTab, false);//设置默认tab

    }

    private void initData() {
        myYundanTabs = new ArrayList<>();
        myYundanTabs.add(EYundanTab.TRANSPORTING);
        myYundanTabs.add(EYundanTab.DONE);
        myYundanTabs.add(EYundanTab.CANCELED);

        mFrags = new ArrayList<>();
        // The order must match myYundanTabs, because getFragmentForPage picks mFrags by pager
        // position.
        mFrags.add(new YundanIngFragment());
        mFrags.add(new YundanDoneFragment());
        mFrags.add(new YundanCanceldFragment());

        if (getIntent() != null) {
            JPushNoticeBean jPushNoticeBean = (JPushNoticeBean) getIntent().getSerializableExtra(JPUSH_NOTICE_BEAN_KEY);

            // With no bean, or with neither flag set, the default transporting tab stays selected;
            // a notification never opens the canceled tab.
            if (jPushNoticeBean != null) {
                //根据推送内容选择默认展示的tab
                if (jPushNoticeBean.isYundanTransportingTab()) {
                    defCurTab = EYundanTab.TRANSPORTING.getId();
                } else if (jPushNoticeBean.isYundanFinishTab()) {
                    defCurTab = EYundanTab.DONE.getId();
                }
            }
        }
    }

    @Event(type = View.OnClickListener.class, value = {R.id.back_iv})
    private void onBackClick(View v) {
        finish();
    }

    /**
     * Supplies the indicator's tab views and the pager's fragments, with tab titles taken from the
     * EYundanTab list.
     */
    class TabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        private LayoutInflater inflater;
        List<EYundanTab> tabs;

        class ViewHolder {
            TextView title;
            TextView totalTv;
        }

        public TabAdapter(FragmentManager fragmentManager, List<EYundanTab> tabs) {
            super(fragmentManager);
            inflater = LayoutInflater.from(mContext);
            this.tabs = tabs;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            ViewHolder holder;
            // Inflates a new tab view and caches its two TextViews in a holder on first use; a
            // recycled view reuses its holder through the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.yundan_list_tab_view, container, false);
                holder.title = (TextView)convertView.findViewById(R.id.title);
                holder.totalTv = (TextView)convertView.findViewById(R.id.total_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }

            // Keeps a reference to this tab's count TextView so onEvent can update the badge
            // later.
            if (position == EYundanTab.TRANSPORTING.getId()) {
                transportingTotalTv = holder.totalTv;
            } else if (position == EYundanTab.DONE.getId()) {
                doneTotalTv = holder.totalTv;
            } else if (position == EYundanTab.CANCELED.getId()) {
                canceledTotalTv = holder.totalTv;
            }

            // The modulo keeps the index inside the list; for positions 0 to 2 with three tabs it
            // is simply the position.
            EYundanTab tab = tabs.get(position % tabs.size());
            holder.title.setText(tab.getTabName());
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return mFrags.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed whenever the adapter
            // reports a data change.
            return PagerAdapter.POSITION_NONE;
        }

    }

    /**
     * 修改列表Tab显示数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(YundanListCountBean yundanListCountBean) {
        LogPrintUtil.thduan("UpdateYundanTotalEvent YundanListCountBean");
        // Each badge shows its text when the text is non-empty and is hidden otherwise: a
        // transporting text of "3" shows "3", while null or "" hides that badge.
        if (yundanListCountBean != null) {
            String transCountShowTxt = yundanListCountBean.getTransCountShowTxt();
            if (!TextUtils.isEmpty(transCountShowTxt)) {
                transportingTotalTv.setText(transCountShowTxt);
                transportingTotalTv.setVisibility(View.VISIBLE);
            } else {
                transportingTotalTv.setVisibility(View.GONE);
            }

            String finishCountShowTxt = yundanListCountBean.getFinishCountShowTxt();
            if (!TextUtils.isEmpty(finishCountShowTxt)) {
                doneTotalTv.setText(finishCountShowTxt);
                doneTotalTv.setVisibility(View.VISIBLE);
            } else {
                doneTotalTv.setVisibility(View.GONE);
            }

            String cancelCountShowTxt = yundanListCountBean.getCancelCountShowTxt();
            if (!TextUtils.isEmpty(cancelCountShowTxt)) {
                canceledTotalTv.setText(cancelCountShowTxt);
                canceledTotalTv.setVisibility(View.VISIBLE);
            } else {
                canceledTotalTv.setVisibility(View.GONE);
            }
        }
    }

}
