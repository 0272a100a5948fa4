/*
 * Robolectric tests that launch MainActivity and read back what reaches JavaScript from the
 * "ReactNativeJS" log tag, where ReactApplicationContext.getJSModule logs each call and
 * ReactActivityDelegate logs the run. They cover launch options, orientation events,
 * getOrientation, lock task mode, immersive flags and the Updater's install intent.
 */
package com.obrolia.vdesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;

import com.obrolia.vdesk.modules.ScreenOrientationModule;
import com.obrolia.vdesk.utils.OrientationUtil;
import com.obrolia.vdesk.utils.Updater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Activity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the newest "ReactNativeJS" message, or null when nothing has been logged under that
     * tag.
     */
    private String lastJsLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ReactNativeJS");
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    /**
     * Rebuilds the logged emit line: the proxy writes "RCTDeviceEventEmitter.emit" plus
     * Arrays.toString of the arguments, and WritableMap prints like a map, so "portrait" gives
     * "{orientation=portrait}".
     */
    private static String event(String orientation) {
        return "RCTDeviceEventEmitter.emit [orientationChanged, {orientation=" + orientation + "}]";
    }

    @Test
    public void launchRunsVdeskWithDeviceInfo() {
        launch();
        // The first JS entry is the run line, with the launch options printed as key=value.
        String run = ShadowLog.getLogsForTag("ReactNativeJS").get(0).msg;
        assertTrue(run, run.startsWith("Running \"vdesk\" with {"));
        assertTrue(run, run.contains("userAgent=" + WebSettings.getDefaultUserAgent(app)));
        assertTrue(run, run.contains("systemVersion=" + Build.VERSION.RELEASE));
        assertTrue(run, run.contains("deviceModel=" + Build.MODEL));
    }

    @Test
    public void turningTheDeviceSendsOrientationToJs() {
        SensorManager sensorManager = app.getSystemService(SensorManager.class);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensorManager).addSensor(accelerometer);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

        // Gravity along x, along y and along z (lying flat) should map to landscape, portrait and
        // unknown in turn.
        float[][] gravity = {{9.81f, 0, 0}, {0, 9.81f, 0}, {0, 0, 9.81f}};
        String[] expected = {"landscape", "portrait", "unknown"};
        for (int i = 0; i < gravity.length; i++) {
            shadowOf(sensorManager).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder(accelerometer, gravity[i]).build());
            assertEquals(event(expected[i]), lastJsLog());
        }

        // After destroy the listener must be gone; an x-axis reading would otherwise log
        // landscape, so the last entry stays the earlier unknown.
        controller.destroy();
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, gravity[0]).build());
        assertEquals(event("unknown"), lastJsLog());
    }

    @Test
    public void checkFromAngleSendsOnlyChangesBetweenBands() {
        launch();
        // After 90 gives reverseLandscape, the log count shows that 100, 45 and 30 emit nothing
        // more.
        OrientationUtil.checkFromAngle(90);
        assertEquals(event("reverseLandscape"), lastJsLog());
        int sent = ShadowLog.getLogsForTag("ReactNativeJS").size();

        OrientationUtil.checkFromAngle(100);
        OrientationUtil.checkFromAngle(45);
        OrientationUtil.checkFromAngle(30);
        assertEquals(sent, ShadowLog.getLogsForTag("ReactNativeJS").size());

        // -1 switches to unknown, and repeating it emits nothing.
        OrientationUtil.checkFromAngle(-1);
        assertEquals(event("unknown"), lastJsLog());
        sent = ShadowLog.getLogsForTag("ReactNativeJS").size();
        OrientationUtil.checkFromAngle(-1);
        assertEquals(sent, ShadowLog.getLogsForTag("ReactNativeJS").size());
    }

    @Test
    public void getOrientationAnswersTheDisplayRotation() {
        launch();
        shadowOf(app.getSystemService(WindowManager.class).getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        String[] answer = new String[1];
        // The module is reached through the static context its constructor stored, and the lambda
        // Promise writes into a one-element array.
        ScreenOrientationModule.reactContext.getNativeModule(ScreenOrientationModule.class)
                .getOrientation(value -> answer[0] = (String) value);
        assertEquals("landscape", answer[0]);
    }

    @Test
    public void startLocksTheTaskOnlyWhenPermitted() {
        ActivityManager activityManager = app.getSystemService(ActivityManager.class);
        launch();
        // Without a device owner listing this package, isLockTaskPermitted is false and the launch
        // leaves lock task mode off.
        assertEquals(ActivityManager.LOCK_TASK_MODE_NONE, activityManager.getLockTaskModeState());

        DevicePolicyManager policyManager = app.getSystemService(DevicePolicyManager.class);
        ComponentName admin = new ComponentName(app, MainActivity.class);
        // Making this component the device owner and listing the package lets the second launch
        // lock the task.
        shadowOf(policyManager).setDeviceOwner(admin);
        policyManager.setLockTaskPackages(admin, new String[]{app.getPackageName()});
        launch();
        assertEquals(ActivityManager.LOCK_TASK_MODE_LOCKED, activityManager.getLockTaskModeState());
    }

    @Test
    public void windowFocusHidesTheSystemUi() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true).get();
        // Only these three flags are checked and masked out of the other flags the decor view
        // holds.
        int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        assertEquals(flags, activity.getWindow().getDecorView().getSystemUiVisibility() & flags);
    }

    @Test
    public void updaterOpensTheInstallerOnTheProviderUri() throws Exception {
        Activity activity = launch();
        File apk = new File(app.getFilesDir(), "update.apk");
        apk.createNewFile();

        Updater updater = new Updater();
        updater.setContext(activity, activity);
        // get() waits for the task's result before the intent is checked.
        updater.execute(apk.getPath()).get();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, intent.getAction());
        // The file under getFilesDir must come out as a content URI of the app's provider,
        // carrying exactly the read grant flag.
        assertEquals("content://com.obrolia.vdesk.provider/files/update.apk", intent.getData().toString());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, intent.getFlags());
    }

    @Test
    public void updaterWithoutContextLogsTheError() throws Exception {
        Activity activity = launch();
        // Without setContext, the update must start nothing and log its error under the "VDesk"
        // tag.
        new Updater().execute(new File(app.getFilesDir(), "update.apk").getPath()).get();

        assertNull(shadowOf(activity).getNextStartedActivity());
        List<ShadowLog.LogItem> errors = ShadowLog.getLogsForTag("VDesk");
        assertTrue(errors.get(errors.size() - 1).msg.startsWith("VDesk auto update error; "));
    }
}
