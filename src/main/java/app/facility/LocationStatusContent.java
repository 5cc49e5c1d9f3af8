/*
 * Renders one of three location status pieces, chosen by variant, and isLoading switches each
 * between a loading form and an enable form. Variant 0 picks between two icons, variant 1 between
 * the loading and enable strings, and any other variant between a progress indicator sized 16 and
 * an icon. Each branch draws only when composer.O accepts the low flag bits, and calls
 * composer.R() otherwise.
 */
package app.facility;

import com.evvador.app.R;

import uicontent.d1_2;
import uicontent.i2_2;
import uicontent.s1_2;
import uicontent.u4_2;

import x0.g0_2;

public final class LocationStatusContent implements c8.e_2 {
   public final int variant;
   public final boolean isLoading;

   public LocationStatusContent(int variant, boolean isLoading) {
      this.variant = variant;
      this.isLoading = isLoading;
   }

   @Override
   public final Object f(Object composerArg, Object changedArg) {
      switch (this.variant) {
      case 0: {
         g0_2 composer = (g0_2) composerArg;
         int intValue = (Integer) changedArg;
         if (composer.O(intValue & 1, (intValue & 3) != 2)) {
            // Both icons share the same modifier and size d1_2.b, so switching isLoading only
            // changes the image.
            s1_2.a(this.isLoading ? u9.b_2.u() : t5.s_2.u(), null, y.d1_2.f(n1.m_2.a, d1_2.b), 0L, composer, 48, 8);
         } else {
            composer.R();
         }

         return o7.y_2.a;
      }
      case 1: {
         g0_2 composer = (g0_2) composerArg;
         int intValue = (Integer) changedArg;
         if (composer.O(intValue & 1, (intValue & 3) != 2)) {
            // The string resource is resolved on each call, so a change to isLoading takes effect
            // on the next render.
            u4_2.b(b6.f.S(this.isLoading ? R.string.location_loading : R.string.location_enable, composer), null, 0L, 0L,
                  null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 131070);
         } else {
            composer.R();
         }

         return o7.y_2.a;
      }
      default: {
         g0_2 composer = (g0_2) composerArg;
         int intValue = (Integer) changedArg;
         if (composer.O(intValue & 1, (intValue & 3) != 2)) {
            n1.m_2 modifier = n1.m_2.a;
            if (this.isLoading) {
               // Each branch opens a group with its own fixed key and closes it with
               // composer.p(false). The distinct keys keep the indicator and icon apart when
               // isLoading flips.
               composer.X(1396557992);
               i2_2.a(y.d1_2.f(modifier, 16), 0L, 2, 0L, 0, composer, 390, 26);
               composer.p(false);
            } else {
               composer.X(1396773628);
               s1_2.a(n9.d_2.y(), null, y.d1_2.f(modifier, u0.i.b), 0L, composer, 48, 8);
               composer.p(false);
            }
         } else {
            composer.R();
         }

         return o7.y_2.a;
      }
      }
   }
}
