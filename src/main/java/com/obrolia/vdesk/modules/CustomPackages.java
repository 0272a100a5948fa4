/*
 * Hands React Native this app's native modules. createNativeModules builds one fresh
 * ScreenOrientationModule for each context it is given, and no custom views are added.
 */
package com.obrolia.vdesk.modules;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's own native modules, registered with React Native.
 */
public class CustomPackages implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // A new list on each call, so every React context gets its own module instance.
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new ScreenOrientationModule(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
