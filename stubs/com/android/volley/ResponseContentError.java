package com.android.volley;

/**
 * Stand-in for the volley fork's error for a reply that arrived but reports a failure in its content
 * (the server's errNo). It carries the app's error code; the caller's type gives it back.
 */
public class ResponseContentError extends VolleyError {
    private final Object errorCode;

    public ResponseContentError(Object errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    @SuppressWarnings("unchecked")
    public <T> T getErrorCode() {
        return (T) errorCode;
    }
}
