package com.calbevik.common.ad.myinterface;

/**
 * Stand-in (ad service): hears how an interstitial ad went.
 */
public interface IntersititialAdListener {
    void adLoaded();

    void adClose();

    void adLoadFail();
}
