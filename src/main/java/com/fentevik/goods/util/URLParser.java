package com.fentevik.goods.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the query parameters of a URL: {@code URLParser.fromURL(url).compile().getParameter(name)}.
 * The query may also follow a hash route ("index.html#/page?a=1"), as the H5 pages use them.
 */
public class URLParser {

    private final String url;
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    private URLParser(String url) {
        this.url = url;
    }

    public static URLParser fromURL(String url) {
        return new URLParser(url);
    }

    /**
     * Splits every "name=value" pair after each '?' and URL-decodes both; a later pair wins over
     * an earlier one of the same name.
     */
    public URLParser compile() throws UnsupportedEncodingException {
        params.clear();
        if (url == null) {
            return this;
        }
        int start = url.indexOf('?');
        while (start >= 0) {
            int end = url.indexOf('?', start + 1);
            String query = end < 0 ? url.substring(start + 1) : url.substring(start + 1, end);
            int hash = query.indexOf('#');
            if (hash >= 0) {
                query = query.substring(0, hash);
            }
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
            start = end;
        }
        return this;
    }

    /** The decoded value, or null when the URL has no such parameter. */
    public String getParameter(String name) {
        return params.get(name);
    }
}
