/*
 * Maps each TimeUnit ordinal to a case number that counts down from DAYS.
 */
package timeunit;

import java.util.concurrent.TimeUnit;

/**
 * Case numbers of a switch over {@link TimeUnit} from the largest unit down, indexed by ordinal.
 */
public abstract class ReverseTimeUnitOrdinals {
  /**
   * Indexed by TimeUnit.ordinal(), so the array is [6, 7, 5, 4, 3, 2, 1] from NANOSECONDS at
   * ordinal 0 to DAYS at ordinal 6; a slot left unset stays 0.
   */
  public static final int[] $SwitchMap$java$util$concurrent$TimeUnit;

  static {
    int[] ordinals = new int[TimeUnit.values().length];
    // Each assignment is guarded on its own, so a missing constant leaves only its own slot at 0
    // and the rest are still filled.
    try {
      ordinals[TimeUnit.DAYS.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      ordinals[TimeUnit.HOURS.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      ordinals[TimeUnit.MINUTES.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      ordinals[TimeUnit.SECONDS.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      ordinals[TimeUnit.MILLISECONDS.ordinal()] = 5;
    } catch (NoSuchFieldError e) {
    }
    try {
      ordinals[TimeUnit.NANOSECONDS.ordinal()] = 6;
    } catch (NoSuchFieldError e) {
    }
    try {
      ordinals[TimeUnit.MICROSECONDS.ordinal()] = 7;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$java$util$concurrent$TimeUnit = ordinals;
  }
}
