/*
 * Hashes UTF-8 text with MD5 and returns the digest as lowercase hexadecimal.
 */
package com.belvavan.dirver.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptionUtils {
    /**
     * MD5加密，返回32位小写十六进制
     * @param str 明文
     */
    public static String MD5(String str) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff turns a signed byte such as -1 into 255, written "ff". The
                // %02x format pads 10 to "0a", so the 16 digest bytes always give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
