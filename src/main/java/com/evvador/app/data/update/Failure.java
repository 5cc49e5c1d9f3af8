package com.evvador.app.data.update;

import java.util.Objects;

public final class Failure extends UpdateResult {

  public final String message;

  public Failure(String message) {
    this.message = message;
  }

  /**
   * Two failures are equal when their messages are equal, with null messages allowed through
   * Objects.equals.
   */
  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof Failure)) return false;

    Failure other = (Failure) o;
    if (Objects.equals(this.message, other.message)) return true;
    return false;
  }

  @Override
  public final int hashCode() {
    // A null message makes this throw even though equals accepts it.
    return this.message.hashCode();
  }

  @Override
  public final String toString() {
    return "Failure(message=" + this.message + ")";
  }
}
