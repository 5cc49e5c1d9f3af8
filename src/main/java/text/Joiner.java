package text;

import java.util.List;

import kotlin.jvm.functions.Function1;

public abstract class Joiner {

  // Bits in flags select the default value of the matching argument.
  public static String joinToString(
      List<?> iterable,
      String separator,
      Function1 transform,
      int flags) {
    // Bit 1 forces the separator to ", ", bit 2 drops the opening, bit 4 the closing, and bit 32
    // the transform.
    if ((flags & 1) != 0) {
      separator = ", ";
    }
    String opening;
    if ((flags & 2) != 0) {
      opening = "";
    } else {
      opening = "[\n\t";
    }
    String closing;
    if ((flags & 4) != 0) {
      closing = "";
    } else {
      closing = "\n]";
    }
    if ((flags & 32) != 0) {
      transform = null;
    }
    StringBuilder builder = new StringBuilder();
    builder.append(opening);

    int index = 0;
    int size = iterable.size();
    for (int i = 0; i < size; i++) {
      Object obj = iterable.get(i);
      // The separator goes before every element but the first, so an empty list yields only
      // opening plus closing, e.g. "[\n\t\n]".
      if (++index > 1) {
        builder.append(separator);
      }
      if (transform != null) {
        // The transform's result must be a CharSequence or the cast throws.
        builder.append((CharSequence) transform.invoke(obj));
      } else if (obj == null || obj instanceof CharSequence) {
        // A null element is appended as the text "null".
        builder.append((CharSequence) obj);
      } else if (obj instanceof Character) {
        builder.append((char) obj);
      } else {
        builder.append(obj.toString());
      }
    }
    builder.append(closing);
    return builder.toString();
  }

  /**
   * Always throws, so it never returns normally.
   */
  public static final void unsupported(String errorMessage) {
    throw new UnsupportedOperationException(errorMessage);
  }
}
