/*
 * Renders the facility search screen with Jetpack Compose. FacilitySearchScreen resolves a
 * HomeViewModel and reads its streams into state holders. It remembers local UI state and
 * registers an activity-result launcher, then hands all of it to the HomeScreen body.
 * FacilityTypeFilter and RadiusFilter are chip rows that derive selection from their arguments and
 * report clicks through callbacks, drawing chips from the static facilityTypes and radiusOptions
 * lists. Each composable compares its arguments with the previous pass through a $dirty bitmask
 * and stores a restart lambda so it can be recomposed on its own.
 */
package app.facility;

import app.background.d0_2;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.f1_2;
import androidx.lifecycle.k0_2;

import task.y0_2;

import com.evvador.app.R;
import com.evvador.app.ui.screen.home.TypeCategorie;

import java.util.List;

import s5.g0_2;

import uicontent.h4_2;
import uicontent.j0_2;
import uicontent.n0_2;
import uicontent.s2_2;
import uicontent.v3;

import x0.e1_2;
import x0.m1_2;
import x0.o2_2;
import x0.p2;
import x0.r1_2;
import x0.r2_2;
import x0.x0_2;

import y.a1_2;
import y.d1_2;
import y.z0_2;

public abstract class FacilityScreens {

    /**
     * Radius choices shown as chips in map mode, in this order; RadiusFilter reads each entry as a
     * Number, so entries must stay numeric.
     */
    public static final List radiusOptions = g0_2.A(new Integer[]{5, 10, 20, 50, 100});
    /**
     * This order is the left-to-right order of the type chips after the All and map chips; the
     * selected type is matched by identity against these constants.
     */
    public static final List facilityTypes = g0_2.A(new TypeCategorie[]{TypeCategorie.PHARMACIE, TypeCategorie.HOPITAL, TypeCategorie.LABO, TypeCategorie.MEDECIN, TypeCategorie.CENTRE, TypeCategorie.PMI});

