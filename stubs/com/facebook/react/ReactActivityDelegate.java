/* Stand-in for React Native (its JS engine and bridge do not run here): not the real library. */
package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ReactActivityDelegate {
    private final Activity mActivity;
    private final String mMainComponentName;

    public ReactActivityDelegate(Activity activity, String mainComponentName) {
        mActivity = activity;
        mMainComponentName = mainComponentName;
    }

    protected Context getContext() {
        return mActivity;
    }

    protected abstract Bundle getLaunchOptions();

    /** Starts the JS app and "runs" the main component: there is no JS engine, so it logs the run. */
    protected void onCreate(Bundle savedInstanceState) {
        ReactNativeHost host = ((ReactApplication) mActivity.getApplication()).getReactNativeHost();
        host.getReactInstanceManager().createReactContext();
        Map<String, Object> props = new LinkedHashMap<>();
        Bundle options = getLaunchOptions();
        for (String key : options.keySet()) {
            props.put(key, options.get(key));
        }
        Log.i("ReactNativeJS", "Running \"" + mMainComponentName + "\" with " + props);
    }
}
