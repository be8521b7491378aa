/*
 * A function object that inflates the language screen's binding. It holds no fields, so the single
 * INSTANCE serves every caller.
 */
package unnamed;

import android.view.LayoutInflater;

import kotlin.jvm.functions.Function1;

/** Inflates the language screen's binding. */
public final class LanguageBindingInflater implements Function1<LayoutInflater, ChangeLanguageBinding> {
    public static final LanguageBindingInflater INSTANCE = new LanguageBindingInflater();

    @Override
    public ChangeLanguageBinding invoke(LayoutInflater inflater) {
        return ChangeLanguageBinding.inflate(inflater);
    }
}
