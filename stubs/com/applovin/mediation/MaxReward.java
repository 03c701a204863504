/*
 * Stand-in for the AppLovin MAX SDK (the ad network is not rebuilt here): the reward earned.
 */
package com.applovin.mediation;

public interface MaxReward {
    int getAmount();
}
