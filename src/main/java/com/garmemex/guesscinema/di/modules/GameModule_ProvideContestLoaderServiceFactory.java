/*
 * Static helper that asks the module for a ContestLoaderService built from the Context, rejecting
 * a null result with Dagger's null check.
 */
package com.garmemex.guesscinema.di.modules;

import android.content.Context;

import com.garmemex.guesscinema.di.services.ContestLoaderService;

import dagger.internal.Preconditions;

public final class GameModule_ProvideContestLoaderServiceFactory {
    public static ContestLoaderService provideContestLoaderService(GameModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.provideContestLoaderService(context));
    }
}
