// Replacement for the TDS common library (not served here): URL parts for the payment dialog.
package com.tds.common.net.util;

import android.net.Uri;

import java.util.Map;

public class HttpUtil {

    /** The URL's host, or "" when it has none. */
    public static String extractUrlHost(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        return host == null ? "" : host;
    }

    /** The file name: the last segment of the URL's path, or "" when it has none. */
    public static String extractUrlFile(String url) {
        String file = url == null ? null : Uri.parse(url).getLastPathSegment();
        return file == null ? "" : file;
    }

    /** The part after '#', or null when there is none. */
    public static String extractUrlHash(String url) {
        return url == null ? null : Uri.parse(url).getFragment();
    }

    /** The URL with the params appended to its query. */
    public static String buildUrl(String url, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }
}
