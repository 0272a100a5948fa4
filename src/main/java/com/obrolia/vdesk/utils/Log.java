package com.obrolia.vdesk.utils;

/**
 * The app's logger, written to the Android log.
 */
public class Log {

    private static final String TAG = "VDesk";
    private static final Log instance = new Log();

    public static Log getInstance() {
        return instance;
    }

    public void error(String message) {
        android.util.Log.e(TAG, message);
    }
}
