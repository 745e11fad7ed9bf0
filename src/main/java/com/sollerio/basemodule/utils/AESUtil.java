/*
 * Encrypts and decrypts byte arrays and strings with AES in CBC mode with PKCS5 padding, using one
 * byte array as both the key material and the initialization vector. The string methods turn text
 * into UTF-8 bytes, pass them through the byte methods, and pass the ciphertext through
 * Base64Util. Both byte methods first reject null or empty inputs through the private check
 * helpers. Encryption failures come out as SecurityException, while decryption rethrows the
 * original exception.
 */
package com.sollerio.basemodule.utils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collection;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Description :AES加密解密工具类
 */
public class AESUtil {

    /**
     * Used for both the text and the password, so encryption and decryption must use the same
     * charset for their results to match.
     */
    public static final String CHAR_ENCODING = "UTF-8";

    /** 算法/模式/填充 */
    public static final String AES_ALGORITHM = "AES/CBC/PKCS5Padding";

    /** 加密 */
    public static byte[] encrypt(byte[] content, byte[] iv) {
        // Rejects a null or empty content or iv with SecurityException before any cipher work
        // starts.
        checkDataAndKeySize(content, iv);

        try {
            // 创建密码器
            AlgorithmParameterSpec param = new IvParameterSpec(iv);
            // The iv bytes also become the AES key, so both uses need the same length; with a
            // 3-byte password, cipher.init fails and the catch turns that into SecurityException.
            SecretKey key = new SecretKeySpec(new SecretKeySpec(iv, "AES").getEncoded(), "AES");
            Cipher cipher = Cipher.getInstance(AES_ALGORITHM);
            // CBC needs a 16-byte IV, and the same array is the key, so only 16-byte arrays get
            // through here, which means AES-128.
            cipher.init(Cipher.ENCRYPT_MODE, key, param);
            // 加密数据
            byte[] result = cipher.doFinal(content);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            // Wraps any cipher or parameter failure in an unchecked exception, so callers need no
            // throws clause.
            throw new SecurityException("encrypt fail!", e);
        }
    }

    /**
     * 解密函数
     */
    public static byte[] decrypt(byte[] content, byte[] iv) throws Exception {
        try {
            // Validation sits inside the try, so its SecurityException is also printed and
            // rethrown by the catch below.
            checkDataAndKeySize(content, iv);

            SecretKey key = new SecretKeySpec(new SecretKeySpec(iv, "AES").getEncoded(), "AES");
            Cipher cipher = Cipher.getInstance(AES_ALGORITHM);
            AlgorithmParameterSpec param = new IvParameterSpec(iv);
            cipher.init(Cipher.DECRYPT_MODE, key, param);
            // Throws if the ciphertext length is not a multiple of 16 or if the padding does not
            // check out under this key.
            byte[] result = cipher.doFinal(content);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrows the original exception type unchanged, unlike encrypt.
            throw e;
        }
    }

    public static String encryptToBase64(String content, String password) {
        try {
            // The password's UTF-8 bytes must come to exactly 16: 16 ASCII characters work, but 16
            // Chinese characters encode to 48 bytes and fail.
            byte[] data = AESUtil.encrypt(content.getBytes(CHAR_ENCODING), password.getBytes(CHAR_ENCODING));
            return Base64Util.encode(data);
        } catch (UnsupportedEncodingException e) {
            throw new SecurityException("encrypt fail!", e);
        }
    }

    public static String decryptFromBase64(String content, String password) throws Exception {
        try {
            // Reverses encryptToBase64: decodes the text, decrypts it with the password bytes,
            // then rebuilds the string as UTF-8.
            byte[] decryptFrom = Base64Util.decode(content);
            byte[] encryptResult = decrypt(decryptFrom, password.getBytes(CHAR_ENCODING));
            return new String(encryptResult, CHAR_ENCODING);
        } catch (UnsupportedEncodingException e) {
            throw e;
        }
    }

    /**
     * Returns whether the key is 16 bytes long, after isExist has thrown for null or empty arrays.
     */
    private static boolean checkDataAndKeySize(byte[] data, byte[] key) {
        isExist(data, "data");
        isExist(key, "key");

        return key.length == 16;
    }

    /**
     * Throws SecurityException with the field name for null, blank strings, zero-length arrays,
     * and empty collections or maps; any other value passes.
     */
    private static void isExist(Object data, String field) {
        if (data == null) {
            throw new SecurityException(field + " must be specified");
        }
        if (data instanceof String && data.toString().trim().length() == 0) {
            throw new SecurityException(field + " must be specified");
        }
        if (data.getClass().isArray() && Array.getLength(data) == 0) {
            throw new SecurityException(field + " must be specified");
        }
        if (data instanceof Collection<?> && ((Collection<?>) data).isEmpty()) {
            throw new SecurityException(field + " must be specified");
        }
        if (data instanceof Map<?, ?> && ((Map<?, ?>) data).isEmpty()) {
            throw new SecurityException(field + " must be specified");
        }
    }

}
