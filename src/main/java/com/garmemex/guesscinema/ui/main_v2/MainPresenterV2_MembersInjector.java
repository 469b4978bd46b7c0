/*
 * Sets MainPresenterV2's progressService by direct field assignment, which works because both
 * classes share a package.
 */
package com.garmemex.guesscinema.ui.main_v2;

import com.garmemex.guesscinema.di.services.ProgressService;

public final class MainPresenterV2_MembersInjector {
    public static void injectProgressService(MainPresenterV2 instance, ProgressService progressService) {
        instance.progressService = progressService;
    }
}
