/*
 * Turns a string into its MD5 digest written as 32 lowercase hex digits. Both lookup failures
 * return an empty string instead of throwing.
 */
package com.evnorix.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /**
     * @return the MD5 of the UTF-8 bytes of the text, as 32 lowercase hex digits
     */
    public static String md5Password(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] result = digest.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : result) {
                // The mask reads the signed byte as 0..255, so byte -1 becomes "ff" rather than
                // "ffffffff".
                int number = b & 0xff;
                String hex = Integer.toHexString(number);
                // toHexString drops leading zeros, so 0x0a gives "a". Padding it to "0a" keeps
                // each of the 16 bytes at two digits.
                if (hex.length() == 1) {
                    sb.append("0");
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }
}
