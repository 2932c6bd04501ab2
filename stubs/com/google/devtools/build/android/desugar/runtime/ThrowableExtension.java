// Stand-in for the Android desugar runtime's ThrowableExtension (build-tool output, served by no
// registry): prints the throwable's stack trace.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
