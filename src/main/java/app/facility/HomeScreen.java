/*
 * Builds the home screen body inside the scaffold's inner padding. The column holds a loading
 * indicator while isLoading is true, a search bar, a distance filter and a category filter. It
 * then holds a box that shows the establishments either as a list or on a map, picked by the
 * ordinal of viewMode. A top bar closes the body unless viewMode is not LIST and a title is set.
 * Each callback handed to a child is stored through the composer. It is rebuilt only when the
 * value it captures is reported changed, so repeated passes reuse the same instances.
 */
package app.facility;

import app.background.d0_2;

import adapter.FunctionReferenceAdapter;
import adapter.StringStateLambda;

import com.evvador.app.R;

import java.util.List;

import s5.h0_2;

import task.TitleLambda;

import uicontent.g3_2;
import uicontent.i2_2;
import uicontent.k0_2;
import uicontent.n0_2;

import x0.g0_2;
import x0.m1_2;
import x0.o2_2;
import x0.r2_2;
import x0.x0_2;

import y.d1_2;
import y.t0_2;
import y.v0_2;

/**
 * All state comes in through the constructor, and e reads it again on each call, so later calls
 * see the current values of the holders.
 */
public final class HomeScreen implements c8.f {
    public final HomeViewModel viewModel;
    public final c.h_2 navigator;
    public final o2_2 isLoading;
    public final o2_2 selectedCategory;
    public final o2_2 showFilter;
    public final o2_2 showMap;
    public final o2_2 distance;
    public final o2_2 category;
    public final o2_2 favorisOnly;
    public final d0_2 pagerState;
    /**
     * The same list feeds both the list lambda and the map, so both views show the same
     * establishments.
     */
    public final List establishments;
    public final c8.c_2 onItemClick;
    public final Double latitude;
    public final Double longitude;
    public final x0_2 viewMode;
    /**
     * Read in two places: as the string passed to the map, and in the test that hides the top bar.
     */
    public final x0_2 title;

    public HomeScreen(HomeViewModel viewModel, c.h_2 navigator, x0_2 isLoading, x0_2 selectedCategory, x0_2 showFilter, x0_2 showMap, x0_2 distance, x0_2 category, x0_2 favorisOnly, d0_2 pagerState, List establishments, c8.c_2 onItemClick, Double latitude, Double longitude, x0_2 viewMode, x0_2 title) {
        this.viewModel = viewModel;
        this.navigator = navigator;
        this.isLoading = isLoading;
        this.selectedCategory = selectedCategory;
        this.showFilter = showFilter;
        this.showMap = showMap;
        this.distance = distance;
        this.category = category;
        this.favorisOnly = favorisOnly;
        this.pagerState = pagerState;
        this.establishments = establishments;
        this.onItemClick = onItemClick;
        this.latitude = latitude;
        this.longitude = longitude;
        this.viewMode = viewMode;
        this.title = title;
    }

