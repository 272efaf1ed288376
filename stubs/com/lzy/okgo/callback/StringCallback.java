/**
 * Stand-in for OkGo 3's StringCallback (com.lzy.okgo.callback): runs on the main thread. HTTP 2xx
 * → onSuccess with the body; a network failure or another status → onError.
 */
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;

public abstract class StringCallback {

    public abstract void onSuccess(Response<String> response);

    public void onError(Response<String> response) {
        Log.e("OkGo", "request failed, code " + response.code() + ", body " + response.body(),
                response.getException());
    }
}
