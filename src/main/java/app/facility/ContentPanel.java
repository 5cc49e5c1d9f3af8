/*
 * Defers rendering of the radius filter to FacilityScreens.RadiusFilter. It passes the enabled and
 * loading states, the selected radius and both callbacks unchanged, with fresh flags from
 * x0.p_2.C(1).
 */
package app.facility;

import x0.g0_2;

public final class ContentPanel implements c8.e_2 {
   public final boolean enabled;
   public final boolean loading;
   public final Integer selectedRadius;
   public final c8.c_2 onRadiusChange;
   public final c8.a_2 onRequest;

   /**
    * flags is not stored; selectedRadius may be null and is passed on as is.
    */
   public ContentPanel(boolean enabled, boolean loading, Integer selectedRadius, c8.c_2 onRadiusChange,
         c8.a_2 onRequest, int flags) {
      this.enabled = enabled;
      this.loading = loading;
      this.selectedRadius = selectedRadius;
      this.onRadiusChange = onRadiusChange;
      this.onRequest = onRequest;
   }

   @Override
   public final Object f(Object composerArg, Object changedArg) {
      g0_2 composer = (g0_2) composerArg;
      ((Integer) changedArg).getClass();
      int updatedFlags = x0.p_2.C(1);
      FacilityScreens.RadiusFilter(this.enabled, this.loading, this.selectedRadius, this.onRadiusChange, this.onRequest,
            composer, updatedFlags);
      return o7.y_2.a;
   }
}
