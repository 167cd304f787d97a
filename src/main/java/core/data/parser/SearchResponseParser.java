/*
 * Builds a new Gson on each call, so no serializer state is shared; a null argument gives the text
 * "null".
 */
package core.data.parser;

import com.google.gson.Gson;
import com.like.worldnews.worldnet.worldnetbean.ResponseBean;

/**
 * 将接口返回的ResponseBean转为JSON文本
 */
public class SearchResponseParser {

    public String parse(ResponseBean responseBean) {
        return new Gson().toJson(responseBean);
    }
}
