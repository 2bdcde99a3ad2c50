/*
 * Empties a list on release; a value that is not a List throws ClassCastException.
 */
package app.pool;

import java.util.List;

public class ListResetter implements Resetter {
    @Override
    public void reset(Object value) {
        ((List) value).clear();
    }
}
