package lib.toolkit.core;

import android.app.Application;

/**
 * Gives the toolkit the application it runs in, read from the framework's current application.
 */
public final class Toolkit {
    private static Application app;

    public static Application app() {
        if (app == null) {
            try {
                app = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return app;
    }
}
