/*
 * Robolectric tests of the cargo publishing form in SendGoodsActivity and of the car-type chooser
 * it opens. Helpers open the form, tap rows and return the dialog each opens, pick grid items,
 * type into fields and drag wheels with synthetic touches. click sleeps 310 ms of real time first,
 * because the tapped views drop a click that follows the last one too closely. The main test fills
 * the form row by row and publishes; it checks the stored cargo and reopens the form from the
 * server's copy. Other tests cover failed publishes, lost city data, pick limits, config lists
 * removed with configWithout, and dialog rules.
 */
package com.fentevik.goods.sendgoods;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.contrarywind.view.WheelView;
import com.fentevik.goods.App;
import com.fentevik.goods.R;
import com.fentevik.goods.TestSupport;
import com.fentevik.goods.city.CityDataParser;
import com.fentevik.goods.city.CityInfoHelper;
import com.fentevik.goods.city.CityListActivity;
import com.fentevik.goods.city.bean.AreaBean;
import com.fentevik.goods.city.bean.CityBean;
import com.fentevik.goods.city.bean.ProvinceBean;
import com.fentevik.goods.main.SysConfigInfoUtil;
import com.fentevik.goods.main.bean.CargoInfoList;
import com.fentevik.goods.main.request.GetCargoInfo;
import com.fentevik.goods.main.request.GetCargoInfoList;
import com.fentevik.goods.nohttp.HttpResult;
import com.fentevik.goods.nohttp.NoHttpUtil;
import com.fentevik.goods.nohttp.SimpleApiListener;
import com.fentevik.goods.sendgoods.activity.CarTypeChooseActivity;
import com.fentevik.goods.sendgoods.activity.SendGoodsActivity;
import com.fentevik.goods.sendgoods.bean.CombCityBean;
import com.fentevik.goods.sendgoods.bean.PublishCargoParam;
import com.fentevik.goods.sendgoods.timeoptions.CargoLoadTimeBuilder;
import com.fentevik.goods.sendgoods.timeoptions.view.CargoLoadTimePickerView;
import com.fentevik.goods.sendgoods.view.CarTypeChooseView;
import com.fentevik.goods.server.StubServer;
import com.fentevik.goods.util.AppPreference;
import com.fentevik.goods.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import static com.fentevik.goods.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SendGoodsTest {

    static SendGoodsActivity open() {
        return Robolectric.buildActivity(SendGoodsActivity.class).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a form view; xUtils ignores a click within 300 ms of the one before. */
    static void click(Activity a, int id) {
        // 310 ms clears the 300 ms guard with 10 ms to spare; every click() pays it, and an
        // interrupt is rethrown unchecked so callers need no throws clause.
        try {
            Thread.sleep(310); // real time: xUtils reads System.currentTimeMillis
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        a.findViewById(id).performClick();
    }

    /** Taps a form row and returns the dialog it opens. */
    static Dialog tap(Activity a, int id) {
        click(a, id);
        // Returns the latest dialog shown; if the tap opened none, it is whatever dialog an
        // earlier step left.
        return ShadowDialog.getLatestDialog();
    }

    static void pick(Object host, int gridId, int... positions) {
        // host must be a Dialog or an Activity, or the cast fails. Each position is clicked in
        // turn with a null view and id equal to the position, so a repeated position, as in
        // pick(..., 0, 0), taps the same item twice.
        AdapterView<?> grid = host instanceof Dialog ? ((Dialog) host).findViewById(gridId) : ((Activity) host).findViewById(gridId);
        for (int p : positions) {
            grid.performItemClick(null, p, p);
        }
    }

    static void type(Dialog d, int id, String s) {
        ((EditText) d.findViewById(id)).setText(s);
    }

    /** Drags a wheel up by the given number of rows, as a finger would. */
    static void drag(Dialog d, int wheelId, int rows) {
        WheelView w = d.findViewById(wheelId);
        // One wheel row is taken as 16 sp times 3 in pixels. The finger goes down at y 300, moves
        // half the distance and lifts at 300 - row * rows, e.g. 48 px rows and rows 2 lift at 204.
        // Positive rows move the wheel forward and negative rows move it back.
        float row = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, w.getResources().getDisplayMetrics()) * 3;
        // All three events share the down time t and are stamped 10 ms apart.
        long t = SystemClock.uptimeMillis();
        w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        w.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 300 - row * rows / 2, 0));
        w.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 300 - row * rows, 0));
    }

    static void sure(Dialog d) {
        d.findViewById(R.id.sure_btn).performClick();
    }

    static void chooseCity(SendGoodsActivity a, int row, CombCityBean city) {
        // City data is parsed and waited for first; without it, the row toasts a prompt and does
        // not open the list, as cityRowWithoutCityDataFetchesItAndSaysSo shows.
        CityDataParser.getInstance().parseCityData();
        waitFor(CityDataParser.getInstance()::hasCityData);
        click(a, row);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(CityListActivity.class.getName(), started.getComponent().getClassName());
        // The chosen city comes back as a RESULT_OK answer with the bean under
        // CITY_BEAN_INTENT_KEY, delivered to the form's result handling.
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra(CityListActivity.CITY_BEAN_INTENT_KEY, city));
    }

    static CombCityBean city(String p, String pn, String c, String cn, String ar, String an) {
        // An area code "" with the name 全市 is the whole-city choice: the form then shows the city
        // name alone and the stored endCounName stays "".
        return new CombCityBean(new ProvinceBean(p, pn, null), new CityBean(c, cn, null), new AreaBean(ar, an));
    }

    /** Opens the car-type chooser from the form and returns its view. */
    static CarTypeChooseActivity chooser(SendGoodsActivity a) {
        click(a, R.id.car_type_item);
        // The chooser is built from the intent the form started; committing in it is expected to
        // update the form's car_type text.
        Intent started = shadowOf(a).getNextStartedActivity();
        return Robolectric.buildActivity(CarTypeChooseActivity.class, started).setup().get();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Stores the bundled config without the named lists, as a server answer lacking them would be. */
    static void configWithout(String... lists) {
        waitFor(SysConfigInfoUtil::hasConfigCache); // the app's start fetched it; with it stored, none is fetched again
        // Starts from the bundled def_preloadinfo_data.json and removes each named key from its
        // data object; a key that is not there is simply skipped. The result is then saved as the
        // cached config.
        JSONObject config = JSON.parseObject(Util.getAssetsFileContent("def_preloadinfo_data.json"));
        for (String list : lists) {
            config.getJSONObject("data").remove(list);
        }
        SysConfigInfoUtil.save(config.toJSONString());
    }

    @Test
    public void formChecksInOrderThenPublishesEveryDialogsValue() {
        String phone = "13900000301";
        TestSupport.login(phone);
        SendGoodsActivity a = open();
        // Ton is the unit selected on a fresh form.
        assertTrue(a.findViewById(R.id.weight_unit_ton).isSelected());
        // Each publish with a row still unset toasts that row's prompt; the prompt changes as rows
        // get filled, which shows the checks run in form order.
        click(a, R.id.publish);
        assertEquals("\u8bf7\u9009\u62e9\u88c5\u8d27\u5730", toast());
        chooseCity(a, R.id.begin_city, city("340000", "安徽省", "340200", "芜湖市", "340207", "鸠江区"));
        // Begin city shows city plus area name: 芜湖市 + 鸠江区.
        assertEquals("芜湖市鸠江区", text(a, R.id.begin_city));
        click(a, R.id.publish);
        assertEquals("\u8bf7\u9009\u62e9\u5378\u8d27\u5730", toast());
        chooseCity(a, R.id.end_city, city("330000", "浙江省", "330100", "杭州市", "", "全市"));
        assertEquals("杭州市", text(a, R.id.end_city));
        click(a, R.id.publish);
        assertEquals("\u8bf7\u9009\u62e9\u8f66\u957f\u8f66\u578b", toast());

        CarTypeChooseActivity c = chooser(a);
        // Lengths 3 and 4 and type 1 give a label of usage, the two lengths joined by a comma, and
        // the type, all separated by slashes.
        pick(c, R.id.car_len_gv, 3, 4);
        pick(c, R.id.car_type_gv, 1);
        c.findViewById(R.id.commit_btn).performClick();
        assertEquals("整车/9.6,13\u7c73/平板", text(a, R.id.car_type));
        click(a, R.id.publish);
        assertEquals("\u8bf7\u586b\u5199\u91cd\u91cf\u4f53\u79ef", toast());

        Dialog d = tap(a, R.id.weight_item);
        // Start 20 and end 10 show as 10-20, so the dialog puts the bounds in ascending order.
        type(d, R.id.start_et, "20");
        type(d, R.id.end_et, "10");
        sure(d);
        assertEquals("10-20", text(a, R.id.weight));
        // Switching to the square unit here is why the stored cargoUnit is 方.
        click(a, R.id.weight_unit_square);
        click(a, R.id.publish);
        assertEquals("\u8bf7\u586b\u5199\u8d27\u7269\u540d\u79f0", toast());

        d = tap(a, R.id.goods_name_item);
        // Grid item 0 (钢材) and the typed 木材 are joined with a comma.
        pick(d, R.id.grid_view, 0);
        type(d, R.id.edit_text, "木材");
        sure(d);
        assertEquals("钢材,木材", text(a, R.id.goods_name));
        d = tap(a, R.id.load_cargo_time_item);
        // Two rows on the date wheel and two on the time wheel give 明天 上午(06:00-12:00), so the
        // stored loadBeginTime ends in 06:00:00.
        drag(d, R.id.date_wv, 2);
        drag(d, R.id.time_wv, 2);
        sure(d);
        assertEquals("明天 上午(06:00-12:00)", text(a, R.id.load_time));
        d = tap(a, R.id.unload_type_item);
        drag(d, R.id.wheel_view, 1);
        sure(d);
        assertEquals("一装两卸", text(a, R.id.unload_type));
        d = tap(a, R.id.pay_type_item);
        // Payment items 0 and 2 are joined as 现金,回单付.
        pick(d, R.id.grid_view, 0, 2);
        sure(d);
        assertEquals("现金,回单付", text(a, R.id.pay_type));
        d = tap(a, R.id.yunfei_item);
        // Freight 150 with unit item 2 shows as 150/元/车, while cargoFreight stores only 150.
        type(d, R.id.edit_text, "150");
        pick(d, R.id.grid_view, 2);
        sure(d);
        assertEquals("150/元/车", text(a, R.id.yunfei));
        d = tap(a, R.id.note_item);
        // Spaces around the note are trimmed before it is shown.
        type(d, R.id.content_et, " 轻拿轻放 ");
        sure(d);
        assertEquals("轻拿轻放", text(a, R.id.note));
        // Turning usual goods on is stored as isCommonUse 1.
        click(a, R.id.usual_goods_view);
        assertTrue(a.findViewById(R.id.usual_goods_icon).isSelected());

        click(a, R.id.publish);
        // The form finishes once the publish succeeds; the check then reads the first cargo in the
        // stub's store.
        waitFor(a::isFinishing);
        Map<String, Object> cargo = StubServer.get().store.cargos.get(0);
        assertEquals("", cargo.get("endCounName"));
        assertEquals("方", cargo.get("cargoUnit"));
        assertEquals("150", cargo.get("cargoFreight"));
        assertTrue(String.valueOf(cargo.get("loadBeginTime")).endsWith(" 06:00:00"));
        assertEquals(1, cargo.get("isCommonUse"));

        // It shows in Today and Usual; "publish again" prefills the form from the server's copy.
        CargoInfoList[] today = new CargoInfoList[1];
        // The list request runs with page 1 and list type "1"; the result's data goes into a
        // one-slot array so the lambda can set it.
        NoHttpUtil.sendRequest(new GetCargoInfoList(1, "1", new Done<CargoInfoList>(r -> today[0] = r.getData())));
        waitFor(() -> today[0] != null);
        assertEquals("芜湖市鸠江区", today[0].getCargoInfoList().get(0).getStartAreaName());
        // The summary joins type, weight range with unit and goods names with " | ".
        assertTrue(today[0].getCargoInfoList().get(0).getCargoInfo().contains("平板 | 10-20方 | 钢材,木材"));
        PublishCargoParam[] again = new PublishCargoParam[1];
        NoHttpUtil.sendRequest(new GetCargoInfo(a, (String) cargo.get("cargoInfoId"), new Done<PublishCargoParam>(r -> again[0] = r.getData())));
        waitFor(() -> again[0] != null);
        // The form reopened from the server's copy restores the car label, the square unit and the
        // usual-goods flag.
        SendGoodsActivity.startActivity(a, again[0]);
        SendGoodsActivity b = Robolectric.buildActivity(SendGoodsActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("整车/9.6,13\u7c73/平板", text(b, R.id.car_type));
        assertTrue(b.findViewById(R.id.weight_unit_square).isSelected());
        assertTrue(b.findViewById(R.id.usual_goods_icon).isSelected());
    }

    @Test
    public void publishFailureShowsTheServersWordsAndCarlessCargoReopens() {
        // A prefilled cargo with no car length or car type set.
        PublishCargoParam p = new PublishCargoParam();
        p.setStartCityName("合肥市");
        p.setEndCityName("杭州市");
        p.setUsageType("整车");
        p.setCargoName("钢材");
        p.setCargoCountMin("5");
        p.setCargoCountMax("5");
        p.setCargoUnit("吨");
        Intent i = new Intent(App.getInstance(), SendGoodsActivity.class).putExtra("cargo_info_key", p);
        SendGoodsActivity a = Robolectric.buildActivity(SendGoodsActivity.class, i).setup().get();
        assertEquals("", text(a, R.id.car_type)); // no lengths or types stored: no label, no crash
        click(a, R.id.publish);
        assertEquals("\u8bf7\u9009\u62e9\u8f66\u957f\u8f66\u578b", toast());
        // Committing the chooser with nothing picked gives no-limit length and type, labelled
        // 整车/不限/不限.
        chooser(a).findViewById(R.id.commit_btn).performClick();
        assertEquals("整车/不限/不限", text(a, R.id.car_type));
        click(a, R.id.publish); // nobody logged in
        waitFor(() -> "登录已失效，请重新登录".equals(toast()));
        // The failed publish toasts the login-expired message and leaves the form open.
        assertFalse(a.isFinishing());
    }

    @Test
    public void cityRowWithoutCityDataFetchesItAndSaysSo() throws Exception {
        CityDataParser parser = CityDataParser.getInstance();
        waitFor(CityInfoHelper::hasCityCache); // the app's start fetched it
        SendGoodsActivity a = open();
        waitFor(parser::hasCityData);
        Thread.sleep(310); // lets the parses under way end; xUtils' double-click guard passes
        // Both the stored city JSON and, through reflection on provinceBeans, the singleton's
        // parsed data are cleared, so the row finds no city data anywhere.
        AppPreference.remove("city_info_json_key");
        Field parsed = CityDataParser.class.getDeclaredField("provinceBeans");
        parsed.setAccessible(true);
        parsed.set(parser, null); // the singleton forgets its data
        // A direct performClick instead of click(), since the 310 ms wait has already run.
        a.findViewById(R.id.end_city).performClick();
        // The tap toasts a prompt and starts no activity, and it is expected to start a fetch of
        // city data: once the data is stored and parsed, the begin row opens the city list.
        assertEquals("\u57ce\u5e02\u6570\u636e\u4e3a\u7a7a\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", toast());
        assertNull(shadowOf(a).getNextStartedActivity());
        waitFor(() -> CityInfoHelper.hasCityCache() && parser.hasCityData()); // fetched, stored, parsed
        click(a, R.id.begin_city);
        assertEquals(CityListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void carTypePicksAreLimited() {
        CarTypeChooseActivity c = chooser(open());
        CarTypeChooseView v = c.findViewById(R.id.car_type_choose_view);
        // Four lengths are tapped but only three are kept, and the max-items tip is toasted.
        pick(c, R.id.car_len_gv, 1, 2, 3, 4);
        assertEquals(3, v.getSelCarLenTypes().size());
        assertEquals(c.getString(R.string.send_goods_type_max_items_tip), toast());
        // After two taps on item 0 the selection is the no-limit length alone, so choosing it
        // drops the other lengths and a second tap leaves it chosen.
        pick(c, R.id.car_len_gv, 0, 0);
        assertEquals(1, v.getSelCarLenTypes().size());
        assertTrue(v.getSelCarLenTypes().get(0).isCarLenNoLimitType());
        // Of types 0, 2 and 3 only two are kept, with 高栏 first.
        pick(c, R.id.car_type_gv, 0, 2, 3);
        assertEquals("高栏", v.getSelCarTypes().get(0).getCarName());
        assertEquals(2, v.getSelCarTypes().size());
        pick(c, R.id.car_type_gv, 2, 3);
        assertTrue(v.getSelCarTypes().get(0).isCarNoLimitType());
        pick(c, R.id.car_usage_gv, 1);
        assertEquals("零担", v.getSelUsageCar().getUsageName());
    }

    @Test
    public void carTypeNoLimitRetapsAndRestoreWithoutLengthsOrTypesConfigured() {
        waitFor(SysConfigInfoUtil::hasConfigCache); // stored, so the screen below fetches none
        SendGoodsActivity a = open();
        CarTypeChooseActivity c = chooser(a);
        // Retapping the no-limit length and tapping type 0 twice still commits as 整车/不限/不限.
        pick(c, R.id.car_len_gv, 0); // "no limit" is chosen already
        pick(c, R.id.car_type_gv, 0, 0);
        c.findViewById(R.id.commit_btn).performClick();
        assertEquals("整车/不限/不限", text(a, R.id.car_type));

        // With carLength and carType removed from the cached config, a form prefilled with lengths
        // and a type still opens the chooser, which restores the usage 零担.
        configWithout("carLength", "carType");
        PublishCargoParam p = new PublishCargoParam();
        p.setUsageType("零担");
        p.setCarLength("9.6,13");
        p.setCarType("平板");
        Intent i = new Intent(App.getInstance(), SendGoodsActivity.class).putExtra("cargo_info_key", p);
        c = chooser(Robolectric.buildActivity(SendGoodsActivity.class, i).setup().get());
        assertEquals("零担", ((CarTypeChooseView) c.findViewById(R.id.car_type_choose_view)).getSelUsageCar().getUsageName());
    }

    @Test
    public void rowsWhoseConfigListIsMissingOpenAndCommitNothing() {
        // With these lists removed, the pay, freight and unload dialogs still open, but confirming
        // sets nothing; even the typed freight 150 is dropped, since no unit goes with it.
        configWithout("goodsUnit", "paymentMode", "loadMode");
        SendGoodsActivity a = open();
        sure(tap(a, R.id.pay_type_item));
        assertEquals("", text(a, R.id.pay_type));
        Dialog d = tap(a, R.id.yunfei_item);
        type(d, R.id.edit_text, "150");
        sure(d); // no unit to go with it
        assertEquals("", text(a, R.id.yunfei));
        sure(tap(a, R.id.unload_type_item));
        assertEquals("", text(a, R.id.unload_type));
    }

    @Test
    public void weightDialogRules() {
        SendGoodsActivity a = open();
        Dialog d = tap(a, R.id.weight_item);
        // Confirming with both fields empty toasts 至少填写一项 and keeps the dialog open.
        sure(d);
        assertEquals("至少填写一项", toast());
        assertTrue(d.isShowing());
        // Input is cut to two decimals as it is typed: 1.2345 becomes 1.23.
        type(d, R.id.start_et, "1.2345");
        assertEquals("1.23", ((EditText) d.findViewById(R.id.start_et)).getText().toString());
        sure(d);
        assertEquals("1.23", text(a, R.id.weight));
        // Reopening after a start-only weight leaves end empty; start is not copied into it.
        d = tap(a, R.id.weight_item);
        assertEquals("", ((EditText) d.findViewById(R.id.end_et)).getText().toString());
    }

    @Test
    public void goodsNameAndLoadTimeRules() {
        SendGoodsActivity a = open();
        Dialog d = tap(a, R.id.goods_name_item);
        sure(d);
        assertEquals("请选择货物名称", toast());
        // Four names are tapped but three are kept, with the max-items tip toasted, and the label
        // joins the kept names with commas.
        pick(d, R.id.grid_view, 0, 1, 2, 3);
        assertEquals(a.getString(R.string.send_goods_type_max_items_tip), toast());
        sure(d);
        assertEquals("钢材,建材,食品", text(a, R.id.goods_name));

        CargoLoadTimeBuilder b = new CargoLoadTimeBuilder();
        assertEquals(8, b.getDateItems().size());
        assertEquals("随时装货", b.getDateItems().get(0).getName());
        assertEquals("后天", b.getDateItems().get(3).getName());
        assertEquals(1, b.getTimeItems().get(0).size());
        assertEquals(5, b.getTimeItems().get(7).size());
        assertEquals("18:00:00", b.getTimeItems().get(7).get(4).getBeginTime());

        d = tap(a, R.id.load_cargo_time_item);
        // Three rows down the date wheel and four down the time wheel land on date index 3 (后天)
        // and time index 4, shown as 后天 晚上(18:00-24:00).
        drag(d, R.id.date_wv, 3);
        drag(d, R.id.time_wv, 4);
        sure(d);
        assertEquals("后天 晚上(18:00-24:00)", text(a, R.id.load_time));
        d = tap(a, R.id.load_cargo_time_item); // the last choice is preselected
        // Three rows back returns the date to index 0, 随时装货, whose one time slot needs no wheel
        // move.
        drag(d, R.id.date_wv, -3);
        sure(d);
        assertEquals("随时装货", text(a, R.id.load_time));
        d = tap(a, R.id.load_cargo_time_item);
        drag(d, R.id.date_wv, 3);
        drag(d, R.id.time_wv, 4);
        CargoLoadTimePickerView picker = d.findViewById(R.id.time_picker_view);
        picker.setDatas(b.getDateItems(), b.getTimeItems()); // both wheels go back to their first item
        sure(d);
        assertEquals("随时装货", text(a, R.id.load_time));
    }

    /** A listener that hands the success on and ignores the rest. */
    static class Done<T> extends SimpleApiListener<T> {
        /**
         * Called only on success; failures and errors are dropped, so a failed request leaves the
         * caller's array slot null.
         */
        final java.util.function.Consumer<HttpResult<T>> then;
        Done(java.util.function.Consumer<HttpResult<T>> then) { this.then = then; }
        public void onSuccess(HttpResult<T> r) { then.accept(r); }
        public void onFailed(HttpResult r) { }
        public void onError(Exception e) { }
    }
}
