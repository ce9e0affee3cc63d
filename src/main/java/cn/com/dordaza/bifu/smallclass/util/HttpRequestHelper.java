package cn.com.dordaza.bifu.smallclass.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import e.x.a.h.d_2;

import androidx.annotation.h0;

/**
 * 描述 ${网络请求实现}
 */
public class HttpRequestHelper implements d_2 {
    /**
     * Sends a GET request with the cached token as the Authorization header; each map entry
     * becomes a query parameter.
     */
    @Override
    public void a(@h0 String url, @h0 Map<String, Object> params, @h0 d_2.a_2 callback) {
        h.g.l.f_2 requestParams = new h.g.l.f_2(url);
        requestParams.a("Authorization", ApiConstants.cachedDraftText);
        // A null map sends the request with no parameters instead of failing.
        if (params != null) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                requestParams.b(key, params.get(key));
            }
        }
        h.g.o.b().b(requestParams, new h.g.h.a_2.e_2<String>() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            // Failures go to callback.onError; the other two overrides below are left empty, so
            // they never reach the callback.
            @Override
            public void a(Throwable ex, boolean isOnCallback) {
                callback.onError(ex);
            }

            @Override
            public void a(h.g.h.a_2.d_2 error) {

            }

            @Override
            public void a() {

            }
        });
    }


    /**
     * Sends a POST whose body is the map encoded as utf-8 form pairs, with a 30000 ms timeout.
     */
    @Override
    public void b(@h0 String url, @h0 Map<String, Object> params, @h0 d_2.a_2 callback) {
        h.g.l.f_2 requestParams = new h.g.l.f_2(url);
        requestParams.a(30000);
        requestParams.a("Authorization", ApiConstants.cachedDraftText);
        if (params != null) {
            List<h.g.h.d.e_2> paramsList = new ArrayList<>();
            Set<String> keys = params.keySet();
            for (String key : keys) {
                paramsList.add(new h.g.h.d.e_2(key, params.get(key)));
            }
            // If encoding throws, the stack trace is printed and the request still goes out
            // without a body.
            try {
                requestParams.a(new h.g.l.k.g_2(paramsList, "utf-8"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        h.g.o.b().a(requestParams, new h.g.h.a_2.e_2<String>() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            @Override
            public void a(Throwable ex, boolean isOnCallback) {
                callback.onError(ex);
            }

            @Override
            public void a(h.g.h.a_2.d_2 error) {

            }

            @Override
            public void a() {

            }
        });

    }


    /**
     * Downloads url into filePath; the start, progress, success and error events are forwarded to
     * callback.
     */
    @Override
    public void a(@h0 String url, @h0 String filePath, @h0 String fileName, @h0 d_2.b callback) {
        h.g.l.f_2 downloadParams = new h.g.l.f_2(url);
        downloadParams.g(filePath);
        downloadParams.c(true);
        h.g.o.b().b(downloadParams, new h.g.h.a_2.h_2<File>() {
            @Override
            public void onSuccess(File result) {
                callback.a(result);
            }


            @Override
            public void d() {
                callback.onStart();
            }

            @Override
            public void a(Throwable ex, boolean isOnCallback) {
                callback.onError(ex);
            }

            // With total = 0 the float division gives NaN or Infinity rather than throwing, so the
            // callback may get a non-finite progress value; for example, current 512 of total 2048
            // gives 0.25.
            @Override
            public void a(long total, long current, boolean isDownloading) {
                float progress = (float) current / total;
                callback.a(progress, total);
            }

            @Override
            public void a(h.g.h.a_2.d_2 error) {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void a() {

            }
        });
    }


    /**
     * Left empty, so calling it does nothing.
     */
    @Override
    public void a(@h0 String url) {
    }


}
