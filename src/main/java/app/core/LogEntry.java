/*
 * Holds one captured log line: a millisecond timestamp, a level, a tag and a message. All four
 * fields are final and set once in the constructor. Equality, hashing and the text form cover all
 * four fields, so entries can be compared or used in hashed collections by value.
 */
package app.core;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class LogEntry {
    public final long timestamp;
    public final String level;
    public final String tag;
    public final String message;

    /**
     * Only the message is checked for null. Level and tag may be null, which equals and hashCode
     * both tolerate.
     */
    public LogEntry(long timestamp, String level, String tag, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.timestamp = timestamp;
        this.level = level;
        this.tag = tag;
        this.message = message;
    }

    /**
     * The same instance is equal at once. Otherwise the fields are compared in order (timestamp,
     * level, tag, message) using null-safe equality. Two entries with the same text in the same
     * millisecond are therefore equal.
     */
    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (!(object instanceof LogEntry)) {
                return false;
            }
            LogEntry entry = (LogEntry)object;
            if (this.timestamp != entry.timestamp) {
                return false;
            }
            if (!Intrinsics.areEqual(this.level, entry.level)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.tag, entry.tag)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.message, entry.message)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The message is never null, so calling its hashCode cannot throw. Level and tag may be
        // null and go through Objects.hashCode, which equals also treats null-tolerantly.
        return this.message.hashCode() + ((Long.hashCode(this.timestamp) * 31 + Objects.hashCode(this.level)) * 31 + Objects.hashCode(this.tag)) * 31;
    }

    @Override
    public final String toString() {
        // Prints every field, including a null level or tag as "null".
        return "LogEntry(timestamp=" + this.timestamp + ", level=" + this.level + ", tag=" + this.tag + ", message=" + this.message + ")";
    }
}
