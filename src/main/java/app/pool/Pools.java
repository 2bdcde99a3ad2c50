package app.pool;

public abstract class Pools {

    public static final Resetter<Object> noOpResetter = new NoOpResetter();

    public static <T extends Poolable> d.i.k.c_2<T> create(int sz,
                                                          Factory<T> factory) {
        // The raw cast lets the shared Object resetter serve any T.
        return new FactoryPool<>(new d.i.k.e_2<T>(sz), factory, (Resetter) Pools.noOpResetter);
    }
}
