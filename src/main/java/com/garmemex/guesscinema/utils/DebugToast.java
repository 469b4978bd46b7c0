/*
 * A static show that takes a context and a message; its body is empty.
 */
package com.garmemex.guesscinema.utils;

import android.content.Context;

public class DebugToast {
    public static void show (final Context context, final String msg) {
    }
}
