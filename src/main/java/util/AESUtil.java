/*
 * Encrypts and decrypts UTF-8 text with AES/CFB/NoPadding and carries the ciphertext as uppercase
 * hex. The key's UTF-8 bytes serve as both the AES key and the IV. encrypt converts bytes to text
 * through bytesToHexString, and decrypt reverses it through hexStr2Byte. Any failure is printed
 * and returned as null. The one-argument overloads use DEFAULT_KEY.
 */
package util;

import java.nio.ByteBuffer;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
    // 加密
    public static String encrypt(String sSrc) {
        // Hex produced here is decrypted by decrypt(String) only because both use the same
        // DEFAULT_KEY.
        return encrypt(sSrc, DEFAULT_KEY);
    }

    // 解密
    public static String decrypt(String sSrc) {
        return decrypt(sSrc, DEFAULT_KEY);
    }

    public static String encrypt(String sSrc, String key) {
        String result = null;
        byte[] encrypted = null;
        try {
            byte[] sSrcBytes = sSrc.getBytes("UTF-8");
            // The key must encode to exactly 16 UTF-8 bytes, since the same bytes must fit both an
            // AES key length and the 16-byte CFB IV. Otherwise init throws and the method returns
            // null. A null sSrc or key also throws inside this try.
            byte[] raw = key.getBytes("UTF-8");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            // CFB without padding keeps the ciphertext the same length as the plaintext, so 5
            // bytes of text give 10 hex characters.
            Cipher cipher = Cipher.getInstance("AES/CFB/NoPadding");
            IvParameterSpec iv = new IvParameterSpec(key.getBytes("utf-8")); // 128位密钥 16bytes IV
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            encrypted = cipher.doFinal(sSrcBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // encrypted is still null after any exception, which makes the method return null.
        if (encrypted != null) {
            result = bytesToHexString(encrypted);
        }
        return result;
    }

    public static String decrypt(String sSrc, String key) {
        String result = null;
        if (sSrc == null) {
            return null;
        }
        try {
            // Invalid hex digits or an odd-length string throw inside this try, so they also yield
            // null.
            byte[] encrypt = hexStr2Byte(sSrc);
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CFB/NoPadding");
            IvParameterSpec iv = new IvParameterSpec(key.getBytes("utf-8")); // 128位密钥 16bytes IV
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] original = cipher.doFinal(encrypt);
            if (original != null) {
                // Decrypting with a different key gives wrong bytes rather than an exception,
                // which here become garbled text.
                result = new String(original, "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static final String bytesToHexString(byte[] bArray) {
        StringBuffer sb = new StringBuffer(bArray.length);
        String sTemp;
        for (int i = 0; i < bArray.length; i++) {
            // Masking with 0xFF stops sign extension, so byte -1 becomes 255 and then "ff". A
            // single digit is padded: 10 gives "a", written as "0A".
            sTemp = Integer.toHexString(0xFF & bArray[i]);
            if (sTemp.length() < 2)
                sb.append(0);
            sb.append(sTemp.toUpperCase());
        }
        return sb.toString();
    }

    public static byte[] hexStr2Byte(String hexStr) {

        ByteBuffer buffer = ByteBuffer.allocate(hexStr.length() / 2);
        for (int i = 0; i < hexStr.length(); i++) {
            // The ++i in the body plus the loop's i++ advance two characters per byte. So "0AFF"
            // gives {10, -1}, because parseInt returns 255 and the cast to byte wraps it to -1.
            // Both letter cases are accepted.
            String sb = "" + hexStr.charAt(i) + hexStr.charAt(++i);
            buffer.put((byte) Integer.parseInt(sb, 16));
        }
        return buffer.array();
    }

    /**
     * Used by both one-argument overloads. It must stay 16 UTF-8 bytes, and replacing it makes hex
     * made under the old value decrypt to wrong text.
     */
    public static final String DEFAULT_KEY = "YOUR_AES_KEY_16B"; // 密钥 16位
}
