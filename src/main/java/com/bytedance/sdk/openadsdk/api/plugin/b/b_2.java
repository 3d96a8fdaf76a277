package com.bytedance.sdk.openadsdk.api.plugin.b;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.security.SecureRandom;

import org.json.JSONObject;

/**
 * Builds a "message"/"cypher" payload. Cypher 3 means the data went through the keyed path; cypher
 * 0 means the JSON text is carried as is.
 */
public class b_2 {

    /**
     * Returns 16 random bytes as 32 characters, or null if generation failed or the length does
     * not match.
     */
    public static String a() {

        int length = 16;
        String random = a(length);
        if (random == null || random.length() != length * 2) {
            return null;
        }
        return random;
    }

    /**
     * Turns bytesSize random bytes into text through c_2.a. Callers expect twice bytesSize
     * characters. Any exception gives null.
     */
    public static String a(int bytesSize) {
        SecureRandom random = new SecureRandom();
        try {
            byte[] bytes = new byte[bytesSize];
            random.nextBytes(bytes);
            String hex = c_2.a(bytes);
            return hex;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Null or empty data is returned unchanged.
     */
    @Keep
    public static String a(String data) {
        String tokenKey = null;

        if (!TextUtils.isEmpty(data)) {

            String token = a();

            int tokenLength = 32;
            String swappedToken = a(token, tokenLength);

            String iv = b();
            if (swappedToken != null && iv != null) {

                tokenKey = a_2.a(data, iv, swappedToken);
            }

            // cypher version 3, followed by the token, the IV and the encoded data
            return 3
                    + token
                    + iv
                    + tokenKey;

        }
        return data;
    }

    /**
     * Swaps the two halves, so for a length of 4, "abcd" becomes "cdab". Null input, or a length
     * other than tokenLength, gives null.
     */
    public static String a(String token, int tokenLength) {
        if (token == null) {
            return null;
        }
        if (token.length() != tokenLength) {
            return null;
        }
        int tokenLen2 = tokenLength / 2;
        return token.substring(tokenLen2, tokenLength) + token.substring(0, tokenLen2);
    }

    /**
     * Null input gives an empty object. Any failure falls back to the plain text with cypher 0.
     */
    @Keep
    public static JSONObject a(JSONObject data) {

        JSONObject result = new JSONObject();
        int encryptedCypher = 3;
        int plainCypher = 0;
        if (data == null) {
            return result;
        }
        try {
            String encrypt = a(data.toString());
            if (!TextUtils.isEmpty(encrypt)) {
                result.put("message", encrypt);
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

    /**
     * 8 random bytes are expected as 16 characters; anything else gives null.
     */
    public static String b() {

        int ivLength = 8;
        String iv = a(ivLength);
        int ivLen2 = ivLength * 2;
        if (iv == null || iv.length() != ivLen2) {
            return null;
        }
        return iv;
    }
}
