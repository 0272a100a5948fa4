/* Stand-in for React Native (its JS engine and bridge do not run here): not the real library. */
package com.facebook.react.bridge;

public class Arguments {
    public static WritableMap createMap() {
        return new WritableMap();
    }
}
