/*
 * View model for the establishment list. It turns search text, the device position, two selection
 * slots and a refresh flag into a stream of EtablissementsResult through a loader that restarts on
 * each change. It also watches WorkManager's records for one tagged job and exposes a flag read
 * from SharedPreferences. requestLocation writes the position: it first tries cached fixes from
 * the gps and network providers, then registers listeners whose references sit in activeListeners
 * until stopLocationUpdates or onCleared removes them. All derived flows are built in the
 * constructor from the mutable flows declared above them, so those must be assigned first.
 */
package app.facility;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.r0;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.impl.WorkManagerImpl;

import com.evvador.app.data.repository.EtablissementRepository;

import callbacks.QueryCallback;
import app.background.SuspendTask;
import coroutines.CoroutineUtils;
import flow.CombinedFlow;
import flow.FlowDefaults;
import flow.MultiCombinedFlow;
import flow.SharingStartedFactory;
import flowinternal.DispatchedFlow;
import flowinternal.FlowFusion;
import app.core.Logger;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest;
import kotlinx.coroutines.flow.internal.FusibleFlow;
import update.UpdateScheduler;
import workmodel.MappedFlow;
import workmodel.WorkSpecDaoImpl;
import workmodel.WorkStatusQuery;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HomeViewModel extends ViewModel {
    public final Logger appLogger;
    /**
     * Every listener registered by requestLocation, kept so they can be unregistered together.
     */
    public final ArrayList<LocationListener> activeListeners;
    public final MutableStateFlow categoryFilter;
    public final Context context;
    public final MutableStateFlow isLocating;
    public final MutableStateFlow isRefreshing;
    public final MutableStateFlow isUpdateDownloaded;
    public final MutableStateFlow latitude;
    public final MutableStateFlow lastSelection;
    /**
     * Resolved on first access, so no location service is fetched until a location method needs
     * it.
     */
    public final Lazy locationManager$delegate;
    public final MutableStateFlow locatingState;
    public final MutableStateFlow longitude;
    public final MutableStateFlow pendingSelection;
    public final StateFlow positionFlow;
    public final StateFlow positionFlowWithDefault;
    public final SharedPreferences prefs;
    public final EtablissementRepository repository;
    public final MutableStateFlow searchQuery;
    public final StateFlow updateDownloadFlow;
    public final MutableStateFlow updateDownloaded;
    public final MutableStateFlow updateFlow;
    public final UpdateScheduler updateSettings;
    public final StateFlow updateWorkInfo;

    /**
     * context is the only parameter not checked for null, but WorkManagerImpl.getInstance uses it
     * below.
     */
    public HomeViewModel(EtablissementRepository repository, Context context, SharedPreferences prefs, Logger appLogger, UpdateScheduler updateSettings) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        Intrinsics.checkNotNullParameter(appLogger, "appLogger");
        Intrinsics.checkNotNullParameter(updateSettings, "updateSettings");
        this.repository = repository;
        this.context = context;
        this.prefs = prefs;
        this.appLogger = appLogger;
        this.updateSettings = updateSettings;
        appLogger.info("Home", "HomeViewModel initialis\u00e9");
        CoroutineUtils.launch(r0.h(this), null, null, new SuspendTask(7, this, null), 3);
        this.categoryFilter = StateFlowKt.MutableStateFlow(EmptySet.INSTANCE);
        this.updateFlow = updateSettings.autoUpdateUnsetFlow;
        this.searchQuery = StateFlowKt.MutableStateFlow("");
        this.latitude = StateFlowKt.MutableStateFlow(null);
        this.longitude = StateFlowKt.MutableStateFlow(null);
        // stateIn with the view model's scope keeps these derived flows alive with a current
        // value. positionFlow starts at FALSE, and positionFlowWithDefault starts at a pair of
        // nulls until latitude and longitude combine.
        this.positionFlow = FlowKt.stateIn(new CombinedFlow(this.latitude, this.longitude, new PositionCombiner(3, null, 0)), r0.h(this), SharingStartedFactory.create(2), Boolean.FALSE);
        this.positionFlowWithDefault = FlowKt.stateIn(new CombinedFlow(this.latitude, this.longitude, new PositionCombiner(3, null, 1)), r0.h(this), SharingStartedFactory.create(2), new Pair(null, null));
        this.isLocating = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        // Same object as isLocating, not a copy, so writes through either name are seen by both.
        this.locatingState = this.isLocating;
        this.locationManager$delegate = LazyKt.lazy(new LocationActions(this, 3));
        this.activeListeners = new ArrayList<>();
        this.pendingSelection = StateFlowKt.MutableStateFlow(null);
        this.lastSelection = StateFlowKt.MutableStateFlow(null);
        this.isRefreshing = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        // Any change to the query, either coordinate or either selection slot produces a new
        // combined value. That value is then paired with isRefreshing.
        MultiCombinedFlow filterFlow = new MultiCombinedFlow(new Flow[]{this.searchQuery, this.latitude, this.longitude, this.pendingSelection, this.lastSelection}, new SearchQueryInvoke(null), 1);
        CombinedFlow refreshFlow = new CombinedFlow(filterFlow, this.isRefreshing, new RefreshCombiner(3, null));
        EtablissementsLoader loader = new EtablissementsLoader(0, this, null);
        int concurrency = FlowDefaults.CONCURRENCY;
        // This is the transformLatest operator from kotlinx.coroutines. When refreshFlow emits
        // again, the running loader block is cancelled before the next one starts, so a stale load
        // never finishes after a newer one. The -2 requests the default channel buffer.
        ChannelFlowTransformLatest loadFlow = new ChannelFlowTransformLatest(loader, refreshFlow, EmptyCoroutineContext.INSTANCE, -2, BufferOverflow.SUSPEND);
        // Until the first load completes, subscribers see an empty list with a FilterSignature of
        // (null, null, false).
        this.updateDownloadFlow = FlowKt.stateIn(loadFlow, r0.h(this), SharingStartedFactory.create(2), new EtablissementsResult(EmptyList.INSTANCE, new FilterSignature(null, null, false)));
        WorkManagerImpl wmInstance = WorkManagerImpl.getInstance(context);
        Intrinsics.checkNotNullExpressionValue(wmInstance, "getInstance(...)");
        WorkSpecDaoImpl workSpecDao = wmInstance.getWorkDatabase().workSpecDao();
        CoroutineDispatcher dispatcher = wmInstance.getWorkTaskExecutor().getTaskCoroutineDispatcher();
        // Selects the workspec rows whose id is linked in worktag to the single tag bound as
        // parameter 1.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT id, state, output, run_attempt_count, generation, required_network_type, requires_charging,requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN\n            (SELECT work_spec_id FROM worktag WHERE tag=?)", 1);
        query.bindString(1, "evvador_update_check");
        WorkDatabase_Impl database = workSpecDao.database;
        String[] tables = {"WorkTag", "WorkProgress", "workspec", "worktag"};
        WorkStatusQuery statusQuery = new WorkStatusQuery(workSpecDao, query);
        // The true flag runs the query inside a transaction. Room re-runs the query whenever one
        // of the listed tables changes, and distinctUntilChanged below drops results equal to the
        // previous one.
        Flow observedFlow = CoroutinesRoom.createFlow(database, true, tables, new QueryCallback(8, statusQuery));
        Flow workInfos = FlowKt.distinctUntilChanged(new MappedFlow(0, observedFlow));
        // the work-info flow runs on the work manager's dispatcher
        if (dispatcher.get(Job.Key) != null) {
            String message = ("Flow context cannot contain job in it. Had " + dispatcher).toString();
            throw new IllegalArgumentException(message);
        }
        if (!dispatcher.equals(EmptyCoroutineContext.INSTANCE)) {
            if (workInfos instanceof FusibleFlow) {
                workInfos = FlowFusion.fuse((FusibleFlow) workInfos, dispatcher, 0, null, 6);
            } else {
                workInfos = new DispatchedFlow(workInfos, dispatcher, 0, null, 12);
            }
        }
        this.updateWorkInfo = FlowKt.stateIn(new MappedFlow(1, workInfos), r0.h(this), SharingStartedFactory.create(2), Boolean.FALSE);
        // Read once at construction, so later writes to that preference are not seen here unless
        // updateDownloaded is set too.
        this.updateDownloaded = StateFlowKt.MutableStateFlow(prefs.getBoolean("update_downloaded", false));
        this.isUpdateDownloaded = this.updateDownloaded;
    }

    /**
     * Latitude and longitude are set one after the other, so collectors combining them may briefly
     * see the new latitude with the old longitude.
     */
    public final void applyPosition(double lat, double lng) {
        this.latitude.setValue(Double.valueOf(lat));
        this.longitude.setValue(Double.valueOf(lng));
        this.appLogger.debugGeoloc("Position appliqu\u00e9e: lat=" + lat + " lon=" + lng);
    }

    @Override
    public final void onCleared() {
        // Unregisters every pending listener so none outlives the view model.
        stopLocationUpdates();
    }

    /**
     * An exception from one removal is swallowed so the rest are still removed. The list is then
     * emptied, so a second call does nothing. With an empty list the location manager is never
     * fetched.
     */
    public final void stopLocationUpdates() {
        Iterator<LocationListener> it = this.activeListeners.iterator();
        while (it.hasNext()) {
            LocationListener next = it.next();
            try {
                ((LocationManager) this.locationManager$delegate.getValue()).removeUpdates(next);
            } catch (Exception unused) {
            }
        }
        this.activeListeners.clear();
    }

    public final void requestLocation() {
        MutableStateFlow isLocating = this.isLocating;
        // Returns at once while a fix is being awaited, so repeated calls do not stack duplicate
        // listeners.
        if (!(Boolean) isLocating.getValue()) {
            long startTime = System.currentTimeMillis();
            Logger appLogger = this.appLogger;
            appLogger.debugGeoloc("Demande de localisation d\u00e9marr\u00e9e");
            // Providers are tried in this order. With equal fix times the first one seen is kept,
            // because a later fix must be strictly newer to replace it.
            List providers = CollectionsKt.listOf(new String[]{"gps", "network"});
            Lazy locationManager = this.locationManager$delegate;
            // a last known fix younger than five minutes is used at once; an older one only until a fresh fix arrives
            Location recentLocation = null;
            Location staleLocation = null;
            // Example: a gps fix 2 minutes old and a network fix 10 minutes old make the gps fix
            // recent. It is applied and the method returns with no listeners and isLocating still
            // false. With fixes 7 and 12 minutes old, the 7-minute one is applied provisionally
            // and fresh updates are then requested.
            for (String provider : (List<String>) providers) {
                try {
                    if (((LocationManager) locationManager.getValue()).isProviderEnabled(provider)) {
                        Location lastKnownLocation = ((LocationManager) locationManager.getValue()).getLastKnownLocation(provider);
                        if (lastKnownLocation == null) {
                            continue;
                        }
                        if (System.currentTimeMillis() - lastKnownLocation.getTime() < 300000L) {
                            if (recentLocation != null && lastKnownLocation.getTime() <= recentLocation.getTime()) {
                                continue;
                            }
                            recentLocation = lastKnownLocation;
                            continue;
                        }
                        if (staleLocation != null && lastKnownLocation.getTime() <= staleLocation.getTime()) {
                            continue;
                        }
                        staleLocation = lastKnownLocation;
                    }
                } catch (Exception unused) {
                }
            }
            if (recentLocation != null) {
                appLogger.debugGeoloc("Cache r\u00e9cent utilis\u00e9 en " + (System.currentTimeMillis() - startTime) + "ms");
                applyPosition(recentLocation.getLatitude(), recentLocation.getLongitude());
                return;
            }
            if (staleLocation != null) {
                appLogger.debugGeoloc("Position ancienne appliqu\u00e9e (provisoire) en attendant le fix");
                applyPosition(staleLocation.getLatitude(), staleLocation.getLongitude());
            }
            // Set before registration so a reentrant call returns at the guard above.
            isLocating.setValue(Boolean.TRUE);
            appLogger.debugGeoloc("Attente d'une position fra\u00eeche (GPS + r\u00e9seau)\u2026");
            boolean requested = false;
            for (String provider : (List<String>) providers) {
                try {
                    if (((LocationManager) locationManager.getValue()).isProviderEnabled(provider)) {
                        // The listener is added to activeListeners before the request, so even if
                        // requestLocationUpdates throws it is later passed to removeUpdates by
                        // stopLocationUpdates.
                        FreshLocationListener listener = new FreshLocationListener(this, provider, startTime);
                        this.activeListeners.add(listener);
                        ((LocationManager) locationManager.getValue())
                                .requestLocationUpdates(provider, 0L, 0.0F, listener, Looper.getMainLooper());
                        requested = true;
                    }
                } catch (Exception unused) {
                }
            }
            // No provider was enabled or every request threw, so the locating flag is cleared
            // again and a warning is logged.
            if (!requested) {
                isLocating.setValue(Boolean.FALSE);
                appLogger.log("W", "Geoloc", "Aucun provider de localisation actif");
            }
        }
    }
}
