package update;

import android.content.Context;
import android.content.SharedPreferences;

import app.net.SavedStateController;
import app.net.WorkSpec;

import com.evvador.app.worker.DatabaseUpdateWorker;

import kotlin.jvm.internal.Intrinsics;

import executor.TaskExecutor;

import calls.WorkTask;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.concurrent.TimeUnit;

import runnable.CheckUpdateTask;

import ranges.MathUtils;

import collections.CollectionUtils;

import flow.MutableState;
import flow.StateFlows;

import work.Constraints;
import work.ExistingWorkPolicy;
import work.Logger;
import work.NetworkType;
import work.PeriodicPolicy;
import work.PeriodicWorkBuilder;
import work.WorkRequest;
import work.WorkRequestBuilder;

import workmanager.StartWorkRunnable;
import workmanager.WorkEnqueuer;
import workmanager.WorkManagerInstance;

public final class UpdateScheduler {
  public final Context context;

  public final SharedPreferences prefs;

  public final MutableState autoUpdateEnabledState;

  public final MutableState autoUpdateEnabledFlow;

  public final MutableState autoUpdateUnsetState;

  public final MutableState autoUpdateUnsetFlow;

  public UpdateScheduler(Context context, SharedPreferences prefs) {
    Intrinsics.checkNotNullParameter(prefs, "prefs");
    this.context = context;
    this.prefs = prefs;
    // Starts false until the user opts in.
    this.autoUpdateEnabledState = StateFlows.of(prefs.getBoolean("auto_update_enabled", false));
    this.autoUpdateEnabledFlow = this.autoUpdateEnabledState;
    // True only while no choice was ever stored, which differs from an explicit false.
    this.autoUpdateUnsetState = StateFlows.of(!prefs.contains("auto_update_enabled"));
    this.autoUpdateUnsetFlow = this.autoUpdateUnsetState;
  }

  /**
   * Cancels the check when auto-update is unset or off; otherwise enqueues a daily check needing a
   * network connection.
   */
  public final void scheduleUpdateCheck() {
    WorkManagerInstance workManager = WorkManagerInstance.getInstance(this.context);
    Intrinsics.checkNotNullExpressionValue(workManager, "getInstance(...)");
    TaskExecutor taskExecutor = workManager.taskExecutor;
    // Both unset and disabled lead to cancelling work tagged "evvador_update_check".
    if ((Boolean) this.autoUpdateUnsetState.getValue()
        || !(Boolean) this.autoUpdateEnabledState.getValue()) {
      CheckUpdateTask checkUpdateTask = new CheckUpdateTask(
          workManager,
          "evvador_update_check",
          true
      );
      taskExecutor.execute(checkUpdateTask);
      return;
    }

    // Empty set: no content URI triggers.
    LinkedHashSet contentUriTriggers = new LinkedHashSet();
    NetworkType networkType = NetworkType.CONNECTED;
    Intrinsics.checkNotNullParameter(networkType, "networkType");
    Constraints constraints = new Constraints(
        networkType,
        false,
        false,
        false,
        false,
        -1L,
        -1L,
        CollectionUtils.toSet(contentUriTriggers)
    );
    final TimeUnit timeUnit = TimeUnit.HOURS;
    TimeUnit repeatIntervalTimeUnit = timeUnit;
    Intrinsics.checkNotNullParameter(repeatIntervalTimeUnit, "repeatIntervalTimeUnit");
    WorkRequestBuilder builder = new PeriodicWorkBuilder(DatabaseUpdateWorker.class, 1);
    // 24 hours gives 86400000 ms, far above the 900000 ms floor, so no warning fires here.
    long repeatIntervalLong = timeUnit.toMillis(24L);
    WorkSpec workSpec = (WorkSpec) builder.workSpec;
    String tag = WorkSpec.TAG;
    // Interval is raised to at least 15 minutes, flex is kept between 5 minutes and the interval.
    if (repeatIntervalLong < 900000L) {
      Logger.get().warning(tag, "Interval duration lesser than minimum allowed value; Changed to 900000");
    }
    long repeatIntervalMillis = repeatIntervalLong < 900000L ? 900000L : repeatIntervalLong;
    // Flex starts equal to the interval, so after clamping 86400000 ms it stays the whole day.
    long flexIntervalLong = repeatIntervalLong < 900000L ? 900000L : repeatIntervalLong;
    if (repeatIntervalMillis < 900000L) {
      Logger.get().warning(tag, "Interval duration lesser than minimum allowed value; Changed to 900000");
    }
    workSpec.intervalDuration = repeatIntervalMillis >= 900000L ? repeatIntervalMillis : 900000L;
    if (flexIntervalLong < 300000L) {
      Logger.get().warning(tag, "Flex duration lesser than minimum allowed value; Changed to 300000");
    }
    if (flexIntervalLong > workSpec.intervalDuration) {
      String message = "Flex duration greater than interval duration; Changed to " + repeatIntervalMillis;
      Logger.get().warning(tag, message);
    }
    // Flex is kept within 300000 ms and the interval, here 86400000 ms.
    workSpec.flexDuration = MathUtils.coerceIn(flexIntervalLong, 300000L, workSpec.intervalDuration);
    ((WorkSpec) builder.workSpec).constraints = constraints;
    ((LinkedHashSet) builder.tags).add("evvador_update_check");
    WorkRequest request = (WorkRequest) builder.build();
    // KEEP never equals UPDATE, so this branch never runs.
    if (ExistingWorkPolicy.KEEP == ExistingWorkPolicy.UPDATE) {
      SavedStateController controller = new SavedStateController(9);
      WorkTask task = new WorkTask(request, workManager, controller, 2);
      taskExecutor.executor.execute(
          new StartWorkRunnable(workManager, controller, task, request, 1));
    } else {
      // Unique name with KEEP means a pending check is left as it is and the new request is
      // dropped.
      WorkEnqueuer enqueuer = new WorkEnqueuer(
          workManager,
          "evvador_update_check",
          PeriodicPolicy.KEEP,
          Collections.singletonList(request),
          0
      );
      enqueuer.enqueue();
    }
  }

  /**
   * State is updated before saving so observers see the change at once; apply writes
   * asynchronously.
   */
  public final void setAutoUpdateEnabled(boolean enabled) {
    MutableState state = this.autoUpdateEnabledState;
    Boolean boolVal = Boolean.valueOf(enabled);
    state.updateState(null, boolVal);
    // Any explicit choice clears the unset state.
    this.autoUpdateUnsetState.updateState(null, Boolean.FALSE);
    this.prefs.edit().putBoolean("auto_update_enabled", enabled).apply();
    // Rescheduling straight away applies the change, cancelling or enqueuing work.
    this.scheduleUpdateCheck();
  }
}
