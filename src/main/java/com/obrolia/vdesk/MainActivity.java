package com.obrolia.vdesk;

import android.os.Bundle;
import android.view.OrientationEventListener;

import com.obrolia.vdesk.utils.DeviceInfo;
import com.obrolia.vdesk.utils.DevicePolicy;
import com.obrolia.vdesk.utils.OrientationUtil;
import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;

public class MainActivity extends ReactActivity {

    private OrientationEventListener mOrientationListener;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        
        // Listen orientation changes of device
        mOrientationListener = new OrientationEventListener(getApplicationContext()) {
            @Override
            public void onOrientationChanged(int orientation) {
                OrientationUtil.checkFromAngle(orientation);
            }
        };

        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        }

        // Initialize DevicePolicy object
        DevicePolicy.getInstance().init(this);
    }

    // Handle onWindowFocusChanged for System UI
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // when window is focused apply system UI flag
        if (hasFocus) {
            // Hides system UI.
            DevicePolicy.getInstance().hideSystemUI();
        }
    }

    // Handle onStart for Lock Task
    @Override
    protected void onStart() {
        super.onStart();

        DevicePolicy.getInstance().checkAndStartLock();
    }

    // Stop listening orientation changes when the activity goes away
    @Override
    protected void onDestroy() {
        mOrientationListener.disable();
        super.onDestroy();
    }

    /**
     * Returns the name of the main component registered from JavaScript.
     * This is used to schedule rendering of the component.
     */
    @Override
    protected String getMainComponentName() {
        return "vdesk";
    }

    /**
     * Returns the instance of the {@link ReactActivityDelegate}, which passes device
     * information to the JavaScript side as launch options.
     */
    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        return new ReactActivityDelegate(this, getMainComponentName()) {
            @Override
            protected Bundle getLaunchOptions() {
                // inject extra props to the main application
                Bundle options = new Bundle();

                // device info
                final DeviceInfo deviceInfo = new DeviceInfo();
                options.putString("userAgent", deviceInfo.getUserAgent(this.getContext()));
                options.putString("systemVersion", deviceInfo.getSystemVersion());
                options.putString("deviceModel", deviceInfo.getDeviceModel());

                return options;
            }
        };
    }

}
