/*
 * Builds strings from SecureRandom bytes formatted by c_2.a: a 32-character token and a
 * 16-character IV, each length-checked. a(String) swaps the token's halves and passes data, IV and
 * swapped token to a_2.a. It then joins 3, the unswapped token, the IV and that result.
 * a(JSONObject) wraps this as message with cypher 3, or as plain JSON text with cypher 0.
 */
package com.bytedance.sdk.openadsdk.api.plugin.b;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.security.SecureRandom;

import org.json.JSONObject;

public class b_2 {

    public static String a() {

        int length = 16;
        String random = a(length);
        // Accepts the result only if c_2.a gave two characters per byte, 32 for 16 bytes;
        // otherwise returns null.
        if (random == null || random.length() != length * 2) {
            return null;
        }
        return random;
    }

    public static String a(int bytesSize) {
        SecureRandom random = new SecureRandom();
        try {
            byte[] bytes = new byte[bytesSize];
            random.nextBytes(bytes);
            return c_2.a(bytes);
        } catch (Exception e) {
            // Any failure in making or formatting the bytes yields null, which the callers' length
            // checks pass on.
            return null;
        }
    }

    @Keep
    public static String a(String data) {
        String encryptedData = null;

        if (!TextUtils.isEmpty(data)) {

            String token = a();

            int tokenLength = 32;
            String swappedToken = a(token, tokenLength);

            String iv = b();
            if (swappedToken != null && iv != null) {

                encryptedData = a_2.a(data, iv, swappedToken);
            }

            // cypher version 3, followed by the token, the IV and the encoded data
            return 3
                    + token
                    + iv
                    + encryptedData;

        }
        // Null or empty input comes back as given, with no prefix.
        return data;
    }

    /**
     * Swaps the two halves: with tokenLength 4, "abcd" becomes "cdab". A null token or one of
     * another length gives null.
     */
    public static String a(String token, int tokenLength) {
        if (token == null) {
            return null;
        }
        if (token.length() != tokenLength) {
            return null;
        }
        int half = tokenLength / 2;
        return token.substring(half, tokenLength) + token.substring(0, half);
    }

    @Keep
    public static JSONObject a(JSONObject data) {

        JSONObject result = new JSONObject();
        int encryptedCypher = 3;
        int plainCypher = 0;
        if (data == null) {
            // A null object gives an empty JSONObject, with neither message nor cypher keys.
            return result;
        }
        try {
            String encrypted = a(data.toString());
            if (!TextUtils.isEmpty(encrypted)) {
                result.put("message", encrypted);
                result.put("cypher", encryptedCypher);
            } else {
                result.put("message", data.toString());
                result.put("cypher", plainCypher);
            }
        } catch (Throwable th) {
            try {
                result.put("message", data.toString());
                result.put("cypher", plainCypher);
            } catch (Throwable ignored) {
            }

        }
        return result;
    }

    public static String b() {

        int ivLength = 8;
        String iv = a(ivLength);
        if (iv == null || iv.length() != ivLength * 2) {
            return null;
        }
        return iv;
    }
}
