/* Stand-in for Play billing's consume call; no store is here to consume anything. */
package e.a.a.a;

import java.util.concurrent.Callable;

public class j0 implements Callable<Void> {
    private final j_2 params;
    private final k_2 listener;

    public j0(f_2 client, j_2 params, k_2 listener) {
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        listener.onConsumeResponse(a0.c, params.a);
        return null;
    }
}
