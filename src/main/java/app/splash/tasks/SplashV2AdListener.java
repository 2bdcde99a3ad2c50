/*
 * Ad callback for SplashV2Activity. Callbacks a and b each start a timer that finishes the
 * activity after 3000 ms, while c and d do nothing.
 */
package app.splash.tasks;

import com.obnotro.tiktok.fans.ui.splash.SplashV2Activity;

public class SplashV2AdListener extends e.f.b.b.a.g0.c_2 {
    public final SplashV2Activity activity;

    public SplashV2AdListener(SplashV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // The timer's tick handler is empty, so it acts only as a 3000 ms delay before finish.
        new SplashAdClosedTimer(this, 3000, 3000).start();
    }

    @Override
    public void b(e.f.b.b.a.a error) {
        new SplashAdFailedTimer(this, 3000, 3000).start();
    }

    @Override
    public void c() {
    }

    @Override
    public void d(e.f.b.b.a.g0.a reward) {
    }
}
