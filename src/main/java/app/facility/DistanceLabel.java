/*
 * Renders a distance as a text with a kilometre suffix, skipping the drawing when the flag check
 * rejects the call.
 */
package app.facility;

import uicontent.u4_2;

import x0.g0_2;

public final class DistanceLabel implements c8.e_2 {
   public final int distanceKm;

   public DistanceLabel(int distanceKm) {
      this.distanceKm = distanceKm;
   }

   @Override
   public final Object f(Object composerArg, Object changedArg) {
      g0_2 composer = (g0_2) composerArg;
      int intValue = (Integer) changedArg;
      if (composer.O(intValue & 1, (intValue & 3) != 2)) {
         // Example: distanceKm 5 gives the text "5 km"; negative values are printed as is.
         u4_2.b(this.distanceKm + " km", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 131070);
      } else {
         composer.R();
      }

      return o7.y_2.a;
   }
}
