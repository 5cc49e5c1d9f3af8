package app.facility;

/**
 * Reports a null result first and then, if requested, runs the follow-up action; the order is
 * fixed.
 */
public final class DismissThenCallback implements c8.a_2 {
   public final c8.c_2 onResult;
   public final boolean invokeAfter;
   public final c8.a_2 afterAction;

   public DismissThenCallback(c8.c_2 onResult, boolean invokeAfter, c8.a_2 afterAction) {
      this.onResult = onResult;
      this.invokeAfter = invokeAfter;
      this.afterAction = afterAction;
   }

   @Override
   public final Object a() {
      this.onResult.i(null);
      if (this.invokeAfter) {
         this.afterAction.a();
      }

      return o7.y_2.a;
   }
}
