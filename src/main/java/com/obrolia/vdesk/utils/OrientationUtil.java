/*
 * Turns device tilt angles and display rotation constants into orientation names, and sends an
 * event to the JavaScript side when the angle-based orientation changes. checkFromAngle compares
 * each angle with the last reported orientation, which is kept in a static field shared by all
 * calls, and emits only when the orientation differs. sendOrientation reads that field and emits
 * through the React context held by ScreenOrientationModule. checkFromRotation is a plain lookup
 * that leaves the shared state untouched.
 */
package com.obrolia.vdesk.utils;

import android.view.OrientationEventListener;
import android.view.Surface;

import com.obrolia.vdesk.constants.EventNames;
import com.obrolia.vdesk.constants.Orientation;
import com.obrolia.vdesk.modules.ScreenOrientationModule;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.Objects;

public class OrientationUtil {

    /**
     * Starts as Unknown, so an unknown angle arriving first sends no event.
     */
    private static String lastOrientation = Orientation.Unknown;

    public static void checkFromAngle(int angle) {
        // The bands leave gaps (30–60, 120–150, 210–240, 300–330, plus the bounds themselves), and
        // angles in a gap keep the previous orientation; for example, 45 after Portrait matches no
        // branch, so nothing is sent.
        if ((angle > 330 || (angle >= 0 && angle < 30)) && !Objects.equals(lastOrientation, Orientation.Portrait)) {
            lastOrientation = Orientation.Portrait;
            sendOrientation();
        } else if (angle > 60 && angle < 120 && !Objects.equals(lastOrientation, Orientation.ReverseLandscape)) {
            lastOrientation = Orientation.ReverseLandscape;
            sendOrientation();
        } else if (angle > 150 && angle < 210 && !Objects.equals(lastOrientation, Orientation.ReversePortrait)) {
            lastOrientation = Orientation.ReversePortrait;
            sendOrientation();
        } else if (angle > 240 && angle < 300 && !Objects.equals(lastOrientation, Orientation.Landscape)) {
            lastOrientation = Orientation.Landscape;
            sendOrientation();
        } else if (angle == OrientationEventListener.ORIENTATION_UNKNOWN && !Objects.equals(lastOrientation, Orientation.Unknown)) {
            lastOrientation = Orientation.Unknown;
            sendOrientation();
        }
    }

    /**
     * Failures are logged, not thrown, so the caller of checkFromAngle never sees an exception.
     */
    private static void sendOrientation() {
        try {
            WritableMap params = Arguments.createMap();
            params.putString("orientation", lastOrientation);

            // With no context the event is dropped, but lastOrientation has already changed, so
            // the same orientation will not be sent again.
            if (ScreenOrientationModule.reactContext != null) {
                ScreenOrientationModule.reactContext
                        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit(EventNames.OrientationChanged, params);
            }
        } catch (Exception e) {
            Log.getInstance().error("Send orientation failed! Error: " + e.getLocalizedMessage());
        }
    }

    /**
     * Any value other than the four Surface constants maps to Unknown.
     */
    public static String checkFromRotation(int rotation) {
        switch (rotation) {
            case Surface.ROTATION_0:
                return Orientation.Portrait;
            case Surface.ROTATION_90:
                return Orientation.Landscape;
            case Surface.ROTATION_180:
                return Orientation.ReversePortrait;
            case Surface.ROTATION_270:
                return Orientation.ReverseLandscape;
            default:
                return Orientation.Unknown;
        }
    }
}
