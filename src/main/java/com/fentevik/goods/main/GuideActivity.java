/*
 * First-run guide screen. A ViewPager with an indicator shows three images, and the enter button
 * appears only on the last page. Tapping that button, or dragging past the last page, finishes the
 * activity. finish is overridden so that each finish of this screen also opens the main activity
 * without a transition animation. xUtils injects the views, and the status bar is set up with dark
 * icons.
 */
package com.fentevik.goods.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.gyf.barlibrary.ImmersionBar;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.fentevik.goods.R;
import com.fentevik.goods.base.BaseActivity;
import com.fentevik.goods.util.IntentUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.guide_activity)
public class GuideActivity extends BaseActivity{
    @ViewInject(R.id.view_pager)
    ViewPager viewPager;
    @ViewInject(R.id.indicator)
    FixedIndicatorView indicatorView;
    @ViewInject(R.id.enter_btn)
    Button enterBtn;

    private LayoutInflater inflater;

    private IndicatorViewPager indicatorViewPager;

    /**
     * Last selected page index. onPageScrollStateChanged reads it together with preStage to detect
     * a drag past the end.
     */
    private int currentPage;
    // 上一状态
    private int preStage;
    /**
     * The number of pages comes from this array. The enter button and the exit check both use its
     * last index, which is 2 here.
     */
    private int[] images = new int[]{R.drawable.guide_first, R.drawable.guide_second, R.drawable.guide_third};
    private IndicatorViewPager.IndicatorPagerAdapter adapter = new IndicatorViewPager.IndicatorViewPagerAdapter() {
        @Override
        public View getViewForTab(int i, View view, ViewGroup viewGroup) {
            // A given tab view is reused as it is, since nothing about a tab depends on its index.
            if (view == null) {
                view = inflater.inflate(R.layout.guide_indicator_view, viewGroup, false);
            }
            return view;
        }

        @Override
        public View getViewForPage(int i, View convertView, ViewGroup viewGroup) {
            if (convertView == null) {
                // A recycled view may have shown another page, so the image is set again on every
                // call.
                convertView = inflater.inflate(R.layout.guide_image_layout, null);
            }
            ((ImageView) convertView.findViewById(R.id.image)).setImageResource(images[i]);
            return convertView;
        }

        @Override
        public int getItemPosition(Object o) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged,
            // so pages are rebuilt instead of kept.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public int getCount() {
            return images.length;
        }
    };

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, GuideActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before init, which uses viewPager, indicatorView and enterBtn.
        x.view().inject(this);
        init();
        if (isSupportImmerSionBar()) {
            if (mImmersionBar != null) {
                mImmersionBar.statusBarDarkFont(true);
                mImmersionBar.init();
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        if (isSupportImmerSionBar()) {
            mImmersionBar = ImmersionBar.with(this)
                    .fitsSystemWindows(false)
                    .statusBarDarkFont(true);
            mImmersionBar.init();
        }
    }

    private void init () {
        // The inflater is set before setAdapter, because the adapter's view methods use it.
        inflater = LayoutInflater.from(mContext);
        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        indicatorViewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // With three images, selecting index 2 shows the enter button, and indices 0 and 1
                // hide it.
                if (position == images.length - 1) {
                    enterBtn.setVisibility(View.VISIBLE);
                } else {
                    enterBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A swipe past the last page does not change the page, so the state goes straight
                // from dragging to idle and the screen finishes. A drag that lands on the last
                // page from page 1 passes through settling, so preStage is not dragging and the
                // screen stays.
                if (preStage == ViewPager.SCROLL_STATE_DRAGGING && state == ViewPager.SCROLL_STATE_IDLE
                        && currentPage == images.length - 1) {
                    finish();
                }
                // The state is recorded after the check, so each check compares against the state
                // before it.
                preStage = state;
            }
        });
    }

    @Event(R.id.enter_btn)
    private void onEnterBtnClick(View v) {
        finish();
    }

    @Override
    public void finish() {
        // Zero values turn off the transition animation. The main activity is started before
        // super.finish closes this screen.
        overridePendingTransition(0, 0);
        IntentUtil.goMainActivity(mContext);
        super.finish();
    }
}
