/*
 * Collects the fields of a cargo listing from city pickers, dialogs and a car-type event, and
 * publishes them to the server. The fields cover origin, destination, usage type, car lengths and
 * car types, weight range and unit, goods name, load time, unload mode, payment modes, freight,
 * note and a usual-goods flag. Each choice is kept in a field, and publishing validates those
 * fields, flattens them into a PublishCargoParam and sends it with PublishCargoInfoRequest. When
 * the screen is opened with an earlier PublishCargoParam, initCargoInfo rebuilds the same fields
 * from its strings by splitting the comma-joined lists. City picks come back through
 * onActivityResult, and car-type picks arrive as SendGoodsSelCarEvent, so the event-bus
 * registration in onCreate must be paired with the unregistration in onDestroy.
 */
package com.fentevik.goods.sendgoods.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.socialize.UMShareAPI;
import com.fentevik.goods.R;
import com.fentevik.goods.base.BaseActivity;
import com.fentevik.goods.city.CityDataParser;
import com.fentevik.goods.city.CityInfoHelper;
import com.fentevik.goods.city.CityListActivity;
import com.fentevik.goods.city.GetCityData;
import com.fentevik.goods.city.bean.AreaBean;
import com.fentevik.goods.city.bean.CityBean;
import com.fentevik.goods.city.bean.ProvinceBean;
import com.fentevik.goods.main.SysConfigInfoUtil;
import com.fentevik.goods.main.bean.SysConfCarLenType;
import com.fentevik.goods.main.bean.SysConfCarType;
import com.fentevik.goods.main.bean.SysConfGoodsName;
import com.fentevik.goods.main.bean.SysConfGoodsUnit;
import com.fentevik.goods.main.bean.SysConfGoodsWeightUnit;
import com.fentevik.goods.main.bean.SysConfLoadMode;
import com.fentevik.goods.main.bean.SysConfPaymentMode;
import com.fentevik.goods.main.bean.SysConfUsageCarType;
import com.fentevik.goods.main.event.RefreshTodayCargoEvent;
import com.fentevik.goods.main.event.RefreshUsualCargoEvent;
import com.fentevik.goods.main.request.GetPreloadInfo;
import com.fentevik.goods.nohttp.HttpResult;
import com.fentevik.goods.nohttp.NoHttpUtil;
import com.fentevik.goods.nohttp.SimpleApiListener;
import com.fentevik.goods.sendgoods.bean.CargoFreightBean;
import com.fentevik.goods.sendgoods.bean.CargoWeightCountBean;
import com.fentevik.goods.sendgoods.bean.CombCarTypeBean;
import com.fentevik.goods.sendgoods.bean.CombCityBean;
import com.fentevik.goods.sendgoods.bean.CombGoodsNameBean;
import com.fentevik.goods.sendgoods.bean.PublishCargoParam;
import com.fentevik.goods.sendgoods.dialog.SendGoodsCargoNameDlg;
import com.fentevik.goods.sendgoods.dialog.SendGoodsFeeDlg;
import com.fentevik.goods.sendgoods.dialog.SendGoodsNoteDlg;
import com.fentevik.goods.sendgoods.dialog.SendGoodsPayTyepDlg;
import com.fentevik.goods.sendgoods.dialog.SendGoodsTimePickerDialog;
import com.fentevik.goods.sendgoods.dialog.SendGoodsUnloadTypeDlg;
import com.fentevik.goods.sendgoods.dialog.SendGoodsWeightDlg;
import com.fentevik.goods.sendgoods.event.SendGoodsSelCarEvent;
import com.fentevik.goods.sendgoods.request.PublishCargoInfoRequest;
import com.fentevik.goods.sendgoods.timeoptions.bean.DateBean;
import com.fentevik.goods.sendgoods.timeoptions.bean.TimeBean;
import com.fentevik.goods.util.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import com.fentevik.goods.eventbus.EventBusManager;
import org.xutils.x;

@ContentView(R.layout.send_goods_activity)
public class SendGoodsActivity extends BaseActivity {

    /**
     * Intent extra key for the Serializable PublishCargoParam used to prefill the form; only the
     * second startActivity overload sets it.
     */
    private static final String CARGO_INFO_KEY = "cargo_info_key";
    /**
     * Request code for the origin picker; onActivityResult switches on it to decide that the
     * returned city is the start point.
     */
    public static final int BEGIN_CITY_REQUEST_CODE = 1000;
    /**
     * Request code for the destination picker; it must differ from BEGIN_CITY_REQUEST_CODE, or
     * both picks would land in the same field.
     */
    public static final int END_CITY_REQUEST_CODE = 1002;

    @ViewInject(R.id.title_tv)
    TextView titleTv;
    @ViewInject(R.id.begin_city)
    TextView beginCity;
    @ViewInject(R.id.end_city)
    TextView endCity;
    @ViewInject(R.id.car_type)
    TextView carTypeTv;
    @ViewInject(R.id.weight)
    TextView weightTv;
    @ViewInject(R.id.weight_unit_ton)
    Button weightUnitTonBtn;
    @ViewInject(R.id.weight_unit_square)
    Button weightUnitSquareBtn;
    @ViewInject(R.id.goods_name)
    TextView goodsNameTv;
    @ViewInject(R.id.load_time)
    TextView loadTimeTv;
    @ViewInject(R.id.unload_type)
    TextView unloadTypeTv;

