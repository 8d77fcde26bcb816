/*
 * Robolectric tests for the owner home screen's my-goods tab. Each test logs a phone number in
 * against the in-process StubServer and publishes cargos through the app's own requests. It then
 * drives the tab's list pages (today, send history, usual) by pulling the list, tapping rows and
 * row menus, and firing events. It checks row counts, footer and empty tips, toasts, started
 * screens and the records the stub server keeps. All pages in one test come from the single
 * fragment cached in home, so they share one activity.
 */
package com.fentevik.goods.main;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fentevik.goods.App;
import com.fentevik.goods.R;
import com.fentevik.goods.TestSupport;
import com.fentevik.goods.main.activity.*;
import com.fentevik.goods.nohttp.*;
import com.fentevik.goods.sendgoods.activity.SendGoodsActivity;
import com.fentevik.goods.sendgoods.bean.PublishCargoParam;
import com.fentevik.goods.server.StubServer;
import com.fentevik.goods.util.consts.Api;
import com.fentevik.goods.webview.SecLevelWebviewActivity;
import com.fentevik.goods.webview.js.event.DelCargoEvent;
import com.fentevik.goods.yundan.activity.YundanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import com.fentevik.goods.eventbus.EventBusManager;

import static com.fentevik.goods.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyGoodsTest {
    /**
     * The shared stub server; its store is how tests see what the app sent, such as
     * sendCargoClicks, shares and the stored cargos.
     */
    private final StubServer server = StubServer.get();
    /**
     * Filled by the first page() call and reused afterwards; it is null when each test starts,
     * because JUnit builds a new instance for every test method.
     */
    private MyGoodsFragment home;

    /** Logs in and publishes count cargos through the app's request; returns the newest as stored. */
    private Map<String, Object> publish(String phone, int count) {
        TestSupport.login(phone);
        Map<String, Object> newest = null;
        // With count 12 the end cities run from 上海0 to 上海11, so newest is the cargo going to 上海11,
        // which the today list is expected to show in row 0.
        for (int i = 0; i < count; i++) {
            newest = TestSupport.publish("上海" + i);
        }
        return newest;
    }

    /** A list page of the home's my-goods tab. */
    private View page(Class<? extends Fragment> type) {
        // The first call builds and sets up OwnerMainAtivity and waits until the fragment tagged
        // 我的货源 is attached; later calls skip this and reuse home.
        if (home == null) {
            OwnerMainAtivity main = Robolectric.buildActivity(OwnerMainAtivity.class).setup().get();
            waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("我的货源") != null);
            home = (MyGoodsFragment) main.getSupportFragmentManager().findFragmentByTag("我的货源");
        }
        // Matches the child fragment whose class equals type exactly, so subclasses do not match;
        // get() throws NoSuchElementException when no such page is attached.
        return home.getChildFragmentManager().getFragments().stream().filter(f -> f.getClass() == type).findFirst().get().getView();
    }

    private static int rows(View page) {
        // Counts adapter items, not laid-out rows, so it works before any layout pass.
        return ((RecyclerView) page.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    private static String shown(View v) {
        // Returns null for a view that is not VISIBLE, which lets tests assert a hidden text with
        // null; the cast assumes v is a TextView.
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : null;
    }

    private static String emptyTip(View page) {
        View empty = page.findViewById(R.id.com_no_data_view);
        // The tip is read only while the whole no-data container is visible; otherwise the result
        // is null.
        return empty.getVisibility() == View.VISIBLE ? shown(empty.findViewById(R.id.no_data_tip)) : null;
    }

    /** The refresh layout's footer line (loading / no more data). */
    private static String footer(View page) {
        ViewGroup layout = page.findViewById(R.id.refresh_layout);
        // Treats the refresh layout's last child as the footer; the null that shown() gives while
        // it is hidden is how the first test checks the footer cleared after a refresh.
        return shown(layout.getChildAt(layout.getChildCount() - 1));
    }

    /** A finger drag of dy px over the list, after scrolling it to the end it pulls past. */
    private static void drag(View page, int dy) {
        // Before the gesture the list is scrolled far past its end on the side the pull starts
        // from: dy < 0 (pull up, load more) scrolls to the bottom, dy > 0 (pull down, refresh) to
        // the top.
        View layout = page.findViewById(R.id.refresh_layout);
        ((RecyclerView) page.findViewById(R.id.recycler_view)).scrollBy(0, dy < 0 ? 100000 : -100000);
        // The finger goes down at mid height and x 10, five MOVE events step y by dy/5, e.g. dy
        // 400 gives offsets 80, 160, 240, 320, 400, and UP lands at y + dy, with event times 0 to
        // 60 ms.
        float y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= 5; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, 10, y + dy * i / 5f, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_UP, 10, y + dy, 0));
    }

    /** Pulls to refresh while nothing listens at the API address, and waits for the error tip's toast. */
    private static void refreshFails(View page) {
        // The real base is kept so finally restores it even if waitFor throws; BASE_URL is static,
        // so leaving the dead address would break every later request in the run.
        String base = Api.BASE_URL;
        // Nothing listens on loopback port 1, so the refresh request cannot connect and the page
        // falls back to its error tip.
        Api.BASE_URL = "http://127.0.0.1:1";
        try {
            drag(page, 400);
            waitFor(() -> page.getContext().getString(R.string.com_no_data_tip).equals(toast()));
        } finally {
            Api.BASE_URL = base;
        }
    }

    private static View row(View page, int position, int id) {
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // An exact 480 x 4000 px measure and layout makes the list create view holders for its
        // rows; findViewHolderForAdapterPosition gives null for rows that were never laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Returns the latest dialog Robolectric recorded, which is the one this click opened only if
     * it opened one; callers chain click(click(...)) to open a row's menu and then tap an entry in
     * it.
     */
    private static Dialog click(View v) {
        v.performClick();
        waitFor(() -> true);
        return ShadowDialog.getLatestDialog();
    }

    private static String nextStarted() {
        // Pops the next started intent from the application's shadow, so each call uses one up;
        // null when none is queued.
        Intent i = shadowOf(App.getInstance()).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void todayListPagesRefreshesAndOpensRows() {
        // Twelve cargos make a first page of 10 rows and leave 2 for the second load.
        Map<String, Object> newest = publish("13800004001", 12);
        View today = page(TodayGoodsFragment.class);
        waitFor(() -> rows(today) == 10);
        refreshFails(today); // the first page stays
        assertEquals(10, rows(today));
        // A pull up loads the next page: 10 + 2 = 12 rows.
        drag(today, -400);
        waitFor(() -> rows(today) >= 12);
        assertEquals(12, rows(today));
        // One more pull up finds nothing: the footer reads 没有更多数据了 and the count stays 12.
        drag(today, -400);
        waitFor(() -> "没有更多数据了".equals(footer(today)));
        assertEquals(12, rows(today));
        // A pull down reloads only the first page of 10 and hides the footer again.
        drag(today, 400);
        waitFor(() -> rows(today) == 10 && footer(today) == null);
        assertEquals("上海11", shown(row(today, 0, R.id.end_city)));
        row(today, 0, R.id.cargo_info_item).performClick();
        assertEquals(SecLevelWebviewActivity.class.getName(), nextStarted());
        // Tapping indicator child 2 and then 0 must move the ViewPager to the same index each
        // time.
        ViewPager pager = home.getView().findViewById(R.id.view_pager);
        ViewGroup tabs = home.getView().findViewById(R.id.indicator);
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        tabs.getChildAt(0).performClick();
        assertEquals(0, pager.getCurrentItem());
        home.getView().findViewById(R.id.yundan_btn).performClick();
        assertEquals(YundanActivity.class.getName(), nextStarted());
        // The count is taken before the tap, so the check asks for exactly one more click whatever
        // earlier steps recorded.
        int clicks = server.store.sendCargoClicks;
        today.findViewById(R.id.send_goods_btn).performClick();
        assertEquals(SendGoodsActivity.class.getName(), nextStarted());
        waitFor(() -> server.store.sendCargoClicks == clicks + 1);
        // The H5 page deleted a cargo: its row goes.
        EventBusManager.getInstance().post(new DelCargoEvent(String.valueOf(newest.get("cargoInfoId"))));
        // Posting DelCargoEvent with the newest cargo's id removes its row: 10 - 1 = 9.
        assertEquals(9, rows(today));
    }

    @Test
    public void publishingCargoRefreshesSharesAndDeletesWithAReason() {
        Map<String, Object> cargo = publish("13800004002", 1);
        View today = page(TodayGoodsFragment.class);
        waitFor(() -> rows(today) == 1);
        // Each manage_btn tap opens that row's action dialog, and the outer click taps one entry
        // in it; refresh is expected to toast 刷新成功.
        click(click(row(today, 0, R.id.manage_btn)).findViewById(R.id.refresh_view));
        waitFor(() -> "刷新成功".equals(toast()));
        // Grid item 1 of the share dialog sends a share that the stub records with shareType 2 and
        // the cargo's id as objectId.
        Dialog share = click(click(row(today, 0, R.id.manage_btn)).findViewById(R.id.share_view));
        ((GridView) share.findViewById(R.id.grid_view)).performItemClick(null, 1, 1);
        List<Map<String, Object>> shares = server.store.shares;
        // Only the last recorded share is checked, so shares kept from earlier steps do not
        // matter.
        waitFor(() -> !shares.isEmpty() && cargo.get("cargoInfoId").equals(shares.get(shares.size() - 1).get("objectId")));
        assertEquals("2", shares.get(shares.size() - 1).get("shareType"));
        // Confirm stays disabled until a reason is picked; performClick still reaches its
        // listener, which toasts 请选择删除原因 instead of deleting.
        Dialog del = click(click(row(today, 0, R.id.manage_btn)).findViewById(R.id.del_view));
        Button ok = del.findViewById(R.id.close_btn);
        assertFalse(ok.isEnabled());
        ok.performClick();
        assertEquals("请选择删除原因", toast());
        ListView reasons = del.findViewById(R.id.list_view);
        // Reason 1 is picked by building its row view from the adapter and clicking item_root;
        // that reason's text is what the stored cargo's delReason holds afterwards.
        reasons.getAdapter().getView(1, null, reasons).findViewById(R.id.item_root).performClick();
        assertTrue(ok.isEnabled());
        ok.performClick();
        waitFor(() -> "已删除".equals(toast()) && rows(today) == 0);
        // cargo is the map publish() returned as stored, so the reason sent with the delete can be
        // read from it directly.
        assertEquals("其它平台已成交，所以删除", cargo.get("delReason"));
        assertEquals("暂无货源，快去发货吧~", emptyTip(today));
        // After the delete empties the today page, the cargo is still expected as the single row
        // of the send history page.
        View history = page(SendHistoryFragment.class);
        waitFor(() -> rows(history) == 1);
    }

    @Test
    public void historyCargoSavesAsUsualAndRepublishesAndUsualDeletes() {
        Map<String, Object> cargo = publish("13800004003", 1);
        cargo.put("createTime", System.currentTimeMillis() - 48 * 3600 * 1000L); // sent two days ago
        // Both pages load after createTime is moved back; history is expected to list the cargo
        // and usual to show its empty tip.
        View history = page(SendHistoryFragment.class);
        View usual = page(UsualGoodsFragment.class);
        waitFor(() -> rows(history) == 1 && "暂无常发货源~".equals(emptyTip(usual)));
        // Saving the history row as usual goods makes it the usual page's only row.
        click(click(row(history, 0, R.id.manage_btn)).findViewById(R.id.save_view));
        waitFor(() -> rows(usual) == 1);
        click(click(row(history, 0, R.id.manage_btn)).findViewById(R.id.republish_view));
        // A one-slot array lets the lambda keep the intent; intents without cargo_info_key are
        // popped and passed over until the republish one arrives.
        Intent[] next = {null};
        waitFor(() -> (next[0] = shadowOf(App.getInstance()).getNextStartedActivity()) != null
                && next[0].hasExtra("cargo_info_key"));
        // The republish intent carries the cargo as a PublishCargoParam, here with cargo name 钢材.
        assertEquals("钢材", ((PublishCargoParam) next[0].getSerializableExtra("cargo_info_key")).getCargoName());
        // The single tap on del_view is enough to empty the usual page, and the server copy's
        // isCommonUse goes back to 0.
        click(click(row(usual, 0, R.id.manage_btn)).findViewById(R.id.del_view));
        waitFor(() -> rows(usual) == 0);
        assertEquals("暂无常发货源~", emptyTip(usual));
        assertEquals(0, cargo.get("isCommonUse"));
    }

    @Test
    public void emptyListShowsTheTabTipTheServerReasonOrTheErrorTip() {
        // Logged in with nothing published, so the today page shows the tab's own empty tip.
        TestSupport.login("13800004004");
        View today = page(TodayGoodsFragment.class);
        waitFor(() -> emptyTip(today) != null);
        assertEquals("暂无货源，快去发货吧~", emptyTip(today));
        // With the stored token changed, the next refresh comes back as a login failure whose
        // server message replaces the empty tip.
        server.store.usersByPhone.get("13800004004").token = "expired";
        drag(today, 400);
        waitFor(() -> "登录已失效，请重新登录".equals(emptyTip(today)));
        // A failed connection then shows the generic com_no_data_tip string as the empty tip.
        refreshFails(today);
        assertEquals(today.getContext().getString(R.string.com_no_data_tip), emptyTip(today));
    }
}
