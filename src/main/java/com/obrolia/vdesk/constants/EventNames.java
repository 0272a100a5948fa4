/*
 * Holds event name strings; the only one names the orientation change event.
 */
package com.obrolia.vdesk.constants;

public class EventNames {
    public static final String OrientationChanged = "orientationChanged";
}
