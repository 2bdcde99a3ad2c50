/*
 * Builds synchronized pools of Poolable objects that fill gaps from a factory and do no reset.
 */
package app.pool;

public abstract class Pools {

    public static final Resetter<Object> noOpResetter = new NoOpResetter();

    public static <T extends Poolable> androidx.core.util.Pools.Pool<T> create(int sz,
                                                          Factory<T> factory) {
        // sz must be above zero, or SynchronizedPool throws IllegalArgumentException.
        return new FactoryPool<>(new androidx.core.util.Pools.SynchronizedPool<T>(sz), factory, (Resetter) Pools.noOpResetter);
    }
}
