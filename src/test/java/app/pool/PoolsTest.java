package app.pool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PoolsTest {

    static class Item implements Poolable {
        final ReleaseGuard state = new ReleaseGuard();

        @Override
        public ReleaseGuard getState() {
            return state;
        }
    }

    @Test
    public void releasedInstanceIsGuardedAndHandedOutAgain() {
        // A pool of capacity one: the released item fills it, so the next acquire returns that
        // item and the one after creates a new one.
        androidx.core.util.Pools.Pool<Item> pool = Pools.create(1, Item::new);
        Item first = pool.acquire();
        assertFalse(first.getState().released);

        assertTrue(pool.release(first));
        assertTrue(first.getState().released);
        try {
            first.getState().throwIfReleased();
            throw new AssertionError("a released instance must refuse use");
        } catch (IllegalStateException expected) {
        }

        Item again = pool.acquire();
        assertSame(first, again);
        // Acquiring clears the released flag again.
        assertFalse(again.getState().released);
        assertNotSame(again, pool.acquire());
    }
}
