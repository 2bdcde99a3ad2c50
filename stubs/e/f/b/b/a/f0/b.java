package e.f.b.b.a.f0;

/** Stand-in for AdMob's rewarded video ad listener (no callback is called here). */
public interface b {
}
