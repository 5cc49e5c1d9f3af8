/*
 * Packs many unrelated two-argument callbacks into one class, with the int kind picking which
 * branch of f runs on each call. Kinds 0 to 2, 4, 5 and 28 turn a holder argument into a list, map
 * or value; kinds 3, 6 to 8 and 12 to 24 emit composable content such as titles, labels, key/value
 * rows and icons through the composer; kinds 9 to 11, 25 to 27 and the default fold over s7
 * elements by counting, joining or combining them. Kinds 18, 19 and 21 keep built icons in static
 * fields of other classes, so the first call builds an icon and later calls reuse it.
 */
package app.background;

import task.w0_2;

import com.evvador.app.R;

import f0.b2_2;

import java.util.ArrayList;
import java.util.Map;

import l2.n0_2;

import o.i0_2;

import app.settings.ui.SettingsRows;

import t.o1_2;

import uicontent.k0_2;
import uicontent.k2_2;
import uicontent.s1_2;
import uicontent.u4_2;

import u1.m0_2;

import app.ui.ComposableContentKt;

import v.i1_2;

import x0.e1_2;
import x0.m1_2;
import x0.p2;
import x0.r2_2;

/**
 * A kind outside 0 to 28 falls through to the default branch of f.
 */
public final class ScreenLambda implements c8.e_2 {
    /**
     * Set once by either constructor and not changed afterwards; it is the only instance state, so
     * one instance runs the same branch on every call.
     */
    public final int kind;

