/*
 * MenuPresenter holds one untyped delegate whose real type depends on the constructor that built
 * the instance, and most methods cast that delegate to the type they need. Depending on the
 * method, the delegate is a float buffer for path parsing, a view-model holder for prefetch
 * scheduling, a menu builder or popup helper for menu callbacks, an OpenHelper or compiled
 * statement for SQLite, a concurrent cache map, a map of previous pointers, scroll velocity
 * trackers, an emoji editor holder, or a View for soft input. Calling a method on an instance
 * built for a different purpose fails with a ClassCastException, so each method must be paired
 * with the matching constructor. parsePath is the only method here that replaces the delegate,
 * swapping in a larger float array as it grows.
 */
package app.background;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.ViewRunnable;

import accessibility.ProviderBridge;
import accessibility.ViewHolder;

import callback.PostAction;

import kotlin.jvm.internal.Intrinsics;

import collection.LongObjectMap;

import okhttp3.internal.concurrent.TaskRunner;

import connection.TimeoutHolder;

import db.SqlOpener;

import descriptors.Descriptor;

import diagnostics.Log;

import emoji.EditableFactoryImpl;
import androidx.emoji2.text.EmojiCompat.InitCallback;
import emoji.KeyListenerWrapper;
import emoji.TextChangeWatcher;

import emojiload.EmojiLoader;

import functions.ResultCollector;

import keys.TypeKey;

import androidx.compose.ui.input.pointer.PositionCalculator;

import menu.MenuBuilder;
import menu.MenuEntry;
import menu.MenuItemImpl;
import menu.MenuPresenterCallback;
import menu.OpenParams;
import menu.SubMenuBuilder;

import androidx.compose.ui.input.pointer.InternalPointerEvent;
import pointer.PointerChange;
import pointer.PointerInputData;
import pointer.PreviousPointer;

import preconditions.Require;

import runtime.MutableValue;
import runtime.States;
import runtime.ValueSource;

import snapshot.ComposerContext;
import snapshot.ComposerKt;

import sqlite.SqlConnection;
import sqlite.SqlDriver;

import sqlitedb.BindingStatement;
import sqlitedb.OpenHelper;
import sqlitedb.StatementBinder;

import sqlitedriver.SqlStatement;
import sqlitedriver.SqliteConnection;

import state.ConstantValue;
import state.LoadCallback;

import strings.StringFormats;

import task.CancellableJob;
import task.FacilityStore;
import task.FilterViewModel;
import task.LaunchAction;
import task.NoOpTask;
import task.PrefetchQueue;
import task.PrefetchTask;
import task.TaskQueue;

import text.PathUtils;

import trace.Trace;

import unit.Timestamp;
import androidx.compose.ui.unit.Velocity;

import app.net.BundleFactory;
import util.EditorHolder;
import util.PointerBatch;
import util.RequestKey;

import app.lambdas.ArcAbsoluteCommand;
import app.lambdas.ArcRelativeCommand;
import app.lambdas.ContractHolder;
import app.lambdas.CubicAbsoluteCommand;
import app.lambdas.CubicRelativeCommand;
import app.lambdas.HorizontalAbsoluteCommand;
import app.lambdas.HorizontalRelativeCommand;
import app.lambdas.LineAbsoluteCommand;
import app.lambdas.LineRelativeCommand;
import app.lambdas.MoveAbsoluteCommand;
import app.lambdas.MoveRelativeCommand;
import app.lambdas.PathCloseCommand;
import vector.PathNumberParser;
import app.lambdas.QuadAbsoluteCommand;
import app.lambdas.QuadRelativeCommand;
import app.lambdas.SmoothQuadAbsoluteCommand;
import app.lambdas.SmoothQuadRelativeCommand;
import app.lambdas.SmoothQuadRelativeCommandPair;
import app.lambdas.SmoothRelativeCommand;
import app.lambdas.VerticalAbsoluteCommand;
import app.lambdas.VerticalRelativeCommand;

import velocity.ScrollAxes;

