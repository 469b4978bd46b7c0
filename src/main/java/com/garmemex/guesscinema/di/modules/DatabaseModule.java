/*
 * Dagger module that builds a new DatabaseService from the graph's Context on each request, since
 * the provider carries no scope annotation.
 */
package com.garmemex.guesscinema.di.modules;

import android.content.Context;

import com.garmemex.guesscinema.di.services.DatabaseService;

import dagger.Module;
import dagger.Provides;

@Module
public class DatabaseModule {

    @Provides
    public DatabaseService provideDatabaseService(Context context) {
        return new DatabaseService(context);
    }
}
