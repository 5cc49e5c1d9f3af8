/*
 * Holds a modifier, a text style, a content color, a content function, a color set, an enabled
 * flag, a width and a shape. When invoked with a composer, it forwards all of them to j0_2.e,
 * adding a leading and a trailing color chosen by the enabled flag.
 */
package u0;

import c8.e_2;

import d8.m_2;

import h1.h_2;

import o7.y_2;

import x0.g0_2;

import y.t0_2;

import y2.m0_2;

public final class a0_2 extends m_2 implements e_2 {
    public final h_2 e;
    public final m0_2 f;
    public final long g;
    public final e_2 h;
    public final w_2 i;
    public final boolean j;
    public final float k;
    public final t0_2 l;
    
    public a0_2(final h_2 modifier,
                final m0_2 textStyle, final long contentColor,
                final e_2 content, final w_2 colors,
                final boolean enabled, final float borderWidth,
                final t0_2 shape) {
        // Arity 2 matches f, which takes a composer and a changed value.
        super(2);
        this.e = modifier;
        this.f = textStyle;
        this.g = contentColor;
        this.h = content;
        this.i = colors;
        this.j = enabled;
        this.k = borderWidth;
        this.l = shape;
    }
    
    @Override
    public final Object f(final Object composerArg, final Object changedArg) {
        g0_2 composer = (g0_2) composerArg;
        // When the changed value's low two bits equal 2 and composer.A() is true, only R() runs
        // and nothing is forwarded; for example, changed 6 gives 6 & 3 = 2.
        if ((((Number) changedArg).intValue() & 0x3) == 0x2 && composer.A()) {
            composer.R();
        }
        else {
            final w_2 colors = this.i;
            final boolean enabled = this.j;
            // Enabled uses colors.c and colors.d, otherwise colors.g and colors.h.
            final long leadingColor = enabled ? colors.c : colors.g;
            final long trailingColor = enabled ? colors.d : colors.h;
            final t0_2 shape = this.l;
            j0_2.e(this.e, this.f, this.g, this.h, leadingColor, trailingColor,
                    this.k, shape, composer, 24576);
        }
        return y_2.a;
    }
}
