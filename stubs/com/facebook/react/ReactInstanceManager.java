/* Stand-in for React Native (its JS engine and bridge do not run here): not the real library. */
package com.facebook.react;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public class ReactInstanceManager {
    private final Context mApplicationContext;
    private final List<ReactPackage> mPackages;
    private ReactApplicationContext mCurrentReactContext;

    public ReactInstanceManager(Context applicationContext, List<ReactPackage> packages) {
        mApplicationContext = applicationContext;
        mPackages = packages;
    }

    /** Creates the context and the native modules of every package, once, when the JS first starts. */
    public void createReactContext() {
        if (mCurrentReactContext == null) {
            mCurrentReactContext = new ReactApplicationContext(mApplicationContext);
            for (ReactPackage reactPackage : mPackages) {
                mCurrentReactContext.addNativeModules(reactPackage.createNativeModules(mCurrentReactContext));
            }
        }
    }
}
