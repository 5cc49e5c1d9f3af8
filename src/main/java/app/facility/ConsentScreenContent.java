/*
 * Renders a consent card: a column holding a header row, a message text and a row of two action
 * buttons. The header row holds a refresh icon, the consent title and a rounded badge. Variant 0
 * builds this tree inline through the composer, and each container follows the same open,
 * create-or-reuse, configure and close order. Variant 1 hands both actions to
 * FacilityScreens.ConsentCard with fresh flags instead. The first action drives the
 * dismiss-labelled button and the second drives the accept-labelled one.
 */
package app.facility;

import app.lambdas.k0_2;

import com.evvador.app.R;

import s5.h0_2;

import uicontent.b5_2;
import uicontent.d5_2;
import uicontent.k2_2;
import uicontent.n0_2;
import uicontent.s1_2;
import uicontent.u4_2;

import u1.m0_2;

import x0.g0_2;
import x0.m1_2;
import x0.p2;
import x0.r2_2;

import y.a1_2;
import y.d1_2;
import y.z0_2;

public final class ConsentScreenContent implements c8.e_2 {
   /**
    * 0 makes f draw the card inline and 1 makes f delegate to FacilityScreens.ConsentCard. Only
    * the constructors set it.
    */
   public final int variant;
   public final c8.a_2 firstAction;
   public final c8.a_2 secondAction;

   public ConsentScreenContent(c8.a_2 firstAction, c8.a_2 secondAction) {
      this.variant = 0;
      this.firstAction = firstAction;
      this.secondAction = secondAction;
   }

