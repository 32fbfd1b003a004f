/*
 * Holds the shared constants for a case-opening screen: the opening price, the GUI background and
 * per-rarity frame textures, translatable button and title text, and two note block sound ids. It
 * also maps a drop chance to a Rarity tier and a rarity name back to its frame texture.
 */
package org.renlebex.morecases.util;

import net.minecraft.resources.ResourceLocation;

public class ModConstants {

    public static final int OPEN_PRICE_EMERALDS = 1;

    /**
     * Every texture lives under the "more_cases" namespace, so these paths resolve to that
     * namespace's textures/gui folder in the loaded resources.
     */
    public static final ResourceLocation BG_TEXTURE = ResourceLocation.fromNamespaceAndPath("more_cases", "textures/gui/case_gui.png");
    public static final ResourceLocation RARE_DEFAULT = ResourceLocation.fromNamespaceAndPath("more_cases", "textures/gui/rarity_default.png");
    public static final ResourceLocation RARE_COMMON = ResourceLocation.fromNamespaceAndPath("more_cases", "textures/gui/rarity_common.png");
    public static final ResourceLocation RARE_RARE = ResourceLocation.fromNamespaceAndPath("more_cases", "textures/gui/rarity_rare.png");
    public static final ResourceLocation RARE_EPIC = ResourceLocation.fromNamespaceAndPath("more_cases", "textures/gui/rarity_epic.png");
    public static final ResourceLocation RARE_LEGENDARY = ResourceLocation.fromNamespaceAndPath("more_cases", "textures/gui/rarity_legendary.png");
    public static final ResourceLocation RARE_MYTHIC = ResourceLocation.fromNamespaceAndPath("more_cases", "textures/gui/rarity_mythic.png");
    public static final ResourceLocation RARE_RELICT = ResourceLocation.fromNamespaceAndPath("more_cases", "textures/gui/rarity_relict.png");

    /**
     * These are translation keys, not literal text, so the client resolves them against the active
     * language file when they are rendered.
     */
    public static final net.minecraft.network.chat.MutableComponent TITLE_CASE = net.minecraft.network.chat.Component.translatable("morecases.container.simple_case");
    public static final net.minecraft.network.chat.MutableComponent BTN_OPEN = net.minecraft.network.chat.Component.translatable("morecases.button.open");
    public static final net.minecraft.network.chat.MutableComponent BTN_X1 = net.minecraft.network.chat.Component.translatable("morecases.button.x1");
    public static final net.minecraft.network.chat.MutableComponent BTN_X2 = net.minecraft.network.chat.Component.translatable("morecases.button.x2");
    public static final net.minecraft.network.chat.MutableComponent BTN_X3 = net.minecraft.network.chat.Component.translatable("morecases.button.x3");
    public static final net.minecraft.network.chat.MutableComponent BTN_X5 = net.minecraft.network.chat.Component.translatable("morecases.button.x5");

    /**
     * withDefaultNamespace puts these in the "minecraft" namespace, so they name the vanilla note
     * block hat and bass sounds.
     */
    public static final ResourceLocation SOUND_TICK = ResourceLocation.withDefaultNamespace("block.note_block.hat");
    public static final ResourceLocation SOUND_FAIL = ResourceLocation.withDefaultNamespace("block.note_block.bass");

    /**
     * Constants are ordered from the lowest tier to the highest.
     */
    public enum Rarity {
        DEFAULT, COMMON, RARE, EPIC, LEGENDARY, MYTHIC, RELICT;

        /**
         * Expects a percentage from 0 to 100 and checks thresholds from the rarest upward, so the
         * first match wins and each bound is inclusive: 0.1 gives RELICT, 1.0 gives MYTHIC, 45
         * gives COMMON, and 60.5 gives DEFAULT; zero or negative input also gives RELICT.
         */
        public static Rarity getByChance(double percent) {
            if (percent <= 0.1) return RELICT;
            if (percent <= 1.0) return MYTHIC;
            if (percent <= 5.0) return LEGENDARY;
            if (percent <= 15.0) return EPIC;
            if (percent <= 30.0) return RARE;
            if (percent <= 60.0) return COMMON;
            return DEFAULT;
        }
    }

    /**
     * Matching is case-insensitive, so a Rarity name such as "EPIC" finds its texture; null,
     * "default" and any unknown name fall back to RARE_DEFAULT.
     */
    public static ResourceLocation getTextureByString(String rarityName) {
        if (rarityName == null) return RARE_DEFAULT;
        return switch (rarityName.toLowerCase()) {
            case "common" -> RARE_COMMON;
            case "rare" -> RARE_RARE;
            case "epic" -> RARE_EPIC;
            case "legendary" -> RARE_LEGENDARY;
            case "mythic" -> RARE_MYTHIC;
            case "relict" -> RARE_RELICT;
            default -> RARE_DEFAULT;
        };
    }
}
