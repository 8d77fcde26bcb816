/*
 * Holds navigation bar styling sent by the page: bar colour, bar style and title colour. Both
 * colour setters add a missing # and ignore empty input.
 */
package com.fentevik.goods.webview.js.bean;

import com.fentevik.goods.util.StringUtil;

/**
 *
 * 类说明： H5页面详情信息
 **/
public class H5DetailParam {

    //"nav_bar_color": "#000000",
    private String nav_bar_color = "#000000";
    //"nav_bar_style": "fff",
    private String nav_bar_style;
    /**
     * 返回导航栏标题颜色
     */
    private String nav_bar_title_color;

    public String getNav_bar_title_color() {
        return nav_bar_title_color;
    }

    /**
     * Example: "ffffff" becomes "#ffffff" and "#333" is kept. An empty value leaves the previous
     * title colour, which starts as null.
     */
    public void setNav_bar_title_color(String nav_bar_title_color) {
        if (!StringUtil.isEmpty(nav_bar_title_color) && !nav_bar_title_color.contains("#")) {
            this.nav_bar_title_color = "#" + nav_bar_title_color;
        } else if (!StringUtil.isEmpty(nav_bar_title_color)) {
            this.nav_bar_title_color = nav_bar_title_color;
        }
    }

    public String getNav_bar_style() {
        return nav_bar_style;
    }

    public void setNav_bar_style(String nav_bar_style) {
        this.nav_bar_style = nav_bar_style;
    }

    public String getNav_bar_color() {
        return nav_bar_color;
    }

    /**
     * A # anywhere counts, so the value is kept as is. An empty value keeps the default "#000000"
     * rather than clearing it.
     */
    public void setNav_bar_color(String nav_bar_color) {
        if (!StringUtil.isEmpty(nav_bar_color) && !nav_bar_color.contains("#")) {
            this.nav_bar_color = "#" + nav_bar_color;
        } else if (!StringUtil.isEmpty(nav_bar_color)) {
            this.nav_bar_color = nav_bar_color;
        }

    }
}
