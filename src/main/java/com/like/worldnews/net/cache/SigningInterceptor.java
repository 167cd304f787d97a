/*
 * OkHttp interceptor that stamps each outgoing request with device and app headers and then adds
 * an MD5 accessKey over the request parameters. intercept reads preferences and device info,
 * builds the headers and the encrypted signedResult, then calls signRequest. signRequest uses
 * parseParams to collect query or form fields and buildSignature to hash them; for non-GET bodies
 * it writes the fields plus accessKey back as a form body or as query parameters. deviceInfo,
 * timestamp and signedResult are static, shared by all instances and rewritten by every
 * constructor call.
 */
package com.like.worldnews.net.cache;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.RequiresApi;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.like.worldnews.util.DeviceInfo;
import com.like.worldnews.util.HttpUtil;
import com.like.worldnews.util.Md5Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SigningInterceptor implements Interceptor {
    /**
     * Set once by getInstance; the public constructor still works and also overwrites the static
     * fields below.
     */
    private static SigningInterceptor instance;
    private static String androidId;
    /**
     * Sent as the timestamp header on every request; it is fixed when an instance is built, not
     * per request.
     */
    public static String timestamp;
    private static DeviceInfo deviceInfo;
    /**
     * Holds the encrypted device string from buildSignedResult, or an empty string when building
     * or encryption failed.
     */
    public static String signedResult = "";
    /**
     * Same text as the channel header, which intercept writes as a literal.
     */
    public static final String PS_VALUE = "world-news-app";
    Context context;

    public SigningInterceptor(Context ctx, String timestp) {
        deviceInfo = new DeviceInfo(ctx);
        signedResult = "";
        timestamp = timestp;
        context = ctx;
    }

    /**
     * Interceptor Method
     */
    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    @Override
    public Response intercept(Chain chain) throws IOException {
        chain.request();
        // Read on every request, so a referrer saved after startup is picked up; a null value is
        // sent as the text null.
        String gp_referrer = AppPrefs.getInstance(context).getGpReferrer();
        Log.e("InstallReferrer", "gp_referrer : "+gp_referrer);
        // Fetched per request and kept in the static field, which buildSignedResult reads
        // afterwards.
        androidId = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
        Request.Builder builder;
        try {
            // Values joined to "" turn null into the text null, but mac and token are passed as
            // they are. OkHttp's addHeader throws on a null or non-ASCII value, which sends
            // control to the fallback below.
            builder = chain.request().newBuilder()
                    .addHeader("imei", "" + deviceInfo.getImei())
                    .addHeader("imei2", "" + deviceInfo.getImei2())
                    .addHeader("imsi", "" + deviceInfo.getImsi())
                    .addHeader("imsi2", "" + deviceInfo.getImsi2())
                    .addHeader("channel", "world-news-app")
                    .addHeader("phone_model", "" + deviceInfo.getPhoneModel())
                    .addHeader("network", "" + deviceInfo.getNetwork())
                    .addHeader("version_name", "" + deviceInfo.getVersionName())
                    .addHeader("version_code", "" + deviceInfo.getVersionCode())
                    .addHeader("locale", "" + deviceInfo.getLocale())
                    .addHeader("unknown_app", "")
                    .addHeader("longitude", "")
                    .addHeader("latitude", "")
                    .addHeader("android_version", "" + deviceInfo.getAndroidVersion())
                    .addHeader("android_id", "" + androidId)
                    .addHeader("user_id", "" + AppPrefs.getInstance(context).getUserID())
                    .addHeader("resolution", "" + deviceInfo.getResolution())
                    .addHeader("vendor", "" + deviceInfo.getVendor())
                    .addHeader("serial", "" + deviceInfo.getSerial())
                    .addHeader("mac", deviceInfo.getMac())
                    .addHeader("device_id", "" + deviceInfo.getDeviceId())
                    .addHeader("gp_referrer", "" + gp_referrer)
                    .addHeader("timestamp", "" + timestamp)
                    .addHeader("token", AppPrefs.getInstance(context).getToken());
             // Runs only after every header was added, so a header failure also skips it and
             // signedResult keeps the value it had before this request.
             buildSignedResult(timestamp);
        } catch (Exception e) {
            // Starts again from the original request, so headers added before the failure are
            // dropped and only android_id and channel are sent.
            builder = chain.request()
                    .newBuilder()
                    .addHeader("android_id", "" + (androidId == null ? "null" : androidId))
                    .addHeader("channel", "world-news-app");

        }
        Request request = builder.build();

        // Signing sees the request with its headers already added and changes only the body or the
        // URL.
        request = signRequest(request);

        if (request != null) {
            return chain.proceed(request);
        } else {
            throw new RuntimeException("Request not null");
        }
    }

    /**
     * Collects the parameters and signs them with the secret that decodeHex yields. GET requests
     * are then returned unchanged; other methods have their body or URL rewritten to carry the
     * parameters plus accessKey.
     */
    public Request signRequest(Request request) {
        Map<String, String> newParams = parseParams(request);

        // Computed before the null check, since buildSignature returns an empty string for a null
        // map, as parseParams gives for a POST without a body.
        String accessKey = buildSignature(newParams, ByteCodec.decodeHex("0x5c,0x80,0xc6,0xce,0x8c,0xfa,0x8c,0xce,0xfa,0x41,0x83,0xd5,0xfc,0x49,0xc5,0xd8,0xce,0x8c,0x63,0x6b,0xf6,0x8c,0xbc,0x6b,0x79,0xf6,0x53,0x80,0x8f"));
        if (newParams == null) {
            newParams = new HashMap<String, String>();
        }
        logMessage("accessKey " + accessKey);
        newParams.put("accessKey", accessKey);
        String method = request.method();
        // GET requests leave with headers only: newParams and its accessKey are not added to the
        // URL.
        if ("GET".equals(method)) {
            return request;
        }
        // A null body fails the instanceof test, so a body-less POST, PUT, DELETE or PATCH is
        // returned unchanged, as are other methods such as HEAD.
        if (("POST".equals(method) || "PUT".equals(method) || "DELETE".equals(method) || "PATCH".equals(method))
                && request.body() instanceof RequestBody) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            Set<Map.Entry<String, String>> entrySet = newParams.entrySet();
            String url=request.url().toString();
            if(url.equals("http://www.newsapi.example/api/user/updateuserinfo") || url.equals("http://www.newsapi.example/api/common/up_pic") || !(request.body() instanceof FormBody)){
                // these endpoints, and bodies that are not forms, get the parameters in the URL unless a "country" parameter is present
                HttpUrl.Builder urlBuilder = request.url().newBuilder();
                // HashMap iteration order decides how many parameters reach urlBuilder before a
                // country key is met. When it is met, the half-built URL is dropped and every
                // parameter goes into a new form body instead.
                for (Iterator<Map.Entry<String, String>> iterator = entrySet.iterator(); iterator.hasNext(); ) {
                    Map.Entry<String, String> entry = iterator.next();
                    if(entry.getKey().equals("country")){
                        return rebuildRequest(request, method, formBuilder, entrySet);
                    }
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
                // The original body is kept; only the URL gains the parameters, including
                // timestamp and accessKey.
                Request.Builder builder = request.newBuilder();
                request = builder.url(urlBuilder.build()).build();
            }else{
                // On other URLs a form body is replaced by a new form holding the original fields,
                // the added timestamp and accessKey.
                return rebuildRequest(request, method, formBuilder, entrySet);
            }
        }
        return request;
    }

    /**
     * Returns the query parameters for GET and a form-field map for POST, PUT, DELETE and PATCH
     * with a body. It returns null otherwise, including for a body-less request of those methods.
     */
    public Map<String, String> parseParams(Request request) {
        String method = request.method();
        Map<String, String> params = null;
        logMessage("parseParams method=" + method);
        if ("GET".equals(method)) {
            params = getQueryParams(request);
        } else if ("POST".equals(method) || "PUT".equals(method) || "DELETE".equals(method) || "PATCH".equals(method)) {
            RequestBody requestBody = request.body();
            if (requestBody != null) {
                return buildParamMap(request);
            }
            logMessage("parseParams body=" + requestBody);
        }
        return params;
    }

    /**
     * GET请求集合
     */
    private static Map<String, String> getQueryParams(Request request) {
        // Builds a name-to-value map from the URL query by walking the parameter names with a
        // running position index.
        Map<String, String> queryParamsMap = null;
        HttpUrl url = request.url();
        Set<String> queryParamsName = url.queryParameterNames();
        if (null != queryParamsName) {
            queryParamsMap = new HashMap<String, String>();
            int i = 0;
            for (Iterator<String> iterator = queryParamsName.iterator(); iterator.hasNext(); ) {
                String key = iterator.next();
                String value = url.queryParameterValue(i);
                queryParamsMap.put(key, value);
                ++i;
            }
        }
        return queryParamsMap;
    }

    /**
     * post请求集合
     */
    private static Map<String, String> buildParamMap(Request request) {
        Map<String, String> paramsMap = null;
        FormBody formBody = null;
        try {
            // A body that is not a form fails the cast; the exception is caught and the map starts
            // empty.
            formBody = (FormBody) request.body();
        } catch (ClassCastException cce) {
            formBody = null;
        }

        if (null != formBody) {
            int size = formBody.size();
            if (size > 0) {
                paramsMap = new HashMap<String, String>();
                for (int i = 0; i < size; i++) {
                    paramsMap.put(formBody.name(i), formBody.value(i));
                }
            }
        }
        if (paramsMap == null) {
            paramsMap = new HashMap<String, String>();
        }
        // Always added, overwriting any timestamp field from the form, so a form a=1 yields {a=1,
        // timestamp=<current millis>}. This differs from the header timestamp, which is fixed at
        // construction.
        paramsMap.put("timestamp", Long.toString(System.currentTimeMillis()));
        return paramsMap;
    }

    /**
     * Double-checked lazy creation: the context and timestamp of the first call are kept, and
     * later arguments are ignored.
     */
    public static SigningInterceptor getInstance(Context context, String timestp) {
        if (instance == null) {
            synchronized (SigningInterceptor.class) {
                if (instance == null) {
                    instance = new SigningInterceptor(context, timestp);
                }
            }
        }

        return instance;
    }

    /**
     * Adds every entry to the given form builder and swaps it in as the body under the same
     * method; the URL and headers stay as they were.
     */
    private Request rebuildRequest(Request request, String method, FormBody.Builder formBuilder, Set<Map.Entry<String, String>> entrySet) {
        for (Iterator<Map.Entry<String, String>> iterator = entrySet.iterator(); iterator.hasNext(); ) {
            Map.Entry<String, String> entry = iterator.next();
            formBuilder.add(entry.getKey(), entry.getValue());
        }
        Request.Builder builder = request.newBuilder();
        request = builder.method(method, formBuilder.build()).build();
        return request;
    }


    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    private void buildSignedResult(String time) {
        // Cleared first, so a failure later in this method never leaves an older value behind.
        signedResult = "";
        // Joins decoded constants with the phone model, android id, time and the same decoded
        // secret used in signRequest; a null model or id appears as the text null.
        String result = ByteCodec.decodeHex(Constants.value3) + deviceInfo.getPhoneModel() + ByteCodec.decodeHex(Constants.value4) + androidId +
                ByteCodec.decodeHex(Constants.value5) + time + ByteCodec.decodeHex(Constants.value6) + ByteCodec.decodeHex("0x5c,0x80,0xc6,0xce,0x8c,0xfa,0x8c,0xce,0xfa,0x41,0x83,0xd5,0xfc,0x49,0xc5,0xd8,0xce,0x8c,0x63,0x6b,0xf6,0x8c,0xbc,0x6b,0x79,0xf6,0x53,0x80,0x8f");
        // The MD5 of the joined text is appended as a name=value pair whose name also comes from a
        // decoded constant.
        String md5Hash = Md5Util.md5(result);
        result += "&" + ByteCodec.decodeHex(Constants.value1) + "=" + md5Hash;
        signedResult = result;

        try {
            // Encrypts the whole string with a decoded key. signedResult holds the plain string
            // only until this returns, and it becomes empty if encryption throws.
            signedResult = HttpUtil.encrypt(result, ByteCodec.decodeHex(Constants.value2));
        } catch (Exception e) {
            signedResult = "";
            e.printStackTrace();
        }
    }

    /**
     * Signs by sorting keys, joining non-empty pairs as &key=value, appending the secret, dropping
     * the leading '&' and hashing with MD5. Example: {b=2, a=1, c=""} gives &a=1&b=2 plus the
     * secret, then a=1&b=2 plus the secret, then the MD5 of that.
     */
    private String buildSignature(Map<String, String> paramsMap, String myAppSecret) {
        String signStr = "";

        List<String> keys = new ArrayList<String>();

        // A null map signs as an empty string rather than as an MD5.
        if (paramsMap == null)
            return "";

        Iterator<String> iterator = paramsMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            keys.add(key);
        }
        // Sorting makes the signed string independent of the map's iteration order.
        Collections.sort(keys);

        StringBuffer buffer = new StringBuffer();
        Iterator<String> keyIterator = keys.iterator();
        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            String value = paramsMap.get(key);

            // empty values are skipped
            if (value != null && !value.isEmpty() && !value.equals("")) {
                buffer.append("&" + key + "=" + paramsMap.get(key));
            }
        }
        buffer.append(myAppSecret);
        signStr = buffer.toString();
        // Removes the first character, which is the '&' written before the first kept pair.
        signStr = signStr.substring(1, signStr.length());

        return Md5Util.md5(signStr);
    }

    public void logMessage(String message) {
        // Writes to standard output with a fixed marker prefix, not through android.util.Log.
        System.out.println("<++++> <++++>  " + message);
    }
}
