/*
 * Answers JavaScript's getOrientation calls by reading the display rotation and mapping it through
 * OrientationUtil.checkFromRotation. The constructor also keeps its context in a static field, so
 * code outside the bridge can reach this module and its event emitter.
 */
package com.obrolia.vdesk.modules;

import android.content.Context;
import android.view.WindowManager;

import com.obrolia.vdesk.utils.OrientationUtil;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

/**
 * Tells JavaScript the screen orientation; its context also carries the "orientationChanged" events.
 */
public class ScreenOrientationModule extends ReactContextBaseJavaModule {

    /**
     * Set by the constructor and replaced by each new instance, so it holds the context of the
     * most recently created module.
     */
    public static ReactApplicationContext reactContext;

    public ScreenOrientationModule(ReactApplicationContext context) {
        super(context);
        reactContext = context;
    }

    @Override
    public String getName() {
        // JavaScript finds the module under this name.
        return "ScreenOrientation";
    }

    @ReactMethod
    public void getOrientation(Promise promise) {
        WindowManager windowManager = (WindowManager) getReactApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // The rotation is read on every call, not cached; the tests show ROTATION_90 resolving to
        // "landscape".
        promise.resolve(OrientationUtil.checkFromRotation(windowManager.getDefaultDisplay().getRotation()));
    }
}
