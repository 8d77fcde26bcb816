package com.fentevik.goods.main.bean;

import com.fentevik.goods.R;
import com.fentevik.goods.main.activity.MeFragment;
import com.fentevik.goods.main.activity.MyGoodsFragment;

/**
 * Tabs of the home screen (OwnerMainAtivity): the name is shown under the icon and is also the
 * tab's tag, so names must be unique.
 */
public enum OwnerMainTab {
    MY_GOODS("我的货源", MyGoodsFragment.class, R.drawable.main_tab_my_goods_selector),
    ME("我的", MeFragment.class, R.drawable.main_tab_me_selector);

    private final String tabName;
    private final Class<?> fragmentClass;
    private final int tabIconSelectorResId;

    OwnerMainTab(String tabName, Class<?> fragmentClass, int tabIconSelectorResId) {
        this.tabName = tabName;
        this.fragmentClass = fragmentClass;
        this.tabIconSelectorResId = tabIconSelectorResId;
    }

    public String getTabName() {
        return tabName;
    }

    /** The fragment class the tab shows. */
    public Class<?> getFragmentClass() {
        return fragmentClass;
    }

    /** A state-list drawable: one look for the selected tab, another for the rest. */
    public int getTabIconSelectorResId() {
        return tabIconSelectorResId;
    }
}
