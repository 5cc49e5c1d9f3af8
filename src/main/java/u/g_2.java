package u;

import task.c0_2;

import c3.k_2;

import f0.u0_2;

import h1.h_2;
import h1.n_2;

import l2.n0_2;

import n1.p_2;

import n2.a0_2;

import o3.m_2;

import t.l_2;

import u1.t_2;
import u1.y_2;
import u1.z_2;

import x0.g0_2;
import x0.j_2;
import x0.m1_2;
import x0.r1_2;
import x0.r2_2;
import x0.u_2;

import y.a1_2;
import y.d1_2;
import y.i0_2;
import y.l0_2;
import y.o_2;
import y.r_2;
import y.s_2;
import y.z0_2;

import y2.m0_2;

public abstract class g_2 {
    
    public static final c_2 a;
    
    static {
        u_2 color = m_2.a;
        long contentColor = t_2.b;
        a = new c_2(t_2.d, contentColor, contentColor,
                t_2.b(0.38f, contentColor), t_2.b(0.38f, contentColor));
    }
    
    public static final void a(c_2 style,
            p_2 modifier, h_2 content, g0_2 composer, int changed) {
        composer.Z(-527864079);
        int flags = changed;
        if ((changed & 6) == 0) {
            flags |= composer.f(style) ? '\u0004' : '\u0002';
        }
        if ((changed & 48) == 0) {
            flags |= composer.f(modifier) ? ' ' : '\u0010';
        }
        if ((changed & 384) == 0) {
            flags |= composer.h(content) ? 256 : 128;
        }
        // skipped when nothing changed since the last composition
        if (composer.O(flags & 1, (flags & 147) != 146)) {
            float borderWidth = e_2.d;
            e0.e_2 borderStroke =
                    e0.f.a(e_2.e);
            boolean borderWidthBool = k3.f.a(borderWidth, 0.0F) > 0;
            long stateDescription = z_2.a;
            // the shadow element is only added for a positive width
            p_2 shadowModifier = k3.f.a(borderWidth, 0.0F) <= 0 && !borderWidthBool
                    ? modifier
                    : modifier.e(new r1.m_2(borderStroke,
                            borderWidthBool, stateDescription, stateDescription));
            p_2 minSizeModifier = l_2.k(y.b_2.p(y.b_2.t(l_2.c(shadowModifier, style.a, y_2.b), i0_2.Max), 0.0F, e_2.i, 1),
                    l_2.j(composer), true);
            int sizedColumnT = flags << 3 & 7168;
            r_2 sizedColumnMeasurePolicy
                    = y.p_2.a(y.h_2.c, n1.b_2.p,
                    composer, 0);
            int keyHash = Long.hashCode(composer.T);
            m1_2 locals =
                    composer.l();
            p_2 minSizeMod = n1.a_2.c(minSizeModifier, composer);
            n2.g_2.a.getClass();
            a0_2 unit = n2.f.b;
            composer.b0();
            if (composer.S) {
                composer.k(unit);
            } else {
                composer.l0();
            }
            r2_2.b(n2.f.e, sizedColumnMeasurePolicy, composer);
            r2_2.b(n2.f.d, locals, composer);
            r2_2.b(n2.f.f, keyHash, composer);
            r2_2.a(composer, n2.f.g);
            r2_2.b(n2.f.c, minSizeMod, composer);
            
            content.e(s_2.a, composer, sizedColumnT >> 6 & 112 | 6);
            
            composer.p(true);
        } else {
            composer.R();
        }
        r1_2 scope = composer.r();
        if (scope != null) {
            scope.d = new c0_2(style,
                    modifier, content, changed, 8);
        }
    }
    
    public static final void b(p_2 modifier, c_2 style, c8.c_2 content, g0_2 composer, int changed, int defaults) {
        composer.Z(-625529233);
        int modifierDefault = defaults & 1;
        int flags;
        if (modifierDefault != 0) {
            flags = changed | 6;
        } else {
            flags = changed | (composer.f(modifier) ? 4 : 2);
        }
        int styleDefault = defaults & 2;
        if (styleDefault != 0) {
            flags |= 48;
        } else {
            flags |= composer.f(style) ? ' ' : '\u0010';
        }
        flags |= composer.h(content) ? 256 : 128;
        if (composer.O(flags & 1, (flags & 147) != 146)) {
            if (modifierDefault != 0) {
                modifier = n1.m_2.a;
            }
            if (styleDefault != 0) {
                style = a;
            }
            h_2 boxContent = n_2.d(-250345048, new f0.r1_2(content, 5, style),
                    composer);
            int contentFlags = flags << 3 & 112 |
                    (flags >> 3 & 14 | 384);
            a(style, modifier, boxContent, composer, contentFlags);
        } else {
            composer.R();
        }
        p_2 modifierFinal = modifier;
        c_2 styleFinal = style;
        r1_2 scope = composer.r();
        if (scope != null) {
            scope.d = new c0_2(modifierFinal, styleFinal, content,
                    changed, defaults);
        }
    }
    
