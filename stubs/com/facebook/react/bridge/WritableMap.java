/* Stand-in for React Native (its JS engine and bridge do not run here): not the real library. */
package com.facebook.react.bridge;

import java.util.LinkedHashMap;
import java.util.Map;

public class WritableMap {
    private final Map<String, Object> mEntries = new LinkedHashMap<>();

    public void putString(String key, String value) {
        mEntries.put(key, value);
    }

    @Override
    public String toString() {
        return mEntries.toString();
    }
}
