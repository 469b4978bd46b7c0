/*
 * Static helper that obtains the ResultScreenFactory from the module, which uses only the
 * Context's Resources, and throws on null.
 */
package com.garmemex.guesscinema.di.modules;

import android.content.Context;

import com.garmemex.guesscinema.ui.game.result.ResultScreenFactory;

import dagger.internal.Preconditions;

public final class GameModule_ProvideResultScreenFactoryFactory {
    public static ResultScreenFactory provideResultScreenFactory(GameModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.provideResultScreenFactory(context));
    }
}
