// Stand-in for zhy okhttputils' StringCallback (not served by any registry here): only the members
// this app overrides. Both run on the main thread; id is the request id (always 0 here).
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
