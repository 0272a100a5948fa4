/*
 * Converts between byte arrays and lower-case hex text, two characters per byte, high nibble
 * first.
 */
package com.obrolia.vdesk.utils;

public class Converter {

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    // Bytes to lower-case hex string
    public static String bytesToHexString(byte[] bytes) {
        char[] hex = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking after the shift undoes sign extension: byte 0xAB is -85, -85 >> 4 is -6, and
            // -6 & 0x0f is 10, which gives 'a'.
            hex[i * 2] = HEX_DIGITS[(bytes[i] >> 4) & 0x0f];
            hex[i * 2 + 1] = HEX_DIGITS[bytes[i] & 0x0f];
        }
        return new String(hex);
    }

    // Hex string to bytes; null when the input isn't hex
    public static byte[] hexStringToBytes(String hex) {
        // An odd length cannot pair into bytes; an empty string gives an empty array.
        if (hex == null || hex.length() % 2 != 0) {
            return null;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Character.digit returns -1 for a non-hex character and accepts upper case as well.
            int high = Character.digit(hex.charAt(i * 2), 16);
            int low = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (high < 0 || low < 0) {
                return null;
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }
}
