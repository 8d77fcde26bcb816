/*
 * Hosts the "my goods" tab of the main screen: a message view, a fixed tab strip and a swipeable
 * pager with three child fragments. initData must run before the pager is built, because
 * TabAdapter reads the tab list and page fragments it creates. Tab titles come from MyGoodsTab and
 * pages from mFrags at the same index. The waybill button opens YundanActivity for logged-in users
 * who pass UserAuthHelper.canGoNext, and sends signed-out users to login.
 */
package com.fentevik.goods.main.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.SViewPager;
import com.fentevik.goods.R;
import com.fentevik.goods.base.BaseFragment;
import com.fentevik.goods.login.presenter.UserAuthHelper;
import com.fentevik.goods.login.presenter.UserInfoUtil;
import com.fentevik.goods.main.bean.MyGoodsTab;
import com.fentevik.goods.main.view.HomePageMsgView;
import com.fentevik.goods.third.ImmersionBarUtil;
import com.fentevik.goods.util.IntentUtil;
import com.fentevik.goods.yundan.activity.YundanActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页 - 我的货源
 */

public class MyGoodsFragment extends BaseFragment implements View.OnClickListener {

    HomePageMsgView msgView;
    FixedIndicatorView indicatorView;
    SViewPager viewPager;

    /**
     * myGoodsTabs and mFrags are parallel lists, and index i of each describes the same page, so
     * their order must match.
     */
    private IndicatorViewPager indicatorViewPager;
    private List<MyGoodsTab> myGoodsTabs;
    private List<Fragment> mFrags;

    @Override
    public int getLayoutId() {
        return R.layout.main_tab_my_goods_fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the message view's lifecycle, which initialViews started with msgView.onCreate.
        msgView.onDestroy();
    }

    @Override
    public void initialViews(View fragmentView, LayoutInflater inflater) {
        // Fills the tab and fragment lists that TabAdapter, built below, reads.
        initData();

        ImmersionBarUtil.setStatusBarView(getActivity(), fragmentView.findViewById(R.id.status_bar_view));
        msgView = fragmentView.findViewById(R.id.msg_view);
        msgView.onCreate();
        indicatorView = fragmentView.findViewById(R.id.indicator);
        viewPager = fragmentView.findViewById(R.id.view_pager);
        indicatorView.setScrollBar(new DrawableBar(mContext, R.drawable.my_goods_tab_indicator_bar));
        indicatorView.setOnTransitionListener(getOnTabTransitionTextListener());
        viewPager.setCanScroll(true);
        // With three pages, a limit of 3 keeps every page alive while the user swipes between
        // them.
        viewPager.setOffscreenPageLimit(3);
        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        // The child fragment manager is used because the pages are nested inside this fragment.
        TabAdapter adapter = new TabAdapter(getChildFragmentManager(), myGoodsTabs);
        indicatorViewPager.setAdapter(adapter);

        fragmentView.findViewById(R.id.yundan_btn).setOnClickListener(this);
    }

    private void initData() {
        myGoodsTabs = new ArrayList<>();
        myGoodsTabs.add(MyGoodsTab.TODAY_GOODS);
        myGoodsTabs.add(MyGoodsTab.HISTORY);
        myGoodsTabs.add(MyGoodsTab.USUAL_GOODS);

        mFrags = new ArrayList<>();
        mFrags.add(new TodayGoodsFragment());
        mFrags.add(new SendHistoryFragment());
        mFrags.add(new UsualGoodsFragment());
    }

    private OnTransitionTextListener getOnTabTransitionTextListener() {
        // Only the title TextView of each tab view changes color, between white and
        // my_goods_tab_nor_color.
        return new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                return tabItemView.findViewById(R.id.title);
            }
        }.setColor(getResources().getColor(R.color.white), getResources().getColor(R.color.my_goods_tab_nor_color));

    }

    class TabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        private LayoutInflater inflater;
        List<MyGoodsTab> tabs;
        public TabAdapter(FragmentManager fm, List<MyGoodsTab> tabs) {
            super(fm);
            this.tabs = tabs;
            this.inflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            ViewHolder holder;
            // A new tab view is inflated only when none is offered for reuse. Its ViewHolder is
            // stored as the view's tag so a reused view skips the lookup.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.send_goods_tab_view, container, false);
                holder.title = convertView
                        .findViewById(R.id.title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The modulo keeps the index in range: with three tabs, position 4 maps to index 1,
            // the HISTORY tab.
            MyGoodsTab tab = tabs.get(position % tabs.size());
            holder.title.setText(tab.getTabName());
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Returns the same pre-built instance from mFrags for each position.
            return mFrags.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting POSITION_NONE tells the pager that no page keeps its position, so on a
            // data-set change every page is removed and requested again.
            return PagerAdapter.POSITION_NONE;
        }

        class ViewHolder {
            TextView title;
        }
    }


    @Override
    public void onClick(View v) {
        // Login is checked first, then canGoNext; if either fails, YundanActivity is not opened.
        switch (v.getId()) {
            case R.id.yundan_btn: //运单
                if (!UserInfoUtil.isLogin()) {
                    IntentUtil.goLogin(mContext);
                } else {
                    if (UserAuthHelper.canGoNext(mContext)) {
                        YundanActivity.startActivity(mContext);
                    }
                }
                break;
        }
    }


    private boolean checkUserPermission() {
        return true;
    }
}
