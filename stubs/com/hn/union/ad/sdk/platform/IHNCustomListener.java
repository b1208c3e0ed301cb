/*
 * Stand-in for the union SDK, which no registry serves: just what the app calls, so that it runs.
 */
package com.hn.union.ad.sdk.platform;

public interface IHNCustomListener {
    void onSuccess(String customData);

    void onFail(String errMsg);
}
