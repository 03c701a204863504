/*
 * Stand-in for Play's in-app update library (InstallState).
 */
package com.google.android.play.core.install;

public final class InstallState {
    private final int installStatus;

    public InstallState(int installStatus) {
        this.installStatus = installStatus;
    }

    /** Install status: 11 once the update is downloaded. */
    public int installStatus() {
        return installStatus;
    }
}
