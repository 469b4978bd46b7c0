/*
 * Static helper that wraps a given ProgressService in the module's RandomLevelGenerator provider
 * and rejects a null result through Dagger's null check.
 */
package com.garmemex.guesscinema.di.modules;

import com.garmemex.guesscinema.di.services.ProgressService;
import com.garmemex.guesscinema.di.services.RandomLevelGenerator;

import dagger.internal.Preconditions;

public final class GameModule_ProvideRandomLevelGeneratorFactory {
    public static RandomLevelGenerator provideRandomLevelGenerator(
            GameModule instance, ProgressService progressService) {
        return Preconditions.checkNotNullFromProvides(instance.provideRandomLevelGenerator(progressService));
    }
}
