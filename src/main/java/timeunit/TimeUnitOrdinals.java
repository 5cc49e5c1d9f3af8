/*
 * Maps each TimeUnit ordinal to a case number that counts up from MICROSECONDS.
 */
package timeunit;

import java.util.concurrent.TimeUnit;

/**
 * Case numbers of a switch over {@link TimeUnit}, indexed by ordinal.
 */
public abstract class TimeUnitOrdinals {
  /**
   * Indexed by TimeUnit.ordinal(), giving [2, 1, 3, 4, 5, 6, 7] from NANOSECONDS at ordinal 0 to
   * DAYS at ordinal 6; 0 marks a unit with no case.
   */
  public static final int[] $SwitchMap$java$util$concurrent$TimeUnit;

  static {
    int[] ordinals = new int[TimeUnit.values().length];
    // Each assignment is caught on its own, so a NoSuchFieldError for one unit leaves only that
    // slot at 0.
    try {
      ordinals[TimeUnit.MICROSECONDS.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      ordinals[TimeUnit.NANOSECONDS.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      ordinals[TimeUnit.MILLISECONDS.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      ordinals[TimeUnit.SECONDS.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      ordinals[TimeUnit.MINUTES.ordinal()] = 5;
    } catch (NoSuchFieldError e) {
    }
    try {
      ordinals[TimeUnit.HOURS.ordinal()] = 6;
    } catch (NoSuchFieldError e) {
    }
    try {
      ordinals[TimeUnit.DAYS.ordinal()] = 7;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$java$util$concurrent$TimeUnit = ordinals;
  }
}
