/*
 * Orientation labels as strings: one for unknown, plus portrait and landscape, each in normal and
 * reversed form.
 */
package com.obrolia.vdesk.constants;

public class Orientation {
    final public static String Unknown = "unknown";

    final public static String Portrait = "portrait";
    final public static String ReversePortrait = "reversePortrait";
    final public static String Landscape = "landscape";
    final public static String ReverseLandscape = "reverseLandscape";
}