   @Override
   public final Object f(Object composerArg, Object changedArg) {
      int variant = this.variant;
      o7.y_2 unit = o7.y_2.a;
      switch (variant) {
      case 0: {
         g0_2 composer = (g0_2) composerArg;
         int intValue = (Integer) changedArg;
         // Only the low two bits of the changed flags are read. When composer.O rejects them,
         // composer.R() runs and nothing below is drawn.
         boolean shouldRender = (intValue & 3) != 2;
         int forceFlag = intValue & 1;
         h0_2 composerData = composer.a_3;
         if (composer.O(forceFlag, shouldRender)) {
            y.x_2 fillWidth = d1_2.a;
            // Outer column over the full width, with padding arguments 16 and 14 and its children
            // spaced 10 apart.
            n1.p_2 columnModifier = y.b_2.o(fillWidth, 16, 14);
            y.r_2 columnPolicy = y.p_2.a(y.h_2.g(10), n1.b_2.p, composer, 6);
            int hashCode = Long.hashCode(composer.T);
            m1_2 columnLocals = composer.l();
            n1.p_2 columnMaterialized = n1.a_2.c(columnModifier, composer);
            n2.g_2.a.getClass();
            n2.a0_2 nodeFactory = n2.f.b;
            // Each container is opened here and then created through nodeFactory when composer.S
            // is set, or reused otherwise. After that come measure policy, locals, hash and
            // modifier, in that order. This column is closed by the last composer.p(true).
            composer.b0();
            if (composer.S) {
               composer.k(nodeFactory);
            } else {
               composer.l0();
            }

            n2.e_2 setMeasurePolicy = n2.f.e;
            r2_2.b(setMeasurePolicy, columnPolicy, composer);
            n2.e_2 setLocals = n2.f.d;
            r2_2.b(setLocals, columnLocals, composer);
            Integer boxedHash = hashCode;
            n2.e_2 setHash = n2.f.f;
            r2_2.b(setHash, boxedHash, composer);
            n2.d_2 updateHash = n2.f.g;
            r2_2.a(composer, updateHash);
            n2.e_2 setModifier = n2.f.c;
            r2_2.b(setModifier, columnMaterialized, composer);
            n1.f centerVertically = n1.b_2.n;
            float spacing = 8;
            // Header row: children spaced 8 apart and centered vertically; it reuses the setters
            // fetched for the column.
            a1_2 headerPolicy = z0_2.a(y.h_2.g(spacing), centerVertically, composer, 54);
            int headerHash = Long.hashCode(composer.T);
            m1_2 headerLocals = composer.l();
            n1.m_2 modifier = n1.m_2.a;
            n1.p_2 headerMaterialized = n1.a_2.c(modifier, composer);
            composer.b0();
            if (composer.S) {
               composer.k(nodeFactory);
            } else {
               composer.l0();
            }

            r2_2.b(setMeasurePolicy, headerPolicy, composer);
            r2_2.b(setLocals, headerLocals, composer);
            r2_2.b(setHash, headerHash, composer);
            r2_2.a(composer, updateHash);
            r2_2.b(setModifier, headerMaterialized, composer);
            // Built once and cached for later compositions
            a2.h_2 refreshIcon = t5.s_2.f_2;
            if (refreshIcon == null) {
               // The path coordinates lie in the 24 by 24 space given to the builder. Because the
               // result is kept in a static field, the path is only rebuilt while that field is
               // still null.
               a2.f iconBuilder = new a2.f("Filled.Refresh", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
               int defaultFillType = k0_2.a;
               m0_2 fill = new m0_2(u1.t_2.b);
               a2.i path = new a2.i(0);
               path.l(17.65F, 6.35F);
               path.e(16.2F, 4.9F, 14.21F, 4.0F, 12.0F, 4.0F);
               path.f(-4.42F, 0.0F, -7.99F, 3.58F, -7.99F, 8.0F);
               path.m(3.57F, 8.0F, 7.99F, 8.0F);
               path.f(3.73F, 0.0F, 6.84F, -2.55F, 7.73F, -6.0F);
               path.h(-2.08F);
               path.f(-0.82F, 2.33F, -3.04F, 4.0F, -5.65F, 4.0F);
               path.f(-3.31F, 0.0F, -6.0F, -2.69F, -6.0F, -6.0F);
               path.m(2.69F, -6.0F, 6.0F, -6.0F);
               path.f(1.66F, 0.0F, 3.14F, 0.69F, 4.22F, 1.78F);
               path.j(13.0F, 11.0F);
               path.h(7.0F);
               path.o(4.0F);
               path.k(-2.35F, 2.35F);
               path.d();
               a2.f.a(iconBuilder, path.a, fill);
               refreshIcon = iconBuilder.b();
               t5.s_2.f_2 = refreshIcon;
            }

            p2 localColors = n0_2.a;
            // The icon tint is colour a read from localColors, and the icon is sized 20 on the
            // plain modifier.
            long iconTint = ((u0.k0_2) composer.j(localColors)).a;
            s1_2.a(refreshIcon, null, d1_2.f(modifier, 20), iconTint, composer, 432, 0);
            String title = b6.f.S(R.string.consent_title, composer);
            p2 localTypography = d5_2.a;
            y2.m0_2 titleStyle = ((b5_2) composer.j(localTypography)).i;
            u4_2.b(title, null, ((u0.k0_2) composer.j(localColors)).q, 0L, null, 0L, 0L, 0, false, 0, 0, titleStyle,
                  composer, 0, 65530);
            e0.e_2 defaultShape = e0.f.a;
            e0.d_2 corner = new e0.d_2(50);
            // Badge box: the same corner size on all four corners, a background of colour c from
            // localColors, and then padding arguments 9 and 2.
            n1.p_2 badgeModifier = y.b_2.o(t.l_2.c(r1.f.a(modifier, new e0.e_2(corner, corner, corner, corner)),
                  ((u0.k0_2) composer.j(localColors)).c, u1.y_2.b), 9, 2);
            l2.n0_2 badgePolicy = y.l_2.d(n1.b_2.d, false);
            int badgeHash = Long.hashCode(composer.T);
            m1_2 badgeLocals = composer.l();
            n1.p_2 badgeMaterialized = n1.a_2.c(badgeModifier, composer);
            composer.b0();
            if (composer.S) {
               composer.k(nodeFactory);
            } else {
               composer.l0();
            }

            r2_2.b(setMeasurePolicy, badgePolicy, composer);
            r2_2.b(setLocals, badgeLocals, composer);
            r2_2.b(setHash, badgeHash, composer);
            r2_2.a(composer, updateHash);
            r2_2.b(setModifier, badgeMaterialized, composer);
            String badge = b6.f.S(R.string.consent_badge, composer);
            y2.m0_2 badgeStyle = ((b5_2) composer.j(localTypography)).o;
            u4_2.b(badge, null, ((u0.k0_2) composer.j(localColors)).d, 0L, null, 0L, 0L, 0, false, 0, 0, badgeStyle,
                  composer, 0, 65530);
            // These two closes match the last two opens: the badge box first, then the header row.
            // Dropping one would nest the message text inside the badge.
            composer.p(true);
            composer.p(true);
            String message = b6.f.S(R.string.consent_message, composer);
            y2.m0_2 messageStyle = ((b5_2) composer.j(localTypography)).l;
            // The message colour comes from colour q with the factor 0.7, so it differs from the
            // title, which uses q directly.
            u4_2.b(message, null, u1.t_2.b(0.7F, ((u0.k0_2) composer.j(localColors)).q), 0L, null, 0L, 0L, 0, false, 0,
                  0, messageStyle, composer, 0, 65530);
            a1_2 buttonRowPolicy = z0_2.a(y.h_2.b, centerVertically, composer, 54);
            int buttonRowHash = Long.hashCode(composer.T);
            m1_2 buttonRowLocals = composer.l();
            // The button row takes the full-width modifier directly, with no extra padding.
            n1.p_2 buttonRowMaterialized = n1.a_2.c(fillWidth, composer);
            composer.b0();
            if (composer.S) {
               composer.k(nodeFactory);
            } else {
               composer.l0();
            }

            r2_2.b(setMeasurePolicy, buttonRowPolicy, composer);
            r2_2.b(setLocals, buttonRowLocals, composer);
            r2_2.b(setHash, buttonRowHash, composer);
            r2_2.a(composer, updateHash);
            r2_2.b(setModifier, buttonRowMaterialized, composer);
            // firstAction drives the dismiss-labelled button and secondAction the accept-labelled
            // one. The spacer of width 8 between them reuses the header spacing.
            k2_2.h(this.firstAction, null, false, null, null, null, HomeComposables.consentDismissLabel, composer,
                  805306368, 510);
            y.b_2.c(d1_2.j(spacing), composer);
            k2_2.a(this.secondAction, null, false, null, null, null, null, HomeComposables.consentAcceptLabel, composer,
                  805306368, 510);
            // These close the button row and then the outer column, which balances the four opens
            // in this branch.
            composer.p(true);
            composer.p(true);
         } else {
            composer.R();
         }

         return unit;
      }
      default: {
         // changedArg is only dereferenced, so a null throws NullPointerException. The incoming
         // flags are replaced by x0.p_2.C(1) before delegating.
         g0_2 composer = (g0_2) composerArg;
         ((Integer) changedArg).getClass();
         int updatedFlags = x0.p_2.C(1);
         FacilityScreens.ConsentCard(this.firstAction, this.secondAction, composer, updatedFlags);
         return unit;
      }
      }
   }

   /**
    * flags is not stored; this overload differs from the other only by setting variant 1.
    */
   public ConsentScreenContent(c8.a_2 firstAction, c8.a_2 secondAction, int flags) {
      this.variant = 1;
      this.firstAction = firstAction;
      this.secondAction = secondAction;
   }
}
