/* Stand-in for SoLoader (its init fails under Robolectric): not the real library. */
package com.facebook.soloader;

import android.content.Context;

/** Loads the app's native libraries: there are none here. */
public class SoLoader {
    public static void init(Context context, boolean nativeExopackage) {
    }
}
