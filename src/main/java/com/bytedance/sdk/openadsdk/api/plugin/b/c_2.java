package com.bytedance.sdk.openadsdk.api.plugin.b;

/**
 * Hex text for b_2: two lower-case characters a byte.
 */
public class c_2 {

    public static String a(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }
}
