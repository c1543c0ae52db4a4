/*
 * Signs request parameters with RSA and SHA1withRSA and provides hex and Base64 helpers for keys
 * and signatures. Each public getter takes the same path: sortWithASCIIAsc flattens the map into a
 * key-sorted "k=v&k=v" string, strToPrivateKey turns the hex PKCS#8 key into a PrivateKey, sign
 * produces raw signature bytes, and base64Encode turns them into text. The getters differ only in
 * how the Base64 text is post-processed and in what they return on failure. The private key comes
 * from a system property, read on every call, with the constant as fallback.
 */
package com.pelralia.threefivetwoaircleaner.network.utils;

import android.util.Base64;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MySignature {

    public static final String PUBLIC_KEY = "publicKey";
    public static final String CHARSET = "UTF-8";
    public static final int KEYSIZE = 2048;
    public static final String ALGORITHM = "RSA";
    public static final String SIGNATURE_ALGORITHM = "SHA1withRSA";
    // Hex-encoded PKCS#8 RSA private key
    public static final String PRIVATE_KEY = "YOUR_PRIVATE_KEY_HEX";
    /** Setting: the signing key this build runs with (the source holds only a placeholder). */
    public static final String KEY_SETTING = "air352.sign.key";

    /**
     * A value set for KEY_SETTING takes precedence over PRIVATE_KEY, and it is re-read on every
     * signing call, so setting it later affects subsequent signatures.
     */
    private static String privateKey() {
        return System.getProperty(KEY_SETTING, PRIVATE_KEY);
    }

    /**
     * Any failure, such as a malformed key or a null params map, is printed and turned into an
     * empty string, so callers cannot tell it apart from a signature by type alone.
     */
    public static String getSign(Map<String, Object> params) {
        String data = sortWithASCIIAsc(params);
        try {
            return base64Encode(MySignature.sign(MySignature.strToPrivateKey(URLEncoder.encode(privateKey(), MySignature.CHARSET)), data.getBytes(MySignature.CHARSET)));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The Base64 text is percent-encoded, so line breaks from Base64.DEFAULT and the characters
     * '+', '/' and '=' become escapes usable in a URL or form field.
     */
    public static String getFileSign(Map<String, Object> params) {
        String data = sortWithASCIIAsc(params);
        try {
            return URLEncoder.encode(base64Encode(MySignature.sign(MySignature.strToPrivateKey(URLEncoder.encode(privateKey(), MySignature.CHARSET)), data.getBytes(MySignature.CHARSET))), MySignature.CHARSET);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Unlike getSign, this returns null on failure and passes the key hex without URL-encoding it
     * first.
     */
    public static String UrlGetSign(Map<String, Object> params) {
        String data = sortWithASCIIAsc(params);
        try{
            // Base64.DEFAULT wraps its output with newlines, which are removed here so the
            // signature fits on one line.
            return MySignature.base64Encode(MySignature.sign(MySignature.strToPrivateKey(privateKey()),data.getBytes(MySignature.CHARSET))).replace("\n", "");
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] sign(PrivateKey privateKey, byte[] data) throws Exception {
        Signature signature = Signature.getInstance(MySignature.SIGNATURE_ALGORITHM);
        signature.initSign(privateKey);
        signature.update(data);
        return signature.sign();
    }


    /**
     * Returns true only when signatureData is a SHA1withRSA signature of checkData under
     * publicKey.
     */
    public static boolean verify(PublicKey publicKey, byte[] signatureData, byte[] checkData) throws Exception {
        Signature signature = Signature.getInstance(MySignature.SIGNATURE_ALGORITHM);
        signature.initVerify(publicKey);
        signature.update(checkData);
        return signature.verify(signatureData);
    }

    /**
     * The pair is returned in a map, with the private key under "privateKey" and the public key
     * under PUBLIC_KEY.
     */
    private static Map<String,Object> generateKeyPair() throws Exception{
        Map<String, Object> map = new HashMap<>();
        SecureRandom secureRandom = new SecureRandom();
        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(MySignature.ALGORITHM);
        keyPairGenerator.initialize(MySignature.KEYSIZE,secureRandom);
        KeyPair keyPair = keyPairGenerator.generateKeyPair();
        PublicKey publicKey = keyPair.getPublic();
        PrivateKey privateKey = keyPair.getPrivate();
        map.put("privateKey",privateKey);
        map.put(MySignature.PUBLIC_KEY,publicKey);
        return map;
    }


    public static String base64Encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }


    public static byte[] base64Decoce(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }


    /**
     * This sorts the caller's array in place. An empty array leaves dataStr as "", so the
     * substring call below throws.
     */
    public static String sortWithASCIIAsc(String[] strs) {
        String dataStr = "";
        Arrays.sort(strs);
        for (String str : strs) {
            dataStr = dataStr + str + "&";
        }
        // Drops the '&' added after the last element.
        dataStr = dataStr.substring(0, dataStr.length() - 1);
        return dataStr;
    }

    // Joins entries as key=value pairs with '&', keys in ascending order
    public static String sortWithASCIIAsc(Map<String, Object> params) {
        // Keys follow String natural order, and a null value prints as "null". For example, {b=2,
        // a=1} gives "a=1&b=2", and an empty map gives "".
        if (params == null) {
            return null;
        }
        StringBuffer stringBuffer = new StringBuffer();
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            Object o = params.get(key);
            stringBuffer.append((i == 0 ? "" : "&") + key + "=" + o);
        }
        String result = stringBuffer.toString();
        return result;
    }

    public static String toHexString(byte[] b) {
        return toHexString(b, "");
    }

    /**
     * sep is appended after every byte, including the last, so {0x0A, 0xFF} with ":" gives
     * "0A:FF:". Null or empty input returns null.
     */
    public static String toHexString(byte[] bytes, String sep) {
        if (MySignature.isEmpty(bytes)) {
            return null;
        }
        StringBuilder sBuilder = new StringBuilder();
        for (byte b : bytes) {
            sBuilder.append(MySignature.toHexString(b)).append(sep);
        }
        return sBuilder.toString();
    }

    public static boolean isEmpty(byte[] array) {
        return array == null || array.length == 0;
    }


    public static String toHexString(byte b) {
        String s = Integer.toHexString(b);
        // For example, 10 gives "a", padded to "0A", while -1 gives "ffffffff", trimmed to "FF".
        if (b >= 0) {
            if (s.length() < 2) {
                s = "0" + s;
            }
        } else {
            // negative bytes are sign-extended to eight hex digits; keep the last two
            s = s.substring(6);
        }
        return s.toUpperCase();
    }


    /**
     * The hex text must decode to X.509 SubjectPublicKeyInfo bytes. An invalid encoding makes
     * generatePublic throw.
     */
    public static PublicKey strToPublicKey(String publicKey) throws Exception{
        byte[] bytes = MySignature.parseHexStringToArray(publicKey);
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(bytes);
        KeyFactory keyFactory = KeyFactory.getInstance(MySignature.ALGORITHM);
        PublicKey publicKey1 = keyFactory.generatePublic(x509EncodedKeySpec);
        return publicKey1;
    }

    public static PrivateKey strToPrivateKey(String privateKey)throws Exception {
        byte[] bytes = MySignature.parseHexStringToArray(privateKey);
        PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(bytes);
        KeyFactory keyFactory = KeyFactory.getInstance(MySignature.ALGORITHM);
        PrivateKey privateKey1 = keyFactory.generatePrivate(pkcs8EncodedKeySpec);
        return privateKey1;
    }


    /**
     * Blank, null or odd-length input returns null rather than throwing, so callers such as the
     * key parsers receive a null array.
     */
    public static byte[] parseHexStringToArray(String hexString) {
        if (MySignature.isEmpty(hexString)) {
            return null;
        }
        int len = hexString.length();
        if (len % 2 != 0) {
            return null;
        }
        byte[] bytes = new byte[len / 2];
        for (int i = 0; i < bytes.length; i++) {
            int index = i * 2;
            bytes[i] = MySignature.parseHexString(hexString.substring(index, index + 2));
        }
        return bytes;
    }


    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * Two digits above 7F wrap into negative bytes, so "FF" gives 255, cast to -1. Non-hex
     * characters throw NumberFormatException.
     */
    public static byte parseHexString(String hexString) {
        return (byte) Integer.parseInt(hexString, 16);
    }
}
