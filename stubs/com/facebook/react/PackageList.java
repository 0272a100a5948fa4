/* Stand-in for React Native (its JS engine and bridge do not run here): not the real library. */
package com.facebook.react;

import java.util.ArrayList;
import java.util.List;

/** The autolinked packages: no JS dependency brings one here. */
public class PackageList {
    public PackageList(ReactNativeHost reactNativeHost) {
    }

    public List<ReactPackage> getPackages() {
        return new ArrayList<>();
    }
}
