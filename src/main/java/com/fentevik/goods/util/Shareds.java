/*
 * Collects the SharedPreferences key strings in one place. Nested interfaces group them by area,
 * and every field is implicitly public, static and final. Reading and writing both need the same
 * constant so they hit one stored entry.
 */
package com.fentevik.goods.util;

/**
 * SharedPreference的 key 定义的统一类.
 */
public interface Shareds {

    /**
     * 起始页接口的响应数据.
     */
    String START_API_RES_JSON = "start_api_res_json_key";


    String SYSTEM_CONFIG_INFO_KEY = "system_config_info";

    String CITY_INFO_KEY = "city_info_json_key";

    String LOCATION_INFO_CACHE_JSON = "location_info_cache_json";

    interface VersionKeys {

        String LOCAL_CITY_VERSION_KEY = "local_city_version_key";

        String LOCAL_BASE_MENu_VERSION_KEY = "local_base_menu_version_key";
    }


    interface H5Keys {

        String JPUSH_NOTIFY_BEAN = "jpush_notify_bean";

    }


    interface UserInfo {
        String LOGIN_RES_INFO_JSON = "login_res_info_json";
    }

    interface AppInfo {

        String NOTIFY_TIP_DLG_NOT_SHOW_ANYMORE_KEY ="notify_tip_dlg_not_show_anymore_key";

        String LAST_VERSION = "last_version_key";
    }

    interface UpgradeInfo {
        String APP_UPGRADE_INFO_JSON = "app_upgrade_info_json";
    }
}
