package timeunit;

/**
 * Case numbers of a switch over {@link TimeScale} from the largest unit down, indexed by ordinal.
 */
public abstract class ReverseTimeUnitOrdinals {
  /**
   * Case 1 is DAYS down to 7 for MICROSECONDS; unmatched ordinals stay 0.
   */
  public static final int[] $SwitchMap$timeunit$TimeScale;

  static {
    int[] ordinals = new int[TimeScale.values().length];
    // Each guard lets missing constants leave a 0 entry instead of failing class loading.
    try {
      ordinals[TimeScale.DAYS.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      ordinals[TimeScale.HOURS.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      ordinals[TimeScale.MINUTES.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      ordinals[TimeScale.SECONDS.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      ordinals[TimeScale.MILLISECONDS.ordinal()] = 5;
    } catch (NoSuchFieldError e) {
    }
    try {
      ordinals[TimeScale.NANOSECONDS.ordinal()] = 6;
    } catch (NoSuchFieldError e) {
    }
    try {
      ordinals[TimeScale.MICROSECONDS.ordinal()] = 7;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$timeunit$TimeScale = ordinals;
  }
}
