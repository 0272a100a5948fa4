/* Stand-in for React Native (its JS engine and bridge do not run here): not the real library. */
package com.facebook.react.modules.core;

public class DeviceEventManagerModule {
    /** The JS event emitter. */
    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}
