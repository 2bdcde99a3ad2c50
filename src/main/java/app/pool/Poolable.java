/*
 * Lets FactoryPool flag an object's ReleaseGuard as released or in use.
 */
package app.pool;

public interface Poolable {

    ReleaseGuard getState();
}