    @Override
    public final Object e(Object scaffoldPadding, Object composer, Object changed) {
        t0_2 scopeInfo2 = (t0_2) scaffoldPadding;
        g0_2 composer2 = (g0_2) composer;
        int i = (Integer) changed;
        d8.l_2.f("innerPadding", scopeInfo2);
        // The 6 slot of the flags is filled with 4 or 2 only when the caller left it clear.
        int i2 = (i & 6) == 0 ? i | (composer2.f(scopeInfo2) ? 4 : 2) : i;
        h0_2 parentScope = composer2.a_3;
        // 19 is 16 + 2 + 1. For example, i2 = 18 makes (i2 & 19) == 18, so the second argument is
        // false.
        if (composer2.O(i2 & 1, (i2 & 19) != 18)) {
            y.x_2 modifier = d1_2.b;
            float f = 16;
            n1.p_2 m = y.b_2.m(modifier, scopeInfo2);
            y.r_2 measurePolicy = y.p_2.a(y.h_2.c, n1.b_2.p, composer2, 0);
            int hashCode = Long.hashCode(composer2.T);
            m1_2 currentCompositionLocalMap = composer2.l();
            n1.p_2 materialized = n1.a_2.c(m, composer2);
            n2.g_2.a.getClass();
            n2.a0_2 nodeFactory = n2.f.b;
            // emit the column node
            composer2.b0();
            if (composer2.S) {
                composer2.k(nodeFactory);
            } else {
                composer2.l0();
            }
            r2_2.b(n2.f.e, measurePolicy, composer2);
            r2_2.b(n2.f.d, currentCompositionLocalMap, composer2);
            r2_2.b(n2.f.f, Integer.valueOf(hashCode), composer2);
            r2_2.a(composer2, n2.f.g);
            r2_2.b(n2.f.c, materialized, composer2);
            // Only the true branch draws anything between its paired calls.
            if (((Boolean) this.isLoading.getValue()).booleanValue()) {
                composer2.X(1905176299);
                i2_2.b(d1_2.a, ((k0_2) composer2.j(n0_2.a)).a, 0L, 0, 0.0f, composer2, 6);
                composer2.p(false);
            } else {
                composer2.X(1905361772);
                composer2.p(false);
            }
            h1.h_2 rememberComposable = h1.n_2.d(837562966, new SearchScreenContent(this.viewModel, this.selectedCategory, 2), composer2);
            Object rememberedValue = composer2.L();
            x0.c_2 composerCompanion = x0.j_2.a;
            // There is no changed check, so the ProgressCallback is built on the first pass and
            // then reused.
            if (rememberedValue == composerCompanion) {
                rememberedValue = new callback.ProgressCallback(29);
                composer2.i0(rememberedValue);
            }
            c8.c_2 resultCollector = (c8.c_2) rememberedValue;
            y.x_2 modifier2 = d1_2.a;
            g3_2.a(rememberComposable, resultCollector, y.b_2.o(modifier2, 16, 4), null, null, 0.0f, 0.0f, new y.z_2(), composer2, 805309878);
            boolean booleanValue = ((Boolean) this.showFilter.getValue()).booleanValue();
            boolean booleanValue2 = ((Boolean) this.showMap.getValue()).booleanValue();
            Integer num = (Integer) this.distance.getValue();
            // Only the view model identity is checked, so the setDistanceFilter reference survives
            // changes to distance itself.
            boolean changed2 = composer2.h(this.viewModel);
            HomeViewModel homeViewModel = this.viewModel;
            Object rememberedValue2 = composer2.L();
            if (changed2 || rememberedValue2 == composerCompanion) {
                // Bound to homeViewModel. The filter calls setDistanceFilter(Integer) through it.
                rememberedValue2 = new FunctionReferenceAdapter(1, homeViewModel, HomeViewModel.class, "setDistanceFilter", "setDistanceFilter(Ljava/lang/Integer;)V", 0, 0, 6);
                composer2.i0(rememberedValue2);
            }
            c8.c_2 resultCollector2 = (c8.c_2) ((d8.j_2) rememberedValue2);
            boolean changed3 = composer2.h(this.navigator);
            Object rememberedValue3 = composer2.L();
            // The action from navigator is rebuilt only when composer2.h(navigator) reports a
            // change.
            if (changed3 || rememberedValue3 == composerCompanion) {
                rememberedValue3 = new a0.d_2(25, this.navigator);
                composer2.i0(rememberedValue3);
            }
            // The filter gets the current showFilter, showMap and distance values read just above.
            FacilityScreens.distanceFilter(booleanValue, booleanValue2, num, resultCollector2, (c8.a_2) rememberedValue3, composer2, 0);
            TypeCategorie facilityType = (TypeCategorie) this.category.getValue();
            boolean changed4 = composer2.h(this.viewModel);
            HomeViewModel homeViewModel2 = this.viewModel;
            Object rememberedValue4 = composer2.L();
            if (changed4 || rememberedValue4 == composerCompanion) {
                // Bound to setCategorie(TypeCategorie) on the same view model.
                rememberedValue4 = new FunctionReferenceAdapter(1, homeViewModel2, HomeViewModel.class, "setCategorie", "setCategorie(Lcom/evvador/app/ui/screen/home/TypeCategorie;)V", 0, 0, 7);
                composer2.i0(rememberedValue4);
            }
            c8.c_2 resultCollector3 = (c8.c_2) ((d8.j_2) rememberedValue4);
            boolean booleanValue3 = ((Boolean) this.favorisOnly.getValue()).booleanValue();
            boolean changed5 = composer2.h(this.viewModel);
            HomeViewModel homeViewModel3 = this.viewModel;
            Object rememberedValue5 = composer2.L();
            if (changed5 || rememberedValue5 == composerCompanion) {
                // A zero-argument reference to toggleFavorisOnly. It is cached under the same
                // view-model check as the two references above.
                rememberedValue5 = new reference.ToggleFavorisOnlyReference(0, homeViewModel3, HomeViewModel.class, "toggleFavorisOnly", "toggleFavorisOnly()V", 0, 0, 5);
                composer2.i0(rememberedValue5);
            }
            FacilityScreens.categoryFilter(facilityType, resultCollector3, booleanValue3, (c8.a_2) ((d8.j_2) rememberedValue5), composer2, 0);
            n1.p_2 height = d1_2.b(n1.m_2.a, 4);
            y.b_2.c(height, composer2);
            l2.n0_2 d = y.l_2.d(n1.b_2.d, false);
            int hashCode2 = Long.hashCode(composer2.T);
            m1_2 currentCompositionLocalMap2 = composer2.l();
            // The box is materialized with the same base modifier the column started from.
            n1.p_2 materialized2 = n1.a_2.c(modifier, composer2);
            // emit the box node holding the list or the map
            composer2.b0();
            if (composer2.S) {
                composer2.k(nodeFactory);
            } else {
                composer2.l0();
            }
            r2_2.b(n2.f.e, d, composer2);
            r2_2.b(n2.f.d, currentCompositionLocalMap2, composer2);
            r2_2.b(n2.f.f, Integer.valueOf(hashCode2), composer2);
            r2_2.a(composer2, n2.f.g);
            r2_2.b(n2.f.c, materialized2, composer2);
            // Ordinal 0 draws the list and ordinal 1 the map. Any other ordinal closes its group
            // and throws l5.c_2.
            switch (((FacilityViewMode) this.viewMode.getValue()).ordinal()) {
                case 0:
                    composer2.X(-517172846);
                    // Padding values are 16, 8, 16, 8, and items are spaced by 10.
                    v0_2 paddingValues = new v0_2(f, 8, f, 8);
                    y.f spacedBy = y.h_2.g(10);
                    // Any one of the six checks being true rebuilds ListItemsLambda. The |
                    // operator evaluates all six.
                    boolean changed6 = composer2.h(this.establishments) | composer2.f(this.selectedCategory) | composer2.f(this.distance) | composer2.f(this.category) | composer2.f(this.favorisOnly) | composer2.f(this.onItemClick);
                    Object rememberedValue6 = composer2.L();
                    if (changed6 || rememberedValue6 == composerCompanion) {
                        rememberedValue6 = new ListItemsLambda(this.establishments, this.selectedCategory, this.distance, this.category, this.favorisOnly, this.onItemClick, 1);
                        composer2.i0(rememberedValue6);
                    }
                    // pagerState is passed with the list, so it is the list's scroll state, not
                    // the map's.
                    a.a_2.G(modifier, this.pagerState, paddingValues, spacedBy, null, null, false, null, (c8.c_2) rememberedValue6, composer2, 24966);
                    composer2.p(false);
                    break;
                case 1:
                    composer2.X(-986444543);
                    String str = (String) this.title.getValue();
                    Object rememberedValue7 = composer2.L();
                    if (rememberedValue7 == composerCompanion) {
                        // Built once, with no changed check, from the title holder. The map's
                        // callback therefore always targets this holder.
                        rememberedValue7 = new StringStateLambda(this.title, 4);
                        composer2.i0(rememberedValue7);
                    }
                    // latitude and longitude are boxed Doubles and may be passed as null.
                    map.MapContent.show(this.establishments, this.latitude, this.longitude, str, (c8.c_2) rememberedValue7, this.onItemClick, null, composer2, 24576);
                    composer2.p(false);
                    break;
                default:
                    composer2.X(-986515732);
                    composer2.p(false);
                    throw new l5.c_2(0);
            }
            // the top bar is hidden in map mode while a title is set
            if (((FacilityViewMode) this.viewMode.getValue()) == FacilityViewMode.LIST || ((String) this.title.getValue()) == null) {
                composer2.X(-514322117);
                // The label names the other view: LIST mode shows screen_map_title, and any other
                // mode shows screen_list_title.
                int i6 = ((FacilityViewMode) this.viewMode.getValue()) == FacilityViewMode.LIST ? R.string.screen_map_title : R.string.screen_list_title;
                String stringResource = b6.f.S(i6, composer2);
                n1.p_2 n = y.b_2.n(y.b_2.j(y.o_2.b.e(n1.b_2.l)), f);
                h1.h_2 rememberComposable2 = h1.n_2.d(-168370197, new TitleLambda(13, stringResource), composer2);
                h1.h_2 rememberComposable3 = h1.n_2.d(1992186348, new task.SubtitleLambda(stringResource, 11, this.viewMode), composer2);
                Object rememberedValue9 = composer2.L();
                if (rememberedValue9 == composerCompanion) {
                    // Captures both title and viewMode once. It is never rebuilt, because it holds
                    // the holders and not their values.
                    rememberedValue9 = new task.ActionLambda(this.title, 13, this.viewMode);
                    composer2.i0(rememberedValue9);
                }
                u0.m1_2.a(rememberComposable2, rememberComposable3, (c8.a_2) rememberedValue9, n, false, null, 0L, 0L, null, composer2, 438);
                composer2.p(false);
            } else {
                composer2.X(-513081466);
                composer2.p(false);
            }
            composer2.p(true);
            composer2.p(true);
        } else {
            // When composer2.O returns false, nothing in the body is emitted on this call.
            composer2.R();
        }
        return o7.y_2.a;
    }
}
