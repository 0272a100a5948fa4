package com.obrolia.vdesk;

import android.content.Context;

import com.facebook.react.ReactInstanceManager;

/**
 * Class responsible of loading Flipper inside your React Native application. This variant
 * does not initialize Flipper.
 */
public class ReactNativeFlipper {
  
  public static void initializeFlipper(Context context, ReactInstanceManager reactInstanceManager) {
    // Here we do nothing as flipper uses only on debug mode.
  }

}