    /**
     * Emits one row: an All chip, a map chip, then one chip per facilityTypes entry. Selection is
     * computed from the arguments, not stored, and in map mode no type chip and not the All chip
     * reads as selected. Example: facilityType=LABO, isViewingMap=false selects only LABO;
     * facilityType=null, isViewingMap=false selects only All; isViewingMap=true selects only the
     * map chip.
     */
    public static final void FacilityTypeFilter(final TypeCategorie facilityType, final c8.c_2 onFacilityTypeSelected, final boolean isViewingMap, final c8.a_2 onToggleViewMode, x0.g0_2 $composer, final int $changed) {
        $composer.Z(1635201257);
        // Each parameter gets a three-bit slot (bits 1-3, 4-6, 7-9, 10-12): 4, 32, 256 or 2048
        // when the composer finds the value differs from the last pass, 2, 16, 128 or 1024 when it
        // is the same; bits already set in $changed are kept.
        int $dirty = $changed | ($composer.d(facilityType == null ? -1 : facilityType.ordinal()) ? 4 : 2) | ($composer.h(onFacilityTypeSelected) ? 32 : 16) | ($composer.g(isViewingMap) ? 256 : 128) | ($composer.h(onToggleViewMode) ? 2048 : 1024);
        // 1171 keeps bit 0 plus the 'same' bit of every slot, so the masked value is 1170 only
        // when all four arguments are unchanged and bit 0 is clear; then O gets false and the else
        // branch calls R instead of emitting the row.
        if ($composer.O($dirty & 1, ($dirty & 1171) != 1170)) {
            n1.p_2 rowModifier = y.b_2.o(t.l_2.k(d1_2.a, t.l_2.j($composer), false), 16, 2);
            a1_2 measurePolicy = z0_2.a(y.h_2.g(8), n1.b_2.n, $composer, 54);
            int compositeKeyHash = Long.hashCode($composer.T);
            m1_2 localMap = $composer.l();
            n1.p_2 materializedModifier = n1.a_2.c(rowModifier, $composer);
            n2.g_2.a.getClass();
            n2.a0_2 nodeFactory = n2.f.b;
            // Opens the row's layout node: while the composer is inserting (S true) a new node is
            // built from nodeFactory, otherwise the existing one is reused, and the r2_2 calls
            // below write measure policy, locals, key hash and modifier into it.
            $composer.b0();
            if ($composer.S) {
                $composer.k(nodeFactory);
            } else {
                $composer.l0();
            }
            r2_2.b(n2.f.e, measurePolicy, $composer);
            r2_2.b(n2.f.d, localMap, $composer);
            Integer compositeKeyHashBoxed = compositeKeyHash;
            r2_2.b(n2.f.f, compositeKeyHashBoxed, $composer);
            r2_2.a($composer, n2.f.g);
            r2_2.b(n2.f.c, materializedModifier, $composer);
            boolean allSelected = facilityType == null && !isViewingMap;
            int changedSelected = $dirty & 112;
            int changedViewing = $dirty & 896;
            int changedToggle = $dirty & 7168;
            // AllTypesChipClick captures only the type callback, the view flag and the toggle, so
            // only those slots' 'differs' values (32, 256, 2048) force a rebuild; facilityType is
            // not checked.
            boolean allClickChanged = (changedSelected == 32) | (changedViewing == 256) | (changedToggle == 2048);
            // L returns what was cached at this position on the previous pass, or the empty
            // sentinel on the first pass; i0 stores the replacement so later passes reuse it.
            Object allClick = $composer.L();
            x0.c_2 empty = x0.j_2.a;
            if (allClickChanged || allClick == empty) {
                allClick = new AllTypesChipClick(onFacilityTypeSelected, isViewingMap, onToggleViewMode);
                $composer.i0(allClick);
            }
            j0_2.c(allSelected, (c8.a_2) allClick, FacilityComposables.composable6, null, false, null, null, null, null, null, $composer, 384, 4088);
            int changedType = $dirty & 14;
            // The map chip's click captures the type, the toggle and the type callback but not
            // isViewingMap, so the type slot's 4 takes the place of the view-flag test.
            boolean mapClickChanged = (changedType == 4) | (changedToggle == 2048) | (changedSelected == 32);
            Object mapClick = $composer.L();
            if (mapClickChanged || mapClick == empty) {
                mapClick = new a0.n_2(onToggleViewMode, facilityType, onFacilityTypeSelected, 4);
                $composer.i0(mapClick);
            }
            c8.a_2 onMapClick = (c8.a_2) mapClick;
            h1.h_2 mapIcon = h1.n_2.d(-1194111240, new FilterChipContent(0, isViewingMap), $composer);
            // $dirty >> 6 & 14 moves isViewingMap's slot (mask 896, bits 7-9) down to bits 1-3
            // because it is passed straight through as the chip's first argument; 896 >> 6 = 14.
            j0_2.c(isViewingMap, onMapClick, FacilityComposables.composable7, null, false, mapIcon, null, null, null, null, $composer, 0x30180 | ($dirty >> 6 & 14), 4056);
            // X and p(false) wrap the loop in its own keyed group so each type's cached lambda
            // keeps its position across passes.
            $composer.X(316581951);
            for (final TypeCategorie ft : (List<TypeCategorie>) facilityTypes) {
                boolean typeSelected = facilityType == ft && !isViewingMap;
                // Each type's lambda also captures the loop value, so d(ft.ordinal()) compares
                // that type with the one cached at this position.
                boolean typeClickChanged = (changedViewing == 256) | (changedToggle == 2048) | (changedSelected == 32) | (changedType == 4) | $composer.d(ft.ordinal());
                Object typeClick = $composer.L();
                if (typeClickChanged || typeClick == empty) {
                    TypeChipClick typeChipClick = new TypeChipClick(isViewingMap, onToggleViewMode, onFacilityTypeSelected, facilityType, ft);
                    $composer.i0(typeChipClick);
                    typeClick = typeChipClick;
                }
                j0_2.c(typeSelected, (c8.a_2) typeClick, h1.n_2.d(1970208172, new y0_2(14, ft), $composer), null, false, null, null, null, null, null, $composer, 384, 4088);
            }
            $composer.p(false);
            $composer.p(true);
        } else {
            $composer.R();
        }
        // r() is non-null when a restart hook is wanted; the stored lambda holds the same
        // arguments and $changed so this function can be re-invoked alone.
        r1_2 restartScope = $composer.r();
        if (restartScope != null) {
            restartScope.d = new p6.e_2(facilityType, onFacilityTypeSelected, isViewingMap, onToggleViewMode, $changed);
        }
    }

