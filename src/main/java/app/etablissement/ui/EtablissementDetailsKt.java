/*
 * Renders an establishment's detail screen with Jetpack Compose. showScreen resolves a
 * DetailsViewModel from the current ViewModelStoreOwner unless one is passed, collects its UI and
 * favourite flows, and lays out a scaffold with a top bar, a snackbar host and content.
 * showEtablissement draws the scrollable body for one establishment and hands label/value lines to
 * infoRow and the schedule to openingHours. Each function opens a restart group and builds a dirty
 * bitmask from its changed flags to decide whether to run or skip. On exit it registers a restart
 * block built from its arguments, while remembered callbacks and the coroutine scope persist in
 * the composer's slot table across recompositions.
 */
package app.etablissement.ui;

import app.background.ScreenLambda;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import app.net.BundleFactory;

import settings.IconLambda;
import settings.InfoRowUpdate;

import app.viewmodel.extras.CreationExtras;
import extras.ExtrasDefaults;

import app.core.HospitalTypes;

import com.evvador.app.R;
import com.evvador.app.data.model.Etablissement;
import com.evvador.app.data.model.Qualite;

import lambdas.ComposableLambda;
import lambdas.ComposableLambdaKt;

import java.util.Arrays;
import java.util.List;

import modifiers.Alignment;
import androidx.compose.ui.Modifier;
import modifiers.ModifierCompanion;
import modifiers.ModifierMaterializer;

import nodes.ComposeNodeConstructor;
import nodes.ComposeNodeHolder;
import nodes.ComposeNodeInit;
import nodes.ComposeNodeSetter;

import scopes.ScopeHolder;

import callbacks.ProgressCallback;

import values.Pair;

import collections.CollectionUtils;

import kotlin.jvm.internal.Intrinsics;

import formats.StringFormats;

import viewmodels.MathUtils;

import owners.ViewModelLocals;

import lists.ListFactory;

import strings.StringUtils;

import scrolling.WindowInsetsKt;

import androidx.compose.material3.Typography;
import material.TypographyLocal;
import material.SurfaceKt;
import androidx.compose.material3.ColorScheme;
import material.ContentKt;
import androidx.compose.material3.Shapes;
import material.ShapesLocal;
import material.ColorSchemeLocal;
import material.ScaffoldKt;
import material.TextKt;
import material.ScaffoldState;

import graphics.ColorKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import runtime.ComposeState;
import runtime.ComposerSentinel;
import runtime.EmptyMarker;
import runtime.FlowHelpers;
import runtime.LocalValueMap;
import runtime.RestartScope;
import runtime.ValueHolder;
import androidx.compose.runtime.Updater;

import layout.ColumnMeasurePolicy;
import layout.WeightKt;
import layout.PaddingKt;
import layout.LayoutModifiers;
import androidx.compose.foundation.layout.Arrangement;
import layout.RowKt;
import layout.RowMeasurePolicy;
import layout.SizeKt;
import layout.ColumnKt;

import textstyle.LaunchAction;

import scaffold.ScaffoldContent;
import flows.ManifestParser;
import factories.ViewModelFactory;
import injection.FactoryProvider;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import content.ComposableContent;
import task.HeaderLambda;
import task.UpdateLambda;

/**
 * Abstract and holding only static members, so callers use its composables without an instance.
 */
public abstract class EtablissementDetailsKt {
    public static final int DEFAULT_FLAGS = 0;
    public static final int NO_FLAGS = 0;
    /**
     * Composable lambda singletons built in the static initializer; the last three are passed as
     * the content of the call, directions and website buttons in showEtablissement.
     */
    public static final ComposableLambda PhoneButtonLambda;
    public static final ComposableLambda MapsIconLambda;
    public static final ComposableLambda ShareIconLambda;
    public static final ComposableLambda CallButtonLambda;
    public static final ComposableLambda MapsButtonLambda;
    public static final ComposableLambda WebsiteButtonLambda;

