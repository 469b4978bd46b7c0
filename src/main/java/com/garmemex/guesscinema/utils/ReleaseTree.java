/*
 * Timber tree that returns at once for verbose, debug, info and warning messages; for an error
 * message without a throwable it creates an Exception in its place.
 */
package com.garmemex.guesscinema.utils;

import android.util.Log;

import timber.log.Timber;

public class ReleaseTree extends Timber.Tree {

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        if (priority == Log.VERBOSE || priority == Log.INFO
                || priority == Log.DEBUG || priority == Log.WARN) {
            return;
        }

        if (priority == Log.ERROR) {
            if (t == null) {
                t = new Exception();
            }
        }
    }
}
