/*
 * Shows a three-column province, city and area picker built from the data returned by
 * CityDataParser and held as parallel nested lists. parseData turns that tree into list-item
 * wrappers, adding optional summary rows and a blank row wherever a level has no children.
 * Clicking moves selection downward: a new province resets the city and area columns to their
 * first rows, and a new city resets the area column. Three selection indices are shared by the
 * click handlers, setLastSelCityBean and the getters, so setShowWholeCountry must come before
 * initData, which must come before everything else.
 */
package com.fentevik.goods.city.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fentevik.goods.R;
import com.fentevik.goods.city.CityDataParser;
import com.fentevik.goods.city.bean.AreaBean;
import com.fentevik.goods.city.bean.AreaListItemData;
import com.fentevik.goods.city.bean.CityBean;
import com.fentevik.goods.city.bean.CityListItemData;
import com.fentevik.goods.city.bean.ProvinceBean;
import com.fentevik.goods.city.bean.ProvinceListItemData;
import com.fentevik.goods.sendgoods.bean.CombCityBean;

import java.util.ArrayList;
import java.util.List;

public class CityPickerView extends LinearLayout {
    private Context mContext;
    /**
     * The parser's province tree. parseData may insert extra rows into this tree and its child
     * lists.
     */
    private List<ProvinceBean> provinceItems;

    private ListView provinceListView;
    private List<ProvinceListItemData> provinceListItems;
    private ProvinceAdapter provinceAdapter;

    private ListView cityListView;
    /**
     * Indexed by province position; entry i holds the city rows of provinceListItems entry i.
     */
    private List<List<CityListItemData>> cityListItems;
    private CityAdapter cityAdapter;

    private ListView areaListView;
    /**
     * Indexed first by province and then by city, so get(p).get(c) holds the area rows of city c
     * in province p.
     */
    private List<List<List<AreaListItemData>>> areaListItems;
    private AreaAdapter areaAdapter;

    private ListView usualCityListView;
    private UsualCityAdapter usualCityAdapter;

    /**
     * Indices into the three lists above. They always describe the row last chosen by a click or
     * by setLastSelCityBean.
     */
    private int selProvincePos = 0;
    private int selCityPos = 0;
    private int selAreaPos = 0;

    /**
     * All three flags are read only in parseData, so changing them after initData has no effect on
     * the shown lists.
     */
    private boolean showWholeCountry;
    private boolean showAllProvince;
    private boolean showAllCity = false;



    public CityPickerView(Context context) {
        super(context);
        init();
    }

