/*
 * Keeps the latest 2000 log records in memory, echoes each one to Logcat, and renders them as a
 * timestamped text dump. The four level methods all go through add. It shares one lock with export
 * and clear, so writers and the exporter never see the deque mid-change.
 */
package com.evvador.app.util

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.collections.ArrayDeque

@Singleton
class AppLogger @Inject constructor() {

    private data class LogEntry(
        val timestamp: Long,
        val level: String,
        val tag: String,
        val message: String
    )

    private val entries = ArrayDeque<LogEntry>()
    private val maxSize = 2000

    fun d(tag: String, msg: String) = add("D", tag, msg)
    fun i(tag: String, msg: String) = add("I", tag, msg)
    fun w(tag: String, msg: String) = add("W", tag, msg)
    fun e(tag: String, msg: String) = add("E", tag, msg)

    @Synchronized
    private fun add(level: String, tag: String, msg: String) {
        // Evicts the oldest record before appending, so the deque never exceeds maxSize; the
        // 2001st call drops the first entry.
        if (entries.size >= maxSize) entries.removeFirst()
        entries.addLast(LogEntry(System.currentTimeMillis(), level, tag, msg))
        // Aussi dans Logcat
        val priority = when (level) {
            "W" -> Log.WARN
            "I" -> Log.INFO
            "E" -> Log.ERROR
            else -> Log.DEBUG
        }
        Log.println(priority, tag, msg)
    }

    @Synchronized
    fun export(): String {
        val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
        return buildString {
            // The header time is the moment of export, while each line below uses its entry's
            // capture time.
            appendLine("=== Épione — Logs ${fmt.format(System.currentTimeMillis())} ===")
            appendLine("${entries.size} entrées")
            appendLine()
            entries.forEach { e ->
                appendLine("${fmt.format(e.timestamp)} [${e.level}] ${e.tag}: ${e.message}")
            }
        }
    }

    @Synchronized
    fun clear() = entries.clear()
}
