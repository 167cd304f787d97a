/*
 * Turns a comma-separated list of hex tokens into a String: each token becomes one byte, every
 * byte goes through the character table, and the bytes are decoded with the platform charset.
 */
package com.like.worldnews.net.cache;

public class ByteCodec {

    private static char[] charTable = new char[]{};


    /**
     * 当字节流为负值时需要加256，然后用映射表进行加密
     *
     * @param data   待加密数组
     * @param offset 起始位置
     * @param len    处理长度
     * @return 加密后的数组
     */
    public static byte[] translateBytes(byte[] data, int offset, int len) {
        for (int i = offset; i < offset + len; i++) {
            // Java bytes are signed, so adding 256 moves -128..-1 to 128..255 and keeps the table
            // index non-negative; for example -1 becomes 255.
            if (data[i] < 0) {
                data[i] = (byte) mapChar((char) (data[i] + 256));
            } else data[i] = (byte) mapChar((char) data[i]);
        }
        return data;
    }

    /**
     * 16进制字符串解密算法
     *
     * @param arggg 待解密字符串
     * @return 解密结果
     */
    public static String decodeHex(String arggg) {
        if (!isNotEmpty(arggg)) return "";
        String[] parts = arggg.split(",");
        byte[] bytes = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            int index = parts[i].indexOf("");
            if (index == -1) {
                return "";
            }
            // The first two characters of each token are skipped before parsing, so "0x41" yields
            // 65; values from 128 to 255 wrap to negative bytes, which translateBytes offsets
            // again.
            bytes[i] = (byte) Integer.parseInt(parts[i].substring(index + 2), 16);
        }
        translateBytes(bytes, 0, bytes.length);
        return new String(bytes);
    }

    private static char mapChar(char c) {
        // Characters at or beyond the end of the table pass through unchanged.
        return c < charTable.length ? charTable[c] : c;
    }

    public static boolean isNotEmpty(String arg) {
        return arg != null && !arg.isEmpty();
    }
}
