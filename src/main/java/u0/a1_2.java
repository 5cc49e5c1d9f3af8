/*
 * Stores a modifier, a size and a tint, and when invoked with a composer passes them to k2_2.e.
 */
package u0;

import d8.m_2;

import n1.p_2;

import x0.g0_2;

public final class a1_2 extends m_2 implements c8.e_2 {
    public final p_2 e;
    public final float f;
    public final long g;
    
    public a1_2(final p_2 modifier, final float size,
                final long tint, final int changed) {
        super(2);
        this.e = modifier;
        this.f = size;
        this.g = tint;
    }
    
    @Override
    public final Object f(final Object composerArg, final Object changedArg) {
        g0_2 composer = (g0_2) composerArg;
        ((Number) changedArg).intValue();
        // The flags passed on come from x0.p_2.C(1), not from the caller's changed value.
        int composerKey = x0.p_2.C(1);
        k2_2.e(this.e, this.f, this.g,
                composer, composerKey);
        return o7.y_2.a;
    }
}
