/*
 * Signals a bad duration; the message must be non-null, else construction throws.
 */
package timeunit;

import kotlin.jvm.internal.Intrinsics;

public final class InvalidDurationException extends IllegalArgumentException {
  public InvalidDurationException(String message) {
    super(message);
    Intrinsics.checkNotNullParameter(message, "message");
  }
}
