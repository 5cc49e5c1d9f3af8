/*
 * Jetpack Compose style settings UI, built directly against a `Composer`: each function opens a
 * restart group, works out a dirty bit set from its arguments, and then either emits layout nodes
 * and text or skips to the group end. `SettingsScreen` gets its view model and collects two state
 * flows from it. It hands the model and both states to a scaffold whose content is built
 * elsewhere. The row functions (`KeyValueRow`, `SwitchSettingRow`, `ThemeOptionRow`,
 * `SectionHeader`) are leaf pieces that such content can call. After every run, each function
 * registers an update block holding its own arguments, so the composer can restart it alone.
 */
package app.settings.ui;

import actions.ToggleAction;

import app.background.ScreenLambda;

import androidx.compose.ui.graphics.vector.ImageVector;
import app.lambdas.ImageVectorBuilder;
import app.lambdas.LineAbsoluteCommand;
import app.lambdas.LineRelativeCommand;
import app.lambdas.MoveAbsoluteCommand;
import app.lambdas.PathCloseCommand;
import app.lambdas.VectorDefaults;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import checks.Preconditions;

import com.evvador.app.R;

import composable.ComposableLambda;
import composable.ComposableLambdas;

import content.ToggleLambda;

import draw.ClipModifiers;

import app.viewmodel.extras.CreationExtras;
import extras.EmptyExtras;

import factory.ViewModelFactory;

import flows.FlowStates;

import foundation.ClickableModifiers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import graphics.Color;
import graphics.ColorUtils;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.SolidColor;

import inject.ViewModelFactories;

import java.util.ArrayList;

import layout.Arrangements;
import layout.BoxLayouts;
import layout.ColumnLayouts;
import layout.ColumnPolicy;
import layout.FillModifier;
import layout.Layouts;
import layout.RowLayouts;
import layout.RowPolicy;
import layout.Sizing;
import layout.WeightElement;

import material.Button;
import material.Colors;
import material.Icon;
import material.LocalColors;
import material.LocalTypography;
import material.Scaffold;
import material.Switch;
import material.Text;
import androidx.compose.material3.Typography;

import androidx.compose.ui.layout.MeasurePolicy;

import node.NodeConstructor;
import node.NodeReconciler;
import node.NodeSetter;
import node.UiNodeOps;

import owners.OwnerLocals;

import app.net.BundleFactory;

import androidx.compose.runtime.Composer;
import runtime.ComposerEmpty;
import runtime.CompositionContext;
import androidx.compose.runtime.CompositionLocal;
import runtime.ReminderScheduler;
import androidx.compose.runtime.Updater;
import runtime.ValueHolder;

import screens.ScreenContent;

import shapes.RoundedShape;
import shapes.Shapes;

import task.RecomposeBlock;

import androidx.compose.ui.text.TextStyle;

import theme.ThemeOption;

import ui.Alignments;
import androidx.compose.ui.Modifier;
import ui.ModifierCompanion;
import ui.ModifierMaterializer;
import ui.VerticalAlignment;

import util.IconCache;
import util.ViewModelLoader;

/**
 * Holds the settings composables as static methods plus shared static lambdas, and is never
 * instantiated.
 */
public abstract class SettingsRows {
    public static final int ZERO_INDEX = 0;
    public static final int ZERO_OFFSET = 0;
    /**
     * Each shared lambda pairs a fixed integer key with a lambda object chosen by index and is
     * created once at class load. The last three get their values in the static block below.
     */
    public static final ComposableLambda SystemIcon = new ComposableLambda(-1996028438, new ScreenLambda(12), false);
    public static final ComposableLambda LightIcon = new ComposableLambda(1715872713, new ScreenLambda(13), false);
    public static final ComposableLambda DarkIcon = new ComposableLambda(-2012653469, new IndexedLambda(0), false);
    public static final ComposableLambda BackIcon;
    public static final ComposableLambda CheckIcon;
    public static final ComposableLambda HelpIcon;

    static {
        IndexedLambda lambda0 = new IndexedLambda(1);
        BackIcon = new ComposableLambda(944565594, lambda0, false);
        ScreenLambda lambda1 = new ScreenLambda(14);
        CheckIcon = new ComposableLambda(1691892823, lambda1, false);
        ScreenLambda lambda2 = new ScreenLambda(15);
        HelpIcon = new ComposableLambda(-828166064, lambda2, false);
    }

