/*
 * Creates WorkManager workers through a map of providers keyed by worker class name. createWorker
 * looks up the provider for the requested name and gets a ComponentHolder from it. It then builds
 * a DatabaseUpdateWorker with the UpdateRepository taken from that holder's singleton component.
 * Names missing from the map return null.
 */
package app.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import com.evvador.app.data.update.UpdateRepository;
import com.evvador.app.worker.DatabaseUpdateWorker;

import injection.ComponentHolder;

import java.util.Map;

import provider.ComponentProvider;

public final class DatabaseUpdateWorkerFactory extends WorkerFactory {

    /**
     * Raw map whose values are cast to ComponentProvider on lookup.
     */
    public final Map workerProviders;

    public DatabaseUpdateWorkerFactory(Map map) {
        this.workerProviders = map;
    }

    @Override
    public final ListenableWorker createWorker(Context context, String str, WorkerParameters workerParameters) {
        // The map is keyed by the worker class name; unknown names yield no worker.
        ComponentProvider componentProvider = (ComponentProvider) this.workerProviders.get(str);
        ListenableWorker listenableWorker = null;
        if (componentProvider != null) {
            ComponentHolder componentHolder = (ComponentHolder) componentProvider.get();
            // Any name found in the map yields a DatabaseUpdateWorker, whichever name matched. The
            // repository is fetched from its provider on every call.
            listenableWorker = new DatabaseUpdateWorker(context, workerParameters, (UpdateRepository) componentHolder.component.singletonComponent.updateCheckerProvider.get());
        }
        return listenableWorker;
    }
}
