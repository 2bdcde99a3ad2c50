/*
 * Holds a release flag whose volatile writes are seen on other threads; throwIfReleased throws
 * IllegalStateException once the flag is set.
 */
package app.pool;

public class ReleaseGuard {

    public volatile boolean released;

    public void throwIfReleased() {
        if (released) {
            throw new IllegalStateException("Already released");
        }
    }
}