    static {
        // Each lambda is created once at class load, so every composition passes the same instance
        // and Compose can treat it as unchanged.
        ScreenLambda phoneContent = new ScreenLambda(16);
        PhoneButtonLambda = new ComposableLambda(1335859646, phoneContent, false);
        ScreenLambda mapsIconContent = new ScreenLambda(17);
        MapsIconLambda = new ComposableLambda(441364509, mapsIconContent, false);
        ScreenLambda shareIconContent = new ScreenLambda(18);
        ShareIconLambda = new ComposableLambda(1958423660, shareIconContent, false);
        HeaderLambda callContent = new HeaderLambda(2);
        CallButtonLambda = new ComposableLambda(-1625086864, callContent, false);
        HeaderLambda mapsContent = new HeaderLambda(3);
        MapsButtonLambda = new ComposableLambda(927599719, mapsContent, false);
        HeaderLambda websiteContent = new HeaderLambda(4);
        WebsiteButtonLambda = new ComposableLambda(1941922187, websiteContent, false);
    }

    /**
     * Draws a scrollable column: a header surface, a row of action buttons, info rows, and
     * optional hours and quality sections separated by dividers. hours feeds openingHours, qualite
     * only matters when it has a global score, and snackbarHost is handed to the call and
     * directions actions.
     */
    public static final void showEtablissement(Etablissement etablissement, Qualite qualite, List hours, ScaffoldState snackbarHost,
            Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(1822313924);
        // Each compared parameter gets a three-bit slot in dirty, holding 4 when the composer sees
        // a new value and 2 when it is the same. The slots sit at bit offsets 1, 4, 7 and 13 for
        // etablissement, qualite, hours and modifier. snackbarHost (offset 10) is not compared
        // here, so its slot comes only from the caller's changed.
        int dirty = changed | (composer.changed(etablissement) ? 4 : 2) | (composer.changed(qualite) ? 32 : 16)
                | (composer.changedInstance(hours) ? 256 : 128) | (composer.changed(modifier) ? 16384 : 8192);
        // The body is skipped only when the masked value equals 9362, meaning all five slots read
        // 'same' (2+16+128+1024+8192) and the force bit 1 is clear. Example: with changed = 0 and
        // nothing new, dirty is 8338, the 1024 slot is absent, and the body runs.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            // Context is read from the composition locals so the actions below can launch intents.
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.LocalContext);
            // The coroutine scope is created on first composition only and reused afterwards; the
            // EMPTY sentinel marks a slot that has not been filled yet.
            Object rememberedScope = composer.rememberedValue();
            EmptyMarker empty = ComposerSentinel.EMPTY;
            if (rememberedScope == empty) {
                rememberedScope = FlowHelpers.createCoroutineScope(composer);
                composer.updateRememberedValue(rememberedScope);
            }
            ScopeHolder scope = (ScopeHolder) rememberedScope;
            // Resolved here because stringResource needs the composer; the resulting messages are
            // captured by the contact actions, which run outside composition.
            String noPhoneMessage = BundleFactory.stringResource(R.string.action_no_phone, composer);
            String noMapsMessage = BundleFactory.stringResource(R.string.detail_no_maps_app, composer);
            // Modifier order matters: the size fills the parent first, the scroll applies to that
            // area, and the 16 padding sits inside the scrolled content.
            Modifier columnModifier = PaddingKt.padding(WindowInsetsKt.verticalScroll(modifier.then(SizeKt.fillMaxSize),
                    WindowInsetsKt.rememberScrollState(composer), true), 16);
            // Children are stacked with 12 between them and aligned to the start edge.
            ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.spacedBy(12), Alignment.Start, composer, 6);
            int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValueMap columnLocals = composer.currentCompositionLocalMap();
            Modifier columnMaterialized = ModifierMaterializer.materialize(columnModifier, composer);
            ComposeNodeConstructor constructor = ComposeNodeHolder.Constructor;
            // Emits the column layout node, creating it while the composer is inserting and
            // reusing the existing one otherwise. The measure policy, locals, key hash and
            // modifier are then pushed into it, and the end(true) at the end of the body closes
            // this node.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeNodeSetter setMeasurePolicy = ComposeNodeHolder.SetMeasurePolicy;
            Updater.set(setMeasurePolicy, columnPolicy, composer);
            ComposeNodeSetter setCompositionLocals = ComposeNodeHolder.SetCompositionLocals;
            Updater.set(setCompositionLocals, columnLocals, composer);
            Integer columnKey = columnKeyHash;
            ComposeNodeSetter setKeyHash = ComposeNodeHolder.SetKeyHash;
            Updater.set(setKeyHash, columnKey, composer);
            ComposeNodeInit applyKeyHash = ComposeNodeHolder.ApplyKeyHash;
            Updater.init(composer, applyKeyHash);
            ComposeNodeSetter setModifier = ComposeNodeHolder.SetModifier;
            Updater.set(setModifier, columnMaterialized, composer);
            CompositionLocal colorSchemeLocal = ColorSchemeLocal.local;
            long headerColor = ((ColorScheme) composer.consume(colorSchemeLocal)).primaryContainer;
            // Header card in the primaryContainer colour and the medium shape; its content lambda
            // is remembered under a fixed key and captures the establishment.
            SurfaceKt.surface(null, ((Shapes) composer.consume(ShapesLocal.local)).medium, headerColor, 0L, 0.0F, 0.0F,
                    ComposableLambdaKt.rememberComposableLambda(1501184853, new IconLambda(11, etablissement), composer), composer,
                    12582912, 121);
            // Row of action buttons: call, directions and (optionally) website
            LayoutModifiers fillWidth = SizeKt.fillMaxWidth;
            // Buttons are spaced 8 apart, and each takes weight 1, so two or three buttons share
            // the row width equally.
            RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.spacedBy(8), Alignment.CenterVertically, composer, 6);
            int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValueMap rowLocals = composer.currentCompositionLocalMap();
            Modifier rowMaterialized = ModifierMaterializer.materialize(fillWidth, composer);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, rowPolicy, composer);
            Updater.set(setCompositionLocals, rowLocals, composer);
            Updater.set(setKeyHash, rowKeyHash, composer);
            Updater.init(composer, applyKeyHash);
            Updater.set(setModifier, rowMaterialized, composer);
            // Isolates the establishment's slot; a value of 4 means the composer saw a new
            // establishment, which forces each remembered action below to be rebuilt.
            int etablissementDirty = dirty & 0xe;
            // Bitwise | rather than || makes every changed call run each time. Each call records
            // its value in the slot table, and skipping one would shift the slots read later. The
            // action is rebuilt on any key change or on first composition; otherwise the
            // remembered instance is reused so the button keeps a stable callback.
            boolean callChanged = composer.changedInstance(scope) | (etablissementDirty == 4) | composer.changed(noPhoneMessage)
                    | composer.changedInstance(context);
            Object callAction = composer.rememberedValue();
            if (callChanged || callAction == empty) {
                ContactAction action = new ContactAction(etablissement, scope, context, snackbarHost, noPhoneMessage);
                composer.updateRememberedValue(action);
                callAction = action;
            }
            // The remembered action becomes the click handler, and CallButtonLambda supplies the
            // button content.
            ContentKt.button((Function0) callAction, WeightKt.weight(1.0F), false, null, null, null, null, CallButtonLambda, composer,
                    805306368);
            // Uses the same kind of keys as the call action, but the action is built with the
            // missing-maps-app message.
            boolean mapsChanged = composer.changedInstance(context) | (etablissementDirty == 4) | composer.changedInstance(scope)
                    | composer.changed(noMapsMessage);
            Object mapsAction = composer.rememberedValue();
            if (mapsChanged || mapsAction == empty) {
                ContactAction action = new ContactAction(etablissement, context, scope, snackbarHost, noMapsMessage);
                composer.updateRememberedValue(action);
                mapsAction = action;
            }
            ContentKt.button((Function0) mapsAction, WeightKt.weight(1.0F), false, null, null, null, null, MapsButtonLambda, composer,
                    805306368);
            String siteWeb = etablissement.getSiteWeb();
            // The website button and its remembered action exist only for a non-blank site. The
            // empty group in the else branch keeps the two branches under different keys, so
            // switching between them replaces the content instead of misreading slots.
            if (siteWeb != null && !StringUtils.isBlank(siteWeb)) {
                composer.startReplaceGroup(855660314);
                // Only context and establishment are keys here, since this action takes neither
                // the scope nor a message.
                boolean websiteChanged = composer.changedInstance(context) | (etablissementDirty == 4);
                Object websiteAction = composer.rememberedValue();
                if (websiteChanged || websiteAction == empty) {
                    websiteAction = new EtablissementIntentAction(etablissement, context);
                    composer.updateRememberedValue(websiteAction);
                }
                ContentKt.button((Function0) websiteAction, WeightKt.weight(1.0F), false, null, null, null, null, WebsiteButtonLambda,
                        composer, 805306368);
                composer.end(false);
            } else {
                composer.startReplaceGroup(856407972);
                composer.end(false);
            }
            // Closes the button row node.
            composer.end(true);
            // Divider in the outline colour at 30% alpha; the same style separates each later
            // section.
            ContentKt.divider(null, 0.0F, ColorKt.withAlpha(0.3F, ((ColorScheme) composer.consume(colorSchemeLocal)).outline), composer, 0);
            infoRow(BundleFactory.stringResource(R.string.label_address, composer), etablissement.getAdresse(), composer, 0);
            // City line joins ville and codePostal with a space, for example 'Lyon 69003'.
            infoRow(BundleFactory.stringResource(R.string.label_city, composer),
                    etablissement.getVille() + " " + etablissement.getCodePostal(), composer, 0);
            String telephone = etablissement.getTelephone();
            // The phone row appears only for a non-blank number, and each branch has its own group
            // key.
            if (telephone != null && !StringUtils.isBlank(telephone)) {
                composer.startReplaceGroup(-205578600);
                infoRow(BundleFactory.stringResource(R.string.label_phone, composer), etablissement.getTelephone(), composer, 0);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-205470968);
                composer.end(false);
            }
            String type = etablissement.getType();
            // Throws when type is null; otherwise the type decides whether the hours section
            // appears even without hour data.
            Intrinsics.checkNotNullParameter(type, "type");
            boolean open24h = HospitalTypes.alwaysOpenTypes.contains(type);
            // The hours section appears when there are hours or the type is in the always-open
            // set; when both hold, openingHours shows the hour list rather than the badge.
            if (hours == null && !open24h) {
                composer.startReplaceGroup(-205223960);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-205370993);
                ContentKt.divider(null, 0.0F, ColorKt.withAlpha(0.3F, ((ColorScheme) composer.consume(colorSchemeLocal)).outline), composer, 0);
                // dirty >> 6 & 0xe moves the hours slot (bits 7 to 9) down to bits 1 to 3, the
                // first-parameter slot openingHours expects; for example, a 'changed' 256 becomes
                // 4. The open24h slot stays 0, so openingHours compares it itself.
                openingHours(hours, open24h, composer, dirty >> 6 & 0xe);
                composer.end(false);
            }
            // The quality block is shown only when qualite and its global score are both non-null.
            if ((qualite != null ? qualite.getScoreGlobal() : null) != null) {
                composer.startReplaceGroup(-205087095);
                ContentKt.divider(null, 0.0F, ColorKt.withAlpha(0.3F, ((ColorScheme) composer.consume(colorSchemeLocal)).outline), composer, 0);
                String qualityTitle = BundleFactory.stringResource(R.string.label_quality, composer);
                CompositionLocal typographyLocal = TypographyLocal.local;
                LaunchAction titleStyle = ((Typography) composer.consume(typographyLocal)).titleMedium;
                TextKt.text(qualityTitle, null, ((ColorScheme) composer.consume(colorSchemeLocal)).primary, 0L, null, 0L, 0L, 0, false, 0, 0,
                        titleStyle, composer, 0, 65530);
                // One decimal in the default locale: a score of 4.0 prints as '4.0', or '4,0' in a
                // French locale, between the fixed prefix and ' / 5'.
                String scoreText = StringFormats.concat("Score global : ",
                        String.format("%.1f", Arrays.copyOf(new Object[]{qualite.getScoreGlobal()}, 1)), " / 5");
                LaunchAction bodyStyle = ((Typography) composer.consume(typographyLocal)).bodyMedium;
                TextKt.text(scoreText, null, ColorKt.withAlpha(0.8F, ((ColorScheme) composer.consume(colorSchemeLocal)).onSurface), 0L, null,
                        0L, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 65530);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-204534520);
                composer.end(false);
            }
            // Closes the column node opened at the top of the body.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing read here can invalidate the group. Otherwise
        // the block lets Compose rerun this function alone with the original arguments and changed
        // flags.
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new ComposableContent(etablissement, qualite, hours, snackbarHost, modifier, changed);
        }
    }

    /**
     * Draws one full-width label/value line: the label takes 35% of the row and is dimmed to 60%
     * alpha of onSurface, and the value takes 65% in plain onSurface.
     */
    public static final void infoRow(String label, String value, Composer composer, int changed) {
        composer.startRestartGroup(201151867);
        // label uses bits 1 to 3 and value bits 4 to 6. The body is skipped when (dirty & 0x13) is
        // 18, meaning both read 'same' and the force bit is clear.
        int dirty = changed | (composer.changed(label) ? 4 : 2) | (composer.changed(value) ? 32 : 16);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            LayoutModifiers fillWidth = SizeKt.fillMaxWidth;
            RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 6);
            // The key hash, locals and materialized modifier are read before the node is emitted,
            // so they reflect this call site's position.
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValueMap locals = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(fillWidth, composer);
            ComposeNodeConstructor constructor = ComposeNodeHolder.Constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(ComposeNodeHolder.SetMeasurePolicy, rowPolicy, composer);
            Updater.set(ComposeNodeHolder.SetCompositionLocals, locals, composer);
            Integer key = keyHash;
            Updater.set(ComposeNodeHolder.SetKeyHash, key, composer);
            Updater.init(composer, ComposeNodeHolder.ApplyKeyHash);
            Updater.set(ComposeNodeHolder.SetModifier, materialized, composer);
            CompositionLocal typographyLocal = TypographyLocal.local;
            LaunchAction labelStyle = ((Typography) composer.consume(typographyLocal)).bodyMedium;
            CompositionLocal colorSchemeLocal = ColorSchemeLocal.local;
            long labelColor = ColorKt.withAlpha(0.6F, ((ColorScheme) composer.consume(colorSchemeLocal)).onSurface);
            // dirty & 0xe passes the label's slot straight through as text's first-parameter slot.
            TextKt.text(label, WeightKt.weight(0.35F), labelColor, 0L, null, 0L, 0L, 0, false, 0, 0, labelStyle, composer, dirty & 0xe, 65528);
            LaunchAction valueStyle = ((Typography) composer.consume(typographyLocal)).bodyMedium;
            long valueColor = ((ColorScheme) composer.consume(colorSchemeLocal)).onSurface;
            // dirty >> 3 & 0xe shifts the value's slot from bits 4 to 6 into bits 1 to 3; for
            // example, 32 (changed) becomes 4.
            TextKt.text(value, WeightKt.weight(0.65F), valueColor, 0L, null, 0L, 0L, 0, false, 0, 0, valueStyle, composer, dirty >> 3 & 0xe,
                    65528);
            // Closes the row node.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new UpdateLambda(changed, 1, label, value);
        }
    }

    /**
     * Screen entry point. viewModel is a default resolved from LocalViewModelStoreOwner when it is
     * not supplied, and resolution throws IllegalStateException when no owner is present.
     */
    public static final void showScreen(Function0 onBack, DetailsViewModel viewModel, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(onBack, "onBack");
        composer.startRestartGroup(198274110);
        // 0x10 marks viewModel's slot as 'same' unconditionally, so only onBack and the force bit
        // decide whether the body is skipped.
        int dirty = (composer.changedInstance(onBack) ? 4 : 2) | changed | 0x10;
        DetailsViewModel resolvedViewModel;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            composer.startDefaults();
            // When the caller set bit 1 and defaults are still valid, the default-resolution group
            // is skipped and the passed view model is kept. Otherwise the view model is looked up
            // in, or created for, the owner's store.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                resolvedViewModel = viewModel;
            } else {
                composer.startReplaceableGroup(1890788296);
                ViewModelStoreOwner owner = ViewModelLocals.currentOwner(composer);
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelFactory factory = FactoryProvider.createFactory(owner, composer);
                composer.startReplaceableGroup(1729797275);
                // Owners with a default factory contribute their creation extras; other owners get
                // the empty extras.
                CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                        : ExtrasDefaults.EMPTY;
                // Both replaceable groups opened above must be closed right after resolution so
                // the defaults block stays balanced.
                ViewModel created = MathUtils.resolveViewModel(DetailsViewModel.class, owner, factory, extras, composer);
                composer.end(false);
                composer.end(false);
                resolvedViewModel = (DetailsViewModel) created;
            }
            composer.endDefaults();
            // Both flows are collected as Compose state, so each new emission recomposes this
            // function.
            ComposeState uiState = ManifestParser.collectAsState(resolvedViewModel.uiState, composer);
            ValueHolder favoriteState = ManifestParser.collectAsState(resolvedViewModel.favoriteState, composer);
            // The snackbar host state is created once and remembered, so a shown snackbar survives
            // recomposition.
            Object rememberedHost = composer.rememberedValue();
            if (rememberedHost == ComposerSentinel.EMPTY) {
                rememberedHost = new ScaffoldState();
                composer.updateRememberedValue(rememberedHost);
            }
            ScaffoldState snackbarHost = (ScaffoldState) rememberedHost;
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.LocalContext);
            DetailsUiState value = (DetailsUiState) uiState.getValue();
            // etablissement stays null until the UI state is a LoadedState, so the top bar
            // receives null while loading or in any other state.
            LoadedState loadedState = value instanceof LoadedState ? (LoadedState) value : null;
            Etablissement etablissement = loadedState != null ? loadedState.etablissement : null;
            // The second argument gets the top-bar lambda with onBack, context, establishment,
            // view model and favourite state. The fourth gets a TopBarSlot that shows the snackbar
            // host, and the last gets the content built from the host and uiState.
            ScaffoldKt.scaffold(null,
                    ComposableLambdaKt.rememberComposableLambda(1433461498,
                            new ComposableContent(onBack, context, etablissement, resolvedViewModel, favoriteState), composer),
                    null, ComposableLambdaKt.rememberComposableLambda(340826296, new TopBarSlot(snackbarHost, 0), composer), null, 0, 0L, 0L,
                    null, ComposableLambdaKt.rememberComposableLambda(2118610383, new ScaffoldContent(snackbarHost, 3, uiState), composer),
                    composer, 805309488, 501);
        } else {
            composer.skipToGroupEnd();
            resolvedViewModel = viewModel;
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The restart block captures onBack and the resolved view model, not the possibly null
            // argument.
            restartScope.block = new InfoRowUpdate(changed, 10, onBack, resolvedViewModel);
        }
    }

    /**
     * Shows the opening-hours title, followed by either one row per entry of hours (day name and
     * its slots), or the always-open badge when hours is null and open24h is set. In any other
     * case nothing follows the title. Each entry of hours is a Pair of a day number and a slot
     * list.
     */
    public static final void openingHours(List hours, boolean open24h, Composer composer, int changed) {
        composer.startRestartGroup(-403496418);
        int dirty;
        // A slot is compared here only when the caller left it 0 (uncertain). A non-zero slot from
        // the caller, such as the shifted hours slot from showEtablissement, is used as it is.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changedInstance(hours) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedFlag(open24h) ? 32 : 16;
        }
        // Skipped when both slots read 'same' and the force bit is clear, the same 0x13 == 18 rule
        // as infoRow.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            String title = BundleFactory.stringResource(R.string.label_opening_hours, composer);
            CompositionLocal typographyLocal = TypographyLocal.local;
            LaunchAction titleStyle = ((Typography) composer.consume(typographyLocal)).titleMedium;
            CompositionLocal colorSchemeLocal = ColorSchemeLocal.local;
            TextKt.text(title, null, ((ColorScheme) composer.consume(colorSchemeLocal)).primary, 0L, null, 0L, 0L, 0, false, 0, 0, titleStyle,
                    composer, 0, 65530);
            if (hours != null) {
                composer.startReplaceGroup(1052042388);
                String closedLabel = BundleFactory.stringResource(R.string.hours_closed, composer);
                // Localised day names in Monday-to-Sunday order, read once per call and indexed by
                // day number.
                List dayNames = ListFactory.listOf(new String[]{BundleFactory.stringResource(R.string.day_monday, composer),
                        BundleFactory.stringResource(R.string.day_tuesday, composer),
                        BundleFactory.stringResource(R.string.day_wednesday, composer),
                        BundleFactory.stringResource(R.string.day_thursday, composer),
                        BundleFactory.stringResource(R.string.day_friday, composer),
                        BundleFactory.stringResource(R.string.day_saturday, composer),
                        BundleFactory.stringResource(R.string.day_sunday, composer)});
                // Day rows are stacked with 2 between them.
                ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.spacedBy(2), Alignment.Start, composer, 6);
                int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
                LocalValueMap columnLocals = composer.currentCompositionLocalMap();
                Modifier columnMaterialized = ModifierMaterializer.materialize(ModifierCompanion.INSTANCE, composer);
                ComposeNodeConstructor constructor = ComposeNodeHolder.Constructor;
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                Updater.set(ComposeNodeHolder.SetMeasurePolicy, columnPolicy, composer);
                Updater.set(ComposeNodeHolder.SetCompositionLocals, columnLocals, composer);
                Integer columnKey = columnKeyHash;
                Updater.set(ComposeNodeHolder.SetKeyHash, columnKey, composer);
                Updater.init(composer, ComposeNodeHolder.ApplyKeyHash);
                Updater.set(ComposeNodeHolder.SetModifier, columnMaterialized, composer);
                composer.startReplaceGroup(-401291281);
                // Each entry pairs a day number (1 = Monday) with its time slots
                for (Pair entry : (List<Pair>) hours) {
                    int day = ((Number) entry.first).intValue();
                    List slots = (List) entry.second;
                    String slotsText;
                    // An empty slot list shows the closed label; the empty group keeps the two
                    // branches' slot layouts distinct.
                    if (slots.isEmpty()) {
                        composer.startReplaceGroup(737058716);
                        composer.end(false);
                        slotsText = closedLabel;
                    } else {
                        composer.startReplaceGroup(737118143);
                        // The slot-formatting transform is remembered once. joinToString then
                        // joins the formatted slots with ', ', so two slots A and B read 'A, B'.
                        Object transform = composer.rememberedValue();
                        if (transform == ComposerSentinel.EMPTY) {
                            transform = new ProgressCallback(6);
                            composer.updateRememberedValue(transform);
                        }
                        slotsText = CollectionUtils.joinToString(slots, ", ", null, null, (Function1) transform, 30);
                        composer.end(false);
                    }
                    LayoutModifiers fillWidth = SizeKt.fillMaxWidth;
                    RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 6);
                    int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalValueMap rowLocals = composer.currentCompositionLocalMap();
                    Modifier rowMaterialized = ModifierMaterializer.materialize(fillWidth, composer);
                    ComposeNodeConstructor rowConstructor = ComposeNodeHolder.Constructor;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(rowConstructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(ComposeNodeHolder.SetMeasurePolicy, rowPolicy, composer);
                    Updater.set(ComposeNodeHolder.SetCompositionLocals, rowLocals, composer);
                    Integer rowKey = rowKeyHash;
                    Updater.set(ComposeNodeHolder.SetKeyHash, rowKey, composer);
                    Updater.init(composer, ComposeNodeHolder.ApplyKeyHash);
                    Updater.set(ComposeNodeHolder.SetModifier, rowMaterialized, composer);
                    // Index 0 is Monday, so day d reads dayNames.get(d - 1); a day outside 1 to 7
                    // throws IndexOutOfBoundsException.
                    String dayName = (String) dayNames.get(day - 1);
                    CompositionLocal rowTypographyLocal = TypographyLocal.local;
                    LaunchAction dayStyle = ((Typography) composer.consume(rowTypographyLocal)).bodyMedium;
                    CompositionLocal rowColorSchemeLocal = ColorSchemeLocal.local;
                    TextKt.text(dayName, null, ((ColorScheme) composer.consume(rowColorSchemeLocal)).onSurface, 0L, null, 0L, 0L, 0, false, 0,
                            0, dayStyle, composer, 0, 65530);
                    LaunchAction slotsStyle = ((Typography) composer.consume(rowTypographyLocal)).bodyMedium;
                    // The slots text uses 75% alpha of onSurface, so it reads lighter than the day
                    // name.
                    TextKt.text(slotsText, null, ColorKt.withAlpha(0.75F, ((ColorScheme) composer.consume(rowColorSchemeLocal)).onSurface), 0L,
                            null, 0L, 0L, 0, false, 0, 0, slotsStyle, composer, 0, 65530);
                    composer.end(true);
                }
                // Closes, in order, the loop group, the column node and the hours branch group.
                composer.end(false);
                composer.end(true);
                composer.end(false);
            } else if (open24h) {
                // Reached only when there are no hour entries, so the badge never shows alongside
                // a schedule.
                composer.startReplaceGroup(1053537239);
                String badge = BundleFactory.stringResource(R.string.badge_24h7, composer);
                LaunchAction badgeStyle = ((Typography) composer.consume(typographyLocal)).bodyMedium;
                TextKt.text(badge, null, ColorKt.withAlpha(0.75F, ((ColorScheme) composer.consume(colorSchemeLocal)).onSurface), 0L, null, 0L,
                        0L, 0, false, 0, 0, badgeStyle, composer, 0, 65530);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1053740196);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // Stores the original changed flags; OpeningHoursRenderer re-invokes this function
            // with them.
            restartScope.block = new OpeningHoursRenderer(hours, open24h, changed);
        }
    }
}
