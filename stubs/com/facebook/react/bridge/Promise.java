/* Stand-in for React Native (its JS engine and bridge do not run here): not the real library. */
package com.facebook.react.bridge;

/** The answer to a JS call, handed in by the bridge. */
public interface Promise {
    void resolve(Object value);
}
