/* Stand-in for AdMob's AdError: why an ad could not be shown. */
package e.f.b.b.a;

public class a {
    public final String message;

    public a(String message) {
        this.message = message;
    }
}
