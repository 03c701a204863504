/*
 * Stand-in for Play's task library under its shrunk names (OnSuccessListener here).
 */
package p6;

public interface c_2<T> {
    void a(T result);
}
