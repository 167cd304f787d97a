/*
 * Adds device and user headers to every outgoing request, then signs write requests with an MD5
 * access key. intercept builds the headers, falling back to a minimal set if anything fails, and
 * then passes the request to signRequest. signRequest adds a fresh token and timestamp, signs them
 * through signParams with a fixed salt, and puts the results into the URL query. Which parameters
 * are signed depends on the URL. The static timestamps are shared with any other instance.
 */
package com.like.worldnews.net.cache;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.RequiresApi;

import com.zhy.http.okhttp.request.CountingRequestBody;

import com.like.worldnews.util.DeviceInfo;
import com.like.worldnews.util.Md5Util;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HeaderInterceptor implements Interceptor {
    /**
     * Set by the constructor and sent unchanged as the "timestamp" header, so it reflects when the
     * client was built, not when each request is made.
     */
    public static String requestTimestamp;
    /**
     * Overwritten by each buildTokenParams call, so it holds the timestamp of the most recent
     * signature.
     */
    public static String signTimestamp;
    String androidId;
    private DeviceInfo deviceInfo;
    Context context;

    public HeaderInterceptor(Context context, String timestamp) {
        requestTimestamp = timestamp;
        deviceInfo = new DeviceInfo(context);
        this.context = context;
    }

    private Map<String, String> buildUploadParams(String timestamp) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "2");
        params.put("timestamp", timestamp);
        return params;
    }

    private Map<String, String> buildTokenParams() {
        Map<String, String> params = new HashMap<>();
        // A new millisecond timestamp per call, so each signed request gets its own value in both
        // the signature and the query.
        signTimestamp = Long.toString(System.currentTimeMillis());
        params.put("token", AppPrefs.getInstance(context).getToken());
        params.put("timestamp", signTimestamp);

        return params;

    }

    /**
     * Replaces the body with a form body holding the given entries, keeping the original HTTP
     * method.
     */
    private Request rebuildRequest(Request request, String method, FormBody.Builder builder, Set<Map.Entry<String, String>> set) {
        for (Map.Entry<String, String> entry : set) {
            builder.add(entry.getKey(), entry.getValue());
        }
        Request.Builder headBuilder = request.newBuilder();
        headBuilder.method(method, builder.build());
        request = headBuilder.build();
        return request;
    }

    /**
     * Sorts keys alphabetically, joins non-empty values as key=value with "&", appends the salt
     * and MD5-hashes the result. E.g. {token: "abc", timestamp: "1000"} becomes
     * "&timestamp=1000&token=abc" plus the salt, and substring(1) drops the leading "&" before
     * hashing.
     */
    private String signParams(Map<String, String> params, String salt) {
        List<String> paramKeyList = new ArrayList();
        if (params == null) {
            return "";
        }
        for (String key : params.keySet()) {
            paramKeyList.add(key);
        }
        // Sorting makes the signature independent of HashMap iteration order, so the server can
        // rebuild it from the same pairs.
        Collections.sort(paramKeyList);
        StringBuffer signText = new StringBuffer();
        for (String key : paramKeyList) {
            if (!(params.get(key) == null || params.get(key).isEmpty() || params.get(key).equals(""))) {
                signText.append("&" + key + "=" + params.get(key));
            }
        }
        signText.append(salt);
        return Md5Util.md5(signText.toString().substring(1, signText.toString().length()));
    }

    public Request signRequest(Request request) {
        String method = request.method();
        // GET requests are neither signed nor changed.
        if ("GET".equals(method)) {
            return request;
        }
        // Only bodies of type CountingRequestBody with these methods are signed; any other request
        // passes through unchanged.
        if (("POST".equals(method) || "PUT".equals(method) || "DELETE".equals(method) || "PATCH".equals(method)) && (request.body() instanceof CountingRequestBody)) {
            FormBody.Builder builder = new FormBody.Builder();
            Map<String, String> buildParams = buildTokenParams();
            String salt = ByteCodec.decodeHex("0x5c,0x80,0xc6,0xce,0x8c,0xfa,0x8c,0xce,0xfa,0x41,0x83,0xd5,0xfc,0x49,0xc5,0xd8,0xce,0x8c,0x63,0x6b,0xf6,0x8c,0xbc,0x6b,0x79,0xf6,0x53,0x80,0x8f");
            // Signs the token and timestamp pair from buildTokenParams; the upload branch below
            // replaces this value with its own signature.
            String accessKey = signParams(buildParams, salt);
            String requestUrl = request.url().toString();
            if (requestUrl.equals("http://www.newsapi.example/lopmatrix-api/user/updateuserinfo")) {
                if (buildParams == null) {
                    buildParams = new HashMap<>();
                }
                // The access key joins token and timestamp so all three are added to the query.
                buildParams.put("accessKey", accessKey);
                Set<Map.Entry<String, String>> set = buildParams.entrySet();
                HttpUrl.Builder urlBuilder = request.url().newBuilder();
                for (Map.Entry<String, String> entry : set) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    // If a "country" entry were present, the request would get a form body of the
                    // entries instead of query parameters, returning before the URL changes.
                    if (key.equals("country")) {
                        return rebuildRequest(request, method, builder, set);
                    }
                    urlBuilder.addQueryParameter(key, value);
                }
                Request.Builder headBuilder = request.newBuilder();
                headBuilder.url(urlBuilder.build());
                request = headBuilder.build();
            } else if (requestUrl.equals("http://www.newsapi.example/lopmatrix-api/common/up_pic")) {
                // For uploads the signature covers only type "2" and the timestamp, e.g.
                // "timestamp=1000&type=2" plus the salt. The type is always "2" here, whatever
                // type field the form carries.
                accessKey = signParams(buildUploadParams(buildParams.get("timestamp")), ByteCodec.decodeHex("0x5c,0x80,0xc6,0xce,0x8c,0xfa,0x8c,0xce,0xfa,0x41,0x83,0xd5,0xfc,0x49,0xc5,0xd8,0xce,0x8c,0x63,0x6b,0xf6,0x8c,0xbc,0x6b,0x79,0xf6,0x53,0x80,0x8f"));
                Map<String, String> params = new HashMap<>();
                params.put("accessKey", accessKey);
                params.put("timestamp", buildParams.get("timestamp"));
                params.put("type", "2");

                Set<Map.Entry<String, String>> entrySet = params.entrySet();
                HttpUrl.Builder urlBuilder = request.url().newBuilder();
                for (Map.Entry<String, String> entry : entrySet) {
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
                Request.Builder newBuilder = request.newBuilder();
                newBuilder.url(urlBuilder.build());
                request = newBuilder.build();
            } else {
                // the original body is kept: the parameters go in the URL
                HttpUrl.Builder urlBuilder = request.url().newBuilder();
                // Token and timestamp are added as query parameters; the access key is not sent on
                // this path.
                for (Map.Entry<String, String> entry : buildParams.entrySet()) {
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
                request = request.newBuilder().url(urlBuilder.build()).build();
            }
        }
        return request;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String gpReferrer = AppPrefs.getInstance(context).getGpReferrer();
        // Read on every request, so a change in the setting is picked up without rebuilding the
        // client.
        androidId = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
        Map<String, String> buildParams = buildTokenParams();

        try {
            Request.Builder headerBuilder = chain.request().newBuilder();

            // Appending "" turns a null value into the text "null", because OkHttp rejects null
            // header values.
            headerBuilder.addHeader("imei", deviceInfo.getImei() + "");
            headerBuilder.addHeader("imei2", deviceInfo.getImei2() + "");
            headerBuilder.addHeader("imsi", deviceInfo.getImsi() + "");
            headerBuilder.addHeader("imsi2", deviceInfo.getImsi2() + "");
            headerBuilder.addHeader("channel", "world-news-app");
            headerBuilder.addHeader("phone_model", deviceInfo.getPhoneModel() + "");
            headerBuilder.addHeader("network", deviceInfo.getNetworkType() + "");
            headerBuilder.addHeader("version_name", deviceInfo.getVersionName() + "");
            headerBuilder.addHeader("version_code", deviceInfo.getVersionCode() + "");
            headerBuilder.addHeader("locale", deviceInfo.getLocale() + "");//设备语言和地区
            headerBuilder.addHeader("unknown_app", "");
            headerBuilder.addHeader("longitude", "");
            headerBuilder.addHeader("latitude", "");
            headerBuilder.addHeader("android_version", deviceInfo.getAndroidVersion() + "");
            headerBuilder.addHeader("android_id", androidId + "");
            headerBuilder.addHeader("user_id", AppPrefs.getInstance(context).getUserID() + "");
            headerBuilder.addHeader("resolution", deviceInfo.getResolution() + "");
            headerBuilder.addHeader("vendor", deviceInfo.getVendor() + "");
            headerBuilder.addHeader("serial", deviceInfo.getSerial() + "");
            // No "" is appended here, so a null MAC address makes addHeader throw and sends the
            // request down the fallback path.
            headerBuilder.addHeader("mac", deviceInfo.getMacAddress());
            headerBuilder.addHeader("device_id", deviceInfo.getDeviceId() + "");
            headerBuilder.addHeader("gp_referrer", gpReferrer + "");
            headerBuilder.addHeader("timestamp", requestTimestamp);
            headerBuilder.addHeader("token", AppPrefs.getInstance(context).getToken());

            request = headerBuilder.build();
        } catch (Exception e) {
            Request.Builder headerBuilder = chain.request().newBuilder();

            headerBuilder.addHeader("android_id", androidId == null ? "null" : androidId);
            headerBuilder.addHeader("channel", "world-news-app");

            request = headerBuilder.build();
        }

        Request signRequest = signRequest(request);
        if (request != null) {
            return chain.proceed(signRequest);
        }
        throw new RuntimeException("Request not null");
    }
}
