package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/**
 * Stand-in for okhttputils' StringCallback (okhttputils is not served): only the callback type that
 * the app's requests answer to. Requests themselves are sent by BaseAPI on okhttp3.
 */
public abstract class StringCallback {
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id) throws Exception;
}
