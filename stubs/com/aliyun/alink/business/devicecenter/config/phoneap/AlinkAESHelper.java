/*
 * Stand-in for the Aliyun device-center SDK's AES helper (AlinkAESHelper), not served by any
 * registry: AES-128-CBC of the Wi-Fi password sent to a device in SoftAP mode, the key taken from
 * the shared secret and the IV from the random both sides know; hex text.
 */
package com.aliyun.alink.business.devicecenter.config.phoneap;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AlinkAESHelper {

    private AlinkAESHelper() {
    }

    public static String encrypt128CBC(String plain, String random, String key) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, random, key).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : out) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt128CBC(String hex, String random, String key) {
        try {
            byte[] in = new byte[hex.length() / 2];
            for (int i = 0; i < in.length; i++) {
                in[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            return new String(cipher(Cipher.DECRYPT_MODE, random, key).doFinal(in), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cipher cipher(int mode, String random, String key) throws GeneralSecurityException {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        byte[] k = md5.digest(key.getBytes(StandardCharsets.UTF_8));
        byte[] iv = md5.digest(random.getBytes(StandardCharsets.UTF_8));
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(k, "AES"), new IvParameterSpec(iv));
        return c;
    }
}
