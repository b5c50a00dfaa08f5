package com.rennevel.sdk;

import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Client side of the server's password and signature checks. Both give lower-case hex.
 */
public class PasswordUtil {

    /** HMAC key shared with the server; set the deployment's own value here. */
    private static final String SIGN_KEY = "SIGN_KEY";

    /**
     * SHA-256 of the password, sent instead of the typed text.
     */
    public static String encode(String plain) {
        try {
            return toHex(MessageDigest.getInstance("SHA-256").digest(plain.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * HMAC-SHA256 of "timestamp=...&token=..." for the "sign" header.
     */
    public static String sign(String content) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SIGN_KEY.getBytes("UTF-8"), "HmacSHA256"));
            return toHex(mac.doFinal(content.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
