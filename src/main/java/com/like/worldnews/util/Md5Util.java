/*
 * Computes the lowercase hex MD5 of a string's UTF-8 bytes, returning null for null input and the
 * input itself when MD5 or UTF-8 is unavailable.
 */
package com.like.worldnews.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    /** 
     * MD5，计算失败时返回原字符串
     *
     * @param inputStr ：输入字符串
     * @return 32位小写16进制MD5
     */
    public static String md5(String inputStr) {
        if (inputStr == null) {
            return null;
        }
        String md5Str = inputStr;
        MessageDigest mdInst = null;
        try {
            mdInst = MessageDigest.getInstance("MD5");
            mdInst.reset();
            mdInst.update(inputStr.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException eAlgorithm) {
            return md5Str;
        }

        // 获得MD5字节数组,16*8=128位
        byte[] md5Bytes = mdInst.digest();

        // 转换为16进制字符串
        StringBuilder strBuilder = new StringBuilder();
        for (byte md5Byte : md5Bytes) {
            int number = md5Byte & 0xFF;
            // A one-digit hex value means the byte is below 16, so a zero is prepended; 16 bytes
            // therefore give 32 characters, for example 0x05 becomes 05.
            if (Integer.toHexString(number).length() == 1) {
                strBuilder.append("0");
            }
            strBuilder.append(Integer.toHexString(number));
        }
        md5Str = strBuilder.toString();
        return md5Str;
    }
}
