/*
 * Reads the WebView user agent, the Android release and the device model straight from the
 * platform on each call.
 */
package com.obrolia.vdesk.utils;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;

/**
 * Device details passed to JavaScript as launch options.
 */
public class DeviceInfo {

    public String getUserAgent(Context context) {
        return WebSettings.getDefaultUserAgent(context);
    }

    public String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }
}
