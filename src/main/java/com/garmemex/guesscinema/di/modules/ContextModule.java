/*
 * Dagger module that gives the graph the Context passed in at construction, so each provider
 * asking for a Context receives this one instance.
 */
package com.garmemex.guesscinema.di.modules;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class ContextModule {
    private Context context;

    public ContextModule(Context context) {
        this.context = context;
    }

    @Provides
    public Context provideContext() {
        return context;
    }
}
