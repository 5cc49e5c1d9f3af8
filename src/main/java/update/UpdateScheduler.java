/*
 * Keeps the auto-update choice in SharedPreferences and in two in-memory state flows, then
 * schedules or cancels the periodic database update work to match. scheduleUpdateCheck reads only
 * the flows, never the preferences, so they must be current before it runs. setAutoUpdateEnabled
 * updates both flows, persists the choice and then reschedules. Until the key is first stored, the
 * unset flow is true and the work is cancelled.
 */
package update;

import android.content.Context;
import android.content.SharedPreferences;

import app.net.SavedStateController;

import com.evvador.app.worker.DatabaseUpdateWorker;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.Logger;
import androidx.work.NetworkType;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import calls.WorkTask;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.concurrent.TimeUnit;

import runnable.CheckUpdateTask;

import work.PeriodicWorkBuilder;

import workmanager.StartWorkRunnable;

public final class UpdateScheduler {
  public final Context context;

  public final SharedPreferences prefs;

  /**
   * Starts from the stored flag, false when the key is absent; autoUpdateEnabledFlow refers to
   * this same object.
   */
  public final MutableStateFlow autoUpdateEnabledState;

  public final MutableStateFlow autoUpdateEnabledFlow;

  /**
   * True only while "auto_update_enabled" has never been stored; setAutoUpdateEnabled sets it to
   * false.
   */
  public final MutableStateFlow autoUpdateUnsetState;

  public final MutableStateFlow autoUpdateUnsetFlow;

  public UpdateScheduler(Context context, SharedPreferences prefs) {
    Intrinsics.checkNotNullParameter(prefs, "prefs");
    this.context = context;
    this.prefs = prefs;
    this.autoUpdateEnabledState = StateFlowKt.MutableStateFlow(prefs.getBoolean("auto_update_enabled", false));
    this.autoUpdateEnabledFlow = this.autoUpdateEnabledState;
    this.autoUpdateUnsetState = StateFlowKt.MutableStateFlow(!prefs.contains("auto_update_enabled"));
    this.autoUpdateUnsetFlow = this.autoUpdateUnsetState;
  }

  public final void scheduleUpdateCheck() {
    WorkManagerImpl workManager = WorkManagerImpl.getInstance(this.context);
    Intrinsics.checkNotNullExpressionValue(workManager, "getInstance(...)");
    TaskExecutor taskExecutor = workManager.getWorkTaskExecutor();
    // Both unset and disabled lead to cancelling work tagged "evvador_update_check".
    if ((Boolean) this.autoUpdateUnsetState.getValue()
        || !(Boolean) this.autoUpdateEnabledState.getValue()) {
      CheckUpdateTask checkUpdateTask = new CheckUpdateTask(
          workManager,
          "evvador_update_check",
          true
      );
      // The task runs on WorkManager's task executor, and the early return means no periodic
      // request is built.
      taskExecutor.executeOnTaskThread(checkUpdateTask);
      return;
    }

    LinkedHashSet contentUriTriggers = new LinkedHashSet();
    NetworkType networkType = NetworkType.CONNECTED;
    Intrinsics.checkNotNullParameter(networkType, "networkType");
    // Requires a connected network; the other boolean requirements are false and the content-URI
    // trigger set is empty.
    Constraints constraints = new Constraints(
        networkType,
        false,
        false,
        false,
        false,
        -1L,
        -1L,
        CollectionsKt.toSet(contentUriTriggers)
    );
    final TimeUnit timeUnit = TimeUnit.HOURS;
    TimeUnit repeatIntervalTimeUnit = timeUnit;
    Intrinsics.checkNotNullParameter(repeatIntervalTimeUnit, "repeatIntervalTimeUnit");
    WorkRequest.Builder builder = new PeriodicWorkBuilder(DatabaseUpdateWorker.class, 1);
    // 24 hours gives 86,400,000 ms, well above the 900,000 ms floor, so neither interval warning
    // is logged.
    long repeatIntervalLong = timeUnit.toMillis(24L);
    WorkSpec workSpec = (WorkSpec) builder.workSpec;
    String tag = WorkSpec.TAG;
    // Interval is raised to at least 15 minutes, flex is kept between 5 minutes and the interval.
    if (repeatIntervalLong < 900000L) {
      Logger.get().warning(tag, "Interval duration lesser than minimum allowed value; Changed to 900000");
    }
    long repeatIntervalMillis = repeatIntervalLong < 900000L ? 900000L : repeatIntervalLong;
    // Flex starts equal to the interval, so with 24 hours both are 86,400,000 ms.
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
    // With the 24-hour values, coerceIn(86,400,000, 300,000, 86,400,000) keeps 86,400,000, so flex
    // equals the full interval.
    workSpec.flexDuration = RangesKt.coerceIn(flexIntervalLong, 300000L, workSpec.intervalDuration);
    ((WorkSpec) builder.workSpec).constraints = constraints;
    ((LinkedHashSet) builder.tags).add("evvador_update_check");
    // Constraints and the tag are set before build so that the built request carries them.
    WorkRequest request = (WorkRequest) builder.build();
    if (ExistingPeriodicWorkPolicy.KEEP == ExistingPeriodicWorkPolicy.UPDATE) {
      SavedStateController controller = new SavedStateController(9);
      WorkTask task = new WorkTask(request, workManager, controller, 2);
      taskExecutor.getSerialTaskExecutor().execute(
          new StartWorkRunnable(workManager, controller, task, request, 1));
    } else {
      // Unique work named "evvador_update_check" with KEEP leaves an already-enqueued request
      // under that name in place, so repeated calls do not restart the 24-hour schedule.
      WorkContinuationImpl enqueuer = new WorkContinuationImpl(
          workManager,
          "evvador_update_check",
          ExistingWorkPolicy.KEEP,
          Collections.singletonList(request)
      );
      enqueuer.enqueue();
    }
  }

  public final void setAutoUpdateEnabled(boolean enabled) {
    MutableStateFlow state = this.autoUpdateEnabledState;
    Boolean boolVal = Boolean.valueOf(enabled);
    state.setValue(boolVal);
    // Any explicit choice clears the unset state, so a later false cancels because it is disabled,
    // not because it is unset.
    this.autoUpdateUnsetState.setValue(Boolean.FALSE);
    // apply writes the preference asynchronously; the flows already hold the new value, and
    // scheduleUpdateCheck reads only those.
    this.prefs.edit().putBoolean("auto_update_enabled", enabled).apply();
    // Runs after both flows change, so scheduling sees the new choice.
    this.scheduleUpdateCheck();
  }
}
