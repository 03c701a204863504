/*
 * Stand-in for Play's in-app update library under its shrunk names (InstallState here).
 */
package k6;

public final class a_2 {
    private final int installStatus;

    public a_2(int installStatus) {
        this.installStatus = installStatus;
    }

    /** Install status: 11 once the update is downloaded. */
    public int c() {
        return installStatus;
    }
}
