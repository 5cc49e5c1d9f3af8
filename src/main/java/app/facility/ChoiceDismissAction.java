/*
 * Wraps a category pick as a no-argument callback. When run, it may first fire another action,
 * then reports the pick through onSelect, and it always returns Unit.
 */
package app.facility;

import com.evvador.app.ui.screen.home.TypeCategorie;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChoiceDismissAction implements Function0 {
   public final boolean invokeFirst;
   public final Function0 firstAction;
   public final Function1 onSelect;
   public final TypeCategorie current;
   public final TypeCategorie option;

   public ChoiceDismissAction(boolean invokeFirst, Function0 firstAction, Function1 onSelect, TypeCategorie current,
         TypeCategorie option) {
      this.invokeFirst = invokeFirst;
      this.firstAction = firstAction;
      this.onSelect = onSelect;
      this.current = current;
      this.option = option;
   }

   @Override
   public final Object invoke() {
      if (this.invokeFirst) {
         this.firstAction.invoke();
      }

      // Picking the already selected option clears it, unless the first action ran
      this.onSelect.invoke(this.current == this.option && !this.invokeFirst ? null : this.option);
      return Unit.INSTANCE;
   }
}
