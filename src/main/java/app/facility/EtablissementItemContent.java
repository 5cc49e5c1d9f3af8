/*
 * Renders one row of a lazy list for the element at the given index. n decodes its four arguments
 * and reads the EtablissementItem at that index from items. It reuses a stored
 * EtablissementClickAction, or builds a new one, and passes it with the establishment, distance
 * and closing time to EtablissementCard.
 */
package app.facility;

import com.evvador.app.data.model.Etablissement;
import com.evvador.app.ui.components.EtablissementCardKt;
import com.evvador.app.ui.screen.home.EtablissementClickAction;

import java.time.LocalTime;
import java.util.List;

import x0.g0_2;

public final class EtablissementItemContent implements c8.g_2 {
    /**
     * Shared with the caller; n reads it by index on each call, so it must stay in step with the
     * indices the list asks for.
     */
    public final List items;
    public final c8.c_2 onItemClick;

    public EtablissementItemContent(List items, c8.c_2 onItemClick) {
        this.items = items;
        this.onItemClick = onItemClick;
    }

    @Override
    public final Object n(Object obj, Object obj2, Object obj3, Object obj4) {
        a0.c_2 itemScope = (a0.c_2) obj;
        int intValue = ((Number) obj2).intValue();
        g0_2 composer = (g0_2) obj3;
        int intValue2 = ((Number) obj4).intValue();
        // A clear 6 slot is filled with 4 or 2 from composer.f(itemScope), and a clear 48 slot
        // with 32 or 16 from composer.d(intValue), before the test below.
        if ((intValue2 & 6) == 0) {
            intValue2 |= composer.f(itemScope) ? 4 : 2;
        }
        if ((intValue2 & 48) == 0) {
            intValue2 |= composer.d(intValue) ? 32 : 16;
        }
        // For example, 2 and 16 give 18; 18 & 147 is 18, not 146, so the second argument is true.
        // It is false only when bits 2, 16 and 128 are set and bit 1 is clear.
        if (composer.O(intValue2 & 1, (intValue2 & 147) != 146)) {
            // Throws if intValue is outside items.
            EtablissementItem etablissementItem = (EtablissementItem) this.items.get(intValue);
            composer.X(-787112504);
            Etablissement etablissement = etablissementItem.etablissement;
            Double distanceKm = etablissementItem.distanceKm;
            LocalTime closingSoonAt = etablissementItem.closingSoonAt;
            // The non-short-circuit | runs both checks every time.
            boolean changed = composer.f(this.onItemClick) | composer.h(etablissementItem);
            Object rememberedValue = composer.L();
            if (changed || rememberedValue == x0.j_2.a) {
                rememberedValue = new EtablissementClickAction(this.onItemClick, etablissementItem);
                composer.i0(rememberedValue);
            }
            EtablissementCardKt.EtablissementCard(etablissement, (c8.a_2) rememberedValue, null, distanceKm, closingSoonAt, composer, 0, 4);
            composer.p(false);
        } else {
            // When composer.O returns false, no card is drawn for this call.
            composer.R();
        }
        return o7.y_2.a;
    }
}
