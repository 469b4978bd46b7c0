/*
 * Static helper that obtains the ScoreBadgeFactory from the module, built from the Context's
 * Resources, and throws via Dagger's null check on null.
 */
package com.garmemex.guesscinema.di.modules;

import android.content.Context;

import com.garmemex.guesscinema.ui.scores.models.ScoreBadgeFactory;

import dagger.internal.Preconditions;

public final class GameModule_ProvideScoreBadgeFactoryFactory {
    public static ScoreBadgeFactory provideScoreBadgeFactory(GameModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.provideScoreBadgeFactory(context));
    }
}
