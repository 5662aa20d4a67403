/*
 * Form-posts to api_host plus a path on one shared OkHttp client, adding the saved cookie when
 * there is one. It hands the body or the error to a StringCallback on the main thread. Each call
 * carries a tag, so a screen can cancel its own calls with cancelTag when it goes away.
 */
package com.zenderen.yundaobo.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zenderen.yundaobo.R;
import com.zenderen.yundaobo.util.VzanSPUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the API's form POSTs (with the saved cookie) and answers on the main thread.
 */
public class BaseAPI {
    /**
     * One client for every call, so all calls share the dispatcher that cancelTag searches.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Main-looper handler: OkHttp calls back on its own threads, and the callbacks touch views.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Context context, String path, Map<String, String> params, String tag, final StringCallback cb) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // A null value is sent as an empty string rather than being passed to the builder.
            body.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        Request.Builder request = new Request.Builder()
                .url(context.getString(R.string.api_host) + path).post(body.build()).tag(tag);
        // If the saved cookie is empty or absent, the request goes out without a Cookie header.
        String cookie = VzanSPUtils.getCookie(context);
        if (!TextUtils.isEmpty(cookie)) {
            request.header("Cookie", cookie);
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(call, null, e, cb);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A non-2xx status becomes an IOException such as "HTTP 500", so the callback
                    // sees it as an error.
                    if (response.isSuccessful()) {
                        answer(call, response.body().string(), null, cb);
                    } else {
                        answer(call, null, new IOException("HTTP " + response.code()), cb);
                    }
                } finally {
                    // Closing in finally frees the connection whether reading the body succeeded
                    // or threw.
                    response.close();
                }
            }
        });
    }

    private static void answer(final Call call, final String body, final Exception e, final StringCallback cb) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A null body marks failure; onError gets the exception with id 0.
                if (body == null) {
                    cb.onError(call, e, 0);
                    return;
                }
                // An exception thrown by the callback's own handling is printed and swallowed here
                // instead of escaping into the main looper.
                try {
                    cb.onResponse(body, 0);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Cancels queued and running calls whose tag equals this one; tag must not be null. OkHttp
     * reports cancelled calls through onFailure, so the callback's onError can still run
     * afterwards.
     */
    public static void cancelTag(String tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}
