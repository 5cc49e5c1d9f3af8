package app.facility;

/**
 * Runs an optional first action, then reports the chosen option, or null to deselect.
 */
public final class ChoiceDismissAction implements c8.a_2 {
   public final boolean invokeFirst;
   public final c8.a_2 firstAction;
   public final c8.c_2 onSelect;
   public final FacilityType current;
   public final FacilityType option;

   public ChoiceDismissAction(boolean invokeFirst, c8.a_2 firstAction, c8.c_2 onSelect, FacilityType current,
         FacilityType option) {
      this.invokeFirst = invokeFirst;
      this.firstAction = firstAction;
      this.onSelect = onSelect;
      this.current = current;
      this.option = option;
   }

   @Override
   public final Object a() {
      boolean invokeFirst = this.invokeFirst;
      if (invokeFirst) {
         this.firstAction.a();
      }

      FacilityType current = this.current;
      FacilityType option = this.option;
      // Picking the already selected option clears it, unless the first action ran
      FacilityType selected = current == option && !invokeFirst ? null : option;
      this.onSelect.i(selected);
      return o7.y_2.a;
   }
}
