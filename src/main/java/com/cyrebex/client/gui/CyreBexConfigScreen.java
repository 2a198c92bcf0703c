/*
 * Client-side screen that edits the display transform (position, three rotations, scale) and the
 * enabled flag of each BrewingStandSlotTransforms.DisplaySlot, plus named profiles, all held by
 * CyreBexConfig.get(). Each number has a FloatSlider paired with a text field through
 * SliderWithField. Moving a slider, or typing a number that parses, writes all seven values back
 * to the selected slot and calls config.save() at once. The selected field decides where every
 * read and write goes, so switching slots saves the old slot before loading the new one.
 * method_25426 must build every widget before loadSelectedValues fills them.
 */
package com.cyrebex.client.gui;

import com.cyrebex.client.BrewingStandSlotTransforms;
import com.cyrebex.client.config.CyreBexConfig;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class CyreBexConfigScreen extends class_437 {
    private final class_437 parent;
    /**
     * Every load and save below reads or writes the slot named here, starting with LEFT.
     */
    private BrewingStandSlotTransforms.DisplaySlot selected = BrewingStandSlotTransforms.DisplaySlot.LEFT;
    private SliderWithField xControl;
    private SliderWithField yControl;
    private SliderWithField zControl;
    private SliderWithField yawControl;
    private SliderWithField pitchControl;
    private SliderWithField rollControl;
    private SliderWithField scaleControl;
    private final List<class_4185> slotButtons = new ArrayList<>();
    private class_4185 enabledButton;
    private class_4185 statusButton;
    private class_4185 activeProfileButton;
    private class_342 profileField;
    private final List<class_4185> profileSlotButtons = new ArrayList<>();
    /**
     * Parallel to profileSlotButtons: index i holds the profile name shown on row i.
     */
    private final String[] profileSlotNames = new String[CyreBexConfig.MAX_PROFILES];
    private String statusText = "Use sliders or type exact values";

    public CyreBexConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Brewing Stand Display Controls"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // These panel constants are repeated in method_25394, which draws the frame behind these
        // widgets, so the two sets must change together.
        int panelWidth = 340;
        int left = 12;
        int top = 14;
        int sliderWidth = 150;
        int fieldWidth = 58;
        int rowHeight = 20;
        int gap = 4;

        // Slot buttons run left to right from x 22, each 58 wide with a gap of 4, so the second
        // starts at 84 and the third at 146.
        int slotButtonY = top + 8;
        int slotButtonX = left + 10;
        int slotButtonWidth = 58;
        int slotGap = 4;
        // The game calls this again when the screen is shown again or resized, so the lists start empty.
        slotButtons.clear();
        profileSlotButtons.clear();
        for (BrewingStandSlotTransforms.DisplaySlot slot : BrewingStandSlotTransforms.DisplaySlot.values()) {
            class_4185 button = class_4185.method_46430(class_2561.method_43470(slot.label()), b -> selectSlot(slot))
                    .method_46434(slotButtonX, slotButtonY, slotButtonWidth, 20)
                    .method_46431();
            slotButtons.add(button);
            method_37063(button);
            slotButtonX += slotButtonWidth + slotGap;
        }

        method_37063(class_4185.method_46430(class_2561.method_43470("Reset"), b -> resetDefaults())
                .method_46434(left + 10, top + 34, 58, 20)
                .method_46431());
        enabledButton = class_4185.method_46430(class_2561.method_43473(), b -> toggleSelectedEnabled())
                .method_46434(left + 74, top + 34, 88, 20)
                .method_46431();
        method_37063(enabledButton);
        method_37063(class_4185.method_46430(class_2561.method_43470("Done"), b -> method_25419())
                .method_46434(left + 168, top + 34, 58, 20)
                .method_46431());

        // Slider rows start at y 76 and step by rowHeight plus gap, which is 24, so X sits at 76,
        // Yaw at 148 and Scale at 220.
        int sliderTop = top + 62;
        xControl = addControl(left + 10, sliderTop, sliderWidth, fieldWidth, "X", 0.0f, 1.0f);
        yControl = addControl(left + 10, sliderTop + (rowHeight + gap), sliderWidth, fieldWidth, "Y", 0.0f, 1.0f);
        zControl = addControl(left + 10, sliderTop + (rowHeight + gap) * 2, sliderWidth, fieldWidth, "Z", 0.0f, 1.0f);
        yawControl = addControl(left + 10, sliderTop + (rowHeight + gap) * 3, sliderWidth, fieldWidth, "Yaw", -180.0f, 180.0f);
        pitchControl = addControl(left + 10, sliderTop + (rowHeight + gap) * 4, sliderWidth, fieldWidth, "Pitch", -180.0f, 180.0f);
        rollControl = addControl(left + 10, sliderTop + (rowHeight + gap) * 5, sliderWidth, fieldWidth, "Roll", -180.0f, 180.0f);
        scaleControl = addControl(left + 10, sliderTop + (rowHeight + gap) * 6, sliderWidth, fieldWidth, "Scale", 0.20f, 2.00f);

        // Seven rows plus 10 pixels of spacing put the profile row at y 254, below Scale.
        int profileSectionTop = sliderTop + (rowHeight + gap) * 7 + 10;
        profileField = new class_342(this.field_22793, left + 10, profileSectionTop, 110, 20, class_2561.method_43470("Profile"));
        profileField.method_1880(24);
        profileField.method_1852(CyreBexConfig.get().activeProfile());
        method_37063(profileField);
        method_37063(class_4185.method_46430(class_2561.method_43470("Save"), b -> saveProfile())
                .method_46434(left + 126, profileSectionTop, 44, 20)
                .method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Load"), b -> loadProfile())
                .method_46434(left + 176, profileSectionTop, 44, 20)
                .method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Delete"), b -> deleteProfile())
                .method_46434(left + 226, profileSectionTop, 56, 20)
                .method_46431());

        activeProfileButton = class_4185.method_46430(class_2561.method_43470("Active: " + CyreBexConfig.get().activeProfile()), b -> {})
                .method_46434(left + 10, profileSectionTop + 24, 300, 18)
                .method_46431();
        // This widget has an empty press handler and field_22763 set to false; updateProfileArea
        // only rewrites its text.
        activeProfileButton.field_22763 = false;
        method_37063(activeProfileButton);

        // Profile rows start at y 300 and step 20. The loop index is copied to index because the
        // lambda needs an effectively final value.
        int profileSlotsTop = profileSectionTop + 46;
        for (int i = 0; i < CyreBexConfig.MAX_PROFILES; i++) {
            int index = i;
            class_4185 button = class_4185.method_46430(class_2561.method_43470("[Empty]"), b -> loadProfileSlot(index))
                    .method_46434(left + 10, profileSlotsTop + i * 20, 300, 18)
                    .method_46431();
            profileSlotButtons.add(button);
            method_37063(button);
        }

        statusButton = class_4185.method_46430(class_2561.method_43470(statusText), b -> {})
                .method_46434(left + 10, profileSlotsTop + CyreBexConfig.MAX_PROFILES * 20 + 8, panelWidth - 20, 18)
                .method_46431();
        statusButton.field_22763 = false;
        method_37063(statusButton);

        // This runs last because it writes to every control, slot button, profile row and
        // statusButton created above.
        loadSelectedValues();
    }

    private SliderWithField addControl(int x, int y, int sliderWidth, int fieldWidth, String label, float min, float max) {
        // Every slider starts at 0.0, clamped into its range (so Scale starts at 0.20), until
        // loadSelectedValues sets the stored values.
        FloatSlider slider = new FloatSlider(x, y, sliderWidth, 20, label, min, max, 0.0f, this::onControlChanged);
        class_342 field = new class_342(this.field_22793, x + sliderWidth + 6, y, fieldWidth, 20, class_2561.method_43470(label));
        field.method_1880(16);
        // Each text change is routed to onFieldEdited together with this field's own slider.
        field.method_1863(value -> onFieldEdited(slider, field));
        method_37063(slider);
        method_37063(field);
        return new SliderWithField(slider, field);
    }

    private void selectSlot(BrewingStandSlotTransforms.DisplaySlot slot) {
        // Saving before changing selected writes the on-screen values to the slot being left. In
        // the other order they would overwrite the stored transform of the newly chosen slot.
        saveCurrentValues();
        selected = slot;
        loadSelectedValues();
    }

    private void toggleSelectedEnabled() {
        CyreBexConfig config = CyreBexConfig.get();
        // The flag flips and is saved immediately. The slot labels then gain or lose the [Off]
        // suffix.
        config.setEnabled(selected, !config.isEnabled(selected));
        config.save();
        updateSlotButtons();
        setStatus((config.isEnabled(selected) ? "Enabled " : "Disabled ") + selected.label() + " slot");
    }

    private void onControlChanged() {
        // The fields are refreshed first so they show the new slider value to two decimals. Then
        // all seven values go to the selected slot.
        syncFieldsFromSliders();
        saveCurrentValues();
        setStatus("Editing " + selected.label() + " slot");
    }

    private void onFieldEdited(FloatSlider slider, class_342 field) {
        // internalChange is true only while setActualValue runs; edits reported during that time
        // are skipped without parsing.
        if (slider.isInternalChange()) {
            return;
        }
        try {
            // "1." parses as 1.0 and is stored at once. setActualValue clamps, so 500 typed into
            // Yaw stores 180 while the field still shows 500.
            float value = Float.parseFloat(field.method_1882());
            slider.setActualValue(value);
            saveCurrentValues();
            setStatus("Saved typed value");
        } catch (NumberFormatException ignored) {
            // Ignore incomplete input while the user is typing.
        }
    }

    private void loadSelectedValues() {
        // setValue goes through setActualValue, which never runs onChange, so filling the controls
        // does not write back to the config.
        BrewingStandSlotTransforms.SlotTransform transform = CyreBexConfig.get().getTransform(selected);
        xControl.setValue(transform.x());
        yControl.setValue(transform.y());
        zControl.setValue(transform.z());
        yawControl.setValue(transform.yawDegrees());
        pitchControl.setValue(transform.pitchDegrees());
        rollControl.setValue(transform.rollDegrees());
        scaleControl.setValue(transform.scaleX());
        // Resets the profile field to the active profile name, dropping any unsaved text in it.
        profileField.method_1852(CyreBexConfig.get().activeProfile());
        updateSlotButtons();
        updateProfileArea();
        setStatus("Loaded " + selected.label() + " slot");
    }

    private void updateSlotButtons() {
        CyreBexConfig config = CyreBexConfig.get();
        for (int i = 0; i < BrewingStandSlotTransforms.DisplaySlot.values().length; i++) {
            BrewingStandSlotTransforms.DisplaySlot slot = BrewingStandSlotTransforms.DisplaySlot.values()[i];
            class_4185 button = slotButtons.get(i);
            // A slot that is selected and disabled reads "> " + label + " [Off]". The index i
            // matches the values() order that method_25426 used to fill slotButtons.
            String prefix = slot == selected ? "> " : "";
            String suffix = config.isEnabled(slot) ? "" : " [Off]";
            button.method_25355(class_2561.method_43470(prefix + slot.label() + suffix));
        }
        enabledButton.method_25355(class_2561.method_43470(config.isEnabled(selected) ? "Disable Slot" : "Enable Slot"));
    }

    private void syncFieldsFromSliders() {
        xControl.syncField();
        yControl.syncField();
        zControl.syncField();
        yawControl.syncField();
        pitchControl.syncField();
        rollControl.syncField();
        scaleControl.syncField();
    }

    private void saveCurrentValues() {
        // scaleControl fills both of the last two arguments, so the slot gets one uniform scale;
        // loadSelectedValues reads back only scaleX.
        BrewingStandSlotTransforms.SlotTransform transform = new BrewingStandSlotTransforms.SlotTransform(
                xControl.getValue(),
                yControl.getValue(),
                zControl.getValue(),
                yawControl.getValue(),
                pitchControl.getValue(),
                rollControl.getValue(),
                scaleControl.getValue(),
                scaleControl.getValue());
        CyreBexConfig config = CyreBexConfig.get();
        config.setTransform(selected, transform);
        // Every slider move and every parsed keystroke reaches this line, so each one saves the
        // config.
        config.save();
        updateSlotButtons();
        updateProfileArea();
    }

    private void saveProfile() {
        // The current controls are stored first so the profile captures what is on screen. The raw
        // field text is passed on; only the status message trims it.
        saveCurrentValues();
        CyreBexConfig.get().saveProfile(profileField.method_1882());
        updateProfileArea();
        setStatus("Saved profile: " + profileField.method_1882().trim());
    }

    private void loadProfile() {
        if (CyreBexConfig.get().loadProfile(profileField.method_1882())) {
            loadSelectedValues();
            // loadSelectedValues has already replaced the field text with activeProfile(), so this
            // message shows that name, trimmed.
            setStatus("Loaded profile: " + profileField.method_1882().trim());
        } else {
            setStatus("Profile not found");
        }
    }

    private void deleteProfile() {
        if (CyreBexConfig.get().deleteProfile(profileField.method_1882())) {
            loadSelectedValues();
            setStatus("Deleted profile");
        } else {
            setStatus("Could not delete profile");
        }
    }

    private void loadProfileSlot(int index) {
        String name = profileSlotNames[index];
        // Entries are null before the first updateProfileArea and "" for rows with no profile, so
        // clicking those rows does nothing. Otherwise a click acts like typing the name and
        // pressing Load.
        if (name == null || name.isBlank()) {
            return;
        }
        profileField.method_1852(name);
        loadProfile();
    }

    private void updateProfileArea() {
        if (activeProfileButton != null) {
            activeProfileButton.method_25355(class_2561.method_43470("Active: " + CyreBexConfig.get().activeProfile()));
        }

        // Only the first MAX_PROFILES names get a row, whatever the length of the list.
        List<String> names = CyreBexConfig.get().getProfileNames();
        for (int i = 0; i < CyreBexConfig.MAX_PROFILES; i++) {
            class_4185 button = profileSlotButtons.get(i);
            if (i < names.size()) {
                String name = names.get(i);
                profileSlotNames[i] = name;
                // The active profile is matched ignoring case, so a stored "Main" shows as "*
                // Main" while "main" is active.
                String label = name.equalsIgnoreCase(CyreBexConfig.get().activeProfile()) ? "* " + name : name;
                button.method_25355(class_2561.method_43470(label));
                button.field_22763 = true;
            } else {
                // Rows past the end of the name list show [Empty] and get field_22763 false. They
                // also get a blank name, so loadProfileSlot ignores them.
                profileSlotNames[i] = "";
                button.method_25355(class_2561.method_43470("[Empty]"));
                button.field_22763 = false;
            }
        }
    }

    private void resetDefaults() {
        // loadSelectedValues then pulls the reset transforms into the controls and relabels the
        // slot buttons and profile rows.
        CyreBexConfig.get().resetDefaults();
        loadSelectedValues();
        setStatus("Reset all slots to defaults");
    }

    private void setStatus(String message) {
        // statusText is kept even while statusButton is null, and method_25426 uses it as the
        // first status label.
        statusText = message;
        if (statusButton != null) {
            statusButton.method_25355(class_2561.method_43470(message));
        }
    }

    @Override
    public void method_25419() {
        // The controls are written to the selected slot and saved once more before parent is
        // passed to method_1507.
        saveCurrentValues();
        class_310.method_1551().method_1507(parent);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        // Intentionally draws no background; the panel is drawn in method_25394.
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        int panelWidth = 340;
        int panelHeight = 420;
        int panelLeft = 12;
        int panelTop = 14;
        // The first fill covers the whole 340 by 420 panel. The next four are one pixel thick
        // along the top, bottom, left and right edges.
        context.method_25294(panelLeft, panelTop, panelLeft + panelWidth, panelTop + panelHeight, 0x88101010);
        context.method_25294(panelLeft, panelTop, panelLeft + panelWidth, panelTop + 1, 0xFF808080);
        context.method_25294(panelLeft, panelTop + panelHeight - 1, panelLeft + panelWidth, panelTop + panelHeight, 0xFF808080);
        context.method_25294(panelLeft, panelTop, panelLeft + 1, panelTop + panelHeight, 0xFF808080);
        context.method_25294(panelLeft + panelWidth - 1, panelTop, panelLeft + panelWidth, panelTop + panelHeight, 0xFF808080);

        // The panel is drawn before super.method_25394, so anything that call draws lands over it.
        // The title sits 12 above the panel and the hint 6 below it.
        super.method_25394(context, mouseX, mouseY, deltaTicks);
        int textX = panelLeft + 10;
        context.method_51439(field_22793, class_2561.method_43470("Brewing Stand Display Controls"), textX, panelTop - 12, 0xFFFFFFFF, false);
        context.method_51439(field_22793, class_2561.method_43470("Choose a slot directly, then adjust or disable it."), textX, panelTop + panelHeight + 6, 0xFFDDDDDD, false);
    }

    @Environment(EnvType.CLIENT)
    private static final class SliderWithField {
        private final FloatSlider slider;
        private final class_342 field;

        private SliderWithField(FloatSlider slider, class_342 field) {
            this.slider = slider;
            this.field = field;
        }

        private void setValue(float value) {
            // The slider is set and clamped first, then the field shows the clamped value, so 3.0
            // on Scale displays 2.00.
            slider.setActualValue(value);
            syncField();
        }

        private float getValue() {
            return slider.getActualValue();
        }

        private void syncField() {
            // Rounds to two decimals, for example 0.3333 shows as 0.33, while the slider keeps the
            // unrounded value.
            field.method_1852(String.format("%.2f", slider.getActualValue()));
        }
    }

    @Environment(EnvType.CLIENT)
    private static final class FloatSlider extends class_357 {
        private final String label;
        private final float min;
        private final float max;
        private final Runnable onChange;
        private float actualValue;
        /**
         * Set only while setActualValue runs, so onFieldEdited can tell updates made from code
         * apart from typing.
         */
        private boolean internalChange = false;

        private FloatSlider(int x, int y, int width, int height, String label, float min, float max, float initialValue, Runnable onChange) {
            // The superclass gets an empty text and a fraction of 0.0; setActualValue then sets
            // the real fraction and label.
            super(x, y, width, height, class_2561.method_43473(), 0.0);
            this.label = label;
            this.min = min;
            this.max = max;
            this.onChange = onChange;
            setActualValue(initialValue);
        }

        private float getActualValue() {
            return actualValue;
        }

        private boolean isInternalChange() {
            return internalChange;
        }

        private void setActualValue(float actualValue) {
            this.internalChange = true;
            this.actualValue = clamp(actualValue, min, max);
            // The value is clamped before the fraction is computed, so the fraction stays within 0
            // to 1. Yaw 90 gives (90 + 180) / 360 = 0.75. Every range built here has max above
            // min, so the divisor is never zero.
            this.field_22753 = (this.actualValue - min) / (max - min);
            method_25346();
            this.internalChange = false;
        }

        @Override
        protected void method_25346() {
            method_25355(class_2561.method_43470(String.format("%s: %.2f", label, actualValue)));
        }

        @Override
        protected void method_25344() {
            // Converts the fraction back: Scale at 0.5 gives 0.20 + 0.5 * 1.80 = 1.10. It then
            // refreshes the label and runs onChange, which for every slider built here is
            // onControlChanged.
            actualValue = (float) (min + field_22753 * (max - min));
            method_25346();
            onChange.run();
        }

        private static float clamp(float value, float min, float max) {
            // Out-of-range values return the nearer bound, for example clamp(-0.5, 0, 1) gives 0
            // and clamp(1.5, 0, 1) gives 1.
            return Math.max(min, Math.min(max, value));
        }
    }
}
