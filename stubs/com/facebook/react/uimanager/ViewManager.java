/* Stand-in for React Native (its JS engine and bridge do not run here): not the real library. */
package com.facebook.react.uimanager;

public abstract class ViewManager {
}