    @ViewInject(R.id.pay_type)
    TextView payTypeTv;
    @ViewInject(R.id.yunfei)
    TextView feeTv;
    @ViewInject(R.id.note)
    TextView noteTv;

    @ViewInject(R.id.usual_goods_icon)
    ImageView usualGoodsIcon;

    /**
     * Chosen origin. It stays null until a picker returns or a prior cargo is restored, and
     * checkCanPublish refuses to publish while it is null. A picker result without the city extra
     * sets it back to null.
     */
    private CombCityBean selBeginCity;
    /*目的地*/
    private CombCityBean selEndCity;
    /**
     * Usage type, car lengths and car types chosen together. Publishing needs a usage type and
     * non-empty length and type lists.
     */
    private CombCarTypeBean selCarType;
    /**
     * Min and max weight strings. updateWeight creates it even when both strings are empty, so the
     * non-null check in checkCanPublish only shows that the weight dialog was committed once.
     */
    private CargoWeightCountBean cargoWeightCountBean;
    /**
     * Defaults to the ton entry from the config. It is null when the config holds no ton or square
     * unit, and that null blocks publishing.
     */
    private SysConfGoodsWeightUnit selGoodsWeightUnit;
    private List<SysConfGoodsWeightUnit> sysConfGoodsWeightUnits;
    /*货物信息*/
    private CombGoodsNameBean selCombGoodsName;
    /**
     * Comma-joined goods names that are displayed and sent as the cargo name; selCombGoodsName
     * holds the structured choice that reopens the dialog.
     */
    private String selGoodsName;
    /**
     * The date picked for loading. When it is an any-time date, selLoadTimeBean is not read at
     * publish.
     */
    private DateBean selLoadDateBean;
    private TimeBean selLoadTimeBean;
    private SysConfLoadMode selSysConfLoadMode;
    /**
     * Payment modes chosen in the dialog or matched from a restored cargo; their names are joined
     * with commas when publishing.
     */
    private List<SysConfPaymentMode> selPayTypeList;
    /*运费*/
    private CargoFreightBean cargoFreightBean;
    /*发布货源备注信息*/
    private String publishNote;

    /*是否选中常用货物表示*/
    private boolean isUsualGoodsSelected = false;
    /**
     * The prefill cargo read from the intent. It is null when the screen opens empty.
     */
    private PublishCargoParam lastCargoInfo;

    /**
     * Separator used to split restored lists. The publish code joins with a literal comma, so both
     * must stay the same for a republished cargo to round-trip.
     */
    private static final String SPLIT_SYMBOL = ",";

    /**
     * Opens an empty form.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SendGoodsActivity.class));
    }

    /**
     * Opens the form prefilled from cargoParam, which must be Serializable to travel in the
     * intent.
     */
    public static void startActivity(Context context, PublishCargoParam cargoParam) {
        Intent intent = new Intent(context, SendGoodsActivity.class);
        intent.putExtra(CARGO_INFO_KEY, cargoParam);
        context.startActivity(intent);
    }

    /**
     * The order matters: init sets the default ton unit and button state before initCargoInfo may
     * override them from a prior cargo, and only then are missing caches requested.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        init();
        // Null when no extra was passed, in which case initCargoInfo leaves every field at its
        // default.
        lastCargoInfo = (PublishCargoParam) getIntent().getSerializableExtra(CARGO_INFO_KEY);
        initCargoInfo(lastCargoInfo);
        requestBaseApi();
        // Registration is needed for onEvent to receive car-type selections.
        EventBusManager.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to a destroyed activity and its
        // views.
        EventBusManager.getInstance().unregister(this);
    }

    /**
     * Fires whichever of the config and city preloads is missing; neither blocks the screen.
     */
    private void requestBaseApi() {
        requestConfigData();
        requestCityData();
    }

    private void requestConfigData() {
        // Sends the preload with a null argument, so this screen does not wait for the reply;
        // later clicks check the caches again.
        if (!SysConfigInfoUtil.hasConfigCache()) {
            NoHttpUtil.sendRequest(new GetPreloadInfo(null));
        }
    }

    private void requestCityData() {
        // Same pattern for city data. It is called again from the city item clicks when the parser
        // still has no data.
        if (!CityInfoHelper.hasCityCache()) {
            NoHttpUtil.sendRequest(new GetCityData(null));
        }
    }

    /**
     * Sets the title and the default weight unit, and parses cached city data so that hasCityData
     * can be checked when a city item is clicked.
     */
    private void init() {
        titleTv.setText("\u53d1\u5e03\u8d27\u6e90");
        // The units must be loaded before getWeightTonUnit, which searches this list and returns
        // null when the list is null.
        sysConfGoodsWeightUnits = SysConfigInfoUtil.getGoodsWeightUnit();
        selGoodsWeightUnit = getWeightTonUnit();
        weightUnitTonBtn.setSelected(true);
        weightUnitSquareBtn.setSelected(false);
        CityDataParser.getInstance().parseCityData();
    }


