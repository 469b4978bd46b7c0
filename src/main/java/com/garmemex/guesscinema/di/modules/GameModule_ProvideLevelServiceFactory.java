/*
 * Static helper that passes the Context and a RandomLevelGenerator to the module's
 * provideLevelService. Dagger's checkNotNullFromProvides throws if the provider returns null.
 */
package com.garmemex.guesscinema.di.modules;

import android.content.Context;

import com.garmemex.guesscinema.di.services.LevelService;
import com.garmemex.guesscinema.di.services.RandomLevelGenerator;

import dagger.internal.Preconditions;

public final class GameModule_ProvideLevelServiceFactory {
    public static LevelService provideLevelService(
            GameModule instance, Context context, RandomLevelGenerator levelGenerator) {
        return Preconditions.checkNotNullFromProvides(instance.provideLevelService(context, levelGenerator));
    }
}
