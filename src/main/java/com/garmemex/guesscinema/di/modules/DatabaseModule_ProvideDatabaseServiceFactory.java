/*
 * Static helper that passes the Context to the module's provideDatabaseService and rejects a null
 * result through Dagger's checkNotNullFromProvides, which throws rather than returning it.
 */
package com.garmemex.guesscinema.di.modules;

import android.content.Context;

import com.garmemex.guesscinema.di.services.DatabaseService;

import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideDatabaseServiceFactory {
    public static DatabaseService provideDatabaseService(DatabaseModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.provideDatabaseService(context));
    }
}
