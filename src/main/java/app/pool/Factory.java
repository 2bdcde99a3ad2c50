package app.pool;

/**
 * FactoryPool calls this only when the wrapped pool's acquire() returns null.
 */
public interface Factory<T> {
    T create();
}
