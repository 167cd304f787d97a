// Stand-in for okhttputils' com.zhy.http.okhttp.builder.PostFormBuilder (library not served here):
// called members only. It builds a multipart form of the params and files.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFormBuilder {
    private String url;
    private int id;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<Object[]> files = new ArrayList<>();

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new Object[]{name, filename, file});
        return this;
    }

    public PostFormBuilder addParams(String key, String val) {
        params.put(key, val);
        return this;
    }

    public PostFormBuilder id(int id) {
        this.id = id;
        return this;
    }

    /**
     * Always builds a multipart body with each file typed application/octet-stream; okhttputils
     * sends a plain form body when no file is added and guesses each file's type from its name.
     */
    public RequestCall build() {
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            multipart.addFormDataPart(entry.getKey(), entry.getValue());
        }
        for (Object[] file : files) {
            multipart.addFormDataPart((String) file[0], (String) file[1],
                    RequestBody.create(MediaType.parse("application/octet-stream"), (File) file[2]));
        }
        return new RequestCall(new Request.Builder().url(url), multipart.build(), id);
    }
}
