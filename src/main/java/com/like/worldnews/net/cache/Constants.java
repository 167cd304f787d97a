/*
 * Shared app-wide parameters, held as mutable public static strings that any class can read or
 * overwrite.
 */
package com.like.worldnews.net.cache;

/**
 * 存放app所需公用参数
 */

public class Constants {
    public static String value1 = "";
    public static String value2 = "";
    public static String value3 = "";
    public static String value4 = "";
    public static String value5 = "";
    public static String value6 = "";

}
