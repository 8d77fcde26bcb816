package com.fentevik.goods.city.view;

/**
 * Adapter for a list of usual routes. CityPickerView only declares a field of this type and never
 * creates one, so it has no members.
 */
public class UsualCityAdapter {
}
