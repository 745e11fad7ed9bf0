/*
 * Encrypts and decrypts byte arrays and strings with AES in CBC mode with PKCS5 padding, using one
 * 16-byte key as both the cipher key and the initial vector. The string methods turn text into
 * UTF-8 bytes, call the byte methods, and pass the result through IMBase64Util so ciphertext
 * travels as Base64 text. Every byte method validates its input before touching the cipher.
 */
package com.hyphenate.easeui.utils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collection;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class IMAESUtil {
    public static final String AES_ALGORITHM = "AES/CBC/PKCS5Padding";
    public static final String CHAR_ENCODING = "UTF-8";

    /**
     * Padding always adds at least one byte, so output is the next multiple of 16 above the input
     * length: 5 bytes give 16, and 16 bytes give 32.
     */
    public static byte[] encrypt(byte[] data, byte[] keyBytes) {
        checkDataAndKeySize(data, keyBytes);
        try {
            keyBytes = new SecretKeySpec(keyBytes, "AES").getEncoded();
            Key key = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance(AES_ALGORITHM);
            //The initial vector required for CBC mode is also taken directly from keyBytes
            AlgorithmParameterSpec paramSpec = new IvParameterSpec(keyBytes);
            cipher.init(Cipher.ENCRYPT_MODE, key, paramSpec);

            byte[] result = cipher.doFinal(data);

            return result;
        } catch (Exception e) {
            e.printStackTrace();
            // Any cipher failure is printed and rethrown as SecurityException, so callers handle
            // one unchecked type.
            throw new SecurityException("encrypt fail!", e);
        }
    }

    /**
     * Content must be ciphertext from encrypt with the same key; a wrong key or a length that is
     * not a multiple of 16 fails in doFinal.
     */
    public static byte[] decrypt(byte[] content, byte[] keyBytes) {
        checkDataAndKeySize(content, keyBytes);
        try {
            keyBytes = new SecretKeySpec(keyBytes, "AES").getEncoded();
            Key key = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance(AES_ALGORITHM);
            //The initial vector required for CBC mode is also taken directly from keyBytes
            AlgorithmParameterSpec paramSpec = new IvParameterSpec(keyBytes);
            cipher.init(Cipher.DECRYPT_MODE, key, paramSpec);

            byte[] decryptBytes = cipher.doFinal(content);

            return decryptBytes;
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike encrypt, failures here surface as a plain RuntimeException.
            throw new RuntimeException("decrypt fail!", e);
        }
    }

    /**
     * The key string must be 16 bytes once encoded as UTF-8, so 16 ASCII characters pass while a
     * non-ASCII character takes several bytes and changes the count.
     */
    public static String encryptToBase64(String data, String key) {
        try {
            byte[] valueByte = encrypt(data.getBytes(CHAR_ENCODING), key.getBytes(CHAR_ENCODING));
            return IMBase64Util.encode(valueByte);
        } catch (UnsupportedEncodingException e) {
            throw new SecurityException("encrypt fail!", e);
        }
    }

    /**
     * Reverses encryptToBase64: Base64 text in, original UTF-8 text out.
     */
    public static String decryptFromBase64(String data, String key) {
        try {
            byte[] originalData = IMBase64Util.decode(data);
            byte[] valueByte = decrypt(originalData, key.getBytes(CHAR_ENCODING));
            return new String(valueByte, CHAR_ENCODING);
        } catch (UnsupportedEncodingException e) {
            throw new SecurityException("decrypt fail!", e);
        }
    }

    /**
     * These checks run outside the try blocks, so their SecurityException reaches the caller
     * unwrapped.
     */
    private static void checkDataAndKeySize(byte[] data, byte[] key) {
        isExist(data, "data");
        isExist(key, "key");
        if (key.length != 16) {
            throw new SecurityException("Invalid AES key length (must be 16 bytes)");
        }
    }

    private static void isExist(Object object, String msg) {
        if (object == null) {
            throw new SecurityException(msg + " must be specified");
        }
        if (object instanceof String && object.toString().trim().length() == 0) {
            throw new SecurityException(msg + " must be specified");
        }
        // Array.getLength works for any array type, including byte[].
        if (object.getClass().isArray() && Array.getLength(object) == 0) {
            throw new SecurityException(msg + " must be specified");
        }
        if (object instanceof Collection && ((Collection)object).isEmpty()) {
            throw new SecurityException(msg + " must be specified");
        }
        if (object instanceof Map && ((Map)object).isEmpty()) {
            throw new SecurityException(msg + " must be specified");
        }
    }
}
