/*
 * Sets up the React Native host, which runs the "index" JavaScript module on Hermes with developer
 * support and the new architecture turned off. onCreate loads native libraries through SoLoader,
 * then hands the host's instance manager to ReactNativeFlipper, whose method here does nothing.
 */
package com.obrolia.vdesk;

import androidx.multidex.MultiDexApplication;

import com.obrolia.vdesk.modules.CustomPackages;
import com.facebook.react.PackageList;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.defaults.DefaultReactNativeHost;
import com.facebook.soloader.SoLoader;

import java.util.List;

public class MainApplication extends MultiDexApplication implements ReactApplication {

    /**
     * Created once per application object, and getReactNativeHost returns this same host on every
     * call.
     */
    private final ReactNativeHost mReactNativeHost =
            new DefaultReactNativeHost(this) {
                @Override
                protected Boolean isHermesEnabled() {
                    return true;
                }
                
                @Override
                protected String getJSMainModuleName() {
                    return "index";
                }

                @Override
                public boolean getUseDeveloperSupport() {
                    return false;
                }

                @Override
                protected boolean isNewArchEnabled() {
                    return false;
                }

                @Override
                protected List<ReactPackage> getPackages() {
                    // PackageList gives the autolinked packages, and CustomPackages is appended so
                    // that its modules are registered as well.
                    @SuppressWarnings("UnnecessaryLocalVariable")
                    List<ReactPackage> packages = new PackageList(this).getPackages();
                    // Packages that cannot be autoLinked yet can be added manually here, for example:
                    packages.add(new CustomPackages());
                    return packages;
                }

            };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Native libraries must be loadable before any React code runs, so this call follows
        // super.onCreate.
        SoLoader.init(this, /* native exopackage */ false);
        ReactNativeFlipper.initializeFlipper(this, getReactNativeHost().getReactInstanceManager());
    }
}