import widget.InputEditText;
import widget.MenuCallback;
import widget.MenuPopupHelper;
import widget.PresenterInterface;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class MenuPresenter implements SqlOpener, SqlDriver, StatementBinder, MenuCallback, MenuPresenterCallback, PresenterInterface {

    /**
     * The only state of the presenter; its runtime type is fixed by the constructor, except that
     * parsePath may replace a float array with a larger copy.
     */
    public Object delegate;

    /**
     * Any object is accepted without a check, so a mismatched delegate only surfaces later as a
     * ClassCastException in whichever method casts it.
     */
    public MenuPresenter(Object delegate) {
        this.delegate = delegate;
    }

    /**
     * Parses path data into path commands. The presenter's delegate is used as the growable float buffer.
     */
    public static ArrayList parsePath(MenuPresenter presenter, String pathData) {
        // The loops below trim leading and trailing characters whose code is 32 or less, so for "
        // M0 0 " start becomes 2 and end becomes 6.
        ArrayList nodes = new ArrayList<>();
        int end = pathData.length();
        int start;
        for (start = 0; start < end && Intrinsics.compare(pathData.charAt(start), 32) <= 0; start++) {}
        for (; end > start && Intrinsics.compare(pathData.charAt(end - 1), 32) <= 0; end--) {}
        // Number of floats parsed for the current command; it is reset to zero before each
        // command's arguments are read.
        int count = 0;
        while (start < end) {
            int index;
            char command;
            // skip to the next command letter ('e' belongs to a number exponent)
            while (true) {
                // index is the position just after the candidate command character and becomes the
                // start of that command's argument scan.
                index = start + 1;
                command = pathData.charAt(start);
                // ORing with 0x20 folds ASCII uppercase letters onto lowercase, so one range test
                // recognises both cases.
                int lowerCase = command | 0x20;
                // The product is zero or negative only when lowerCase lies between 97 and 122
                // inclusive; for 'M' (77 | 0x20 = 109) it is (109-122)*(109-97) = -156, a command,
                // while for '3' (51) it is (-71)*(-46), positive, so the digit is skipped.
                if ((lowerCase - 122) * (lowerCase - 97) <= 0 && lowerCase != 101) {
                    break;
                }
                // With no command letter before the end, the sentinel '\0' makes the outer loop
                // just advance start to index and finish.
                if (index >= end) {
                    command = '\0';
                    break;
                }
                start = index;
            }
            if (command != '\0') {
                int lowerCase = command | 0x20;
                // A close command takes no numbers, so argument parsing is skipped for 'z' and
                // 'Z'.
                if (lowerCase != 122) {
                    for (; index < end && Intrinsics.compare(pathData.charAt(index), 32) <= 0; index++) {}
                    // Only 'a' and 'A' switch on the single-character flag parsing below.
                    int arcFlag = lowerCase == 97 ? 1 : 0;
                    count = 0;
                    float value;
                    do {
                        long result;
                        // the arc flags are single digits that may be written without separators
                        if (arcFlag != 0 && 3 <= count && count < 5) {
                            // For "a10 10 0 1150 50" the values at count 3 and 4 are read as "1"
                            // and "1" one character each, so "1150" yields the flags 1 and 1
                            // followed by 50.
                            result = PathNumberParser.nextFloat(index, Math.min(index + 1, end), pathData);
                        } else {
                            result = PathNumberParser.nextFloat(index, end, pathData);
                        }
                        // nextFloat packs its result into one long: the upper 32 bits are the next
                        // index and the lower 32 bits are the float's bits; a NaN value means no
                        // number was found, which ends the argument loop.
                        index = (int) (result >>> 32);
                        value = Float.intBitsToFloat((int) (result & 0xffffffffL));
                        if (!Float.isNaN(value)) {
                            // The delegate must already be a float array of length at least one;
                            // after each store, if the next slot would be past the end, the array
                            // is doubled to next * 2 and becomes the new delegate, so for length 4
                            // the fourth value grows it to 8.
                            float[] buffer = (float[]) presenter.delegate;
                            int next = count + 1;
                            buffer[count] = value;
                            if (next >= buffer.length) {
                                System.arraycopy(buffer, 0, presenter.delegate = new float[next * 2], 0, buffer.length);
                            }
                            count = next;
                        }
                        // Whitespace and commas are both treated as separators between numbers.
                        for (; index < end && (Intrinsics.compare(pathData.charAt(index), 32) <= 0 || pathData.charAt(index) == ','); index++) {}
                    } while (index < end && !Float.isNaN(value));
                }
                // The delegate is read again because growth may have replaced the array while
                // parsing.
                float[] args = (float[]) presenter.delegate;
                // For move commands the first pair is the move target, so the implicit line pairs
                // start at offset 2.
                int next = 2;
                switch (command) {
                    case 'A':
                        {
                            // Arguments are consumed in full groups of seven; with count 9, last
                            // is 2, so one arc is built from offsets 0 to 6 and the two extra
                            // values are dropped, while fewer than seven values build nothing.
                            int last = count - 7;
                            for (int offset = 0; offset <= last; offset += 7) {
                                // The two flag values become booleans that are true for any
                                // nonzero number.
                                nodes.add(new ArcAbsoluteCommand(args[offset], args[offset + 1], args[offset + 2],
                                        Float.compare(args[offset + 3], 0.0F) != 0, Float.compare(args[offset + 4], 0.0F) != 0,
                                        args[offset + 5], args[offset + 6]));
                            }
                            break;
                        }
                    case 'C':
                        {
                            int last = count - 6;
                            for (int offset = 0; offset <= last; offset += 6) {
                                nodes.add(new CubicAbsoluteCommand(args[offset], args[offset + 1], args[offset + 2], args[offset + 3], args[offset + 4], args[offset + 5]));
                            }
                            break;
                        }
                    case 'H':
                        {
                            // Each single value yields its own command, so "H1 2 3" produces three
                            // horizontal commands.
                            int last = count - 1;
                            for (int offset = 0; offset <= last; offset++) {
                                nodes.add(new HorizontalAbsoluteCommand(args[offset]));
                            }
                            break;
                        }
                    case 'L':
                        {
                            int last = count - 2;
                            for (int offset = 0; offset <= last; offset += 2) {
                                nodes.add(new LineAbsoluteCommand(args[offset], args[offset + 1]));
                            }
                            break;
                        }
                    case 'M':
                        {
                            // For "M10 20 30 40" count is 4 and last is 2, so a move to (10,20) is
                            // added and then next = 2 adds a line to (30,40); with fewer than two
                            // values nothing is added.
                            int last = count - 2;
                            if (last >= 0) {
                                nodes.add(new MoveAbsoluteCommand(args[0], args[1]));
                                for (; next <= last; next += 2) {
                                    nodes.add(new LineAbsoluteCommand(args[next], args[next + 1]));
                                }
                            }
                            break;
                        }
                    case 'Q':
                        {
                            // Each full group of four values yields one command; a trailing
                            // partial group is ignored.
                            int last = count - 4;
                            for (int offset = 0; offset <= last; offset += 4) {
                                nodes.add(new QuadAbsoluteCommand(args[offset], args[offset + 1], args[offset + 2], args[offset + 3]));
                            }
                            break;
                        }
                    case 'S':
                        {
                            int last = count - 4;
                            for (int offset = 0; offset <= last; offset += 4) {
                                nodes.add(new SmoothQuadAbsoluteCommand(args[offset], args[offset + 1], args[offset + 2], args[offset + 3]));
                            }
                            break;
                        }
                    case 'T':
                        {
                            // Each full pair of values yields one command; a trailing odd value is
                            // ignored.
                            int last = count - 2;
                            for (int offset = 0; offset <= last; offset += 2) {
                                nodes.add(new SmoothQuadRelativeCommand(args[offset], args[offset + 1]));
                            }
                            break;
                        }
                    case 'V':
                        {
                            int last = count - 1;
                            for (int offset = 0; offset <= last; offset++) {
                                nodes.add(new VerticalAbsoluteCommand(args[offset]));
                            }
                            break;
                        }
                    case 'Z':
                    case 'z':
                        {
                            // A close uses the shared singleton and adds exactly one node,
                            // whatever numbers follow.
                            nodes.add(PathCloseCommand.INSTANCE);
                            break;
                        }
                    case 'a':
                        {
                            int last = count - 7;
                            for (int offset = 0; offset <= last; offset += 7) {
                                nodes.add(new ArcRelativeCommand(args[offset], args[offset + 1], args[offset + 2],
                                        Float.compare(args[offset + 3], 0.0F) != 0, Float.compare(args[offset + 4], 0.0F) != 0,
                                        args[offset + 5], args[offset + 6]));
                            }
                            break;
                        }
                    case 'c':
                        {
                            int last = count - 6;
                            for (int offset = 0; offset <= last; offset += 6) {
                                nodes.add(new CubicRelativeCommand(args[offset], args[offset + 1], args[offset + 2], args[offset + 3], args[offset + 4], args[offset + 5]));
                            }
                            break;
                        }
                    case 'h':
                        {
                            int last = count - 1;
                            for (int offset = 0; offset <= last; offset++) {
                                nodes.add(new HorizontalRelativeCommand(args[offset]));
                            }
                            break;
                        }
                    case 'l':
                        {
                            int last = count - 2;
                            for (int offset = 0; offset <= last; offset += 2) {
                                nodes.add(new LineRelativeCommand(args[offset], args[offset + 1]));
                            }
                            break;
                        }
                    case 'm':
                        {
                            // The relative move follows the same rule as the absolute one: the
                            // first pair moves, and later pairs become relative lines.
                            int last = count - 2;
                            if (last >= 0) {
                                nodes.add(new MoveRelativeCommand(args[0], args[1]));
                                for (; next <= last; next += 2) {
                                    nodes.add(new LineRelativeCommand(args[next], args[next + 1]));
                                }
                            }
                            break;
                        }
                    case 'q':
                        {
                            int last = count - 4;
                            for (int offset = 0; offset <= last; offset += 4) {
                                nodes.add(new QuadRelativeCommand(args[offset], args[offset + 1], args[offset + 2], args[offset + 3]));
                            }
                            break;
                        }
                    case 's':
                        {
                            int last = count - 4;
                            for (int offset = 0; offset <= last; offset += 4) {
                                nodes.add(new SmoothQuadRelativeCommandPair(args[offset], args[offset + 1], args[offset + 2], args[offset + 3]));
                            }
                            break;
                        }
                    case 't':
                        {
                            int last = count - 2;
                            for (int offset = 0; offset <= last; offset += 2) {
                                nodes.add(new SmoothRelativeCommand(args[offset], args[offset + 1]));
                            }
                            break;
                        }
                    case 'v':
                        {
                            int last = count - 1;
                            for (int offset = 0; offset <= last; offset++) {
                                nodes.add(new VerticalRelativeCommand(args[offset]));
                            }
                            break;
                        }
                    default:
                        // Any other letter reaching here throws; for "B1 2" the message is
                        // "Unknown command for: B".
                        throw new IllegalArgumentException("Unknown command for: " + command);
                }
                // Scanning resumes where argument parsing stopped, which is the next command
                // letter or the end.
                start = index;
            } else {
                // Here index is already at or past end, so the outer loop terminates.
                start = index;
            }
        }
        return nodes;
    }

    public static LaunchAction schedulePrefetch(MenuPresenter menuPresenter, int i) {
        // The delegate must be a ViewModelHolder; the method returns the scheduled task, or the
        // no-op task when the prefetcher has no queue.
        ViewModelHolder viewModelHolder = (ViewModelHolder) menuPresenter.delegate;
        ComposerContext snapshot = ComposerKt.currentSnapshot();
        ResultCollector resultCollector;
        // The current read observer is kept so it can be put back after the unobserved read.
        if (snapshot != null) {
            resultCollector = snapshot.readObserver();
        } else {
            resultCollector = null;
        }
        ComposerContext composerContext = ComposerKt.makeCurrentNonObservable(snapshot);
        PrefetchState prefetchState;
        try {
            // read the state without registering it as observed
            prefetchState = (PrefetchState) viewModelHolder.layoutInfoState.getValue();
        } finally {
            // Restoring in finally keeps observation from staying disabled if reading the state
            // throws.
            ComposerKt.restoreNonObservable(snapshot, composerContext, resultCollector);
        }
        FacilityStore facilityStore = viewModelHolder.prefetcher;
        long j = prefetchState.childConstraints;
        boolean z = viewModelHolder.highPriority;
        // The dispatch function captures the index and the state snapshot read above, so the task
        // later works from that layout information.
        DispatchFunction dispatchFunction = new DispatchFunction(i, prefetchState);
        PrefetchQueue prefetchQueue = facilityStore.queue;
        if (prefetchQueue != null) {
            RequestKey requestKey = facilityStore.requestKey;
            FilterViewModel filterViewModel = (FilterViewModel) prefetchQueue.scheduler;
            boolean z2 = filterViewModel instanceof TaskQueue;
            PrefetchTask prefetchTask = new PrefetchTask(prefetchQueue, i, requestKey, dispatchFunction);
            // The child constraints from the layout state travel with the task.
            prefetchTask.constraints = new Timestamp(j);
            if (z2) {
                // A TaskQueue gets the task wrapped with 1 for high-priority requests and 0
                // otherwise; while scheduled is true, later requests are only appended, so the
                // queue is posted to its host at most once until that flag is cleared.
                if (z) {
                    TaskQueue taskQueue = (TaskQueue) filterViewModel;
                    taskQueue.requests.add(new CancellableJob(1, prefetchTask));
                    if (!taskQueue.scheduled) {
                        taskQueue.scheduled = true;
                        taskQueue.host.post(taskQueue);
                    }
                } else {
                    TaskQueue taskQueue = (TaskQueue) filterViewModel;
                    taskQueue.requests.add(new CancellableJob(0, prefetchTask));
                    if (!taskQueue.scheduled) {
                        taskQueue.scheduled = true;
                        taskQueue.host.post(taskQueue);
                    }
                }
            } else {
                // Schedulers other than TaskQueue receive the task directly and decide ordering
                // themselves.
                filterViewModel.schedule(prefetchTask);
            }
            // A trace counter records the scheduled index.
            Trace.counter("compose:lazy:schedule_prefetch:index", i);
            return prefetchTask;
        }
        // Without a queue nothing is scheduled, and the shared no-op task is returned so callers
        // always get a non-null action.
        return NoOpTask.INSTANCE;
    }

    @Override
    public void onMenuClosed(MenuItemImpl menuItem2, boolean z) {
        // The delegate must be a MenuPopupHelper; for a submenu, the root of its parent menu is
        // closed first so the whole chain closes, then the close is forwarded to the callback if
        // one is set.
        if (menuItem2 instanceof SubMenuBuilder) {
            ((SubMenuBuilder) menuItem2).parentMenu.getRootMenu().close(false);
        }
        MenuPresenterCallback callback = ((MenuPopupHelper) delegate).callback;
        if (callback != null) {
            callback.onMenuClosed(menuItem2, z);
        }
    }

    @Override
    public void scheduleSubMenuOpen(MenuItemImpl menu, OpenParams item) {
        // The delegate must be a MenuBuilder; this delays opening a submenu by 200 ms after hover,
        // and only the most recent request survives.
        MenuBuilder builder = (MenuBuilder) this.delegate;
        Handler handler = builder.handler;
        // A null token removes every pending callback and message, which cancels any earlier
        // delayed open.
        handler.removeCallbacksAndMessages(null);

        // find the entry that shows the given menu
        ArrayList items = builder.entries;
        int index = -1;
        for (int i = 0, size = items.size(); i < size; i++) {
            if (menu == ((MenuEntry) items.get(i)).menu) {
                index = i;
                break;
            }
        }
        // A menu not found among the entries is not scheduled, although earlier pending opens have
        // still been cleared.
        if (index == -1) return;

        index++;
        // The entry after the hovered one is null when the hovered menu is the last entry.
        MenuEntry nextEntry = index < items.size() ? (MenuEntry) items.get(index) : null;
        // The menu is used as the message token so onItemHoverExit can cancel this exact post.
        handler.postAtTime(new PostAction(this, nextEntry, item, menu), menu, SystemClock.uptimeMillis() + 200L);
    }

    @Override
    public SqlConnection open(String str) {
        Intrinsics.checkNotNullParameter(str, "fileName");
        // The delegate must be an OpenHelper; the requested name is checked against its
        // configuration before a writable connection is opened.
        OpenHelper openHelper = (OpenHelper) this.delegate;
        String databaseName = openHelper.getDatabaseName();
        // A helper with no database name is in-memory, and then only ":memory:" is accepted.
        if (databaseName == null) {
            if (!str.equals(":memory:")) {
                throw new IllegalArgumentException(StringFormats.concat(
                    "This driver is configured to open an in-memory database but a file-based named '", str, "' was requested."));
            }
        } else if (!databaseName.equals(str) && !PathUtils.lastSegment(databaseName).equals(PathUtils.lastSegment(str))) {
            throw new IllegalArgumentException("This driver is configured to open a database named '" + openHelper.getDatabaseName() + "' but '" + str + "' was requested.");
        }
        // Each call wraps the helper's writable database in a new connection object.
        return new SqliteConnection(openHelper.getWritableDatabase());
    }

    @Override
    public void onPageChanged(int i) {
    }

    @Override
    public void onItemHoverExit(MenuItemImpl menuItem2, MenuItem menuItem3) {
        // Removing callbacks with this item as token cancels the delayed submenu open posted by
        // scheduleSubMenuOpen for the same menu.
        MenuBuilder menuBuilder = (MenuBuilder) this.delegate;
        menuBuilder.handler.removeCallbacksAndMessages(menuItem2);
    }

    @Override
    public String getName() {
        // The delegate must be a compiled statement, and its SQL text serves as the name.
        return ((SqlStatement) this.delegate).sql;
    }

    @Override
    public boolean canCollapse(MenuItemImpl menuItem2) {
        // The popup's own root menu never collapses; any other menu defers to the callback, and
        // the answer is false when there is none.
        MenuPopupHelper popupHelper = (MenuPopupHelper) delegate;
        if (menuItem2 == popupHelper.menu) {
            return false;
        }
        MenuPresenterCallback callback = popupHelper.callback;
        if (callback != null) {
            return callback.canCollapse(menuItem2);
        }
        return false;
    }

    @Override
    public void onStateChanged(int i) {
    }

    @Override
    public boolean isEnabled() {
        // Always reports enabled.
        return true;
    }

    @Override
    public void onScroll(int firstVisibleItemEntryId, float partialOffset) {
    }

    /**
     * Restoring state does nothing.
     */
    public void onRestoreState(int virtualViewId, ViewHolder info, String extraDataKey, Bundle arguments) {
    }

    public long preventAliasingAcrossDcl(long maximumVelocity) {
        // The delegate must be ScrollAxes holding one velocity tracker per axis.
        ScrollAxes scrollAxes = (ScrollAxes) this.delegate;
        // Both components must be positive; the negated comparisons also catch NaN, and a bad
        // value is only reported, so the calculation still runs.
        if (!(Velocity.getX(maximumVelocity) > 0.0F) || !(Velocity.getY(maximumVelocity) > 0.0F)) {
            Log.reportError("maximumVelocity should be a positive value. You specified=" + Velocity.asString(maximumVelocity));
        }
        // The x and y velocities, each capped by its own component of the maximum, are packed back
        // into one long.
        return BundleFactory.packFloats(scrollAxes.xTracker.calculateVelocity(Velocity.getX(maximumVelocity)), scrollAxes.yTracker.calculateVelocity(Velocity.getY(maximumVelocity)));
    }

    public ViewHolder findItemAt(int virtualViewId) {
        // No item is ever found; the result is always null.
        return null;
    }

    public ViewHolder findViewHolder(int virtualViewId) {
        // No view holder is ever found; the result is always null.
        return null;
    }

    /**
     * Binds every stored argument to the statement by its recorded type.
     */
    @Override
    public void bindArguments(BindingStatement statement) {
        // The delegate must be a compiled statement whose parallel arrays are indexed by parameter
        // position.
        SqlStatement stmt = (SqlStatement) this.delegate;
        int len = stmt.bindingTypes.length;
        // Binding starts at index 1 because SQLite parameters are numbered from one, so slot 0 is
        // never bound.
        for (int index = 1; index < len; index++) {
            // Type codes 1 to 5 select long, double, string, blob and null; any other code leaves
            // that parameter untouched.
            switch (stmt.bindingTypes[index]) {
                case 1: statement.bindLong(stmt.longBindings[index], index); break;
                case 2: statement.bindDouble(stmt.doubleBindings[index], index); break;
                case 3: {
                    String value = stmt.stringBindings[index];
                    // A slot typed as string or blob must hold a value; a missing one throws
                    // instead of binding null.
                    Intrinsics.checkNotNull(value);
                    statement.bindString(index, value);
                    break;
                }
                case 4: {
                    byte[] value = stmt.blobBindings[index];
                    Intrinsics.checkNotNull(value);
                    statement.bindBlob(index, value);
                    break;
                }
                case 5: statement.bindNull(index); break;
            }
        }
    }

    public Object getCachedValue(Descriptor cType, TypeKey key) {
        Intrinsics.checkNotNullParameter(cType, "descriptor");
        // The cache is two levels deep: descriptor to inner map, then key to value. A missing
        // inner map or a missing key both give null, and a null descriptor is rejected.
        Map map = (Map) ((ConcurrentHashMap) this.delegate).get(cType);
        Object val;
        if (map != null) {
            val = map.get(key);
        } else {
            val = null;
        }
        if (val == null) {
            return null;
        }
        return val;
    }

    public ValueSource getEmojiLoadState() {
        // When the shared loader already reports load state 1, a constant true is returned;
        // otherwise a mutable false is returned and a registered callback receives it to update
        // later.
        EmojiLoader loader = EmojiLoader.get();
        if (loader.getLoadState() == 1) {
            return new ConstantValue(true);
        }
        MutableValue loaded = States.mutableValueOf(Boolean.FALSE);
        loader.registerInitCallback(new LoadCallback(loaded, this));
        return loaded;
    }

    public KeyListener getKeyListener(KeyListener listener) {
        // Number key listeners and existing wrappers are returned unchanged, null stays null, and
        // any other listener is wrapped once, so wrapping is never nested.
        if (!(listener instanceof NumberKeyListener)) {
            if (listener instanceof KeyListenerWrapper) {
                return listener;
            }
            if (listener == null) {
                return null;
            }
            if (listener instanceof NumberKeyListener) {
                return listener;
            }
            return new KeyListenerWrapper(listener);
        }
        return listener;
    }

    public void hideSoftInput() {
        // The delegate is a View or null; with null, hiding does nothing.
        View view = (View) delegate;
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method"))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        // No accessibility action is handled; the result is always false.
        return false;
    }

    /**
     * Builds the pointer changes for a batch, pairing each pointer with its previously seen state.
     */
    public InternalPointerEvent createPointerEvent(PointerBatch batch, PositionCalculator positionCalculator) {
        // The delegate maps pointer ids to their last down state and persists across batches, so
        // each batch compares against the previous one.
        LongObjectMap previousPointers = (LongObjectMap) delegate;
        List pointers = (List) batch.pointers;
        // The result map is sized to the number of pointers in the batch.
        LongObjectMap changes = new LongObjectMap(pointers.size());
        int size = pointers.size();
        for (int index = 0; index < size; index++) {
            PointerInputData data = (PointerInputData) pointers.get(index);
            long id = data.id;
            PreviousPointer previous = (PreviousPointer) previousPointers.get(id);
            long previousTime;
            long previousPosition;
            boolean previousDown;
            // A pointer seen for the first time uses its current time and position as the previous
            // values and counts as previously up, so its first change shows no movement.
            if (previous == null) {
                previousTime = data.uptime;
                previousPosition = data.position;
                previousDown = false;
            } else {
                previousTime = previous.uptime;
                previousDown = previous.down;
                // The previous position is stored in screen coordinates and converted with the
                // current calculator, so previous and current positions are compared in the same
                // local space.
                previousPosition = positionCalculator.screenToLocal(previous.positionOnScreen);
            }
            changes.put(data.id, new PointerChange(data.id, data.uptime, data.position, data.down, data.pressure, previousTime,
                    previousPosition, previousDown, data.type, data.historical, data.scrollDelta, data.originalEventPosition,
                    data.classification, data.sourceEvent));
            boolean down = data.down;
            // Only pointers still down are remembered; lifted pointers are removed, so the same id
            // pressed again starts fresh as a first sighting.
            if (down) {
                previousPointers.put(id, new PreviousPointer(data.uptime, data.positionOnScreen, down));
            } else {
                previousPointers.remove(id);
            }
        }
        return new InternalPointerEvent(changes, batch);
    }

    public void setEnabled(boolean enabled) {
        // The delegate must be a presenter built by the two-argument editor constructor with a
        // kind other than 28, whose own delegate is the EditorHolder.
        TextChangeWatcher watcher = (TextChangeWatcher) ((EditorHolder) ((MenuPresenter) delegate).delegate).watcher;
        // Nothing happens when the flag is unchanged.
        if (watcher.enabled != enabled) {
            if (watcher.initCallback != null) {
                EmojiLoader loader = EmojiLoader.get();
                InitCallback callback = watcher.initCallback;
                Require.notNull("initCallback cannot be null", callback);
                // The loader's callback list is shared, so removal takes the write lock and
                // releases it in finally even if removal throws.
                ReentrantReadWriteLock lock = loader.lock;
                ((ReadWriteLock) lock).writeLock().lock();
                try {
                    loader.initCallbacks.remove(callback);
                } finally {
                    ((ReadWriteLock) lock).writeLock().unlock();
                }
            }
            watcher.enabled = enabled;
            if (enabled) {
                // On enabling, the text is refreshed immediately with the loader's current state
                // instead of waiting for a callback.
                TextChangeWatcher.update(watcher.editText, EmojiLoader.get().getLoadState());
            }
        }
    }

    public void requestSoftInput() {
        // The delegate is a View or null; with null, nothing is requested.
        View view = (View) delegate;
        if (view != null) {
            View focused;
            // A view that is a text editor, or in edit mode, takes focus itself; otherwise the
            // focused view in its hierarchy is used.
            if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
                focused = view.getRootView().findFocus();
            } else {
                view.requestFocus();
                focused = view;
            }
            if (focused == null) {
                // With nothing focused, the root's content view is the fallback target.
                focused = view.getRootView().findViewById(android.R.id.content);
            }
            // The request is posted only when the target has window focus, so nothing is queued
            // for a window the user is not in.
            if (focused != null && focused.hasWindowFocus()) {
                focused.post(new ViewRunnable(3, focused));
            }
        }
    }

    public MenuPresenter(int kind) {
        // The kind number chooses the delegate type; each listed kind returns at once, and any
        // other kind gets a ContractHolder built with 12 on API 28 or later and 13 below.
        switch (kind) {
            case 6:
                delegate = new ProviderBridge(this);
                return;
            case 7:
                delegate = new ConcurrentHashMap<>(16);
                return;
            case 10:
                {
                    Intrinsics.checkNotNullParameter(TimeUnit.MINUTES, "timeUnit");
                    TimeoutHolder timeoutHolder = new TimeoutHolder(TaskRunner.INSTANCE);
                    delegate = timeoutHolder;
                    return;
                }
            case 14:
                delegate = new LongObjectMap(null);
                return;
            case 16:
                delegate = new ScrollAxes();
                return;
            case 17:
                // Kind 17 leaves the delegate null, which hideSoftInput and requestSoftInput
                // tolerate.
                delegate = null;
                return;
            case 21:
                delegate = new LinkedHashSet<>();
                return;
            default:
                delegate = Build.VERSION.SDK_INT >= 28 ? new ContractHolder(12) : new ContractHolder(13);
                return;
        }
    }

    public MenuPresenter(OpenHelper openHelper) {
        // A null helper is rejected at construction rather than at open time.
        Intrinsics.checkNotNullParameter(openHelper, "openHelper");
        this.delegate = openHelper;
    }

    public MenuPresenter(InputEditText editText, int kind) {
        switch (kind) {
            // Kind 28 builds the EditorHolder, attaches the text watcher and installs the shared
            // editable factory; any other kind wraps a kind-28 presenter, which is the shape
            // setEnabled expects.
            case 28:
                {
                    EditorHolder holder = new EditorHolder();
                    holder.editText = editText;
                    TextChangeWatcher watcher = new TextChangeWatcher(editText);
                    holder.watcher = watcher;
                    editText.addTextChangedListener(watcher);
                    // Double-checked locking on the factory's lock creates the shared factory
                    // once, even when several threads construct editors at the same time.
                    if (EditableFactoryImpl.instance == null) {
                        Object lock;
                        lock = EditableFactoryImpl.LOCK;
                        synchronized (lock) {
                            if (EditableFactoryImpl.instance == null) {
                                EditableFactoryImpl factory = new EditableFactoryImpl();
                                try {
                                    // The change-watcher class is looked up by name without
                                    // initializing it; any failure is ignored and leaves
                                    // watcherClass unset.
                                    EditableFactoryImpl.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
                                            EditableFactoryImpl.class.getClassLoader());
                                } catch (Throwable ignored) {}
                                // The instance is stored only after the class lookup, so the inner
                                // null check sees a fully prepared factory.
                                EditableFactoryImpl.instance = factory;
                            }
                        }
                    }
                    editText.setEditableFactory(EditableFactoryImpl.instance);
                    delegate = holder;
                    return;
                }
            default:
                delegate = new MenuPresenter(editText, 28);
                return;
        }
    }

    public MenuPresenter() {
    }
}
