/*
 * Stand-in for the AppLovin MAX SDK (the ad network is not rebuilt here): an ad.
 */
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();
}