    public ScreenLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                {
                    k1.c_2 scope = (k1.c_2) obj;
                    Integer[] values = new Integer[2];
                    d0_2 state = (d0_2) obj2;
                    // Collects the g() values of state.e.b and state.e.c into a two-element array,
                    // b first, and returns whatever s5.g0_2.A builds from it.
                    values[0] = ((e1_2) state.e.b).g();
                    values[1] = ((e1_2) state.e.c).g();
                    return s5.g0_2.A(values);
                }
            case 1:
                {
                    k1.c_2 scope = (k1.c_2) obj;
                    Map saved = ((w0_2) obj2).d();
                    // An empty map is turned into null, so the caller gets either a non-empty map
                    // or null.
                    return !saved.isEmpty() ? saved : null;
                }
            case 2:
                {
                    k1.c_2 scope = (k1.c_2) obj;
                    b2_2 position = (b2_2) obj2;
                    // Pairs position.a.g() with a flag that is true only when the value in
                    // position.f equals i1_2.Vertical.
                    return s5.g0_2.A(position.a.g(), (i1_2) position.f.getValue() == i1_2.Vertical);
                }
            case 3:
                {
                    x0.g0_2 composer = (x0.g0_2) obj;
                    int changed = (Integer) obj2;
                    // The low bit of changed goes to composer.O together with whether the two low
                    // bits differ from 2: for changed = 2 the second argument is false, for 0 or 3
                    // it is true. When O returns false the branch calls composer.R and emits
                    // nothing; kinds 12 to 24 use the same test.
                    if (composer.O(changed & 1, (changed & 3) != 2)) {
                        // The node inputs are gathered first: a measure policy from y.l_2.d, the
                        // composite key hash from composer.T, the current local map from
                        // composer.l and the modifier.
                        n0_2 measurePolicy = y.l_2.d(n1.b_2.d, false);
                        int compositeKeyHash = Long.hashCode(composer.T);
                        m1_2 localMap = composer.l();
                        n1.p_2 modifier = n1.a_2.c(n1.m_2.a, composer);
                        n2.g_2.a.getClass();
                        n2.a0_2 constructor = n2.f.b;
                        // composer.b0 comes before the insert-or-reuse choice and composer.p(true)
                        // after the children, so the two calls must stay paired around the node's
                        // content.
                        composer.b0();
                        // create the node when inserting, otherwise reuse the existing one
                        if (composer.S) {
                            composer.k(constructor);
                        } else {
                            composer.l0();
                        }
                        // Sets the measure policy, local map, key hash and modifier on the node,
                        // each under its own n2.f key, with r2_2.a and n2.f.g running between the
                        // hash and the modifier.
                        r2_2.b(n2.f.e, measurePolicy, composer);
                        r2_2.b(n2.f.d, localMap, composer);
                        Integer hashValue = compositeKeyHash;
                        r2_2.b(n2.f.f, hashValue, composer);
                        r2_2.a(composer, n2.f.g);
                        r2_2.b(n2.f.c, modifier, composer);
                        // Children are emitted in order, a.a_2.F then ComposableContentKt.content,
                        // both with 0 flags, before the node is closed.
                        a.a_2.F(0, composer);
                        ComposableContentKt.content(0, composer);
                        composer.p(true);
                    } else {
                        composer.R();
                    }
                    return o7.y_2.a;
                }
            case 4:
                {
                    k1.c_2 scope = (k1.c_2) obj;
                    k1.f holder = (k1.f) obj2;
                    // holder.d is changed in place: each registry's current map replaces its key's
                    // entry, and a registry whose map is empty has its key removed, so the
                    // returned map holds no empty entries.
                    Map saved = holder.d;
                    i0_2 registries = holder.e;
                    Object[] keys = registries.b;
                    Object[] values = registries.c;
                    long[] metadata = registries.a;
                    // The walk visits groups 0 to metadata.length - 2; with a single metadata word
                    // lastGroup is -1 and the loop is skipped entirely.
                    int lastGroup = metadata.length - 2;
                    // walk the occupied slots of each 8-slot metadata group
                    if (lastGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long word = metadata[group];
                            // Only words that pass this mask test are scanned slot by slot; the
                            // others move straight on to the next group.
                            if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                // slotCount is 8 for each group before lastGroup and 7 at
                                // lastGroup: with group 2 and lastGroup 5, ~(-3) is 2 and 2 >>> 31
                                // is 0, giving 8; with group equal to lastGroup, ~0 is -1 and -1
                                // >>> 31 is 1, giving 7.
                                int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                for (int slot = 0; slot < slotCount; slot++) {
                                    // The low byte of word belongs to the current slot and counts
                                    // as occupied below 128; the array index is group * 8 + slot,
                                    // so group 2, slot 3 reads index 19.
                                    if ((0xffL & word) < 128L) {
                                        int index = (group << 3) + slot;
                                        Object key = keys[index];
                                        Map map = ((k1.h_2) values[index]).d();
                                        if (map.isEmpty()) {
                                            saved.remove(key);
                                        } else {
                                            saved.put(key, map);
                                        }
                                    }
                                    // Shifting right by 8 moves the next slot's byte into the low
                                    // position.
                                    word >>= 8;
                                }
                                // A count below 8 happens only at lastGroup, so this ends the walk
                                // after the last group is scanned.
                                if (slotCount != 8) {
                                    break;
                                }
                            }
                            // Also ends the walk at lastGroup when that group's word failed the
                            // mask test and no slots were scanned.
                            if (group == lastGroup) {
                                break;
                            }
                            group++;
                        }
                    }
                    return !saved.isEmpty() ? saved : null;
                }
            case 5:
                {
                    k1.c_2 scope = (k1.c_2) obj;
                    // Returns the value unchanged; the scope is not used.
                    return obj2;
                }
            case 6:
                {
                    x0.g0_2 composer = (x0.g0_2) obj;
                    ((Integer) obj2).getClass();
                    // The Integer flags are only cast and null-checked through getClass; content
                    // is called with x0.p_2.C(1) regardless of their value.
                    ComposableContentKt.content(x0.p_2.C(1), composer);
                    return o7.y_2.a;
                }
            case 7:
                {
                    x0.g0_2 composer = (x0.g0_2) obj;
                    ((Integer) obj2).getClass();
                    // Same as kind 6.
                    ComposableContentKt.content(x0.p_2.C(1), composer);
                    return o7.y_2.a;
                }
            case 8:
                {
                    x0.g0_2 composer = (x0.g0_2) obj;
                    ((Integer) obj2).getClass();
                    // Same flag handling as kind 6, but it calls a.a_2.F instead of the content
                    // composable.
                    a.a_2.F(x0.p_2.C(1), composer);
                    return o7.y_2.a;
                }
            case 9:
                // Kinds 9 and 10 make the same call, x on the accumulator with the element.
                return ((s7.h_2) obj).x((s7.f) obj2);
            case 10:
                return ((s7.h_2) obj).x((s7.f) obj2);
            case 11:
                {
                    // Returns the boolean accumulator unchanged; booleanValue throws if it is
                    // null, and the element is cast but not used.
                    Boolean value = (Boolean) obj;
                    value.booleanValue();
                    s7.f element = (s7.f) obj2;
                    return value;
                }
            case 12:
                {
                    x0.g0_2 composer = (x0.g0_2) obj;
                    int changed = (Integer) obj2;
                    if (composer.O(changed & 1, (changed & 3) != 2)) {
                        // Shows the about-screen title string through u4_2.b, with the other
                        // parameters left at zero, null or false.
                        u4_2.b(b6.f.S(R.string.screen_about_title, composer), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                                null, composer, 0, 131070);
                    } else {
                        composer.R();
                    }
                    return o7.y_2.a;
                }
            case 13:
                {
                    x0.g0_2 composer = (x0.g0_2) obj;
                    int changed = (Integer) obj2;
                    if (composer.O(changed & 1, (changed & 3) != 2)) {
                        // Draws the icon from t5.s_2.s() labelled with the nav_back string.
                        s1_2.a(t5.s_2.s(), b6.f.S(R.string.nav_back, composer), null, 0L, composer, 0, 12);
                    } else {
                        composer.R();
                    }
                    return o7.y_2.a;
                }
            case 14:
                {
                    x0.g0_2 composer = (x0.g0_2) obj;
                    int changed = (Integer) obj2;
                    if (composer.O(changed & 1, (changed & 3) != 2)) {
                        // Emits four key/value rows in order, data source, geocoding, license and
                        // code license, with a k2_2.e divider between each pair, three in all;
                        // each divider takes its value from u1.t_2.b applied to 0.2 and the A
                        // value of the k0_2 read through colorSchemeLocal.
                        SettingsRows.KeyValueRow(b6.f.S(R.string.about_data_source, composer),
                                b6.f.S(R.string.about_data_source_value, composer), composer, 0);
                        p2 colorSchemeLocal = u0.n0_2.a;
                        k2_2.e(null, 0.0F, u1.t_2.b(0.2F, ((k0_2) composer.j(colorSchemeLocal)).A), composer, 0);
                        SettingsRows.KeyValueRow(b6.f.S(R.string.about_geocoding, composer),
                                b6.f.S(R.string.about_geocoding_value, composer), composer, 0);
                        k2_2.e(null, 0.0F, u1.t_2.b(0.2F, ((k0_2) composer.j(colorSchemeLocal)).A), composer, 0);
                        SettingsRows.KeyValueRow(b6.f.S(R.string.about_license, composer),
                                b6.f.S(R.string.about_license_value, composer), composer, 0);
                        k2_2.e(null, 0.0F, u1.t_2.b(0.2F, ((k0_2) composer.j(colorSchemeLocal)).A), composer, 0);
                        SettingsRows.KeyValueRow(b6.f.S(R.string.about_license_code, composer),
                                b6.f.S(R.string.about_license_code_value, composer), composer, 0);
                    } else {
                        composer.R();
                    }
                    return o7.y_2.a;
                }
            case 15:
                {
                    x0.g0_2 composer = (x0.g0_2) obj;
                    int changed = (Integer) obj2;
                    if (composer.O(changed & 1, (changed & 3) != 2)) {
                        // A single row pairing the offline label with its value.
                        SettingsRows.KeyValueRow(b6.f.S(R.string.about_offline_label, composer),
                                b6.f.S(R.string.about_offline_value, composer), composer, 0);
                    } else {
                        composer.R();
                    }
                    return o7.y_2.a;
                }
            case 16:
                {
                    x0.g0_2 composer = (x0.g0_2) obj;
                    int changed = (Integer) obj2;
                    if (composer.O(changed & 1, (changed & 3) != 2)) {
                        // Same text call as kind 12, with the detail-screen title.
                        u4_2.b(b6.f.S(R.string.screen_detail_title, composer), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                                null, composer, 0, 131070);
                    } else {
                        composer.R();
                    }
                    return o7.y_2.a;
                }
            case 17:
                {
                    x0.g0_2 composer = (x0.g0_2) obj;
                    int changed = (Integer) obj2;
                    if (composer.O(changed & 1, (changed & 3) != 2)) {
                        // Identical to kind 13.
                        s1_2.a(t5.s_2.s(), b6.f.S(R.string.nav_back, composer), null, 0L, composer, 0, 12);
                    } else {
                        composer.R();
                    }
                    return o7.y_2.a;
                }
            case 18:
                {
                    x0.g0_2 composer = (x0.g0_2) obj;
                    int changed = (Integer) obj2;
                    if (composer.O(changed & 1, (changed & 3) != 2)) {
                        // x4.x_2.c is read first, and the icon is built only on a call where it is
                        // still null; later calls reuse the stored icon without rebuilding the
                        // path.
                        a2.h_2 icon = x4.x_2.c;
                        // build the share icon once and cache it
                        if (icon == null) {
                            // A 24 by 24 vector named Filled.Share, filled with a brush made from
                            // u1.t_2.b; the path commands that follow are fixed drawing data.
                            a2.f vectorBuilder = new a2.f("Filled.Share", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int fillType = a2.k0_2.a;
                            m0_2 fill = new m0_2(u1.t_2.b);
                            a2.i pathBuilder = new a2.i(0);
                            pathBuilder.l(18.0F, 16.08F);
                            pathBuilder.f(-0.76F, 0.0F, -1.44F, 0.3F, -1.96F, 0.77F);
                            pathBuilder.j(8.91F, 12.7F);
                            pathBuilder.f(0.05F, -0.23F, 0.09F, -0.46F, 0.09F, -0.7F);
                            pathBuilder.m(-0.04F, -0.47F, -0.09F, -0.7F);
                            pathBuilder.k(7.05F, -4.11F);
                            pathBuilder.f(0.54F, 0.5F, 1.25F, 0.81F, 2.04F, 0.81F);
                            pathBuilder.f(1.66F, 0.0F, 3.0F, -1.34F, 3.0F, -3.0F);
                            pathBuilder.m(-1.34F, -3.0F, -3.0F, -3.0F);
                            pathBuilder.m(-3.0F, 1.34F, -3.0F, 3.0F);
                            pathBuilder.f(0.0F, 0.24F, 0.04F, 0.47F, 0.09F, 0.7F);
                            pathBuilder.j(8.04F, 9.81F);
                            pathBuilder.e(7.5F, 9.31F, 6.79F, 9.0F, 6.0F, 9.0F);
                            pathBuilder.f(-1.66F, 0.0F, -3.0F, 1.34F, -3.0F, 3.0F);
                            pathBuilder.m(1.34F, 3.0F, 3.0F, 3.0F);
                            pathBuilder.f(0.79F, 0.0F, 1.5F, -0.31F, 2.04F, -0.81F);
                            pathBuilder.k(7.12F, 4.16F);
                            pathBuilder.f(-0.05F, 0.21F, -0.08F, 0.43F, -0.08F, 0.65F);
                            pathBuilder.f(0.0F, 1.61F, 1.31F, 2.92F, 2.92F, 2.92F);
                            pathBuilder.f(1.61F, 0.0F, 2.92F, -1.31F, 2.92F, -2.92F);
                            pathBuilder.m(-1.31F, -2.92F, -2.92F, -2.92F);
                            // d() closes the single path before its node list is added to the
                            // vector together with the fill.
                            pathBuilder.d();
                            a2.f.a(vectorBuilder, pathBuilder.a, fill);
                            icon = vectorBuilder.b();
                            // Storing the icon back sends the next call down the cached branch.
                            x4.x_2.c = icon;
                        }
                        // The content description is the share action string and the tint is the d
                        // value of the k0_2 read from u0.n0_2.a.
                        s1_2.a(icon, b6.f.S(R.string.action_share, composer), null,
                                ((k0_2) composer.j(u0.n0_2.a)).d, composer, 0, 4);
                    } else {
                        composer.R();
                    }
                    return o7.y_2.a;
                }
            case 19:
                {
                    x0.g0_2 composer = (x0.g0_2) obj;
                    int changed = (Integer) obj2;
                    if (composer.O(changed & 1, (changed & 3) != 2)) {
                        // Cached in a.a_2.f_2 in the same way kind 18 caches the share icon.
                        a2.h_2 icon = a.a_2.f_2;
                        // build the info icon once and cache it
                        if (icon == null) {
                            a2.f vectorBuilder = new a2.f("Filled.Info", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int fillType = a2.k0_2.a;
                            m0_2 fill = new m0_2(u1.t_2.b);
                            a2.i pathBuilder = new a2.i(0);
                            pathBuilder.l(12.0F, 2.0F);
                            pathBuilder.e(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                            pathBuilder.m(4.48F, 10.0F, 10.0F, 10.0F);
                            pathBuilder.m(10.0F, -4.48F, 10.0F, -10.0F);
                            // This curve node is appended straight to pathBuilder.a rather than
                            // through a builder method; nodes is that same list and is what later
                            // goes to a2.f.a.
                            a2.s_2 curve = new a2.s_2(17.52F, 2.0F, 12.0F, 2.0F);
                            ArrayList nodes = pathBuilder.a;
                            nodes.add(curve);
                            // The icon is made of three closed sub-paths, each ended by d(), all
                            // kept in the one node list.
                            pathBuilder.d();
                            pathBuilder.l(13.0F, 17.0F);
                            pathBuilder.h(-2.0F);
                            pathBuilder.p(-6.0F);
                            pathBuilder.h(2.0F);
                            pathBuilder.p(6.0F);
                            pathBuilder.d();
                            pathBuilder.l(13.0F, 9.0F);
                            pathBuilder.h(-2.0F);
                            pathBuilder.j(11.0F, 7.0F);
                            pathBuilder.h(2.0F);
                            pathBuilder.p(2.0F);
                            pathBuilder.d();
                            a2.f.a(vectorBuilder, nodes, fill);
                            icon = vectorBuilder.b();
                            a.a_2.f_2 = icon;
                        }
                        // Labelled with the about-screen title rather than a separate info string,
                        // and tinted like the share icon.
                        s1_2.a(icon, b6.f.S(R.string.screen_about_title, composer), null,
                                ((k0_2) composer.j(u0.n0_2.a)).d, composer, 0, 4);
                    } else {
                        composer.R();
                    }
                    return o7.y_2.a;
                }
            case 20:
                {
                    x0.g0_2 composer = (x0.g0_2) obj;
                    int changed = (Integer) obj2;
                    if (composer.O(changed & 1, (changed & 3) != 2)) {
                        u4_2.b(b6.f.S(R.string.search_hint, composer), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null,
                                composer, 0, 131070);
                    } else {
                        composer.R();
                    }
                    return o7.y_2.a;
                }
            case 21:
                {
                    x0.g0_2 composer = (x0.g0_2) obj;
                    int changed = (Integer) obj2;
                    if (composer.O(changed & 1, (changed & 3) != 2)) {
                        // The close icon is cached in s5.g0_2.d with the same build-once check.
                        a2.h_2 icon = s5.g0_2.d;
                        // build the close icon once and cache it
                        if (icon == null) {
                            a2.f vectorBuilder = new a2.f("Filled.Close", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int fillType = a2.k0_2.a;
                            m0_2 fill = new m0_2(u1.t_2.b);
                            a2.i pathBuilder = new a2.i(0);
                            pathBuilder.l(19.0F, 6.41F);
                            pathBuilder.j(17.59F, 5.0F);
                            pathBuilder.j(12.0F, 10.59F);
                            pathBuilder.j(6.41F, 5.0F);
                            pathBuilder.j(5.0F, 6.41F);
                            pathBuilder.j(10.59F, 12.0F);
                            pathBuilder.j(5.0F, 17.59F);
                            pathBuilder.j(6.41F, 19.0F);
                            pathBuilder.j(12.0F, 13.41F);
                            pathBuilder.j(17.59F, 19.0F);
                            pathBuilder.j(19.0F, 17.59F);
                            pathBuilder.j(13.41F, 12.0F);
                            pathBuilder.d();
                            a2.f.a(vectorBuilder, pathBuilder.a, fill);
                            icon = vectorBuilder.b();
                            s5.g0_2.d = icon;
                        }
                        // Labelled with the search_clear string and, unlike kinds 18 and 19,
                        // passes 0L where those pass a value from the k0_2.
                        s1_2.a(icon, b6.f.S(R.string.search_clear, composer), null, 0L, composer, 0, 12);
                    } else {
                        composer.R();
                    }
                    return o7.y_2.a;
                }
            case 22:
                {
                    x0.g0_2 composer = (x0.g0_2) obj;
                    int changed = (Integer) obj2;
                    if (composer.O(changed & 1, (changed & 3) != 2)) {
                        // Kinds 22 and 23 draw the same distance_all text.
                        u4_2.b(b6.f.S(R.string.distance_all, composer), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null,
                                composer, 0, 131070);
                    } else {
                        composer.R();
                    }
                    return o7.y_2.a;
                }
            case 23:
                {
                    x0.g0_2 composer = (x0.g0_2) obj;
                    int changed = (Integer) obj2;
                    if (composer.O(changed & 1, (changed & 3) != 2)) {
                        // Identical to kind 22.
                        u4_2.b(b6.f.S(R.string.distance_all, composer), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null,
                                composer, 0, 131070);
                    } else {
                        composer.R();
                    }
                    return o7.y_2.a;
                }
            case 24:
                {
                    x0.g0_2 composer = (x0.g0_2) obj;
                    int changed = (Integer) obj2;
                    if (composer.O(changed & 1, (changed & 3) != 2)) {
                        // Shows the favourites filter label as text.
                        u4_2.b(b6.f.S(R.string.filter_favoris, composer), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null,
                                composer, 0, 131070);
                    } else {
                        composer.R();
                    }
                    return o7.y_2.a;
                }
            case 25:
                {
                    String str = (String) obj;
                    s7.f element = (s7.f) obj2;
                    d8.l_2.f("acc", str);
                    d8.l_2.f("element", element);
                    // Builds a comma-separated string across calls: an empty acc yields just the
                    // element's text, so folding X then Y gives X first and then "X, Y".
                    return str.length() == 0 ? element.toString() : str + ", " + element;
                }
            case 26:
                {
                    s7.h_2 acc = (s7.h_2) obj;
                    s7.f element = (s7.f) obj2;
                    s7.h_2 result = element;
                    d8.l_2.f("acc", acc);
                    d8.l_2.f("element", result);
                    // remaining is acc.i of the element's key; when it equals s7.i.d, the element
                    // alone is returned.
                    s7.h_2 remaining = acc.i(element.getKey());
                    s7.i empty = s7.i.d;
                    // keep the interceptor element last when combining contexts
                    if (remaining != empty) {
                        s7.d_2 interceptorKey = s7.d_2.d;
                        // Otherwise the value found under s7.d_2.d decides the shape: with none,
                        // the element and remaining form one b_2; with one, that value becomes the
                        // first part of the b_2, and its second part is the element alone or
                        // b_2(element, left).
                        s7.e_2 interceptor = (s7.e_2) remaining.N(interceptorKey);
                        if (interceptor == null) {
                            result = new s7.b_2(element, remaining);
                        } else {
                            s7.h_2 left = remaining.i(interceptorKey);
                            if (left == empty) {
                                result = new s7.b_2(interceptor, result);
                            } else {
                                result = new s7.b_2(interceptor, new s7.b_2(element, left));
                            }
                        }
                    }
                    return result;
                }
            case 27:
                {
                    int count = (Integer) obj;
                    s7.f element = (s7.f) obj2;
                    // Adds one per call and ignores the element, so folding three elements from 0
                    // gives 3.
                    return count + 1;
                }
            case 28:
                {
                    k1.c_2 scope = (k1.c_2) obj;
                    // Returns the g() value of the holder's a field.
                    return ((o1_2) obj2).a.g();
                }
            default:
                {
                    s7.f element = (s7.f) obj2;
                    // count thread context elements, starting from 1 when no count is present
                    if (element instanceof t8.u_2) {
                        Integer count = obj instanceof Integer ? (Integer) obj : null;
                        int intValue = count != null ? count : 1;
                        return intValue == 0 ? element : Integer.valueOf(intValue + 1);
                    }
                    return obj;
                }
        }
    }

    /**
     * The first argument is ignored, so this builds the same instance as the single-argument
     * constructor.
     */
    public ScreenLambda(int unused, int kind) {
        this.kind = kind;
    }
}
