/*
 * Leaves released objects untouched; Pools shares one instance of it.
 */
package app.pool;

public class NoOpResetter implements Resetter<Object> {
    @Override
    public void reset(Object value) {
    }
}