    /**
     * Rebuilds the form from a prior cargo. Province, city and county codes and names become the
     * beans the pickers use, and the comma lists become config beans built from names alone. For
     * example, a car length of "4.2,6.8" yields two SysConfCarLenType entries.
     */
    private void initCargoInfo(PublishCargoParam cargoParam) {
        if (cargoParam != null) {
            // The area bean uses the county code, so getCityAreaFromComb appends its name only
            // when that code differs from the city code.
            ProvinceBean province = new ProvinceBean(cargoParam.getStartProCode(), cargoParam.getStartProName(), null);
            CityBean city = new CityBean(cargoParam.getStartCityCode(), cargoParam.getStartCityName(), null);
            AreaBean area = new AreaBean(cargoParam.getStartCounCode(), cargoParam.getStartCounName());
            selBeginCity = new CombCityBean(province, city, area);
            beginCity.setText(getCityAreaFromComb(selBeginCity));
            ProvinceBean province1 = new ProvinceBean(cargoParam.getEndProCode(), cargoParam.getEndProName(), null);
            CityBean city1 = new CityBean(cargoParam.getEndCityCode(), cargoParam.getEndCityName(), null);
            AreaBean area1 = new AreaBean(cargoParam.getEndCounCode(), cargoParam.getEndCounName());
            selEndCity = new CombCityBean(province1, city1, area1);
            endCity.setText(getCityAreaFromComb(selEndCity));

            selCarType = new CombCarTypeBean();
            // The usage type is rebuilt from its stored name only, which is what updateCarType and
            // the publish code read back.
            selCarType.setSelUsageCarType(new SysConfUsageCarType(cargoParam.getUsageType()));
            String carLenStr = cargoParam.getCarLength();
            if (!TextUtils.isEmpty(carLenStr)) {
                // A non-empty string always yields at least one part after split, so the list is
                // set whenever the string is non-empty.
                String[] lenStrs = carLenStr.split(SPLIT_SYMBOL);
                if (lenStrs != null && lenStrs.length > 0) {
                    List<SysConfCarLenType> lenTypeList = new ArrayList<>();
                    for (String to : lenStrs) {
                        lenTypeList.add(new SysConfCarLenType(to));
                    }
                    selCarType.setSelCarLenTypes(lenTypeList);
                }
            }

            String cartypeStr = cargoParam.getCarType();
            if (!TextUtils.isEmpty(cartypeStr)) {
                String[] carTypesStr = cartypeStr.split(SPLIT_SYMBOL);
                if (carTypesStr != null && carTypesStr.length > 0) {
                    List<SysConfCarType> carTypeList = new ArrayList<>();
                    for (String to : carTypesStr) {
                        carTypeList.add(new SysConfCarType(to));
                    }
                    selCarType.setSelCarTypes(carTypeList);
                }
            }

            // If either the length or the type string was empty, its list stays null and
            // updateCarType leaves the label unchanged.
            updateCarType(selCarType);
            updateWeight(cargoParam.getCargoCountMin(), cargoParam.getCargoCountMax());

            // The unit is rebuilt from its stored name; any unit that is not ton highlights the
            // square button.
            selGoodsWeightUnit = new SysConfGoodsWeightUnit(cargoParam.getCargoUnit());
            if (selGoodsWeightUnit.isTon()) {
                weightUnitTonBtn.setSelected(true);
                weightUnitSquareBtn.setSelected(false);
            } else {
                weightUnitTonBtn.setSelected(false);
                weightUnitSquareBtn.setSelected(true);
            }

            // Each comma part is matched by exact name against the config goods names. A match
            // goes into the goods list, and a part with no match becomes the other name, where the
            // last unmatched part wins. With config holding "Steel", the name "Steel,Sand" gives
            // the list [Steel] and the other name "Sand". When the config list is empty, nothing
            // is matched or set, but the full string is still shown and published.
            selGoodsName = cargoParam.getCargoName();
            if (!TextUtils.isEmpty(selGoodsName)) {
                selCombGoodsName = new CombGoodsNameBean();
                List<SysConfGoodsName> finalCargoList = new ArrayList<>();
                String[] goodsNames = selGoodsName.split(SPLIT_SYMBOL);
                if (goodsNames != null && goodsNames.length > 0) {
                    List<SysConfGoodsName> cargoNameList = SysConfigInfoUtil.getGoodsNames();
                    if (cargoNameList != null && cargoNameList.size() > 0) {
                        for (String to : goodsNames) {
                            boolean isAddInList = false;
                            for (SysConfGoodsName so : cargoNameList) {
                                if (to.equals(so.getOptionName())) {
                                    finalCargoList.add(so);
                                    isAddInList = true;
                                    break;
                                }
                            }
                            if (!isAddInList) {
                                selCombGoodsName.setOtherName(to);
                            }
                        }
                    }
                }
                selCombGoodsName.setGoodsNames(finalCargoList);
                goodsNameTv.setText(selGoodsName);
            }

            // The mode is built from the stored name, and its name becomes the label.
            selSysConfLoadMode = new SysConfLoadMode(cargoParam.getLoadMode());
            if (selSysConfLoadMode != null) {
                unloadTypeTv.setText(selSysConfLoadMode.getModeName());
            }

            // Payment names are matched exactly against the config modes; an unmatched name is
            // left out of selPayTypeList but still appears in the displayed text.
            String payName = cargoParam.getPaymentMode();
            if (!TextUtils.isEmpty(payName)) {
                selPayTypeList = new ArrayList<>();
                String[] payNames = payName.split(SPLIT_SYMBOL);
                if (payNames != null && payNames.length > 0) {
                    List<SysConfPaymentMode> paymentModeList = SysConfigInfoUtil.getPayMentType();
                    if (paymentModeList != null && paymentModeList.size() > 0) {
                        for (String to : payNames) {
                            for (SysConfPaymentMode sysConfPaymentMode :
                                    paymentModeList) {
                                if (to.equals(sysConfPaymentMode.getPaymentName())) {
                                    selPayTypeList.add(sysConfPaymentMode);
                                    break;
                                }
                            }

                        }
                    }
                }
                payTypeTv.setText(payName);
            }

            String cargoFreight = cargoParam.getCargoFreight();
            // An empty freight or "0" counts as no freight, so the freight field keeps its
            // previous value and the label stays blank.
            if (!TextUtils.isEmpty(cargoFreight) && (!cargoFreight.equals("0"))) {
                cargoFreightBean = new CargoFreightBean(cargoFreight, new SysConfGoodsUnit(cargoParam.getCargoFeeUnit()));
                updateCargoFee(cargoFreightBean);
            }

            publishNote = cargoParam.getNote();
            if (!TextUtils.isEmpty(publishNote)) {
                noteTv.setText(publishNote);
            }

            // Restores the usual-goods flag and keeps the icon's selected state in step with it.
            isUsualGoodsSelected = cargoParam.isCommonUseSelected();
            usualGoodsIcon.setSelected(isUsualGoodsSelected);
        }
    }

