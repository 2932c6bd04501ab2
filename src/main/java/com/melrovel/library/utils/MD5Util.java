package com.melrovel.library.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Digests sent instead of passwords and used as signs.
 */
public class MD5Util {

    /** MD5 of the SHA-1 of str, both as lower-case hex. */
    public static String sha1AndMd5(String str) {
        return digest("MD5", digest("SHA-1", str));
    }

    private static String digest(String algorithm, String str) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
