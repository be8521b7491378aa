/*
 * Factory that supplies the Qonversion Api. Each get() takes a value from retrofitProvider, casts
 * it to HandlerTarget and passes it to RepositoryModule.provideApi through the static provideApi,
 * which hands the result to li6.b before returning it.
 */
package com.qonversion.android.sdk.internal.di.module;

import com.qonversion.android.sdk.internal.api.Api;

import unnamed.HandlerTarget;
import unnamed.li6;
import unnamed.m92;

public final class RepositoryModule_ProvideApiFactory implements m92 {
    private final RepositoryModule module;
    private final m92 retrofitProvider;

    public RepositoryModule_ProvideApiFactory(RepositoryModule module, m92 retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Api get() {
        return provideApi(module, (HandlerTarget) retrofitProvider.get());
    }

    public static RepositoryModule_ProvideApiFactory create(RepositoryModule module, m92 retrofitProvider) {
        return new RepositoryModule_ProvideApiFactory(module, retrofitProvider);
    }

    /**
     * Usable without a factory instance; the cast in get() fails with ClassCastException if the
     * provider yields anything other than a HandlerTarget.
     */
    public static Api provideApi(RepositoryModule instance, HandlerTarget retrofit) {
        Api api = instance.provideApi(retrofit);
        li6.b(api);
        return api;
    }
}
