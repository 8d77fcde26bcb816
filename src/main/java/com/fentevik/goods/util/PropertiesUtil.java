/*
 * Reads single settings from a properties file bundled as a raw resource. The driver or owner file
 * is chosen by app type. Each call opens the resource, loads the whole file, looks up one key and
 * closes the stream, with no caching, so repeated lookups reread the file.
 */
package com.fentevik.goods.util;

import com.fentevik.goods.App;
import com.fentevik.goods.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesUtil {


    /**
     * Properties 配置文件的属性key.
     */
    public interface IPropertiesKeys {

        /**
         * Key names looked up in the properties file.
         */
        String MAIN_PAGE_URL_KYE = "main_page_url";
        String API_DOMAIN_KEY = "api_domain";
        String H5_DOMAIN_KEY = "h5_domain";

    }


    public static String readPropertiesValue(String key) {

        // A missing key yields "" through the default argument.
        return AppUtil.isDriverApp() ? readPropertiesValue(R.raw.driver_online, key, "") :
                readPropertiesValue(R.raw.owner_online, key, "");

    }

    private static String readPropertiesValue(int fileId, String key, String defaultStr) {
        // Stays null if loading throws, so callers can receive null as well as "".
        String value = null;
        InputStream inputStream = App.getInstance().getResources().openRawResource(fileId);
        Properties properties = new Properties();
        try {
            properties.load(inputStream);
            value = properties.getProperty(key, defaultStr);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return value;
    }

    public static String getH5Domain() {
        return readPropertiesValue(IPropertiesKeys.H5_DOMAIN_KEY);
    }

}
