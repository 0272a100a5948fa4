package com.obrolia.vdesk.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.view.View;

/**
 * Kiosk mode: keeps the app's task locked and the system UI hidden.
 */
public class DevicePolicy {

    private static final DevicePolicy instance = new DevicePolicy();

    private Activity mActivity;
    private DevicePolicyManager mDevicePolicyManager;

    public static DevicePolicy getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        mActivity = activity;
        mDevicePolicyManager = (DevicePolicyManager) activity.getSystemService(Context.DEVICE_POLICY_SERVICE);
    }

    // Immersive sticky full screen
    public void hideSystemUI() {
        mActivity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    // Starts lock task mode when this app may lock the task and it isn't locked yet
    public void checkAndStartLock() {
        ActivityManager activityManager = (ActivityManager) mActivity.getSystemService(Context.ACTIVITY_SERVICE);
        if (mDevicePolicyManager.isLockTaskPermitted(mActivity.getPackageName())
                && activityManager.getLockTaskModeState() == ActivityManager.LOCK_TASK_MODE_NONE) {
            mActivity.startLockTask();
        }
    }
}
