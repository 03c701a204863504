/*
 * Stand-in for the AppLovin MAX SDK (the ad network is not rebuilt here): why a load failed.
 */
package com.applovin.mediation;

public interface MaxError {
    String getMessage();
}
