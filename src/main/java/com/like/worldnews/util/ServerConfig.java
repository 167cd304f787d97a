package com.like.worldnews.util;

public class ServerConfig {
    // 接口基础地址（与 ApiClient 相同）
    private static final String BASE_URL = "http://www.newsapi.example/api/";

    public static String getBaseUrl() {
        return BASE_URL;
    }
}
