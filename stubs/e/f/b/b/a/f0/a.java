package e.f.b.b.a.f0;

/** Stand-in for AdMob's ad metadata listener; C() is its metadata-changed callback. */
public abstract class a {
    public void C() {
    }
}
