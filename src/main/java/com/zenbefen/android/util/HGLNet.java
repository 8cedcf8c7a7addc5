/*
 * Each call starts a new thread that opens the URL and reads the whole body. It then posts one
 * Runnable to the main looper, which calls exactly one of the two listeners. A null body is the
 * only signal of failure. Either listener may be null and is then skipped.
 */
package com.zenbefen.android.util;

import android.os.Handler;
import android.os.Looper;

import com.zenbefen.android.lib.hglnet.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * GET requests: the body is read on a background thread and handed to the listeners on the main
 * thread. Any failure or a status other than 2xx reaches the error listener with
 * core_net_request_error.
 */
public class HGLNet {

    public interface SuccessResponseListener {
        void successResponse(String response);
    }

    public interface ErrorResponseListener {
        void errorResponse(String error);
    }

    public static void get(final String url, final SuccessResponseListener success, final ErrorResponseListener error) {
        // Built on the calling thread but bound to the main looper, so callbacks land on the main
        // thread whichever thread called get.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // 15000 ms limits both the connect and each read; a timeout throws and ends on
                    // the error path.
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    // Integer division keeps only the hundreds digit: 204 / 100 is 2, and 404 /
                    // 100 is 4. A status outside 2xx leaves body null.
                    if (connection.getResponseCode() / 100 == 2) {
                        InputStream in = connection.getInputStream();
                        // The \A delimiter matches only at the start of input, so next() returns
                        // the whole stream as one token. An empty body has no token and gives "",
                        // so an empty 200 still counts as success.
                        Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
                        body = scanner.hasNext() ? scanner.next() : "";
                        in.close();
                    }
                    connection.disconnect();
                } catch (Exception e) {
                    // Any exception, including a malformed URL or a failed read, ends on the error
                    // path.
                    body = null;
                }
                // The inner Runnable can only capture a final variable, so body is copied into one
                // here.
                final String response = body;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response != null) {
                            if (success != null) {
                                success.successResponse(response);
                            }
                        } else if (error != null) {
                            // The listener gets one fixed localised message, never the status code
                            // or the exception.
                            error.errorResponse(ResourceUtils.getString(R.string.core_net_request_error));
                        }
                    }
                });
            }
        }).start();
    }
}
