/* Stand-in for Play billing's timeout of a product-details query. */
package e.a.a.a;

public class g0 implements Runnable {
    private final p listener;

    public g0(p listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(a0.m, null);
    }
}
