/*
 * Stand-in for Play's in-app update library under its shrunk names (InstallStateUpdatedListener
 * here).
 */
package k6;

public interface b_2 {
    void a(a_2 installState);
}
