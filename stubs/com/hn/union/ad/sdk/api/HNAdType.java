/*
 * Stand-in for the union SDK, which no registry serves: just what the app calls, so that it runs.
 */
package com.hn.union.ad.sdk.api;

public enum HNAdType {
    BANNER, FEED, INFEED, INTERSTITIAL, FULLVIDEO, REWARDVIDEO
}
