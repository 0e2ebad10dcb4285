/*
 * Hashes a byte array with MessageDigest and renders the 16-byte digest as 32 hex characters.
 */
package ixterex.zhanyun.com.ixterex.library.untit;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，返回小写十六进制字符串
 */
public class MD5 {

    public static String encode(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                // b & 0xff turns the signed byte into 0..255 so %02x always writes two digits;
                // e.g. byte -1 becomes "ff".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is required on every Java platform, so the checked exception is wrapped in an
            // unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
