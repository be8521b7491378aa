/*
 * Builds pg3 insets on top of the platform WindowInsets.Builder: each setter converts a k31 with
 * d() and stores it in the matching builder slot, and b() produces the result. The copy
 * constructor seeds the builder from existing insets when pg3.g() returns a WindowInsets, and
 * otherwise uses bg3.a() as the no-argument constructor does.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsBuilderApi29 extends fg3 {
    public final WindowInsets.Builder builder;

    public WindowInsetsBuilderApi29() {
        this.builder = bg3.a();
    }

    public WindowInsetsBuilderApi29(pg3 windowInsets) {
        super(windowInsets);
        WindowInsets w = windowInsets.g();
        this.builder = (w != null) ? bg3.b(w) : bg3.a();
    }

    @Override
    public pg3 b() {
        // a() runs before build(), and the built insets then receive this.b through their a.o
        // call.
        a();
        pg3 windowInsets = pg3.h(this.builder.build(), null);
        windowInsets.a.o(this.b);
        return windowInsets;
    }

    @Override
    public void g(k31 insets) {
        this.builder.setSystemWindowInsets(insets.d());
    }

    @Override
    public void f(k31 insets) {
        this.builder.setSystemGestureInsets(insets.d());
    }

    @Override
    public void d(k31 insets) {
        this.builder.setMandatorySystemGestureInsets(insets.d());
    }

    @Override
    public void h(k31 insets) {
        this.builder.setTappableElementInsets(insets.d());
    }

    @Override
    public void e(k31 insets) {
        this.builder.setStableInsets(insets.d());
    }
}
