package com.fentevik.goods.util.consts;

import com.fentevik.goods.util.PropertiesUtil;

/**
 * The API server's address, read from the raw properties file.
 */
public class Api {
    public static String BASE_URL = PropertiesUtil.readPropertiesValue(PropertiesUtil.IPropertiesKeys.API_DOMAIN_KEY);
}