    public CityPickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CityPickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mContext = getContext();
        // Passing this as the root attaches the layout's children directly to this LinearLayout,
        // which the three findViewById calls rely on.
        LayoutInflater.from(mContext).inflate(R.layout.city_picker_view,this);
        provinceListView = (ListView) findViewById(R.id.province_list_view);
        cityListView = (ListView) findViewById(R.id.city_list_view);
        areaListView = (ListView) findViewById(R.id.area_list_view);
    }

    public CityPickerView setShowWholeCountry(boolean showWholeCountry, boolean showAllProvince, boolean showAllCity) {
        this.showWholeCountry = showWholeCountry;
        this.showAllProvince = showAllProvince;
        this.showAllCity = showAllCity;
        // Returns this, so the flags can be chained before initData.
        return this;
    }


    /**
     * The first adapters show province 0, its city 0 and that city's areas. This matches the
     * selected flags parseData sets, so the initial highlight and the selection indices agree. It
     * needs at least one province from the parser.
     */
    public void initData() {
        parseData();
        provinceAdapter = new ProvinceAdapter(mContext, provinceListItems);
        cityAdapter = new CityAdapter(mContext, cityListItems.get(0));
        areaAdapter = new AreaAdapter(mContext, areaListItems.get(0).get(0));
        provinceListView.setAdapter(provinceAdapter);
        cityListView.setAdapter(cityAdapter);
        areaListView.setAdapter(areaAdapter);
        provinceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onChangeProvinceItem(position);
            }
        });
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onChangeCityItem(position);
            }
        });
        areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onChangeAreaItem(position);
            }
        });
    }

    /**
     * Marks only the clicked province, then resets the dependent columns to their first rows. For
     * example, clicking province 3 sets selProvincePos to 3, selCityPos to 0 and selAreaPos to 0.
     */
    private void onChangeProvinceItem(int position) {
        selProvincePos = position;
        for (int i = 0; i < provinceListItems.size(); i++){
            if (i == position) {
                provinceListItems.get(i).setSelected(true);
            } else {
                provinceListItems.get(i).setSelected(false);
            }
        }
        provinceAdapter.notifyDataSetChanged();
        provinceListView.setSelection(position);
        // parseData gives every province at least one city row, so index 0 exists here.
        List<CityListItemData> listItemData = cityListItems.get(position);
        for (int i = 0; i < listItemData.size(); i++){
            if (i == 0) {
                selCityPos = 0;
                listItemData.get(i).setSelected(true);
            } else {
                listItemData.get(i).setSelected(false);
            }
        }
        cityAdapter.setItems(listItemData);
        // Shows the areas of the province's first city, because the city column was just reset to
        // row 0.
        List<AreaListItemData> listItemDatas = areaListItems.get(position).get(0);
        for (int i = 0; i < listItemDatas.size(); i++){
            if (i == 0) {
                selAreaPos = 0;
                listItemDatas.get(i).setSelected(true);
            } else {
                listItemDatas.get(i).setSelected(false);
            }
        }
        areaAdapter.setItems(listItemDatas);
    }

    /**
     * Marks only the clicked city and resets the area column to its first row, leaving the
     * province unchanged.
     */
    private void onChangeCityItem(int position) {
        selCityPos = position;
        // The adapter's list is the city list of selProvincePos, since onChangeProvinceItem
        // installs it on every province change.
        List<CityListItemData> listItemData = cityAdapter.getListItems();
        for (int i = 0; i < listItemData.size(); i++){
            if (i == position) {
                listItemData.get(i).setSelected(true);
            } else {
                listItemData.get(i).setSelected(false);
            }
        }
        cityAdapter.notifyDataSetChanged();
        cityListView.setSelection(position);
        // Uses the stored province index with the clicked city position to reach the matching area
        // list.
        List<AreaListItemData> listItemDatas = areaListItems.get(selProvincePos).get(position);
        for (int i = 0; i < listItemDatas.size(); i++){
            if (i == 0) {
                selAreaPos = 0;
                listItemDatas.get(i).setSelected(true);
            } else {
                listItemDatas.get(i).setSelected(false);
            }
        }
        areaAdapter.setItems(listItemDatas);

    }

    /**
     * Only the area column changes, and only selAreaPos is updated.
     */
    private void onChangeAreaItem(int position) {
        selAreaPos = position;
        List<AreaListItemData> listItemData = areaAdapter.getListItems();
        for (int i = 0; i < listItemData.size(); i++){
            if (i == position) {
                listItemData.get(i).setSelected(true);
            } else {
                listItemData.get(i).setSelected(false);
            }
        }
        areaAdapter.notifyDataSetChanged();
        areaListView.setSelection(position);

    }

    /**
     * Restores an earlier choice by matching each level with equalTo, then replaying the click
     * handlers so flags, scroll position and adapters update as if the user had clicked. Call it
     * after initData. If a level finds no match, its index keeps the value it already had, for
     * example 0 after initData.
     */
    public void setLastSelCityBean(CombCityBean combCityBean){
        if (combCityBean == null ){
            return;
        }
        ProvinceBean provinceBean = combCityBean.getProvinceBean();
        if (provinceBean != null && provinceListItems != null && provinceListItems.size() > 0) {
            for (int i = 0; i < provinceListItems.size(); i++) {
                if (provinceListItems.get(i).getProvinceBean().equalTo(provinceBean)) {
                    selProvincePos = i;
                    break;
                }
            }
            // Runs even when no province matched, which resets the city and area columns under the
            // current province.
            onChangeProvinceItem(selProvincePos);
        }

        CityBean cityBean = combCityBean.getCityBean();
        if (cityBean != null) {
            // Searches within the province chosen above, because city lists are grouped by
            // province index.
            List<CityListItemData> cityListItemDatas = cityListItems.get(selProvincePos);
            if (cityListItemDatas != null && cityListItemDatas.size() > 0) {
                for (int i = 0; i < cityListItemDatas.size(); i++){
                    if (cityListItemDatas.get(i).getCityBean().equalTo(cityBean)) {
                        selCityPos = i;
                        break;
                    }
                }
                onChangeCityItem(selCityPos);
            }
        }
        AreaBean areaBean = combCityBean.getAreaBean();
        // An area with an empty name is not looked up, so the area column stays as the city step
        // left it.
        if (areaBean != null && !TextUtils.isEmpty(areaBean.getCityName())) {
            List<AreaListItemData> areaListItemDatas = areaListItems.get(selProvincePos).get(selCityPos);
            if (areaListItemDatas != null && areaListItemDatas.size() > 0) {
                for (int i = 0; i < areaListItemDatas.size(); i++){
                    if (areaListItemDatas.get(i).getAreaBean().equalTo(areaBean)) {
                        selAreaPos = i;
                        break;
                    }
                }
                onChangeAreaItem(selAreaPos);
            }
        }


    }

    /**
     * Builds new wrapper lists on each call, while the bean tree from the parser is changed in
     * place by the optional inserts below.
     */
    private void parseData(){
        provinceListItems = new ArrayList<>();
        cityListItems = new ArrayList<>();
        areaListItems = new ArrayList<>();
        provinceItems = CityDataParser.getInstance().getCityData();
        if (provinceItems != null) {
            if (showWholeCountry) {
                // With showWholeCountry, a placeholder province with no children goes first. It
                // therefore gets one blank city and one blank area.
                ProvinceBean wholeCountry = new ProvinceBean("", "全国", null);
                provinceItems.add(0, wholeCountry);
            }
            for (int i = 0; i < provinceItems.size(); i++) {
                List<CityListItemData> cityListItemData = new ArrayList<>();
                List<List<AreaListItemData>> areaItems = new ArrayList<>();
                // A province without cities gets one blank city and one blank area, so later
                // get(0) calls on either level always find a row.
                if (provinceItems.get(i).getChild() == null || provinceItems.get(i).getChild().size() == 0) {
                    cityListItemData.add(new CityListItemData(new CityBean("", "", null), false));
                    List<AreaListItemData> areaListItemDatas = new ArrayList<>();
                    areaListItemDatas.add(new AreaListItemData(new AreaBean("", ""), false));
                    areaItems.add(areaListItemDatas);
                } else {
                    // The province summary row is added only when there are at least two cities. A
                    // province with 3 cities shows 4 rows, but a single-city province stays at 1.
                    if (showAllProvince && provinceItems.get(i).getChild().size() > 1) {
                        provinceItems.get(i).getChild().add(0, new CityBean("", "全省", null));
                    }
                    for (int j = 0; j < provinceItems.get(i).getChild().size(); j++) {
                        CityBean city = provinceItems.get(i).getChild().get(j);
                        cityListItemData.add(new CityListItemData(city, false));
                        List<AreaListItemData> dataList = new ArrayList<>();
                        if (city.getChild() != null && city.getChild().size() > 0) {
                            for (int k = 0; k < city.getChild().size(); k++) {
                                dataList.add(new AreaListItemData(city.getChild().get(k), false));
                            }
                        } else {
                            dataList.add(new AreaListItemData(new AreaBean("", ""), false));
                        }
                        // The city summary row is added only for two or more areas. A city with 5
                        // areas gets 6 rows, the first being the summary row.
                        if (showAllCity && dataList.size() > 1 ) {
                            AreaListItemData wholeCityItem = new AreaListItemData(new AreaBean("", "全市"), false);
                            dataList.add(0, wholeCityItem);
                        }
                        // Pre-selects the first area of every city, so a city click shows a
                        // highlighted first row before onChangeCityItem runs its own loop.
                        if (dataList != null && dataList.size() > 0) {
                            dataList.get(0).setSelected(true);
                        }
                        areaItems.add(dataList);
                    }
                }
                // Only the first province starts selected, matching selProvincePos = 0.
                if (i == 0) {
                    provinceListItems.add(new ProvinceListItemData(provinceItems.get(i), true));
                } else {
                    provinceListItems.add(new ProvinceListItemData(provinceItems.get(i), false));
                }
                // Pre-selects the first city of each province to match the reset that
                // onChangeProvinceItem performs.
                if (cityListItemData != null && cityListItemData.size() > 0) {
                    cityListItemData.get(0).setSelected(true);
                }
                cityListItems.add(cityListItemData);
                areaListItems.add(areaItems);
            }
        }
    }

    /**
     * Each getter reads through the current indices, so the result may be a placeholder bean with
     * empty fields when a level had no real children.
     */
    public ProvinceBean getSelProvinceBean(){
        return provinceListItems.get(selProvincePos).getProvinceBean();
    }
    public CityBean getSelCityBean() {
        return cityListItems.get(selProvincePos).get(selCityPos).getCityBean();
    }
    public AreaBean getSelAreaBean() {
        return areaListItems.get(selProvincePos).get(selCityPos).get(selAreaPos).getAreaBean();
    }
}
