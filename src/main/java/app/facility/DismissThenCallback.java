/*
 * Callback that first reports a null result through onResult and then, if invokeAfter is set, runs
 * afterAction.
 */
package app.facility;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DismissThenCallback implements Function0 {
   public final Function1 onResult;
   public final boolean invokeAfter;
   public final Function0 afterAction;

   public DismissThenCallback(Function1 onResult, boolean invokeAfter, Function0 afterAction) {
      this.onResult = onResult;
      this.invokeAfter = invokeAfter;
      this.afterAction = afterAction;
   }

   @Override
   public final Object invoke() {
      // The null report always comes first, so afterAction sees the result already cleared.
      this.onResult.invoke(null);
      if (this.invokeAfter) {
         this.afterAction.invoke();
      }

      return Unit.INSTANCE;
   }
}
