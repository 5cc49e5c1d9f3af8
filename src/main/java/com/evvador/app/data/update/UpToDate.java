/*
 * Singleton result meaning no update is needed; every UpToDate equals every other, and hashCode
 * returns one fixed value to match.
 */
package com.evvador.app.data.update;

public final class UpToDate extends UpdateResult {
  public static final UpToDate INSTANCE = new UpToDate();

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof UpToDate)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return 705186781;
  }

  @Override
  public final String toString() {
    return "UpToDate";
  }
}
