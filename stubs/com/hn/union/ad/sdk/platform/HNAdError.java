/*
 * Stand-in for the union SDK, which no registry serves: just what the app calls, so that it runs.
 */
package com.hn.union.ad.sdk.platform;

public class HNAdError {
    private final int code;
    private final String message;

    public HNAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "HNAdError{code=" + code + ", message='" + message + "'}";
    }
}
