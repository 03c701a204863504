/*
 * Stand-in for Play's in-app update library under its shrunk names (AppUpdateInfo here): what the
 * store said about an update when asked.
 */
package g6;

public final class a_2 {
    private final int availability;
    private final int installStatus;
    private final boolean flexibleAllowed;
    private final boolean immediateAllowed;

    a_2(int availability, int installStatus, boolean flexibleAllowed, boolean immediateAllowed) {
        this.availability = availability;
        this.installStatus = installStatus;
        this.flexibleAllowed = flexibleAllowed;
        this.immediateAllowed = immediateAllowed;
    }

    /** Install status: 11 once the update is downloaded, else 0 (unknown). */
    public int a() {
        return installStatus;
    }

    /** Availability: 1 none, 2 available, 3 an immediate update in progress. */
    public int d() {
        return availability;
    }

    /** Whether update type 0 (flexible) or 1 (immediate) is allowed. */
    public boolean b(int type) {
        return availability != 1 && (type == 0 ? flexibleAllowed : type == 1 && immediateAllowed);
    }
}
