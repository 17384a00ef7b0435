// Stand-in for the app's Volley wrapper com.android.http.RequestManager (in no package registry): called members only, on Volley.
package com.android.http;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stand-in for the app's Volley wrapper com.android.http.RequestManager (a third-party class that no
 * package registry carries): the members CloudServiceClient calls, handing each request to Volley.
 * Answers (2xx) go to onSuccess with the body and response headers, everything else to onError with
 * Volley's error; both on the main thread.
 */
public class RequestManager {

    public interface RequestListener {
        void onRequest();

        void onSuccess(String response, Map<String, String> headers, String url, int actionId);

        void onError(VolleyError error, String url, int actionId);
    }

    private static final RequestManager instance = new RequestManager();
    private RequestQueue queue;

    public static RequestManager getInstance() {
        return instance;
    }

    /** managerId is accepted as the wrapper takes it; nothing here needs it. */
    public void init(Context context, int managerId) {
        if (queue != null) {
            queue.stop();
        }
        queue = Volley.newRequestQueue(context);
    }

    public void get(String url, Map<String, String> headers, RequestListener listener, int actionId) {
        send(Request.Method.GET, url, headers, null, listener, actionId);
    }

    public void post(String url, Map<String, String> headers, String body, RequestListener listener, int actionId) {
        send(Request.Method.POST, url, headers, body, listener, actionId);
    }

    public void delete(String url, Map<String, String> headers, String body, RequestListener listener, int actionId) {
        send(Request.Method.DELETE, url, headers, body, listener, actionId);
    }

    private void send(int method, final String url, final Map<String, String> headers, String body,
            final RequestListener listener, final int actionId) {
        final byte[] bytes = body == null ? null : body.getBytes(StandardCharsets.UTF_8);
        Request<String> request = new Request<String>(method, url, error -> listener.onError(error, url, actionId)) {
            private Map<String, String> responseHeaders;

            @Override
            public Map<String, String> getHeaders() {
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                return bytes;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                responseHeaders = response.headers;
                return Response.success(new String(response.data, StandardCharsets.UTF_8),
                        HttpHeaderParser.parseCacheHeaders(response));
            }

            @Override
            protected void deliverResponse(String response) {
                listener.onSuccess(response, responseHeaders, url, actionId);
            }
        };
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
        queue.add(request);
        listener.onRequest();
    }
}
