/*
 * Keeps the application-wide Context, taken from the given Application, alongside a
 * DataRepository; both are fixed at construction.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public final class AppContextHolder {
    public final Context appContext;
    public final DataRepository repository;

    public AppContextHolder(Application application, DataRepository repository) {
        this.repository = repository;
        this.appContext = application.getApplicationContext();
    }
}
