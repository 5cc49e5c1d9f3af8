package com.evvador.app

import com.evvador.app.util.AppLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app log keeps the last 2000 entries and exports them as text. */
@RunWith(RobolectricTestRunner::class)
class AppLoggerTest {

    @Test
    fun keepsLast2000EntriesAndExportsThem() {
        val logger = AppLogger()
        logger.w("Geoloc", "message 0")
        // Together with the warning this makes 2001 entries, one over the limit.
        repeat(2000) { logger.i("Home", "message ${it + 1}") }

        val lines = logger.export().lines()
        val ts = "\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}\\.\\d{3}"
        // The header carries the export time with milliseconds.
        assertTrue(lines[0], lines[0].matches(Regex("=== Épione — Logs $ts ===")))
        assertEquals("2000 entrées", lines[1])
        assertEquals("", lines[2])
        // The oldest entry (message 0) was dropped: the export starts at message 1.
        assertTrue(lines[3], lines[3].matches(Regex("$ts \\[I] Home: message 1")))
        // Index 2002 is 3 header lines plus 1999, which is the last of the 2000 kept entries.
        assertTrue(lines[2002], lines[2002].endsWith("[I] Home: message 2000"))
        assertEquals(2004, lines.size) // header, count, blank line, 2000 entries, final newline
    }
}
