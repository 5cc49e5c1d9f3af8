/*
 * Turns the up to two opening and closing time strings of a Horaire into TimeSlot pairs, and
 * formats times back to text. parseTime is the shared parser: it returns null for null or
 * unparsable input and maps "24:00" to LocalTime.MAX. formatTime reverses that mapping so end of
 * day prints as "24:00" again.
 */
package app.core;

import com.evvador.app.data.model.Horaire;

import kotlin.jvm.internal.Intrinsics;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

public abstract class OpeningHoursUtil {

    /**
     * Stands for "24:00", which LocalTime cannot represent directly. It is the last nanosecond of
     * the day.
     */
    public static final LocalTime endOfDay;

    public static final DateTimeFormatter timeFormat;

    static {
        endOfDay = LocalTime.MAX;
        timeFormat = DateTimeFormatter.ofPattern("HH:mm");
    }

    /**
     * Always returns a two-element list. Each slot is null unless both its opening and its closing
     * parse. Example: "08:00"/"24:00" with a null second opening gives [TimeSlot(08:00,
     * LocalTime.MAX), null].
     */
    public static final ArrayList parseSlots(Horaire horaire) {
        LocalTime closing1;
        LocalTime ouverture1 = parseTime(horaire.getOuverture1());
        TimeSlot slot2 = null;
        TimeSlot timeSlot1 = ouverture1 != null && (closing1 = parseTime(horaire.getFermeture1())) != null
                ? new TimeSlot(ouverture1, closing1) : null;
        LocalTime ouverture2 = parseTime(horaire.getOuverture2());
        if (ouverture2 != null) {
            LocalTime closing2 = parseTime(horaire.getFermeture2());
            if (closing2 != null) {
                slot2 = new TimeSlot(ouverture2, closing2);
            }
        }
        return CollectionsKt.arrayListOf(new TimeSlot[]{timeSlot1, slot2});
    }

    public static final String formatTime(LocalTime heure) {
        Intrinsics.checkNotNullParameter(heure, "heure");
        // Uses equals, not a comparison, so only exactly LocalTime.MAX prints as "24:00".
        if (heure.equals(endOfDay)) {
            return "24:00";
        }
        String formatted = heure.format(timeFormat);
        Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
        return formatted;
    }

    public static final LocalTime parseTime(String time) {
        Object parsed = null;
        if (time == null) {
            return null;
        }
        // LocalTime.parse rejects "24:00", so it is special-cased before parsing.
        if (time.equals("24:00")) {
            return endOfDay;
        }
        // Any parse failure, such as "8h30", is caught and becomes a null result instead of an
        // exception.
        try {
            parsed = LocalTime.parse(time);
        } catch (Throwable error) {
            parsed = ResultKt.createFailure(error);
        }
        return (LocalTime)((parsed instanceof Result.Failure) ? null : parsed);
    }
}
