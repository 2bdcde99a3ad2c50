/*
 * Clears an object's state; FactoryPool runs it on every release, before the object goes back to
 * the pool.
 */
package app.pool;

public interface Resetter<T> {
    void reset(T object);
}
