/* Stand-in for Play billing's timeout of a consume call. */
package e.a.a.a;

public class i0 implements Runnable {
    private final k_2 listener;
    private final j_2 params;

    public i0(k_2 listener, j_2 params) {
        this.listener = listener;
        this.params = params;
    }

    @Override
    public void run() {
        listener.onConsumeResponse(a0.m, params.a);
    }
}
