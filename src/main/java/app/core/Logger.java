package app.core;

import android.util.Log;

import kotlin.collections.ArrayDeque;
import kotlin.jvm.internal.Intrinsics;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class Logger {
    public final ArrayDeque<LogEntry> entries = new ArrayDeque<>();
    public final int maxEntries = 2000;

    /**
     * Synchronized so that trimming and appending happen together, and buildReport never iterates
     * while entries change.
     */
    public final synchronized void log(String level, String tag, String message) {
        // Drops the oldest entry before adding when full, so the list never holds more than
        // maxEntries (2000) entries.
        if (entries.size() >= maxEntries) {
            entries.removeFirst();
        }
        entries.addLast(new LogEntry(System.currentTimeMillis(), level, tag, message));
        // Map the level letter to an android.util.Log priority; anything unknown is logged as DEBUG
        int levelHash = level.hashCode();
        // The hash codes 69, 73 and 87 are those of the one-letter strings "E", "I" and "W". The
        // equals call confirms each match, and they map to ERROR, INFO and WARN. A null level
        // throws here, after the entry has already been stored.
        Log.println((levelHash != 69) ? (levelHash != 73 ? (levelHash == 87 && level.equals("W") ? Log.WARN : Log.DEBUG) : (level.equals("I") ? Log.INFO : Log.DEBUG)) : (level.equals("E") ? Log.ERROR : Log.DEBUG), tag, message);
    }

    public final void debugGeoloc(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        log("D", "Geoloc", msg);
    }

    public final synchronized String buildReport() {
        // A new formatter is built on each call, using the default locale, and only under the
        // lock.
        Format simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("=== Épione — Logs " +  simpleDateFormat.format(System.currentTimeMillis()) + " ===\n");
        stringBuilder.append(entries.size() +  " entrées");
        stringBuilder.append("\n\n");
        // Iterating here is consistent only because both this method and log hold the same
        // monitor.
        for (LogEntry entry : entries) {
            stringBuilder.append(simpleDateFormat.format(entry.timestamp) +  " [" +  entry.level +   "] " +  entry.tag +  ": " +  entry.message);
            stringBuilder.append("\n");
        }
        return stringBuilder.toString();
    }

    public final void info(String tag, String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        log("I", tag, msg);
    }
}
