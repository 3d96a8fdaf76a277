/*
 * Checks that the payload b_2.a builds from a JSONObject can be opened again with standard
 * AES/CBC. The test splits the message into its fields, gets the key string through b_2.a(token,
 * 32), decrypts the Base64 tail and compares the result with the input's JSON text. A second test
 * covers null and empty inputs.
 */
package com.bytedance.sdk.openadsdk.api.plugin.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class b_2Test {

    @Test
    public void payloadDecryptsBackToJsonWithSwappedToken() throws Exception {
        JSONObject data = new JSONObject().put("id", 7).put("name", "walk");
        JSONObject payload = b_2.a(data);

        assertEquals(3, payload.getInt("cypher"));
        String message = payload.getString("message");
        // The expected layout is a leading 3 that matches cypher, then 48 lowercase hex
        // characters, then Base64 text. The first 32 hex characters are taken as the token and the
        // next 16 as the IV.
        assertTrue(message, message.matches("3[0-9a-f]{48}[A-Za-z0-9+/=]+"));
        String token = message.substring(1, 33);
        String iv = message.substring(33, 49);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE,
                new SecretKeySpec(b_2.a(token, 32).getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        String plain = new String(cipher.doFinal(Base64.decode(message.substring(49), Base64.NO_WRAP)),
                StandardCharsets.UTF_8);
        assertEquals(data.toString(), plain);
    }

    @Test
    public void nullObjectAndEmptyDataPassThrough() {
        // The casts choose between the JSONObject and String overloads, which a bare null could
        // not pick.
        assertEquals(0, b_2.a((JSONObject) null).length());
        assertEquals("", b_2.a(""));
        assertNull(b_2.a((String) null));
    }
}
