/*
 * Stand-in for Play's in-app update library (InstallStateUpdatedListener).
 */
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState installState);
}