    /**
     * Emits one row whose content depends on isViewingMap: in list mode a single near-me chip, in
     * map mode an Any chip followed by one chip per radiusOptions entry. Example: in map mode
     * radius=20 selects only the 20 chip, radius=null selects only Any, and radius=15 matches no
     * chip.
     */
    public static final void RadiusFilter(final boolean isViewingMap, final boolean isLocating, final Integer radius, final c8.c_2 onRadiusSelected, final c8.a_2 onNearMeRequested, x0.g0_2 $composer, final int $changed) {
        $composer.Z(-411999602);
        int $dirty = $changed | ($composer.g(isViewingMap) ? 4 : 2) | ($composer.g(isLocating) ? 32 : 16) | ($composer.f(radius) ? 256 : 128) | ($composer.h(onRadiusSelected) ? 2048 : 1024) | ($composer.h(onNearMeRequested) ? 16384 : 8192);
        // 9363 is bit 0 plus the five 'same' bits (2, 16, 128, 1024, 8192); a result of 9362 means
        // nothing changed and the body is skipped.
        if ($composer.O($dirty & 1, ($dirty & 9363) != 9362)) {
            n1.p_2 rowModifier = y.b_2.p(t.l_2.k(d1_2.a, t.l_2.j($composer), false), 16, 0.0f, 2);
            a1_2 measurePolicy = z0_2.a(y.h_2.g(8), n1.b_2.n, $composer, 54);
            int compositeKeyHash = Long.hashCode($composer.T);
            m1_2 localMap = $composer.l();
            n1.p_2 materializedModifier = n1.a_2.c(rowModifier, $composer);
            n2.g_2.a.getClass();
            n2.a0_2 nodeFactory = n2.f.b;
            $composer.b0();
            if ($composer.S) {
                $composer.k(nodeFactory);
            } else {
                $composer.l0();
            }
            r2_2.b(n2.f.e, measurePolicy, $composer);
            r2_2.b(n2.f.d, localMap, $composer);
            Integer compositeKeyHashBoxed = compositeKeyHash;
            r2_2.b(n2.f.f, compositeKeyHashBoxed, $composer);
            r2_2.a($composer, n2.f.g);
            r2_2.b(n2.f.c, materializedModifier, $composer);
            if (!isViewingMap) {
                // The two branches open groups under different keys, so switching modes drops the
                // other branch's cached lambdas instead of reusing them in the wrong place.
                $composer.X(-1053001316);
                // onNearMeRequested is the chip's click directly; $dirty >> 12 & 14 moves that
                // callback's slot (bits 13-15) into the first parameter's slot.
                j0_2.a(onNearMeRequested, h1.n_2.d(-408488020, new FilterChipContent(1, isLocating), $composer), null, !isLocating, h1.n_2.d(322122569, new FilterChipContent(2, isLocating), $composer), null, null, null, null, $composer, ($dirty >> 12 & 14) | 24624);
                $composer.p(false);
            } else {
                $composer.X(-1052050081);
                boolean noRadius = radius == null;
                int changedRadiusSelected = $dirty & 7168;
                // The Any chip's click captures only onRadiusSelected, so it is rebuilt only when
                // that slot reads 2048.
                boolean result$iv = changedRadiusSelected == 2048;
                Object anyRadiusClick = $composer.L();
                x0.c_2 empty = x0.j_2.a;
                if (result$iv || anyRadiusClick == empty) {
                    anyRadiusClick = new a0.d_2(24, onRadiusSelected);
                    $composer.i0(anyRadiusClick);
                }
                j0_2.c(noRadius, (c8.a_2) anyRadiusClick, FacilityComposables.composable5, null, false, null, null, null, null, null, $composer, 384, 4088);
                for (Object option : radiusOptions) {
                    final int optionRadius = ((Number) option).intValue();
                    boolean radiusSelected = radius != null && radius.intValue() == optionRadius;
                    // Each option's click captures the callback, the current radius (slot value
                    // 256) and the option, the last compared per position through d(optionRadius).
                    boolean result$iv2 = (changedRadiusSelected == 2048) | (($dirty & 896) == 256) | $composer.d(optionRadius);
                    Object radiusClick = $composer.L();
                    if (result$iv2 || radiusClick == empty) {
                        radiusClick = new b9.t_2(onRadiusSelected, radius, optionRadius);
                        $composer.i0(radiusClick);
                    }
                    j0_2.c(radiusSelected, (c8.a_2) radiusClick, h1.n_2.d(-2017239973, new RadiusChipLabel(optionRadius), $composer), null, false, null, null, null, null, null, $composer, 384, 4088);
                }
                $composer.p(false);
            }
            $composer.p(true);
        } else {
            $composer.R();
        }
        r1_2 restartScope = $composer.r();
        if (restartScope != null) {
            restartScope.d = new ContentPanel(isViewingMap, isLocating, radius, onRadiusSelected, onNearMeRequested, $changed);
        }
    }

