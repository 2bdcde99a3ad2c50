/*
 * Supplies a new empty raw ArrayList on every call, for use as a pool factory.
 */
package app.pool;

import java.util.ArrayList;

public class ListFactory implements Factory {
    @Override
    public Object create() {
        return new ArrayList();
    }
}
