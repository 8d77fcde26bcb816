/*
 * Robolectric tests for city data and the city picker. They cover how the start request caches
 * city data, system config and their versions, and refetches only when the city version changes.
 * They check that bundled assets serve when those caches are removed, and that CityDataParser
 * hands out copies. They also drive CityListActivity through list clicks and check the result it
 * returns. Every request goes to the StubServer singleton, whose request log is counted to see
 * which fetches happened.
 */
package com.fentevik.goods.city;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.fentevik.goods.R;
import com.fentevik.goods.city.bean.AreaBean;
import com.fentevik.goods.city.bean.CityBean;
import com.fentevik.goods.city.bean.ProvinceBean;
import com.fentevik.goods.city.view.CityPickerView;
import com.fentevik.goods.main.StartInfoUtil;
import com.fentevik.goods.main.SysConfigInfoUtil;
import com.fentevik.goods.main.bean.StartRes;
import com.fentevik.goods.main.request.StartRequest;
import com.fentevik.goods.nohttp.HttpResult;
import com.fentevik.goods.nohttp.NoHttpUtil;
import com.fentevik.goods.nohttp.SimpleApiListener;
import com.fentevik.goods.sendgoods.bean.CombCityBean;
import com.fentevik.goods.server.StubServer;
import com.fentevik.goods.util.AppPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.fentevik.goods.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CityTest {

    /**
     * Counts log lines that begin with the path followed by a space. The space keeps "/a" from
     * also counting "/ab" lines. Comparing counts taken before and after a step shows how many
     * requests that step caused.
     */
    static int count(String path) {
        int n = 0;
        for (String line : StubServer.get().log) {
            n += line.startsWith(path + " ") ? 1 : 0;
        }
        return n;
    }

    /**
     * Launches the picker the way the app does. CityListActivity.startActivity runs on a plain
     * host, and the picker is then built from the intent captured from that host, so it receives
     * exactly the extras startActivity put in.
     */
    static CityListActivity openPicker(CombCityBean last) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CityListActivity.startActivity(host, "选择", 1000, last);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(CityListActivity.class, intent).setup().get();
    }

    static void click(CityListActivity a, int listId, int position) {
        // A null view and an id equal to the position are enough for the list's item click
        // listener to react as it would to a tap.
        ListView list = a.findViewById(listId);
        list.performItemClick(null, position, position);
    }

    static String names(CityPickerView v) {
        // Joins the selected names with "/", for example "安徽省/合肥市/全市". All three selections must
        // be non-null, or this throws.
        return v.getSelProvinceBean().getCityName() + "/" + v.getSelCityBean().getCityName() + "/" + v.getSelAreaBean().getCityName();
    }

    @Test
    public void startFetchesCityDataAndConfigAndKeepsVersions() throws InterruptedException {
        // Nothing is sent before this wait, so the three caches come from requests the app makes
        // on its own at start. The test fails after 10 s if they never arrive.
        waitFor(() -> CityInfoHelper.hasCityCache() && SysConfigInfoUtil.hasConfigCache()
                && StartInfoUtil.getLocalBaseMenuVer() != null);
        assertEquals(StubServer.get().store.cityVer, StartInfoUtil.getLocalCityVer());
        assertEquals(StubServer.get().store.menuBasicVer, StartInfoUtil.getLocalBaseMenuVer());
        // The provinces served by the StubServer store. parserHandsOutAFreshCopyAsSoonAsItHasData
        // expects the same four.
        assertEquals(4, CityInfoHelper.getCityInfo().size());
        assertEquals("9.6", SysConfigInfoUtil.getCarLen().get(3).getLengthName());
        assertTrue(SysConfigInfoUtil.getCarType().get(0).isCarNoLimitType());
        assertEquals("一装两卸", SysConfigInfoUtil.getLoadModeType().get(1).getPickerViewText());
        assertEquals(3, SysConfigInfoUtil.getGoodsUnit().size());
        assertTrue(SysConfigInfoUtil.getGoodsWeightUnit().get(1).isSquare());

        // Only a changed server version fetches again.
        int city = count("/city/client/get/v1/cityData"), menu = count("/xtsj/client/post/v1/queryPreloadInfo");
        // The city version now differs from the locally kept one, so the next start answer should
        // trigger one cityData fetch. The menu version is unchanged, so no preload fetch should
        // follow.
        StubServer.get().store.cityVer = "7";
        NoHttpUtil.sendRequest(new StartRequest(null));
        // The first StartRequest has no listener, so the test waits on its effect instead: the
        // local city version becoming "7".
        waitFor(() -> "7".equals(StartInfoUtil.getLocalCityVer()));
        boolean[] done = {false};
        // The versions now match, so this answer should fetch nothing. The listener only signals
        // that the answer has been handled.
        NoHttpUtil.sendRequest(new StartRequest(new SimpleApiListener<StartRes>() {
            public void onSuccess(HttpResult<StartRes> r) { done[0] = true; }
            public void onFailed(HttpResult r) { }
            public void onError(Exception e) { }
        }));
        waitFor(() -> done[0]);
        // Gives any fetch sent on this answer time to reach the server. Without the pause, the
        // server could look idle before such a request arrives, and the count check would pass
        // without proving anything.
        Thread.sleep(200); // a fetch sent on the answer has reached the server
        waitFor(StubServer.get()::idle);
        // Exactly one extra cityData request, from the first StartRequest. The second one found
        // the versions equal.
        assertEquals(city + 1, count("/city/client/get/v1/cityData"));
        assertEquals(menu, count("/xtsj/client/post/v1/queryPreloadInfo"));
    }

    @Test
    public void withoutCacheTheAssetsServe() {
        waitFor(() -> CityInfoHelper.hasCityCache() && SysConfigInfoUtil.hasConfigCache());
        // Deleting the two preference keys drops both caches. The getters below must then fall
        // back to the data bundled as assets.
        AppPreference.remove("city_info_json_key");
        AppPreference.remove("system_config_info");
        assertFalse(CityInfoHelper.hasCityCache());
        assertEquals("北京市", CityInfoHelper.getCityInfo().get(0).getCityName());
        assertEquals(2, SysConfigInfoUtil.getUsageCarType().size());
        assertEquals("钢材", SysConfigInfoUtil.getGoodsNames().get(0).getOptionName());
    }

    @Test
    public void parserHandsOutAFreshCopyAsSoonAsItHasData() {
        // parseCityData works in the background, so the copy is taken only once hasCityData turns
        // true.
        CityDataParser parser = CityDataParser.getInstance();
        parser.parseCityData();
        waitFor(parser::hasCityData);
        List<ProvinceBean> copy = parser.getCityData();
        assertEquals(4, copy.size());
        // Each call builds a new list. A caller can therefore change its copy without affecting
        // the parser or any other caller.
        assertNotSame(copy, parser.getCityData());
    }

    @Test
    public void pickerChoosesProvinceCityAreaAndReturnsThem() {
        CityDataParser.getInstance().parseCityData();
        waitFor(CityDataParser.getInstance()::hasCityData);
        CityListActivity a = openPicker(null);
        CityPickerView v = a.findViewById(R.id.city_pick_view);
        // With no last choice, the picker shows the first province, its first city and the
        // city-wide "全市" row.
        assertEquals("北京市/北京市/全市", names(v));
        click(a, R.id.province_list_view, 1);
        assertEquals("安徽省/合肥市/全市", names(v));
        // The third city has a single area, so no "全市" row is offered and that area is selected
        // directly.
        click(a, R.id.city_list_view, 2);
        assertEquals("安徽省/六安市/金安区", names(v)); // one area: no "全市" row
        click(a, R.id.city_list_view, 1);
        // Area position 2 is the second real area, because "全市" occupies position 0.
        click(a, R.id.area_list_view, 2);
        assertEquals("安徽省/芜湖市/鸠江区", names(v));
        // A new province resets city and area.
        click(a, R.id.province_list_view, 2);
        // Picking another province drops the previous city and area, back to the first city and
        // "全市".
        assertEquals("浙江省/杭州市/全市", names(v));
        click(a, R.id.province_list_view, 1);
        click(a, R.id.city_list_view, 1);
        click(a, R.id.area_list_view, 2);
        // Commit returns RESULT_OK with a serialized CombCityBean under CITY_BEAN_INTENT_KEY,
        // carrying both the ids and the names of the chosen entries.
        a.findViewById(R.id.commit_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        CombCityBean res = (CombCityBean) shadowOf(a).getResultIntent().getSerializableExtra(CityListActivity.CITY_BEAN_INTENT_KEY);
        assertEquals("340000", res.getProvinceBean().getCityId());
        assertEquals("芜湖市", res.getCityBean().getCityName());
        assertEquals("340207", res.getAreaBean().getCityId());

        CityListActivity b = openPicker(null);
        // Leaving through back_img finishes the picker with RESULT_CANCELED and no result bean.
        b.findViewById(R.id.back_img).performClick();
        assertTrue(b.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(b).getResultCode());
    }

    @Test
    public void pickerPreselectsTheLastChoice() {
        CityDataParser.getInstance().parseCityData();
        waitFor(CityDataParser.getInstance()::hasCityData);
        // As restored from a published cargo: ids and names only.
        CombCityBean last = new CombCityBean(new ProvinceBean("330000", "浙江省", null),
                new CityBean("330200", "宁波市", null), new AreaBean("330212", "鄞州区"));
        // The restored beans carry no child lists, so the picker must find the full entries in its
        // parsed data in order to preselect them.
        assertEquals("浙江省/宁波市/鄞州区", names(openPicker(last).findViewById(R.id.city_pick_view)));
        // A city-wide choice has an empty area and keeps "全市".
        last = new CombCityBean(new ProvinceBean("440000", "广东省", null),
                new CityBean("440300", "深圳市", null), new AreaBean("", ""));
        // An area with an empty id and an empty name means the whole city, so the "全市" row stays
        // selected.
        assertEquals("广东省/深圳市/全市", names(openPicker(last).findViewById(R.id.city_pick_view)));
    }
}
