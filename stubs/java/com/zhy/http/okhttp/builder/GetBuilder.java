// Stand-in for okhttputils 2.6 (not served by any registry here): only the members this app calls.
package com.zhy.http.okhttp.builder;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** GET: the params go into the query string. */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    public GetBuilder addParams(String key, String val) {
        params.put(key, val);
        return this;
    }

    @Override
    protected Request buildRequest() {
        HttpUrl parsed = HttpUrl.parse(url == null ? "" : url);
        if (parsed == null) throw new IllegalArgumentException("bad url: " + url);
        HttpUrl.Builder u = parsed.newBuilder();
        for (Map.Entry<String, String> p : params.entrySet()) u.addQueryParameter(p.getKey(), p.getValue());
        return baseRequest().url(u.build()).get().build();
    }
}
