/*
 * Keeps per-slot display settings and up to five named profiles in a pretty-printed Gson JSON file
 * in the loader's config directory. get() lazily creates one shared instance; load() parses the
 * file, moves an unreadable one to a .bak file, and otherwise falls back to defaults. Slot reads
 * and every save run sanitize(), which migrates the old left/center/right fields, rebuilds the
 * slot map in DisplaySlot order with defaults for gaps, and regenerates the 'default' profile at
 * the front of the profile map. Setters change memory only; save() and resetDefaults write the
 * file, and saveProfile, loadProfile and deleteProfile write it when they succeed.
 */
package com.cyrebex.client.config;

import com.cyrebex.CyreBexMod;
import com.cyrebex.client.BrewingStandSlotTransforms.DisplaySlot;
import com.cyrebex.client.BrewingStandSlotTransforms.SlotTransform;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public final class CyreBexConfig {
    /**
     * Counts the built-in 'default', so at most four named profiles are kept.
     */
    public static final int MAX_PROFILES = 5;

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("cyrebex.json");
    private static final Path BACKUP_PATH = CONFIG_PATH.resolveSibling("cyrebex.json.bak");

    /**
     * Set only by get(); calling load() directly yields a separate instance that get() does not
     * return.
     */
    private static CyreBexConfig INSTANCE;

    /**
     * After sanitize it holds exactly one entry per DisplaySlot id, in enum order; any other keys
     * are dropped.
     */
    private Map<String, SlotSettings> slots = new LinkedHashMap<>();
    /**
     * Set only when Gson reads an older file; migration may copy its value into slots and then
     * nulls the field, so Gson omits it on the next write.
     */
    private SlotTransform left;
    private SlotTransform center;
    private SlotTransform right;
    private String activeProfile = "default";
    private Map<String, ProfileData> profiles = new LinkedHashMap<>();

    public static CyreBexConfig get() {
        if (INSTANCE == null) {
            INSTANCE = load();
        }

        return INSTANCE;
    }

    /**
     * A parsed file is sanitized but not written back, so migrated values reach disk only at the
     * next save.
     */
    public static CyreBexConfig load() {
        if (Files.exists(CONFIG_PATH)) {
            try (final Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
                final CyreBexConfig loaded = GSON.fromJson(reader, CyreBexConfig.class);

                if (loaded != null) {
                    loaded.sanitize();
                    return loaded;
                }
            } catch (final Exception exception) {
                CyreBexMod.LOGGER.warn("Could not read {}; moving it to {}", CONFIG_PATH, BACKUP_PATH, exception);

                try {
                    // When the move succeeds, control falls through to resetDefaults below, which
                    // writes a fresh file; REPLACE_EXISTING overwrites an older .bak.
                    Files.move(CONFIG_PATH, BACKUP_PATH, StandardCopyOption.REPLACE_EXISTING);
                } catch (final IOException moveFailed) {
                    // The file stays as it is; these defaults are saved only when something changes.
                    final CyreBexConfig config = new CyreBexConfig();
                    config.sanitize();
                    return config;
                }
            }
        }

        // Reached when the file is missing, was moved aside as unreadable, or holds JSON null.
        // resetDefaults then saves a new file.
        final CyreBexConfig config = new CyreBexConfig();
        config.resetDefaults();

        return config;
    }

    /**
     * Sanitizing first means the written file always holds five slots and a regenerated 'default'
     * profile.
     */
    public void save() {
        sanitize();

        try {
            Files.createDirectories(CONFIG_PATH.getParent());

            try (final Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
                GSON.toJson(this, writer);
            }
        } catch (final IOException ignored) {
        }
    }

    /**
     * Current slots get the top-level defaults while the 'default' profile gets the separate
     * profile defaults, so loading 'default' afterwards changes the transforms; other saved
     * profiles are kept.
     */
    public void resetDefaults() {
        slots = createTopLevelDefaultSlots();
        profiles.put("default", ProfileData.fromSlots(createProfileDefaultSlots()));
        activeProfile = "default";
        save();
    }

    /**
     * Names match case-sensitively after trimming, so 'Night' and 'night' are separate profiles.
     */
    public void saveProfile(final String name) {
        final String clean = normalizeProfileName(name);

        // Evicts the earliest-inserted non-default profile, and only when a new name other than
        // "default" is added to a full map. Overwriting an existing name never evicts.
        if (!profiles.containsKey(clean) && !"default".equalsIgnoreCase(clean) && profiles.size() >= MAX_PROFILES) {
            String toRemove = null;

            // Insertion order decides which profile goes: with default, A, B, C, D stored, saving
            // E removes A.
            for (final String key : profiles.keySet()) {
                if (!"default".equalsIgnoreCase(key)) {
                    toRemove = key;
                    break;
                }
            }

            if (toRemove == null) {
                return;
            }

            profiles.remove(toRemove);
        }

        // Re-putting an existing key keeps its map position, so re-saving a profile does not delay
        // its eviction. Saving as 'default' only sets activeProfile, since save's sanitize
        // regenerates that entry.
        profiles.put(clean, ProfileData.fromSlots(slots));
        activeProfile = clean;
        save();
    }

    public boolean loadProfile(final String name) {
        final String clean = normalizeProfileName(name);
        final ProfileData profile = profiles.get(clean);

        if (profile == null) {
            return false;
        }

        // toSlots returns a fresh map, so later edits leave the stored profile unchanged until it
        // is saved again.
        slots = profile.toSlots();
        activeProfile = clean;
        sanitize();
        save();

        return true;
    }

    /**
     * 'default' in any letter case is refused; other names are looked up exact-case, and the
     * current slots are left as they were.
     */
    public boolean deleteProfile(final String name) {
        final String clean = normalizeProfileName(name);

        if ("default".equalsIgnoreCase(clean)) {
            return false;
        }

        final ProfileData removed = profiles.remove(clean);

        if (removed == null) {
            return false;
        }

        if (clean.equalsIgnoreCase(activeProfile)) {
            activeProfile = "default";
        }

        save();
        return true;
    }

    public List<String> getProfileNames() {
        return new ArrayList<>(profiles.keySet());
    }

    public String activeProfile() {
        return activeProfile;
    }

    public SlotTransform getTransform(final DisplaySlot slot) {
        return getSlotSettings(slot).transform();
    }

    public boolean isEnabled(final DisplaySlot slot) {
        return getSlotSettings(slot).enabled();
    }

    /**
     * Keeps the enabled flag; like setEnabled, the change stays in memory until save() or
     * saveProfile runs.
     */
    public void setTransform(final DisplaySlot slot, final SlotTransform transform) {
        final SlotSettings settings = getSlotSettings(slot);
        slots.put(slot.id(), new SlotSettings(settings.enabled(), transform));
    }

    public void setEnabled(final DisplaySlot slot, final boolean enabled) {
        final SlotSettings settings = getSlotSettings(slot);
        slots.put(slot.id(), new SlotSettings(enabled, settings.transform()));
    }

    /**
     * Runs the full sanitize on each call, rebuilding both maps, so lookups from forSlot and
     * isEnabled pay that cost every time.
     */
    public SlotSettings getSlotSettings(final DisplaySlot slot) {
        sanitize();

        SlotSettings settings = slots.get(slot.id());

        if (settings == null) {
            settings = SlotSettings.defaults(slot);
            slots.put(slot.id(), settings);
        }

        return settings;
    }

    /**
     * Legacy fields are migrated before the slot map is rebuilt so their values are not replaced
     * by defaults.
     */
    private void sanitize() {
        if (slots == null) {
            slots = new LinkedHashMap<>();
        }

        migrateLegacyFieldsIfPresent();

        final LinkedHashMap<String, SlotSettings> sanitizedSlots = new LinkedHashMap<>();

        // Iterating the enum, not the stored map, drops unknown keys and fills missing or null
        // entries.
        for (final DisplaySlot slot : DisplaySlot.values()) {
            final SlotSettings settings = slots.get(slot.id());
            sanitizedSlots.put(slot.id(), SlotSettings.sanitize(slot, settings));
        }

        slots = sanitizedSlots;

        // activeProfile is not checked against the profile map, so it may name a profile that no
        // longer exists.
        if (activeProfile == null || activeProfile.isBlank()) {
            activeProfile = "default";
        }

        if (profiles == null) {
            profiles = new LinkedHashMap<>();
        }

        // Any stored 'default' entry, in any letter case, is discarded and regenerated from the
        // profile defaults.
        final LinkedHashMap<String, ProfileData> rebuilt = new LinkedHashMap<>();
        rebuilt.put("default", ProfileData.fromSlots(createProfileDefaultSlots()));

        for (final Map.Entry<String, ProfileData> entry : profiles.entrySet()) {
            // Example: default, A, B, C, D, E becomes default, A, B, C, D. Null profile values
            // become top-level defaults.
            if (rebuilt.size() >= MAX_PROFILES) {
                break;
            }

            if (!"default".equalsIgnoreCase(entry.getKey())) {
                rebuilt.put(entry.getKey(), entry.getValue() != null ? entry.getValue().sanitized() : ProfileData.fromDefaults());
            }
        }

        profiles = rebuilt;
    }

    // Moves transforms from the old left/center/right fields into the slot map and clears those fields.
    private void migrateLegacyFieldsIfPresent() {
        try {
            for (final String legacy : List.of("left", "center", "right")) {
                final Field field = CyreBexConfig.class.getDeclaredField(legacy);
                field.setAccessible(true);

                final Object value = field.get(this);

                if (value instanceof final SlotTransform transform) {
                    final DisplaySlot slot = switch (legacy) {
                        case "left" -> DisplaySlot.LEFT;
                        case "center" -> DisplaySlot.CENTER;
                        case "right" -> DisplaySlot.RIGHT;
                        default -> null;
                    };

                    if (slot != null) {
                        // An entry already in slots wins; the legacy field is cleared either way.
                        slots.putIfAbsent(slot.id(), new SlotSettings(true, transform));
                    }

                    field.set(this, null);
                }
            }
        } catch (final Exception ignored) {
        }
    }

    private static Map<String, SlotSettings> createDefaultSlots() {
        return createTopLevelDefaultSlots();
    }

    /**
     * Differs from createProfileDefaultSlots: this set fills new configs and missing slots or
     * transforms, while the other feeds only the 'default' profile. Each call returns a new
     * mutable map, which toSlots relies on when it overrides entries.
     */
    private static Map<String, SlotSettings> createTopLevelDefaultSlots() {
        final LinkedHashMap<String, SlotSettings> defaults = new LinkedHashMap<>();
        defaults.put(
            DisplaySlot.LEFT.id(),
            new SlotSettings(true, new SlotTransform(0.25f, 0.25f, 0.25f, 0f, 0f, 0f, 0.9f, 0.9f)));
        defaults.put(
            DisplaySlot.CENTER.id(),
            new SlotSettings(true, new SlotTransform(0.75f, 0.25f, 0.5f, 0f, 0f, 0f, 0.9f, 0.9f)));
        defaults.put(
            DisplaySlot.RIGHT.id(),
            new SlotSettings(true, new SlotTransform(0.25f, 0.25f, 0.75f, 0f, 0f, 0f, 0.9f, 0.9f)));
        defaults.put(
            DisplaySlot.INGREDIENT.id(),
            new SlotSettings(true, new SlotTransform(0.5f, 1.0f, 0.5f, 90f, 0f, 0f, 0.5f, 0.5f)));
        defaults.put(
            DisplaySlot.FUEL.id(),
            new SlotSettings(true, new SlotTransform(0.51f, 0.8f, 0.82f, 0f, 0f, 0f, 0.7f, 0.7f)));

        return defaults;
    }

    private static Map<String, SlotSettings> createProfileDefaultSlots() {
        final LinkedHashMap<String, SlotSettings> defaults = new LinkedHashMap<>();
        defaults.put(
            DisplaySlot.LEFT.id(),
            new SlotSettings(true, new SlotTransform(0.16f, 0.22f, 0.25f, -30f, 0f, 0f, 0.9f, 0.9f)));
        defaults.put(
            DisplaySlot.CENTER.id(),
            new SlotSettings(true, new SlotTransform(0.84f, 0.22f, 0.5f, 30f, 0f, 0f, 0.9f, 0.9f)));
        defaults.put(
            DisplaySlot.RIGHT.id(),
            new SlotSettings(true, new SlotTransform(0.16f, 0.22f, 0.75f, 30f, 0f, 0f, 0.9f, 0.9f)));
        defaults.put(
            DisplaySlot.INGREDIENT.id(),
            new SlotSettings(true, new SlotTransform(0.56f, 0.78f, 0.5f, 0f, 0f, 0f, 0.82f, 0.82f)));
        defaults.put(
            DisplaySlot.FUEL.id(),
            new SlotSettings(true, new SlotTransform(0.82f, 0.48f, 0.18f, -90f, 0f, 15f, 0.7f, 0.7f)));

        return defaults;
    }

    /**
     * '  Night ' becomes 'Night'; null or blank names become 'default'; letter case is kept.
     */
    private String normalizeProfileName(final String name) {
        if (name == null) {
            return "default";
        }

        final String clean = name.trim();
        return clean.isEmpty() ? "default" : clean;
    }

    @Environment(EnvType.CLIENT)
    public static final class SlotSettings {
        private boolean enabled;
        private SlotTransform transform;

        public SlotSettings() {
        }

        public SlotSettings(final boolean enabled, final SlotTransform transform) {
            this.enabled = enabled;
            this.transform = transform;
        }

        public boolean enabled() { return enabled; }
        public SlotTransform transform() { return transform; }

        /**
         * A fresh copy of the top-level default; slot.defaultTransform() is reached only if that
         * table lacks the id.
         */
        private static SlotSettings defaults(final DisplaySlot slot) {
            final SlotSettings shippedDefault = createTopLevelDefaultSlots().get(slot.id());

            if (shippedDefault != null) {
                return new SlotSettings(shippedDefault.enabled(), shippedDefault.transform());
            }

            return new SlotSettings(true, slot.defaultTransform());
        }

        /**
         * Returns a new object that keeps the stored enabled flag and never has a null transform.
         */
        private static SlotSettings sanitize(final DisplaySlot slot, final SlotSettings settings) {
            if (settings == null) {
                return defaults(slot);
            }

            final SlotSettings shippedDefault = defaults(slot);

            return new SlotSettings(settings.enabled, settings.transform != null ? settings.transform : shippedDefault.transform());
        }
    }

    /**
     * One saved profile: newer files use the slots map, while left/center/right come only from
     * older files that lack it.
     */
    @Environment(EnvType.CLIENT)
    public static final class ProfileData {
        private Map<String, SlotSettings> slots;
        private SlotTransform left;
        private SlotTransform center;
        private SlotTransform right;

        public ProfileData() {
        }

        public ProfileData(final Map<String, SlotSettings> slots) {
            this.slots = slots;
        }

        public static ProfileData fromDefaults() {
            return fromSlots(createDefaultSlots());
        }

        /**
         * slots must not be null; the copy has all five ids in enum order with new SlotSettings
         * objects, so later edits to the source do not reach it.
         */
        public static ProfileData fromSlots(final Map<String, SlotSettings> slots) {
            final LinkedHashMap<String, SlotSettings> copy = new LinkedHashMap<>();

            for (final DisplaySlot slot : DisplaySlot.values()) {
                final SlotSettings settings = slots.get(slot.id());
                copy.put(slot.id(), SlotSettings.sanitize(slot, settings));
            }

            return new ProfileData(copy);
        }

        /**
         * Legacy fields are ignored when slots is present; otherwise each non-null one replaces
         * the top-level default for its slot, enabled.
         */
        public Map<String, SlotSettings> toSlots() {
            final LinkedHashMap<String, SlotSettings> copy = new LinkedHashMap<>();

            if (slots == null) {
                if (left == null && center == null && right == null) {
                    return createDefaultSlots();
                }

                final Map<String, SlotSettings> migrated = createDefaultSlots();

                if (left != null) {
                    migrated.put(DisplaySlot.LEFT.id(), new SlotSettings(true, left));
                }

                if (center != null) {
                    migrated.put(DisplaySlot.CENTER.id(), new SlotSettings(true, center));
                }

                if (right != null) {
                    migrated.put(DisplaySlot.RIGHT.id(), new SlotSettings(true, right));
                }

                return migrated;
            }

            for (final DisplaySlot slot : DisplaySlot.values()) {
                copy.put(slot.id(), SlotSettings.sanitize(slot, slots.get(slot.id())));
            }

            return copy;
        }

        /**
         * Rebuilding through toSlots and fromSlots turns a legacy profile into the slots form.
         */
        public ProfileData sanitized() {
            return fromSlots(toSlots());
        }
    }
}