    public static final void c(String text, boolean isChecked,
                               c_2 style, p_2 modifier,
                               c8.f icon, c8.a_2 onCheckedChanged, g0_2 composer, int changed) {
        composer.Z(-2001167027);
        int flags = changed;
        if ((changed & 6) == 0) {
            flags |= composer.f(text) ? '\u0004' : '\u0002';
        }
        if ((changed & 48) == 0) {
            flags |= composer.g(isChecked) ? ' ' : '\u0010';
        }
        if ((changed & 384) == 0) {
            flags |= composer.f(style) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            flags |= composer.f(modifier) ? 2048 : 1024;
        }
        if ((changed & '\u6000') == 0) {
            flags |= composer.h(icon) ? 16384 : 8192;
        }
        if ((changed & 196608) == 0) {
            flags |= composer.h(onCheckedChanged) ? 131072 : 65536;
        }
        if (composer.O(flags & 1, (flags & 74899) != 74898)) {
            n1.f verticalAlignment = e_2.f;
            o_2 startArrangement = y.h_2.a;
            float spacing = e_2.h;
            y.f arrangement = y.h_2.g(spacing);
            boolean checkedChanged = (flags & 112) == 32;
            boolean callbackChanged = (flags & 458752) == 131072;
            boolean inputsChanged = (checkedChanged | callbackChanged);
            // the click handler is remembered until its inputs change
            Object checkedChangeUnpack = composer.L();
            if (inputsChanged || checkedChangeUnpack == j_2.a) {
                checkedChangeUnpack = new f0.z_2(1, onCheckedChanged, isChecked);
                composer.i0(checkedChangeUnpack);
            }
            p_2 checkedClickable =
                    l_2.f(modifier, isChecked, text, (c8.a_2) checkedChangeUnpack, 12).e(d1_2.a);
            p_2 padded = d1_2.h(checkedClickable, e_2.a_3, e_2.c, e_2.b, e_2.c);
            p_2 popped = y.b_2.p(padded, spacing, 0.0F, 2);
            
            a1_2 rowMeasurePolicy = z0_2.a(arrangement, verticalAlignment, composer, 54);
            
            int keyHash = Long.hashCode(composer.T);
            m1_2 m = composer.l();
            p_2 node = n1.a_2.c(popped, composer);
            n2.g_2.a.getClass();
            a0_2 nodeFactory = n2.f.b;
            composer.b0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.l0();
            }
            r2_2.b(n2.f.e, rowMeasurePolicy, composer);
            r2_2.b(n2.f.d, m, composer);
            r2_2.b(n2.f.f, keyHash, composer);
            r2_2.a(composer, n2.f.g);
            r2_2.b(n2.f.c, node, composer);
            if (icon == null) {
                composer.X(-1597947094);
                composer.p(false);
            } else {
                composer.X(-1597947093);
                float spacer = e_2.j;
                p_2 paddedIcon =
                        d1_2.e(n1.m_2.a, spacer, 0.0F, spacer, spacer, 2);
                n0_2 boxMeasurePolicy = y.l_2.d(n1.b_2.d, false);
                int iconKeyHash = Long.hashCode(composer.T);
                m1_2 m2 =
                        composer.l();
                p_2 materialized = n1.a_2.c(paddedIcon, composer);
                composer.b0();
                if (composer.S) {
                    composer.k(nodeFactory);
                } else {
                    composer.l0();
                }
                r2_2.b(n2.f.e, boxMeasurePolicy, composer);
                r2_2.b(n2.f.d, m2, composer);
                r2_2.b(n2.f.f, iconKeyHash, composer);
                r2_2.a(composer, n2.f.g);
                r2_2.b(n2.f.c, materialized, composer);
                long colored = isChecked ? style.c : style.e;
                icon.e(new t_2(colored), composer, 0);
                
                composer.p(true);
                composer.p(false);
            }
            long colored2 = isChecked ? style.b : style.d;
            int textAlign = e_2.g;
            long fontSize = e_2.m;
            k_2 fontWeight = e_2.n;
            long lineHeight = e_2.o;
            long letterSpacing = e_2.p;
            m0_2 textStyle = new m0_2(colored2, fontSize, fontWeight,
                    null, letterSpacing, textAlign, lineHeight, 16613240);
            if (!(1.0f > 0.0)) {
                z.a_2.a("invalid weight; must be greater than zero");
            }
            u0_2.a(text, new l0_2(1.0f, true),
                    textStyle, 0, false, 1, 0, composer,
                    flags & 14 | 1572864, 952);
            composer.p(true);
        } else {
            composer.R();
        }
        r1_2 scope = composer.r();
        if (scope != null) {
            scope.d =
                    new f(text, isChecked, style, modifier, icon,
                            onCheckedChanged, changed);
        }
    }
    
}