    /**
     * Draws a vertical pair: the key in small, dimmed text and the value underneath it in medium
     * text at full strength.
     */
    public static final void KeyValueRow(String key, String value, Composer composer, int $changed) {
        composer.startRestartGroup(-1960650719);
        // bit flags telling which arguments changed since the last composition
        int dirty = $changed | (composer.changed(key) ? 4 : 2) | (composer.changed(value) ? 32 : 16);
        // Each argument takes a 3-bit slot: key uses bits 1–3 (4 means changed, 2 means unchanged)
        // and value uses bits 4–6 (32 or 16). The mask 0x13 keeps bits 0, 1 and 4, so the test
        // equals 18 only when both slots say unchanged and bit 0 is clear. For example, a dirty
        // value of 2 | 16 = 18 gives false, while a changed key gives 4 | 16, masked to 16, which
        // gives true.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            Modifier modifier = Layouts.padding(Sizing.fillMaxWidth, 16, 12);
            ColumnPolicy columnPolicy = ColumnLayouts.measurePolicy(Arrangements.top, Alignments.start, composer, 0);
            int hashKey = Long.hashCode(composer.compoundKeyHash);
            CompositionContext context = composer.currentLocals();
            Modifier materialized = ModifierMaterializer.materialize(modifier, composer);
            NodeConstructor factory = UiNodeOps.nodeConstructor;
            // A new node is created only while the composer is inserting for the first time. On
            // recomposition the existing node is reused, and the setters below write only the
            // values it needs.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updater.set(UiNodeOps.setMeasurePolicy, columnPolicy, composer);
            Updater.set(UiNodeOps.setLocals, context, composer);
            Updater.set(UiNodeOps.setCompositeKeyHash, hashKey, composer);
            Updater.reconcile(composer, UiNodeOps.applyOnDeactivated);
            Updater.set(UiNodeOps.setModifier, materialized, composer);
            CompositionLocal typographyLocal = LocalTypography.key;
            TextStyle keyStyle = ((Typography) composer.consume(typographyLocal)).bodySmall;
            CompositionLocal colorsLocal = LocalColors.key;
            // The key's colour is `onSurface` with alpha 0.6. `dirty & 0xe` hands key's change
            // slot on to `Text.render` as its first-argument slot.
            Text.render(key, null, Color.withAlpha(0.6F, ((Colors) composer.consume(colorsLocal)).onSurface), 0L, null, 0L, 0L, 0, false, 0, 0, keyStyle, composer, dirty & 0xe,
                    65530);
            Layouts.spacer(Sizing.height(ModifierCompanion.INSTANCE, 2), composer);
            TextStyle valueStyle = ((Typography) composer.consume(typographyLocal)).bodyMedium;
            // `dirty >> 3 & 0xe` moves value's slot (bits 4–6) down into the bits 1–3 position
            // that `Text.render` reads for its text argument.
            Text.render(value, null, ((Colors) composer.consume(colorsLocal)).onSurface, 0L, null, 0L, 0L, 0, false, 0, 0, valueStyle, composer, dirty >> 3 & 0xe, 65530);
            // Closes the column node opened by `startReusableNode` above.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        // A non-null scope means this group can restart alone. The stored block calls the function
        // again with the same key, value and `$changed`.
        ValueHolder scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new TextPairUpdate($changed, 0, key, value);
        }
    }

    /**
     * Shows the settings scaffold: a top bar that gets `onBack`, and content that gets the
     * resolved view model and the two collected states.
     */
    public static final void SettingsScreen(Function0 onBack, SettingsViewModel viewModel, Composer composer, int $changed) {
        composer.startRestartGroup(-670689174);
        // Only `onBack` is compared. `0x10` always sets viewModel's slot to the unchanged pattern,
        // so the skip test below depends on `onBack` and bit 0 alone.
        int dirty = $changed | (composer.changedInstance(onBack) ? 4 : 2) | 0x10;
        SettingsViewModel resolved;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            composer.startDefaults();
            // When the caller set bit 0 and the defaults are still valid, the defaults section is
            // skipped and the `viewModel` passed in is used as it is.
            if (($changed & 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd();
                resolved = viewModel;
            } else {
                // default argument: obtain the view model from the current store owner
                composer.startReplaceableGroup(1890788296);
                ViewModelStoreOwner owner = OwnerLocals.current(composer);
                if (owner == null) {
                    // Without an owner there is no store to hold the view model, so the screen
                    // fails at once instead of creating an unowned model.
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelFactory factory = ViewModelFactories.create(owner, composer);
                composer.startReplaceableGroup(1729797275);
                // Owners that have a default factory give their own creation extras. Any other
                // owner gets the empty extras instance.
                CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                        : EmptyExtras.INSTANCE;
                ViewModel model = ViewModelLoader.viewModel(SettingsViewModel.class, owner, factory, extras, composer);
                // Both `end(false)` calls close the replaceable groups opened just above, the
                // inner one first, so the group structure stays balanced.
                composer.end(false);
                composer.end(false);
                resolved = (SettingsViewModel) model;
            }
            composer.endDefaults();
            // Both flows are collected into state holders here, so a new emission from either flow
            // invalidates this scope. The holders, not raw values, are passed to the content
            // lambda.
            ReminderScheduler settingsState = FlowStates.collectAsState(resolved.settingsState, composer);
            ReminderScheduler themeState = FlowStates.collectAsState(resolved.themeState, composer);
            // The top bar lambda and the content lambda are wrapped with fixed keys, so they keep
            // their identity across recompositions.
            Scaffold.render(null, ComposableLambdas.composableLambda(2055621926, new TopBarLambda(0, onBack), composer), null, null, null, 0, 0L, 0L, null,
                    ComposableLambdas.composableLambda(-493516165, new ScreenContent(resolved, settingsState, themeState, 1), composer), composer, 805306416, 509);
        } else {
            composer.skipToGroupEnd();
            // On the skip path the incoming `viewModel` is kept, so the update block below still
            // gets a model.
            resolved = viewModel;
        }
        ValueHolder scope = composer.endRestartGroup();
        if (scope != null) {
            // The update block captures the resolved model. A later restart passes it back in as
            // `viewModel` instead of looking it up again.
            scope.updateBlock = new RecomposeBlock($changed, 7, onBack, resolved);
        }
    }

    /**
     * Shows a titled section: the title in small title style and the primary colour above a
     * surface-coloured button whose body is the given content.
     */
    public static final void SectionHeader(String title, ComposableLambda content, Composer composer, int $changed) {
        composer.startRestartGroup(-1439196396);
        int dirty = $changed | (composer.changed(title) ? 4 : 2);
        // Only title's slot (4 or 2) is folded into dirty here. With title unchanged and bit 0
        // clear, the masked value is 2 | 16 = 18 only if the caller also set bit 4 in `$changed`.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            ColumnPolicy columnPolicy = ColumnLayouts.measurePolicy(Arrangements.spacedBy(0), Alignments.start, composer, 6);
            int hashKey = Long.hashCode(composer.compoundKeyHash);
            CompositionContext context = composer.currentLocals();
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            Modifier materialized = ModifierMaterializer.materialize(modifier, composer);
            NodeConstructor factory = UiNodeOps.nodeConstructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updater.set(UiNodeOps.setMeasurePolicy, columnPolicy, composer);
            Updater.set(UiNodeOps.setLocals, context, composer);
            Updater.set(UiNodeOps.setCompositeKeyHash, hashKey, composer);
            Updater.reconcile(composer, UiNodeOps.applyOnDeactivated);
            Updater.set(UiNodeOps.setModifier, materialized, composer);
            TextStyle titleStyle = ((Typography) composer.consume(LocalTypography.key)).titleSmall;
            CompositionLocal colorsLocal = LocalColors.key;
            long titleColor = ((Colors) composer.consume(colorsLocal)).primary;
            // `dirty & 0xe | 0x30` passes title's change slot and sets the second-argument slot to
            // `0x30` for the padded modifier.
            Text.render(title, Layouts.paddingSides(modifier, 0.0F, 0.0F, 0.0F, 6, 7), titleColor, 0L, null, 0L, 0L, 0, false, 0, 0, titleStyle, composer,
                    dirty & 0xe | 0x30, 65528);
            // The button's colours come from the theme's surface colour, and its content is the
            // caller's lambda wrapped with a fixed key.
            Button.render(null, null, Button.colors(((Colors) composer.consume(colorsLocal)).surface, composer), Button.style(62, 2),
                    ComposableLambdas.composableLambda(-1667166980, new ToggleLambda(2, content), composer), composer, 196608, 19);
            // Closes the column node, so the title and the button are its two children.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ValueHolder scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new RecomposeBlock($changed, 6, title, content);
        }
    }

    /**
     * Draws a full-width clickable row: a weighted column with title and summary on the left and a
     * switch on the right. Tapping anywhere on the row and toggling the switch both go through
     * `onCheckedChange`.
     */
    public static final void SwitchSettingRow(String title, String summary, boolean checked, Function1 onCheckedChange, Composer composer, int $changed) {
        composer.startRestartGroup(691640487);
        // Slots are title 4/2, summary 32/16, checked 256/128 and `onCheckedChange` 2048/1024.
        int dirty = $changed | (composer.changed(title) ? 4 : 2) | (composer.changed(summary) ? 32 : 16) | (composer.changedBoolean(checked) ? 256 : 128)
                | (composer.changedInstance(onCheckedChange) ? 2048 : 1024);
        // `0x493` keeps bits 0, 1, 4, 7 and 10. 1170 is 2 + 16 + 128 + 1024, so the body is
        // skipped only when all four arguments are marked unchanged and bit 0 is clear.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            FillModifier fill = Sizing.fillMaxWidth;
            // the remembered click action is rebuilt when the checked state or the callback changed
            int invalid = ((dirty & 0x380) == 256 ? 1 : 0) | ((dirty & 0x1c00) == 2048 ? 1 : 0);
            Object onClick = composer.rememberedValue();
            // The `ComposerEmpty.VALUE` sentinel means nothing has been remembered yet. On first
            // composition the action is built even though `invalid` is 0.
            if (invalid != 0 || onClick == ComposerEmpty.VALUE) {
                onClick = new ToggleAction(onCheckedChange, checked, 1);
                composer.updateRememberedValue(onClick);
            }
            Modifier clickable = ClickableModifiers.clickable(fill, false, null, (Function0) onClick, 15);
            // The same 12 is used as the row's padding argument and as the spacer width before the
            // switch.
            float spacing = 12;
            Modifier padded = Layouts.padding(clickable, 16, spacing);
            // `spaceBetween` pushes the text column and the switch to opposite ends of the row,
            // and both are centred vertically.
            RowPolicy rowPolicy = RowLayouts.measurePolicy(Arrangements.spaceBetween, Alignments.centerVertically, composer, 54);
            int hashKey = Long.hashCode(composer.compoundKeyHash);
            CompositionContext context = composer.currentLocals();
            Modifier materialized = ModifierMaterializer.materialize(padded, composer);
            NodeConstructor factory = UiNodeOps.nodeConstructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = UiNodeOps.setMeasurePolicy;
            Updater.set(setMeasurePolicy, rowPolicy, composer);
            NodeSetter setLocals = UiNodeOps.setLocals;
            Updater.set(setLocals, context, composer);
            NodeSetter setCompositeKeyHash = UiNodeOps.setCompositeKeyHash;
            Updater.set(setCompositeKeyHash, hashKey, composer);
            NodeReconciler applyOnDeactivated = UiNodeOps.applyOnDeactivated;
            Updater.reconcile(composer, applyOnDeactivated);
            NodeSetter setModifier = UiNodeOps.setModifier;
            Updater.set(setModifier, materialized, composer);
            if (!(1.0F > 0.0)) {
                Preconditions.fail("invalid weight; must be greater than zero");
            }
            // Gives the title and summary column a weight of 1.0 inside the row, so it takes the
            // width the spacer and the switch leave over.
            WeightElement weight = new WeightElement(1.0F, true);
            ColumnPolicy columnPolicy = ColumnLayouts.measurePolicy(Arrangements.top, Alignments.start, composer, 0);
            int innerHashKey = Long.hashCode(composer.compoundKeyHash);
            CompositionContext innerContext = composer.currentLocals();
            Modifier innerMaterialized = ModifierMaterializer.materialize(weight, composer);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, columnPolicy, composer);
            Updater.set(setLocals, innerContext, composer);
            Updater.set(setCompositeKeyHash, innerHashKey, composer);
            Updater.reconcile(composer, applyOnDeactivated);
            Updater.set(setModifier, innerMaterialized, composer);
            CompositionLocal typographyLocal = LocalTypography.key;
            TextStyle titleStyle = ((Typography) composer.consume(typographyLocal)).bodyMedium;
            CompositionLocal colorsLocal = LocalColors.key;
            Text.render(title, null, ((Colors) composer.consume(colorsLocal)).onSurface, 0L, null, 0L, 0L, 0, false, 0, 0, titleStyle, composer, dirty & 0xe, 65530);
            Layouts.spacer(Sizing.height(ModifierCompanion.INSTANCE, 2), composer);
            TextStyle summaryStyle = ((Typography) composer.consume(typographyLocal)).bodySmall;
            // The summary is dimmed to 60 % alpha. `dirty >> 3 & 0xe` moves summary's slot into
            // the first-argument position of `Text.render`.
            Text.render(summary, null, Color.withAlpha(0.6F, ((Colors) composer.consume(colorsLocal)).onSurface), 0L, null, 0L, 0L, 0, false, 0, 0, summaryStyle, composer,
                    dirty >> 3 & 0xe, 65530);
            // Closes the inner column. The spacer and the switch after it are therefore siblings
            // of the column inside the row, not children of it.
            composer.end(true);
            Layouts.spacer(Sizing.width(spacing), composer);
            // `dirty >> 6 & 0x7e` moves checked's slot (bits 7–9) to bits 1–3 and the callback's
            // slot (bits 10–12) to bits 4–6. These match the switch's first two parameters.
            Switch.render(checked, onCheckedChange, null, false, null, composer, dirty >> 6 & 0x7e);
            // Closes the outer row node opened near the top of the body.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ValueHolder scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new RowUpdate(title, summary, checked, onCheckedChange, $changed);
        }
    }

    /**
     * Draws one clickable theme choice: a two-colour circular swatch, the option's label, and a
     * check icon only when `selected` is true.
     */
    public static final void ThemeOptionRow(ThemeOption themeOption, boolean selected, Function0 onClick, Composer composer, int $changed) {
        composer.startRestartGroup(-1450283333);
        // `themeOption` is compared by its `ordinal()` through `changedInt`, not by identity.
        // Slots are option 4/2, selected 32/16 and `onClick` 256/128.
        int dirty = $changed | (composer.changedInt(themeOption.ordinal()) ? 4 : 2) | (composer.changedBoolean(selected) ? 32 : 16)
                | (composer.changedInstance(onClick) ? 256 : 128);
        // `0x93` keeps bits 0, 1, 4 and 7. 146 is 2 + 16 + 128, the all-unchanged pattern.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            Modifier clickable = ClickableModifiers.clickable(Sizing.fillMaxWidth, false, null, onClick, 15);
            float spacing = 12;
            Modifier padded = Layouts.padding(clickable, 16, spacing);
            VerticalAlignment centerVertically = Alignments.centerVertically;
            RowPolicy rowPolicy = RowLayouts.measurePolicy(Arrangements.start, centerVertically, composer, 48);
            int hashKey = Long.hashCode(composer.compoundKeyHash);
            CompositionContext context = composer.currentLocals();
            Modifier materialized = ModifierMaterializer.materialize(padded, composer);
            NodeConstructor factory = UiNodeOps.nodeConstructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = UiNodeOps.setMeasurePolicy;
            Updater.set(setMeasurePolicy, rowPolicy, composer);
            NodeSetter setLocals = UiNodeOps.setLocals;
            Updater.set(setLocals, context, composer);
            NodeSetter setCompositeKeyHash = UiNodeOps.setCompositeKeyHash;
            Updater.set(setCompositeKeyHash, hashKey, composer);
            NodeReconciler applyOnDeactivated = UiNodeOps.applyOnDeactivated;
            Updater.reconcile(composer, applyOnDeactivated);
            NodeSetter setModifier = UiNodeOps.setModifier;
            Updater.set(setModifier, materialized, composer);
            // color swatch: an outer circle with a smaller inner circle centered on it
            ModifierCompanion base = ModifierCompanion.INSTANCE;
            // The outer circle is 28 units and the inner one below is 11. Both are clipped to the
            // same circle shape and filled from the option's ARGB colours.
            Modifier swatchSize = Sizing.size(base, 28);
            RoundedShape circle = Shapes.circle;
            Modifier clipped = ClipModifiers.clip(swatchSize, circle);
            long outerColor = ColorUtils.fromArgb(themeOption.outerColor());
            Shape rectangle = ColorUtils.rectangleShape;
            Modifier swatch = ClickableModifiers.background(clipped, outerColor, rectangle);
            // A box that centres its content places the inner circle in the middle of the outer
            // one.
            MeasurePolicy boxPolicy = BoxLayouts.measurePolicy(Alignments.center, false);
            int boxHashKey = Long.hashCode(composer.compoundKeyHash);
            CompositionContext boxContext = composer.currentLocals();
            Modifier boxMaterialized = ModifierMaterializer.materialize(swatch, composer);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, boxPolicy, composer);
            Updater.set(setLocals, boxContext, composer);
            Updater.set(setCompositeKeyHash, boxHashKey, composer);
            Updater.reconcile(composer, applyOnDeactivated);
            Updater.set(setModifier, boxMaterialized, composer);
            // The inner circle is emitted as the single child of the box node opened above.
            BoxLayouts.box(ClickableModifiers.background(ClipModifiers.clip(Sizing.size(base, 11), circle), ColorUtils.fromArgb(themeOption.innerColor()), rectangle), composer, 0);
            // Closes the swatch box, so the spacer and the label that follow belong to the row.
            composer.end(true);
            Layouts.spacer(Sizing.width(spacing), composer);
            // The label text is looked up from the option's string resource on each composition of
            // this body.
            String label = BundleFactory.stringResource(themeOption.labelRes(), composer);
            TextStyle labelStyle = ((Typography) composer.consume(LocalTypography.key)).bodyMedium;
            CompositionLocal colorsLocal = LocalColors.key;
            long labelColor = ((Colors) composer.consume(colorsLocal)).onSurface;
            if (!(1.0F > 0.0)) {
                Preconditions.fail("invalid weight; must be greater than zero");
            }
            // A weight of 1.0 lets the label take the free width, which pushes the check icon,
            // when present, to the row's end.
            Text.render(label, new WeightElement(1.0F, true), labelColor, 0L, null, 0L, 0L, 0, false, 0, 0, labelStyle, composer, 0, 65528);
            if (selected) {
                // Each branch opens a replace group with its own key. Switching `selected`
                // therefore swaps whole groups instead of mixing the icon's slots with the empty
                // branch.
                composer.startReplaceGroup(1642641917);
                // the check mark vector is built once and cached
                ImageVector checkIcon = IconCache.check;
                // The icon is built only when the static cache is null. Every later selected row
                // reuses the same vector from `IconCache.check`.
                if (checkIcon == null) {
                    // The builder gets 24 for each of its four size arguments. The path below uses
                    // coordinates in that 0–24 range.
                    ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Check", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    int fillType = VectorDefaults.defaultFillType;
                    SolidColor fill = new SolidColor(Color.BLACK);
                    // Seven path commands: one absolute move, absolute and relative line segments,
                    // and a close. Together they make one filled outline, painted with solid
                    // black.
                    ArrayList list = new ArrayList<>(32);
                    list.add(new MoveAbsoluteCommand(9.0F, 16.17F));
                    list.add(new LineAbsoluteCommand(4.83F, 12.0F));
                    list.add(new LineRelativeCommand(-1.42F, 1.41F));
                    list.add(new LineAbsoluteCommand(9.0F, 19.0F));
                    list.add(new LineAbsoluteCommand(21.0F, 7.0F));
                    list.add(new LineRelativeCommand(-1.41F, -1.41F));
                    list.add(PathCloseCommand.INSTANCE);
                    ImageVectorBuilder.addPath(builder, list, fill);
                    checkIcon = builder.build();
                    IconCache.check = checkIcon;
                }
                // The icon's content description comes from the `theme_selected` string resource,
                // and it is tinted with the theme's primary colour.
                Icon.render(checkIcon, BundleFactory.stringResource(R.string.theme_selected, composer), null, ((Colors) composer.consume(colorsLocal)).primary, composer, 0, 4);
                composer.end(false);
            } else {
                // The empty group keeps the unselected branch's structure, so the composer can
                // tell it apart from the selected branch on the next pass.
                composer.startReplaceGroup(1642862947);
                composer.end(false);
            }
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ValueHolder scope = composer.endRestartGroup();
        if (scope != null) {
            // The update block stores all three arguments and `$changed`, so a restart redraws
            // this one row with the same option.
            scope.updateBlock = new ThemeRowUpdate(themeOption, selected, onClick, $changed);
        }
    }
}
