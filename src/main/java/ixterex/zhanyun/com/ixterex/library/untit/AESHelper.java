/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS7 padding, using one fixed key and
 * IV held by a lazily created shared instance. Ciphertext travels as Base64 text, so the output of
 * encrypt can be passed straight to decrypt.
 */
package ixterex.zhanyun.com.ixterex.library.untit;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESHelper {

    /**
     * Set on the first getInstance call and returned to every later caller.
     */
    private static AESHelper instance = null;
    /**
     * Its bytes are used directly as the AES key, so the string must encode to 16, 24 or 32 bytes.
     * The IV string must encode to exactly 16 bytes.
     */
    private String key = "AES_KEY_16_BYTES";//密钥
    private String iv = "AES_IV_16_BYTES_";


    public static AESHelper getInstance() {
        if (instance == null) {
            synchronized (AESHelper.class) {
                if (instance == null) {
                    instance = new AESHelper();
                }
            }
        }
        return instance;
    }


    public String encrypt(String content) throws Exception {
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS7Padding");

        byte[] raw = key.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        aes.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes()));
        // The plaintext is taken as UTF-8. NO_WRAP keeps the Base64 output on one line with no
        // line breaks.
        byte[] encryptedText = aes.doFinal(content.getBytes("utf-8"));
        String enc = Base64.encodeToString(encryptedText, Base64.NO_WRAP);
        return enc;
    }

    /**
     * 解密方法
     *
     * @param encrypt 要解密的字符串
     * @return 原字符串
     * @throws Exception
     */
    public String decrypt(String encrypt) throws Exception {
        byte[] raw;
        raw = key.getBytes("ASCII");
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS7Padding");
        aes.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes()));
        // DEFAULT decoding also accepts the unwrapped output of encrypt. A wrong key or damaged
        // input makes doFinal throw.
        byte[] encrypted1 = Base64.decode(encrypt, Base64.DEFAULT);
        byte[] original = aes.doFinal(encrypted1);
        String originalString = new String(original, "utf-8");
        return originalString;
    }


}
