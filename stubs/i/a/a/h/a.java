/*
 * Stand-in for AutoSize's per-screen adaptation interface: whether sizes scale on the screen's
 * width, and the design size in dp they scale from. AutoSize itself is absent, so nothing reads
 * it.
 */
package i.a.a.h;

public interface a {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