    /**
     * The request is forwarded to the share SDK whatever its code, and only RESULT_OK results from
     * the two city requests change the form.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case BEGIN_CITY_REQUEST_CODE:
                    // May be null when the returned intent lacks the city extra, which clears the
                    // origin and empties its label.
                    selBeginCity = getCombCityFromBackIntent(data);
                    beginCity.setText(getCityAreaFromComb(selBeginCity));
                    break;
                case END_CITY_REQUEST_CODE:
                    selEndCity = getCombCityFromBackIntent(data);
                    endCity.setText(getCityAreaFromComb(selEndCity));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 返回页面 解析 intent,获取对应的城市
     */
    private CombCityBean getCombCityFromBackIntent(Intent intent) {
        // Returns the CombCityBean stored under the picker's key, or null when the intent or the
        // extra is missing.
        if (intent != null) {
            CombCityBean cityBean = (CombCityBean) intent.getSerializableExtra(CityListActivity.CITY_BEAN_INTENT_KEY);
            if (cityBean != null) {
                return cityBean;
            }
        }
        return null;
    }

    /**
     * Builds the label as the city name, plus the area name when the area has a non-empty id
     * different from the city's. City "A" with id 100 and area "B" with id 101 gives "AB", while
     * an area id of 100 gives "A". A null bean or a null city gives "".
     */
    private String getCityAreaFromComb(CombCityBean combCityBean) {
        String showText = "";
        if (combCityBean != null && combCityBean.getCityBean() != null) {
            showText = combCityBean.getCityBean().getCityName();
            if (combCityBean.getAreaBean() != null && !TextUtils.isEmpty(combCityBean.getAreaBean().getCityId())) {
                if (!combCityBean.getAreaBean().getCityId().equals(combCityBean.getCityBean().getCityId())) {
                    showText += combCityBean.getAreaBean().getCityName();
                }
            }
        }
        return showText;
    }


    @Event(value = R.id.back, type = View.OnClickListener.class)
    private void onBackClick(View view) {
        finish();
    }

