/* Stand-in for React Native (its JS engine and bridge do not run here): not the real library. */
package com.facebook.react.defaults;

import android.app.Application;

import com.facebook.react.ReactNativeHost;

public abstract class DefaultReactNativeHost extends ReactNativeHost {
    protected DefaultReactNativeHost(Application application) {
        super(application);
    }

    protected abstract boolean isNewArchEnabled();

    protected abstract Boolean isHermesEnabled();
}