    /**
     * Entry composable that wires ViewModel state, remembered UI state, effects and an
     * activity-result launcher into HomeScreen. viewModelForTest's slot is forced to 128 ('same'),
     * so the 147/146 test only looks at bit 0 and the two callbacks.
     */
    public static final void FacilitySearchScreen(final c8.c_2 onEtablissementClick, final c8.a_2 onAboutClick, HomeViewModel viewModelForTest, x0.g0_2 $composer, final int $changed) {
        final HomeViewModel homeViewModel2;
        d8.l_2.f("onEtablissementClick", onEtablissementClick);
        d8.l_2.f("onAboutClick", onAboutClick);
        $composer.Z(1394594927);
        int $dirty2 = $changed | ($composer.h(onEtablissementClick) ? 4 : 2) | ($composer.h(onAboutClick) ? 32 : 16) | 128;
        if ($composer.O($dirty2 & 1, ($dirty2 & 147) != 146)) {
            $composer.T();
            // With bit 0 set and y() false, default work is skipped and viewModelForTest is used;
            // otherwise the model comes from the current ViewModelStoreOwner and viewModelForTest
            // is not consulted.
            if (($changed & 1) != 0 && !$composer.y()) {
                $composer.R();
                homeViewModel2 = viewModelForTest;
            } else {
                $composer.Y(1890788296);
                final f1_2 currentViewModelStoreOwner = s4.a_2.a($composer);
                // Composing with no ViewModelStoreOwner in scope fails here rather than falling
                // back.
                if (currentViewModelStoreOwner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                j7.f factory = x4.x_2.x(currentViewModelStoreOwner, $composer);
                $composer.Y(1729797275);
                r4.b_2 extras = currentViewModelStoreOwner instanceof androidx.lifecycle.k_2 ? ((androidx.lifecycle.k_2) currentViewModelStoreOwner).e() : r4.a_2.b;
                androidx.lifecycle.y0_2 androidViewModel = n9.d_2.M(HomeViewModel.class, currentViewModelStoreOwner, factory, extras, $composer);
                $composer.p(false);
                $composer.p(false);
                homeViewModel2 = (HomeViewModel) androidViewModel;
            }
            $composer.q();
            final o2_2 etablissementsState = f8.a_2.s(homeViewModel2.updateDownloadFlow, $composer);
            // Only the items list is taken here; the whole result is read again below as the
            // signature effect's key.
            final List etablissements = ((EtablissementsResult) etablissementsState.getValue()).items;
            final x0_2 searchQuery$delegate = f8.a_2.s(homeViewModel2.searchQuery, $composer);
            final x0_2 updateWorkInfo$delegate = f8.a_2.s(homeViewModel2.updateWorkInfo, $composer);
            final x0_2 isUpdateDownloaded$delegate = f8.a_2.s(homeViewModel2.isUpdateDownloaded, $composer);
            final x0_2 pendingNavigation$delegate = f8.a_2.s(homeViewModel2.positionFlow, $composer);
            final x0_2 pendingSelectionEtablissementId$delegate = f8.a_2.s(homeViewModel2.pendingSelection, $composer);
            final x0_2 lastSelectedEtablissementId$delegate = f8.a_2.s(homeViewModel2.lastSelection, $composer);
            final x0_2 isRefreshing$delegate = f8.a_2.s(homeViewModel2.isRefreshing, $composer);
            final x0_2 isResolvingLocation$delegate = f8.a_2.s(homeViewModel2.locatingState, $composer);
            final x0_2 updateFlow$delegate = f8.a_2.s(homeViewModel2.updateFlow, $composer);
            // The position value's d and e fields are cast to latitude and longitude, either of
            // which may be null, and passed to HomeScreen.
            o7.j_2 position = (o7.j_2) f8.a_2.s(homeViewModel2.positionFlowWithDefault, $composer).getValue();
            Double lat = (Double) position.d;
            Double lon = (Double) position.e;
            // View mode starts as LIST and the type filter as null; both holders are created once
            // and passed to HomeScreen as isViewingMap$delegate and locatingTypeFilter$delegate.
            Object viewModeState = $composer.L();
            x0.c_2 empty = x0.j_2.a;
            if (viewModeState == empty) {
                viewModeState = x0.p_2.w(FacilityViewMode.LIST);
                $composer.i0(viewModeState);
            }
            x0_2 isViewingMap$delegate = (x0_2) viewModeState;
            Object typeFilterState = $composer.L();
            if (typeFilterState == empty) {
                typeFilterState = x0.p_2.w(null);
                $composer.i0(typeFilterState);
            }
            x0_2 locatingTypeFilter$delegate = (x0_2) typeFilterState;
            Object snackbarState = $composer.L();
            if (snackbarState == empty) {
                // One snackbar host shared by the permissions callback, the update effect and the
                // snackbar slot.
                snackbarState = new v3();
                $composer.i0(snackbarState);
            }
            final v3 snackbarHostState = (v3) snackbarState;
            p2 localContext = AndroidCompositionLocals_androidKt.b;
            Context context2 = (Context) $composer.j(localContext);
            Object scopeState = $composer.L();
            if (scopeState == empty) {
                scopeState = x0.p_2.m($composer);
                $composer.i0(scopeState);
            }
            o8.u_2 scopeHolder = (o8.u_2) scopeState;
            String string$iv2 = b6.f.S(R.string.location_denied, $composer);
            String string$iv3 = b6.f.S(R.string.location_settings, $composer);
            d0_2 syncSession = a0.g0_2.a($composer);
            // filtersSignature is seeded once from the first result's filterSignature; afterwards
            // only the c.j_2 effect receives it.
            Object signatureState = $composer.L();
            if (signatureState == empty) {
                signatureState = x0.p_2.w(((EtablissementsResult) etablissementsState.getValue()).filterSignature);
                $composer.i0(signatureState);
            }
            final x0_2 filtersSignature$delegate = (x0_2) signatureState;
            EtablissementsResult result = (EtablissementsResult) etablissementsState.getValue();
            // The effect is keyed on the current EtablissementsResult, so each new result restarts
            // it; its block is rebuilt only when the state holder or syncSession instance changes.
            boolean result$iv = $composer.f(etablissementsState) | $composer.f(syncSession);
            Object signatureEffect = $composer.L();
            if (result$iv || signatureEffect == empty) {
                signatureEffect = new c.j_2(syncSession, etablissementsState, filtersSignature$delegate, null, 9);
                $composer.i0(signatureEffect);
            }
            x0.p_2.e((c8.e_2) signatureEffect, result, $composer);
            // Tap counter starting at 0 and last-attempt time starting at 0L, kept across passes
            // for the k0.p_2 slot.
            Object tapCountState = $composer.L();
            if (tapCountState == empty) {
                tapCountState = new e1_2(0);
                $composer.i0(tapCountState);
            }
            final e1_2 tapCount = (e1_2) tapCountState;
            Object lastAttemptState = $composer.L();
            if (lastAttemptState == empty) {
                lastAttemptState = new x0.f1_2(0L);
                $composer.i0(lastAttemptState);
            }
            final x0.f1_2 lastAuthAttempt = (x0.f1_2) lastAttemptState;
            final a2.g_2 legalCheckLauncher = new a2.g_2(17);
            // The permissions callback captures the model, scope, both location strings and the
            // context, so a change in any of them builds a new MultiLambda; snackbarHostState is
            // remembered and not compared.
            boolean result$iv2 = $composer.h(homeViewModel2) | $composer.h(scopeHolder) | $composer.f(string$iv2) | $composer.f(string$iv3) | $composer.h(context2);
            Object permissionsCallback = $composer.L();
            if (result$iv2 || permissionsCallback == empty) {
                permissionsCallback = new MultiLambda(homeViewModel2, scopeHolder, snackbarHostState, string$iv2, string$iv3, context2, 0);
                $composer.i0(permissionsCallback);
            }
            c8.c_2 resultCollectorRememberUpdatedState = (c8.c_2) permissionsCallback;
            $composer.Y(-1408504823);
            x0.p_2.A(legalCheckLauncher, $composer);
            // The callback goes through x0.p_2.A and the returned holder is what registration
            // captures, so the newest callback is reached without re-registering.
            x0_2 currentOnAuthCompleteRef = x0.p_2.A(resultCollectorRememberUpdatedState, $composer);
            String key0 = (String) k1.m_2.c(new Object[0], null, c.d_2.f, $composer, 3072, 6);
            x0.u_2 registryOwnerLocal = c.f.a;
            // Finds the registry owner from the composition local c.f.a, else by unwrapping
            // ContextWrapper base contexts until one is an e.e_2; reaching a non-wrapper ends the
            // search with null. Example: a wrapper around an e.e_2 wrapper resolves after one
            // unwrap.
            $composer.Y(1418020823);
            e.e_2 registryOwner = (e.e_2) $composer.j(c.f.a);
            if (registryOwner == null) {
                Context innerContext = (Context) $composer.j(localContext);
                while (true) {
                    if (innerContext instanceof ContextWrapper) {
                        if (!(innerContext instanceof e.e_2)) {
                            innerContext = ((ContextWrapper) innerContext).getBaseContext();
                            continue;
                        }
                    } else {
                        innerContext = null;
                    }
                    registryOwner = (e.e_2) innerContext;
                    break;
                }
            }
            $composer.p(false);
            if (registryOwner == null) {
                throw new IllegalStateException("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner");
            }
            b.m_2 registry = ((b.p_2) registryOwner).k;
            $composer.Y(-1672765924);
            // holder is created once and launcher wraps it, so HomeScreen receives the same
            // launcher object even when registration below is redone.
            Object holderState = $composer.L();
            if (holderState == empty) {
                holderState = new c.a_2();
                $composer.i0(holderState);
            }
            c.a_2 holder = (c.a_2) holderState;
            $composer.p(false);
            $composer.Y(-1672765850);
            Object launcherState = $composer.L();
            if (launcherState == empty) {
                launcherState = new c.h_2(holder);
                $composer.i0(launcherState);
            }
            c.h_2 launcher = (c.h_2) launcherState;
            $composer.p(false);
            $composer.Y(-1672765582);
            boolean result$iv2$iv = $composer.f(holder) | $composer.f(registry) | $composer.f(key0) | $composer.f(legalCheckLauncher) | $composer.f(currentOnAuthCompleteRef);
            Object registerEffect = $composer.L();
            if (result$iv2$iv || registerEffect == empty) {
                registerEffect = new c.c_2(holder, registry, key0, legalCheckLauncher, currentOnAuthCompleteRef, 0);
                $composer.i0(registerEffect);
            }
            c8.c_2 registerLauncher = (c8.c_2) registerEffect;
            $composer.p(false);
            // Registration is redone when registry, key0 or legalCheckLauncher changes; the
            // callback is left out because it is read through currentOnAuthCompleteRef.
            boolean registryChanged = $composer.f(registry);
            boolean keyChanged = $composer.f(key0) | registryChanged;
            boolean contractChanged = $composer.f(legalCheckLauncher) | keyChanged;
            Object disposableState = $composer.L();
            if (contractChanged || disposableState == empty) {
                disposableState = new x0.y_2(registerLauncher);
                $composer.i0(disposableState);
            }
            x0.y_2 activityResultEffect = (x0.y_2) disposableState;
            $composer.p(false);
            boolean startupChanged = $composer.h(context2) | $composer.h(homeViewModel2);
            Object startupEffect = $composer.L();
            if (startupChanged || startupEffect == empty) {
                startupEffect = new c5.a_2(context2, homeViewModel2, null);
                $composer.i0(startupEffect);
            }
            // Keyed on the same constant object on every pass, so recomposition alone never gives
            // this startup effect a new key.
            x0.p_2.e((c8.e_2) startupEffect, o7.y_2.a, $composer);
            String string$iv4 = b6.f.S(R.string.update_available, $composer);
            String string$iv5 = b6.f.S(R.string.update_restart, $composer);
            // The key is the current downloaded flag; getClass() dereferences it so a null value
            // throws here, and each change of the flag restarts the k0_2 job built from the two
            // update strings.
            Boolean boolean$iv = (Boolean) isUpdateDownloaded$delegate.getValue();
            boolean$iv.getClass();
            boolean result$iv2$iv2 = $composer.f(isUpdateDownloaded$delegate) | $composer.f(string$iv4) | $composer.f(string$iv5) | $composer.h(context2) | $composer.h(homeViewModel2);
            Object updateEffect = $composer.L();
            if (result$iv2$iv2 || updateEffect == empty) {
                k0_2 updateRestartJob = new k0_2(snackbarHostState, string$iv4, string$iv5, context2, homeViewModel2, isUpdateDownloaded$delegate, null);
                $composer.i0(updateRestartJob);
                updateEffect = updateRestartJob;
            }
            x0.p_2.e((c8.e_2) updateEffect, boolean$iv, $composer);
            // Fills s2_2.a with four composable slots: k0.p_2 with the tap counter, last attempt
            // and onAboutClick, SearchScreenContent fed updateFlow, q6.d_2 holding the snackbar
            // host, and HomeScreen with the launcher, every collected state, both coordinates and
            // both remembered filters.
            s2_2.a(null, h1.n_2.d(-1296266197, new k0.p_2(homeViewModel2, context2, lastAuthAttempt, tapCount, onAboutClick, 3), $composer), h1.n_2.d(-173986998, new SearchScreenContent(homeViewModel2, updateFlow$delegate, 1), $composer), h1.n_2.d(948292201, new q6.d_2(snackbarHostState, 1), $composer), null, 0, 0L, 0L, null, h1.n_2.d(1816000, new HomeScreen(homeViewModel2, launcher, updateWorkInfo$delegate, searchQuery$delegate, pendingNavigation$delegate, isResolvingLocation$delegate, pendingSelectionEtablissementId$delegate, lastSelectedEtablissementId$delegate, isRefreshing$delegate, syncSession, etablissements, onEtablissementClick, lat, lon, isViewingMap$delegate, locatingTypeFilter$delegate), $composer), $composer, 805309872, 497);
        } else {
            $composer.R();
            // On the skip path the given viewModelForTest is what the restart lambda keeps.
            homeViewModel2 = viewModelForTest;
        }
        r1_2 restartScope = $composer.r();
        if (restartScope != null) {
            restartScope.d = new f0.o_2(onEtablissementClick, onAboutClick, homeViewModel2, $changed, 2);
        }
    }

    /**
     * Shows ConsentScreenContent, given onBack then onRetry, inside h4_2.a colored from the p
     * field of the n0_2.a value; 19 checks bit 0 and both callbacks' 'same' bits (2, 16), and the
     * restart lambda takes onRetry, onBack and $changed.
     */
    public static final void ScaffoldWithTopBar(final c8.a_2 onRetry, final c8.a_2 onBack, x0.g0_2 $composer, final int $changed) {
        $composer.Z(-346054037);
        int $dirty = ($composer.h(onRetry) ? 4 : 2) | $changed | ($composer.h(onBack) ? 32 : 16);
        if ($composer.O($dirty & 1, ($dirty & 19) != 18)) {
            h4_2.a(null, null, ((u0.k0_2) $composer.j(n0_2.a)).p, 0L, 3, 8, h1.n_2.d(-1008493818, new ConsentScreenContent(onBack, onRetry), $composer), $composer, 12804096, 75);
        } else {
            $composer.R();
        }
        r1_2 restartScope = $composer.r();
        if (restartScope != null) {
            restartScope.d = new ConsentScreenContent(onRetry, onBack, $changed);
        }
    }
}