    /*装货地*/
    @Event(value = R.id.begin_city, type = View.OnClickListener.class)
    private void onBeginCityItemClick(View view) {
        // Opens the picker with the current selection when parsed city data exists; otherwise it
        // asks for city data again and shows a toast instead.
        if (CityDataParser.getInstance().hasCityData()) {
            CityListActivity.startActivity(mContext, "\u9009\u62e9\u59cb\u53d1\u5730", BEGIN_CITY_REQUEST_CODE, selBeginCity);
        } else {
            requestCityData();
            Util.toastCenter("\u57ce\u5e02\u6570\u636e\u4e3a\u7a7a\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
        }
    }

    /*目的地*/
    @Event(value = R.id.end_city, type = View.OnClickListener.class)
    private void onEndCityItemClick(View view) {
        if (CityDataParser.getInstance().hasCityData()) {
            CityListActivity.startActivity(mContext, "\u9009\u62e9\u76ee\u7684\u5730", END_CITY_REQUEST_CODE, selEndCity);
        } else {
            requestCityData();
            Util.toastCenter("\u57ce\u5e02\u6570\u636e\u4e3a\u7a7a\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
        }
    }

    /*  车型车长*/
    @Event(value = R.id.car_type_item, type = View.OnClickListener.class)
    private void onCarTypeItemClick(View view) {
        // Requests missing config but opens the chooser anyway. The screen receives car selections
        // only through onEvent, not through onActivityResult.
        if (!SysConfigInfoUtil.hasConfigCache()) {
            requestConfigData();
        }
        CarTypeChooseActivity.startActivity(mContext, selCarType);
    }

    /*重量*/
    @Event(value = R.id.weight_item, type = View.OnClickListener.class)
    private void onWeightItemClick(View view) {
        // The dialog starts from the current weight bean, which is null until the first commit.
        SendGoodsWeightDlg weightDlg = new SendGoodsWeightDlg(mContext, cargoWeightCountBean, new SendGoodsWeightDlg.IWeightDlgLis() {
            @Override
            public void onCommit(String min, String max) {
                updateWeight(min, max);
            }
        });
        weightDlg.show();
    }

    /**
     * Always replaces the stored bean, then writes the label. Values that are numerically equal
     * show once: "5" and "5.0" show "5", while "3" and "8" show "3-8". When only one value is
     * present, that value is shown. When both are empty, the old label stays. When both are
     * present they must parse as floats.
     */
    private void updateWeight(String min, String max) {
        cargoWeightCountBean = new CargoWeightCountBean(min, max);
        if (!TextUtils.isEmpty(min) && !TextUtils.isEmpty(max)) {
            if (Float.valueOf(min).floatValue() == Float.valueOf(max).floatValue()) {
                weightTv.setText(min);
            } else {
                weightTv.setText(min + "-" + max);
            }
        } else if (!TextUtils.isEmpty(min)) {
            weightTv.setText(min);
        } else if (!TextUtils.isEmpty(max)) {
            weightTv.setText(max);
        }
    }

    @Event(value = R.id.weight_unit_ton, type = View.OnClickListener.class)
    private void onTonBtnClick(View view) {
        // Switching units changes only the unit; the weight numbers are kept.
        weightUnitTonBtn.setSelected(true);
        weightUnitSquareBtn.setSelected(false);
        // May become null if the config lacks a ton unit, and checkCanPublish then reports the
        // missing unit.
        selGoodsWeightUnit = getWeightTonUnit();
    }

    @Event(value = R.id.weight_unit_square, type = View.OnClickListener.class)
    private void onSquareBtnClick(View view) {
        weightUnitTonBtn.setSelected(false);
        weightUnitSquareBtn.setSelected(true);
        selGoodsWeightUnit = getWeightSquareUnit();
    }

    /**
     * Returns the first config unit that reports isTon, or null when the list is null or has none.
     */
    private SysConfGoodsWeightUnit getWeightTonUnit() {
        if (sysConfGoodsWeightUnits != null) {
            for (SysConfGoodsWeightUnit so : sysConfGoodsWeightUnits) {
                if (so.isTon()) {
                    return so;
                }
            }
        }
        return null;
    }

    /**
     * Same search for the square unit.
     */
    private SysConfGoodsWeightUnit getWeightSquareUnit() {
        if (sysConfGoodsWeightUnits != null) {
            for (SysConfGoodsWeightUnit so : sysConfGoodsWeightUnits) {
                if (so.isSquare()) {
                    return so;
                }
            }
        }
        return null;
    }

    /*货物名称*/
    @Event(value = R.id.goods_name_item, type = View.OnClickListener.class)
    private void onGoodsNameItemClick(View view) {
        // The commit returns both the display string and the structured choice, and both are
        // stored so that publishing and reopening the dialog agree.
        SendGoodsCargoNameDlg cargoNameDlg = new SendGoodsCargoNameDlg(mContext, selCombGoodsName, new SendGoodsCargoNameDlg.ICargoNameDlgLis() {
            @Override
            public void onCommit(String cargoName, CombGoodsNameBean combGoodsNameBean) {
                selCombGoodsName = combGoodsNameBean;
                selGoodsName = cargoName;
                goodsNameTv.setText(cargoName);
            }
        });
        cargoNameDlg.show();
    }

    /*装货时间*/
    @Event(value = R.id.load_cargo_time_item, type = View.OnClickListener.class)
    private void onLoadTimeItemClick(View view) {
        // For an any-time date only the date name is shown; otherwise the date name and time name
        // are joined by a space. Both beans are stored for publishing.
        SendGoodsTimePickerDialog datePickerDialog = new SendGoodsTimePickerDialog(mContext, selLoadDateBean, selLoadTimeBean, new SendGoodsTimePickerDialog.ITimePickerDlgLis() {
            @Override
            public void onCommit(DateBean dateBean, TimeBean timeBean) {
                if (dateBean.isAnyTimeLoad()) {
                    loadTimeTv.setText(dateBean.getName());
                } else {
                    loadTimeTv.setText(dateBean.getName() + " " + timeBean.getName());
                }
                selLoadDateBean = dateBean;
                selLoadTimeBean = timeBean;
            }
        });
        datePickerDialog.show();
    }

    /*卸货类型*/
    @Event(value = R.id.unload_type_item, type = View.OnClickListener.class)
    private void onUnLoadTypeItemClick(View view) {
        // The committed mode replaces the current one and supplies the label.
        SendGoodsUnloadTypeDlg unloadTypeDlg = new SendGoodsUnloadTypeDlg(mContext, selSysConfLoadMode,
                new SendGoodsUnloadTypeDlg.ISendGoodsUnloadDlgLis() {
                    @Override
                    public void onCommit(SysConfLoadMode sysConfLoadModesBean) {
                        selSysConfLoadMode = sysConfLoadModesBean;
                        unloadTypeTv.setText(sysConfLoadModesBean.getModeName());
                    }
                });
        unloadTypeDlg.show();
    }

    /**
     * Checks the required fields in a fixed order and shows a toast only for the first one
     * missing. Freight, payment, load time, unload mode and note are optional. It returns true
     * only when every required field is set.
     */
    private boolean checkCanPublish() {
        if (selBeginCity == null) {
            Util.toastCenter("\u8bf7\u9009\u62e9\u88c5\u8d27\u5730");
        } else if (selEndCity == null) {
            Util.toastCenter("\u8bf7\u9009\u62e9\u5378\u8d27\u5730");
        } else if (selCarType == null || selCarType.getSelUsageCarType() == null
                || selCarType.getSelCarLenTypes() == null || selCarType.getSelCarLenTypes().size() == 0
                || selCarType.getSelCarTypes() == null || selCarType.getSelCarTypes().size() == 0) {
            Util.toastCenter("\u8bf7\u9009\u62e9\u8f66\u957f\u8f66\u578b");
        } else if (cargoWeightCountBean == null) {
            Util.toastCenter("\u8bf7\u586b\u5199\u91cd\u91cf\u4f53\u79ef");
        } else if (selGoodsWeightUnit == null) {
            Util.toastCenter("\u8bf7\u9009\u62e9\u8d27\u7269\u91cd\u91cf\u4f53\u79ef\u5355\u4f4d");
        } else if (TextUtils.isEmpty(selGoodsName)) {
            Util.toastCenter("\u8bf7\u586b\u5199\u8d27\u7269\u540d\u79f0");
        } else {
            return true;
        }
        return false;
    }

    /*发布*/
    @Event(value = R.id.publish, type = View.OnClickListener.class)
    private void onPublishClick(View view) {
        // After validation the required beans are non-null, so the dereferences below rely on
        // checkCanPublish having passed.
        if (checkCanPublish()) {
            PublishCargoParam cargoParam = new PublishCargoParam();
            // The comma-joined display string is sent as the cargo name, the same format
            // initCargoInfo splits on restore.
            cargoParam.setCargoName(selGoodsName);//货物名称
            /*始发地*/
            cargoParam.setStartProCode(selBeginCity.getProvinceBean().getCityId());
            cargoParam.setStartProName(selBeginCity.getProvinceBean().getCityName());
            cargoParam.setStartCityCode(selBeginCity.getCityBean().getCityId());
            cargoParam.setStartCityName(selBeginCity.getCityBean().getCityName());
            // The county is sent only when it has its own id distinct from the city id, the same
            // rule getCityAreaFromComb uses for the label.
            if (!TextUtils.isEmpty(selBeginCity.getAreaBean().getCityId()) && !selBeginCity.getAreaBean().getCityId().equals(selBeginCity.getCityBean().getCityId())) {
                cargoParam.setStartCounCode(selBeginCity.getAreaBean().getCityId());
                cargoParam.setStartCounName(selBeginCity.getAreaBean().getCityName());
            }

            /*目的地*/
            cargoParam.setEndProCode(selEndCity.getProvinceBean().getCityId());
            cargoParam.setEndProName(selEndCity.getProvinceBean().getCityName());
            cargoParam.setEndCityCode(selEndCity.getCityBean().getCityId());
            cargoParam.setEndCityName(selEndCity.getCityBean().getCityName());
            if (!TextUtils.isEmpty(selEndCity.getAreaBean().getCityId()) && !selEndCity.getAreaBean().getCityId().equals(selEndCity.getCityBean().getCityId())) {
                cargoParam.setEndCounCode(selEndCity.getAreaBean().getCityId());
                cargoParam.setEndCounName(selEndCity.getAreaBean().getCityName());
            }
            /*车型车长*/
            /*用车类型*/
            cargoParam.setUsageType(selCarType.getSelUsageCarType().getUsageName());
            /*车长*/
            String carLenStr = "";
            // Joins the length names with commas and no trailing comma: [4.2, 6.8] gives "4.2,6.8"
            // and [4.2] gives "4.2".
            List<SysConfCarLenType> lenList = selCarType.getSelCarLenTypes();
            for (int lenIndex = 0; lenIndex < lenList.size(); lenIndex++) {
                if (lenIndex < lenList.size() - 1 && lenList.size() > 1) {
                    carLenStr += lenList.get(lenIndex).getLengthName() + "," ;
                } else {
                    carLenStr += lenList.get(lenIndex).getLengthName();
                }
            }
            cargoParam.setCarLength(carLenStr);
            /*车型*/
            String carTypeStr = "";
            // Car type names are joined the same way.
            List<SysConfCarType> carTypes = selCarType.getSelCarTypes();
            for (int carTypeIndex = 0; carTypeIndex < carTypes.size(); carTypeIndex++) {
                if (carTypeIndex < carTypes.size() - 1 && carTypes.size() > 1) {
                    carTypeStr += carTypes.get(carTypeIndex).getCarName() + "," ;
                } else {
                    carTypeStr += carTypes.get(carTypeIndex).getCarName() ;
                }
            }
            cargoParam.setCarType(carTypeStr);

            /*重量*/
            if (cargoWeightCountBean != null) {
                if (!TextUtils.isEmpty(cargoWeightCountBean.getCargoCountMinStr())) {
                    cargoParam.setCargoCountMin(cargoWeightCountBean.getCargoCountMinStr());
                }
                if (!TextUtils.isEmpty(cargoWeightCountBean.getCargoCountMaxStr())) {
                    cargoParam.setCargoCountMax(cargoWeightCountBean.getCargoCountMaxStr());
                }
            }

            /*重量单位*/
            cargoParam.setCargoUnit(String.valueOf(selGoodsWeightUnit.getWeightName()));

            /*装货时间*/
            if (selLoadDateBean != null) {
                if (selLoadDateBean.isAnyTimeLoad()) {
                    cargoParam.setLoadBeginTime("");
                    cargoParam.setLoadEndTime("");
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String beginTimeText = sdf.format(selLoadDateBean.getDate()) + " " + selLoadTimeBean.getBeginTime();
                    String endTimeText = sdf.format(selLoadDateBean.getDate()) + " " + selLoadTimeBean.getEndTime();
                    cargoParam.setLoadBeginTime(beginTimeText);
                    cargoParam.setLoadEndTime(endTimeText);
                }
            }

            /*装货方式*/
            if (selSysConfLoadMode != null) {
                cargoParam.setLoadMode(selSysConfLoadMode.getModeName());
            }

            /*支付方式*/
            if (selPayTypeList != null && selPayTypeList.size() > 0) {
                String payTypeStr = "";
                for (SysConfPaymentMode so : selPayTypeList) {
                    payTypeStr += so.getPaymentName() + ",";
                }
                payTypeStr = Util.cutEndComma(payTypeStr);
                cargoParam.setPaymentMode(payTypeStr);
            }

            /*运费*/
            if (cargoFreightBean != null && !TextUtils.isEmpty(cargoFreightBean.getCargoFreight())) {
                cargoParam.setCargoFreight(cargoFreightBean.getCargoFreight());
                cargoParam.setCargoFeeUnit(cargoFreightBean.getCargoFeeUnit());
            }

            /*备注*/
            if (!TextUtils.isEmpty(publishNote)) {
                cargoParam.setNote(publishNote);
            }

            /*是否选中常用货源*/
            if (isUsualGoodsSelected) {
                cargoParam.setIsCommonUse(1);
            } else {
                cargoParam.setIsCommonUse(0);
            }

            // On success the screen shows a toast, posts RefreshTodayCargoEvent (and
            // RefreshUsualCargoEvent when the usual flag is set), then closes. Failure shows the
            // server's reInfo text and error shows the network message; in both cases the form
            // stays open so it can be sent again.
            PublishCargoInfoRequest request = new PublishCargoInfoRequest(mContext, cargoParam, new SimpleApiListener() {
                @Override
                public void onSuccess(HttpResult httpResult) {
                    Util.toastCenter("\u53d1\u5e03\u6210\u529f");
                    EventBusManager.getInstance().post(new RefreshTodayCargoEvent());
                    if (isUsualGoodsSelected) {
                        EventBusManager.getInstance().post(new RefreshUsualCargoEvent());
                    }
                    finish();
                }

                @Override
                public void onFailed(HttpResult httpResult) {
                    Util.toastCenter(httpResult.getReInfo());
                }

                @Override
                public void onError(Exception e) {
                    Util.toastCenter(mContext.getString(R.string.api_fail_cause_net));
                }
            });
            NoHttpUtil.sendRequest(request);
        }
    }

    /*预计支付方式*/
    @Event(value = R.id.pay_type_item, type = View.OnClickListener.class)
    private void onPayTypeItemClick(View view) {
        // A commit replaces the list, which may be null, and rebuilds the label with commas
        // between names. A null or empty list gives an empty label.
        SendGoodsPayTyepDlg payTyepDlg = new SendGoodsPayTyepDlg(mContext, selPayTypeList, new SendGoodsPayTyepDlg.IPayTypeDlgLis() {
            @Override
            public void onCommit(List<SysConfPaymentMode> selSysConfPaymentModeList) {
                selPayTypeList = selSysConfPaymentModeList;
                String payTypeStr = "";
                if (selSysConfPaymentModeList != null && selSysConfPaymentModeList.size() > 0) {
                    for (int index = 0; index < selSysConfPaymentModeList.size(); index++) {
                        if (index < selSysConfPaymentModeList.size() - 1) {
                            payTypeStr += selSysConfPaymentModeList.get(index).getPaymentName() + ",";
                        } else {
                            payTypeStr += selSysConfPaymentModeList.get(index).getPaymentName();
                        }
                    }
                }
                payTypeTv.setText(payTypeStr);
            }
        });
        payTyepDlg.show();
    }

    /*运费*/
    @Event(value = R.id.yunfei_item, type = View.OnClickListener.class)
    private void onYunfeiItemClick(View view) {
        SendGoodsFeeDlg sendGoodsFeeDlg = new SendGoodsFeeDlg(mContext, cargoFreightBean, new SendGoodsFeeDlg.IYunfeiDlgLis() {
            @Override
            public void onCommit(CargoFreightBean freightBean) {
                updateCargoFee(freightBean);
            }
        });
        sendGoodsFeeDlg.show();
    }

    /**
     * Stores the bean even when it is null, then shows the freight as an integer, a slash and the
     * unit: "500" with unit "T" shows "500/T", and "0500" shows "500/T". The label is cleared when
     * the bean, the freight or the unit is missing.
     */
    private void updateCargoFee(CargoFreightBean freightBean) {
        cargoFreightBean = freightBean;
        if (freightBean != null && !TextUtils.isEmpty(freightBean.getCargoFreight()) && !TextUtils.isEmpty(freightBean.getCargoFeeUnit())) {
            feeTv.setText(Integer.valueOf(freightBean.getCargoFreight()) + "/" + freightBean.getCargoFeeUnit());
        } else {
            feeTv.setText("");
        }
    }

    @Event(value = R.id.note_item, type = View.OnClickListener.class)
    private void onNoteItemClick(View view) {
        // The dialog opens with the current note, and a commit replaces both the note and its
        // label.
        SendGoodsNoteDlg sendGoodsNoteDlg = new SendGoodsNoteDlg(mContext, publishNote, new SendGoodsNoteDlg.INoteDlgLis() {
            @Override
            public void onCommit(String note) {
                publishNote = note;
                noteTv.setText(note);
            }
        });
        sendGoodsNoteDlg.show();
    }

    @Event(value = R.id.usual_goods_view, type = View.OnClickListener.class)
    private void onUsualGoodsViewClick(View view) {
        // The icon takes the negated flag before the flag itself is flipped, so the two stay in
        // step.
        usualGoodsIcon.setSelected(!isUsualGoodsSelected);
        isUsualGoodsSelected = !isUsualGoodsSelected;
    }

    /**
     * True only when both the origin and the destination are chosen.
     */
    private boolean checkItem() {
        if (selBeginCity != null && selEndCity != null) {
            return true;
        }
        return false;
    }


    /**
     * Delivered on the main thread because updateCarType writes to a TextView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendGoodsSelCarEvent event) {
        CombCarTypeBean combCarTypeBean = event.getCombCarTypeBean();
        updateCarType(combCarTypeBean);
    }

    /**
     * Stores the selection first, then rebuilds the label. The label is rebuilt only when the bean
     * has both its length and type lists (a cargo restored without them has none); the usage type
     * must be non-null.
     */
    private void updateCarType(CombCarTypeBean combCarTypeBean) {
        selCarType = combCarTypeBean;
        if (selCarType != null && selCarType.getSelCarLenTypes() != null && selCarType.getSelCarTypes() != null) {
            String resultStr = "";
            // The usage type is read without a null check.
            resultStr += selCarType.getSelUsageCarType().getUsageName();
            resultStr += "/";
            List<SysConfCarLenType> lenList = selCarType.getSelCarLenTypes();
            // A single unlimited length is shown by its name alone, with no unit suffix; any other
            // list is joined with commas and the suffix is appended once at the end.
            if (lenList != null && lenList.size() == 1 && lenList.get(0).isCarLenNoLimitType()) {
                resultStr += lenList.get(0).getLengthName();
            } else {
                for (int lenIndex = 0; lenIndex < lenList.size(); lenIndex++) {
                    if (lenIndex < lenList.size() - 1 && lenList.size() > 1) {
                        resultStr += lenList.get(lenIndex).getLengthName() + ",";
                    } else {
                        resultStr += lenList.get(lenIndex).getLengthName();
                    }
                }
                resultStr += "\u7c73";
            }
            resultStr += "/";
            // Type names are joined with commas, like in the publish code, so the label matches
            // the string that is sent.
            List<SysConfCarType> carTypes = selCarType.getSelCarTypes();
            for (int carTypeIndex = 0; carTypeIndex < carTypes.size(); carTypeIndex++) {
                if (carTypeIndex < carTypes.size() - 1 && carTypes.size() > 1) {
                    resultStr += carTypes.get(carTypeIndex).getCarName() + ",";
                } else {
                    resultStr += carTypes.get(carTypeIndex).getCarName();
                }
            }
            carTypeTv.setText(resultStr);
        }
    }
}
