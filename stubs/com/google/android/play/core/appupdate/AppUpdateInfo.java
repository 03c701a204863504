/*
 * Stand-in for Play's in-app update library (AppUpdateInfo): what the store said about an update
 * when asked.
 */
package com.google.android.play.core.appupdate;

public final class AppUpdateInfo {
    private final int availability;
    private final int installStatus;
    private final boolean flexibleAllowed;
    private final boolean immediateAllowed;

    AppUpdateInfo(int availability, int installStatus, boolean flexibleAllowed, boolean immediateAllowed) {
        this.availability = availability;
        this.installStatus = installStatus;
        this.flexibleAllowed = flexibleAllowed;
        this.immediateAllowed = immediateAllowed;
    }

    /** Install status: 11 once the update is downloaded, else 0 (unknown). */
    public int installStatus() {
        return installStatus;
    }

    /** Availability: 1 none, 2 available, 3 an immediate update in progress. */
    public int updateAvailability() {
        return availability;
    }

    /** Whether update type 0 (flexible) or 1 (immediate) is allowed. */
    public boolean isUpdateTypeAllowed(int type) {
        return availability != 1 && (type == 0 ? flexibleAllowed : type == 1 && immediateAllowed);
    }
}
