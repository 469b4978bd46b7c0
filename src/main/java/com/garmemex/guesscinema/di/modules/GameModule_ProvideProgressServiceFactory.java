/*
 * Static helper that builds the ProgressService through the module from the Context, throwing via
 * Dagger's null check on a null result.
 */
package com.garmemex.guesscinema.di.modules;

import android.content.Context;

import com.garmemex.guesscinema.di.services.ProgressService;

import dagger.internal.Preconditions;

public final class GameModule_ProvideProgressServiceFactory {
    public static ProgressService provideProgressService(GameModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.provideProgressService(context));
    }
}
