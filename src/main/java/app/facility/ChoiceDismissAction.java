package app.facility;

import com.evvador.app.ui.screen.home.TypeCategorie;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Runs an optional first action, then reports the chosen option, or null to deselect.
 */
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
      boolean invokeFirst = this.invokeFirst;
      if (invokeFirst) {
         this.firstAction.invoke();
      }

      TypeCategorie current = this.current;
      TypeCategorie option = this.option;
      // Picking the already selected option clears it, unless the first action ran
      TypeCategorie selected = current == option && !invokeFirst ? null : option;
      this.onSelect.invoke(selected);
      return Unit.INSTANCE;
   }
}
