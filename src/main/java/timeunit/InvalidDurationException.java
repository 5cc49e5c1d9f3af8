package timeunit;

import checks.Checks;

public final class InvalidDurationException extends IllegalArgumentException {
  public InvalidDurationException(String message) {
    super(message);
    // The null check runs after super, once the message is already set.
    Checks.checkNotNullParameter("message", message);
  }
}
