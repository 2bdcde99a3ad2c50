/*
 * Stand-in for AdMob's AdListener of an interstitial ad. The stand-in ad reports C() when shown
 * and c() when closed.
 */
package e.f.b.b.a;

public abstract class c_2 {
    /** Closed. */
    public void c() {
    }

    /** Failed to load. */
    public void o(int errorCode) {
    }

    /** Clicked. */
    public void m() {
    }

    /** Opened. */
    public void C() {
    }

    public void v() {
    }

    public void y() {
    }
}
