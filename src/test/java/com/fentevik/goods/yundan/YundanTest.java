/*
 * Robolectric tests of the order-list screen, YundanActivity. Most tests log in, publish a cargo
 * and have a driver take it (takenOrder), then open the activity through open(), which keeps each
 * controller so closeAll can tear it down after the test. The page, count and firstRow helpers lay
 * the window out and find each list fragment by its class's simple name, so they can read row
 * counts from that page's RecyclerView adapter. TestSupport.waitFor polls until the asynchronous
 * server answers have landed. The last two tests check the badge text and the row-button rules
 * directly on the bean and the adapter.
 */
package com.fentevik.goods.yundan;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fentevik.goods.App;
import com.fentevik.goods.R;
import com.fentevik.goods.TestSupport;
import com.fentevik.goods.jpush.bean.JPushNoticeBean;
import com.fentevik.goods.server.OrderRoutes;
import com.fentevik.goods.server.StubServer;
import com.fentevik.goods.webview.SecLevelWebviewActivity;
import com.fentevik.goods.webview.js.event.OwnerUpdateOrderEvent;
import com.fentevik.goods.webview.js.event.RefreshTransportingYundanEvent;
import com.fentevik.goods.yundan.activity.YundanActivity;
import com.fentevik.goods.yundan.activity.YundanListAdapter;
import com.fentevik.goods.yundan.bean.EYundanListType;
import com.fentevik.goods.yundan.bean.YundanBean;
import com.fentevik.goods.yundan.bean.YundanListCountBean;
import com.fentevik.goods.yundan.event.RefreshFinishYundanListEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.fentevik.goods.eventbus.EventBusManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YundanTest {

    /** Logs in as phone, publishes a cargo through the app and lets a driver take it. */
    private Map<String, Object> takenOrder(String phone, String driverPhone) throws Exception {
        TestSupport.login(phone);
        Map<String, Object> cargo = TestSupport.publish("上海市");
        StubServer s = StubServer.get();
        // The returned map is the order the tests later change (cargoState), so the next list
        // reload sees a different state.
        return OrderRoutes.driverTakes(s, String.valueOf(cargo.get("cargoInfoId")), driverPhone);
    }

    /**
     * The list holds one controller per open() call, including several from a single test
     * (clickUrlChoosesTheTab).
     */
    private final List<ActivityController<YundanActivity>> opened = new ArrayList<>();

    private YundanActivity open(Intent intent) {
        ActivityController<YundanActivity> c = Robolectric.buildActivity(YundanActivity.class, intent).setup();
        opened.add(c);
        return c.get();
    }

    @After
    public void closeAll() {
        for (ActivityController<YundanActivity> c : opened) {
            // Runs the remaining lifecycle steps in order so that no activity from this test stays
            // resumed into the next one.
            c.pause().stop().destroy();
        }
    }

    /** The root view of the list fragment on a page (0 transporting, 1 done, 2 cancelled), laid out. */
    private static View page(YundanActivity a, int page) {
        View decor = a.getWindow().getDecorView();
        int exactly = View.MeasureSpec.EXACTLY;
        // Without a measure and layout pass the RecyclerView creates no child rows, and firstRow's
        // getChildAt(0) would find nothing.
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, exactly), View.MeasureSpec.makeMeasureSpec(1280, exactly));
        decor.layout(0, 0, 720, 1280);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The position of the simple name in this list is the page number; fragments of any
            // other class give -1, and fragments whose view is not created yet are skipped.
            if (f.getView() != null && page == Arrays.asList("YundanIngFragment", "YundanDoneFragment", "YundanCanceldFragment").indexOf(f.getClass().getSimpleName())) {
                return f.getView();
            }
        }
        return null;
    }

    private static int count(YundanActivity a, int page) {
        View v = page(a, page);
        // -1 means the page has no view yet and 0 means an empty list, so a waitFor on "== 0" does
        // not pass before the page exists.
        return v == null ? -1 : ((RecyclerView) v.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    private static View firstRow(YundanActivity a) {
        // Only page 0 is read, and the row is the first laid-out child, which needs page's layout
        // pass.
        return ((RecyclerView) page(a, 0).findViewById(R.id.recycler_view)).getChildAt(0);
    }

    private YundanActivity openWithOrders(int n) {
        YundanActivity a = open(new Intent(App.getInstance(), YundanActivity.class));
        // Loading is asynchronous, so this waits until the transporting list holds exactly n rows.
        TestSupport.waitFor(() -> count(a, 0) == n);
        return a;
    }

    @Test
    public void takenCargoShowsInTransportingWithBadgeAndConfirmMovesItToDone() throws Exception {
        // The driver phone given here is the number the dial test later expects.
        Map<String, Object> order = takenOrder("13900061001", "13800061001");
        YundanActivity a = openWithOrders(1);
        TextView badge = a.findViewById(R.id.indicator).findViewById(R.id.total_tv);
        // Text and visibility are joined so one assertion reports both; View.VISIBLE is 0, so the
        // expected text is "1 0".
        assertEquals("1 " + View.VISIBLE, badge.getText() + " " + badge.getVisibility());

        firstRow(a).findViewById(R.id.confirm_goods_btn).performClick();
        // Confirming goes through a dialog, so its confirm button has to be clicked as well.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        // The row should leave page 0 and appear on page 1, and both lists reload separately.
        TestSupport.waitFor(() -> count(a, 0) == 0 && count(a, 1) == 1);
        // The confirmation is seen through the shared order map, whose state becomes "2".
        assertEquals("2", order.get("cargoState"));
        assertEquals("确认到货成功", ShadowToast.getTextOfLatestToast());
        // An empty transporting list shows the no-data view.
        assertEquals(View.VISIBLE, page(a, 0).findViewById(R.id.com_no_data_view).getVisibility());
    }

    @Test
    public void callDriverOpensDialerAndRowOpensDetail() throws Exception {
        takenOrder("13900061002", "13800061002");
        YundanActivity a = openWithOrders(1);
        firstRow(a).findViewById(R.id.contact_btn).performClick();
        // peek leaves the intent queued, so the next line still receives it.
        TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:13800061002", dial.getAction() + " " + dial.getDataString());

        // The dial intent was already taken off the queue at the line above, so the next started
        // activity is the one this row click opens.
        firstRow(a).performClick();
        assertEquals(SecLevelWebviewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noNumberShowsTipAndRefreshEventReloads() throws Exception {
        // An empty driver phone produces the no-number tip instead of a dial intent.
        Map<String, Object> order = takenOrder("13900061003", "");
        YundanActivity a = openWithOrders(1);
        firstRow(a).findViewById(R.id.contact_btn).performClick();
        TestSupport.waitFor(() -> "此人未留电话号码".equals(ShadowToast.getTextOfLatestToast()));

        // Each state change is followed by the event under test, which must make the matching list
        // fetch again.
        order.put("cargoState", "3"); // cancelled on the server side
        EventBusManager.getInstance().post(new RefreshTransportingYundanEvent());
        TestSupport.waitFor(() -> count(a, 0) == 0);
        order.put("cargoState", "2");
        EventBusManager.getInstance().post(new RefreshFinishYundanListEvent());
        TestSupport.waitFor(() -> count(a, 1) == 1);
        order.put("cargoState", "3");
        EventBusManager.getInstance().post(new OwnerUpdateOrderEvent("{}"));
        TestSupport.waitFor(() -> count(a, 1) == 0 && count(a, 2) == 1); // both other lists reloaded
    }

    @Test
    public void clickUrlChoosesTheTab() {
        // Each case pairs a notice text with the expected tab: "=2" selects tab 1, and "=9" falls
        // back to tab 0.
        String[][] cases = {{"clcikappview=2", "1"}, {"clcikappview=9", "0"}};
        for (String[] k : cases) {
            YundanActivity.startActivityFromNotify(App.getInstance(), new JPushNoticeBean(k[0]));
            // startActivityFromNotify only queues the intent on the application, so the test
            // builds the activity from that intent itself.
            YundanActivity a = open(shadowOf(App.getInstance()).getNextStartedActivity());
            assertEquals(Integer.parseInt(k[1]), ((ViewPager) a.findViewById(R.id.view_pager)).getCurrentItem());
        }
    }

    @Test
    public void badgeRule() {
        YundanListCountBean c = new YundanListCountBean();
        // The transport count is never set and shows empty text, 99 shows as is, and 100 is capped
        // to "99+".
        c.setFinishCount(99);
        c.setCancelCount(100);
        assertEquals("|99|99+", c.getTransCountShowTxt() + "|" + c.getFinishCountShowTxt() + "|" + c.getCancelCountShowTxt());
    }

    /** Confirm shows only on transporting rows loaded ("2") with no unsubscribe applied. */
    @Test
    public void confirmButtonVisibilityRule() {
        // The columns are list type, orderState, applyState and the expected visibility of the
        // confirm button (0 VISIBLE, 8 GONE).
        String[][] cases = {{"TRANSPORTING", "2", "0", "0"}, {"TRANSPORTING", "1", "0", "8"},
                {"TRANSPORTING", "2", "1", "8"}, {"FINISH", "2", "0", "8"}};
        for (String[] k : cases) {
            YundanBean b = new YundanBean();
            b.setOrderState(k[1]);
            b.setApplyState(k[2]);
            RecyclerView.Adapter ad = new YundanListAdapter(App.getInstance(), EYundanListType.valueOf(k[0]), null);
            ((YundanListAdapter) ad).setItems(new ArrayList<>(Arrays.asList(b)));
            // The FrameLayout only serves as the parent for inflating the row, with view type 0.
            RecyclerView.ViewHolder h = ad.onCreateViewHolder(new FrameLayout(App.getInstance()), 0);
            ad.onBindViewHolder(h, 0);
            View v = h.itemView;
            // Arrays.toString(k) in the message names the case that failed.
            assertEquals(Arrays.toString(k), Integer.parseInt(k[3]), v.findViewById(R.id.confirm_goods_btn).getVisibility());
            // The unsubscribe icon is expected only when applyState is "1" on a transporting list.
            int apply = "1".equals(k[2]) && "TRANSPORTING".equals(k[0]) ? View.VISIBLE : View.GONE;
            assertEquals(apply, v.findViewById(R.id.unsubscribe_apply_icon).getVisibility());
        }
    }
}
