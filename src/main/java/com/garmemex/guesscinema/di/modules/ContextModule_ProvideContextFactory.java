/*
 * Static helper that calls the module's provideContext and, through Dagger's
 * checkNotNullFromProvides, throws instead of returning null.
 */
package com.garmemex.guesscinema.di.modules;

import android.content.Context;

import dagger.internal.Preconditions;

public final class ContextModule_ProvideContextFactory {
    public static Context provideContext(ContextModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideContext());
    }
}
