/*
 * acquire takes a pooled instance or builds one with the factory, and release resets the instance
 * before handing it back to the wrapped pool. For Poolable types, the ReleaseGuard flag tracks
 * which side of that cycle an instance is on.
 */
package app.pool;

import android.util.Log;

// Pool that creates missing instances with a factory and resets them on release.
public final class FactoryPool<T> implements androidx.core.util.Pools.Pool<T> {

    public final androidx.core.util.Pools.Pool<T> pool;
    public final Factory<T> factory;
    public final Resetter<T> resetter;

    public FactoryPool(androidx.core.util.Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
        this.pool = pool;
        this.factory = factory;
        this.resetter = resetter;
    }

    @Override
    public boolean release(T instance) {
        // The flag is set before reset, so a ReleaseGuard check made during or after reset already
        // fails.
        if (instance instanceof Poolable) {
            ((Poolable) instance).getState().released = true;
        }
        resetter.reset(instance);

        // The androidx pools return false when full, in which case the instance has been reset but
        // is dropped.
        return pool.release(instance);
    }

    @Override
    public T acquire() {
        T result = pool.acquire();
        if (result == null) {
            result = factory.create();
            if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                Log.v("FactoryPools", "Created new " + result.getClass());
            }
        }
        if (result instanceof Poolable) {
            ((Poolable) result).getState().released = false;
        }
        return result;
    }
}
