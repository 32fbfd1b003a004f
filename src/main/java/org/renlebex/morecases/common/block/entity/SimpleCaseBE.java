/*
 * Keeps, for one placed case block, the case id it opens plus an optional custom title and its
 * colour name, and opens the case menu. saveAdditional and loadAdditional mirror each other,
 * writing and reading the same three keys. getUpdateTag reuses saveAdditional, so clients receive
 * exactly the saved fields. getDisplayName and createMenu read that state when a player opens the
 * block.
 */
package org.renlebex.morecases.common.block.entity;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.renlebex.morecases.MoreCases;
import org.renlebex.morecases.common.menu.SimpleCaseMenu;
import org.renlebex.morecases.util.ModConstants;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SimpleCaseBE extends BlockEntity implements MenuProvider {

    /**
     * Case id handed to the server-side menu in createMenu; it stays "case_default" until a loaded
     * tag carries "CaseName".
     */
    private String caseFileName = "case_default";

    // Настройки текста (по умолчанию пусто/белый)
    private String customTitle = "";
    /**
     * Resolved through ChatFormatting.getByName in getDisplayName, where an unrecognized name
     * falls back to white.
     */
    private String titleColor = "white";

    public SimpleCaseBE(BlockPos pos, BlockState blockState) {
        super(MoreCases.SIMPLE_CASE_BE.get(), pos, blockState);
    }

    // --- СОХРАНЕНИЕ ДАННЫХ ---
    @Override
    protected void saveAdditional(@NotNull CompoundTag tag, HolderLookup.@NotNull Provider registries) {
        super.saveAdditional(tag, registries);
        if (caseFileName != null) {
            tag.putString("CaseName", caseFileName);
        }
        // Сохраняем кастомное имя, только если оно не пустое

        if (customTitle != null && !customTitle.isEmpty()) {
            // The colour is stored only together with a non-empty title, so a colour set without a
            // title is not saved and reloads as the field default "white".
            tag.putString("CustomTitle", customTitle);
            tag.putString("TitleColor", titleColor);
        }
    }

    // --- ЗАГРУЗКА ДАННЫХ ---
    @Override
    protected void loadAdditional(@NotNull CompoundTag tag, HolderLookup.@NotNull Provider registries) {
        super.loadAdditional(tag, registries);
        // Absent keys leave the field defaults in place, so a tag without these entries loads as
        // "case_default" with no custom title.
        if (tag.contains("CaseName")) {
            this.caseFileName = tag.getString("CaseName");
        }
        if (tag.contains("CustomTitle")) {
            this.customTitle = tag.getString("CustomTitle");
            this.titleColor = tag.contains("TitleColor") ? tag.getString("TitleColor") : "white";
        }
    }


    @Override
    public @Nullable Packet<ClientGamePacketListener> getUpdatePacket() {
        // The packet's contents come from getUpdateTag, so the client sees the same fields as the
        // saved NBT.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public @NotNull CompoundTag getUpdateTag(HolderLookup.@NotNull Provider registries) {
        CompoundTag tag = new CompoundTag();
        // Sharing the save logic means any field added to saveAdditional is synced to clients with
        // no further change.
        this.saveAdditional(tag, registries);
        return tag;
    }

    // --- НАЗВАНИЕ ЯЩИКА ---
    @Override
    public @NotNull Component getDisplayName() {
        // Если задано кастомное имя, используем его, иначе стандартное
        if (customTitle != null && !customTitle.isEmpty()) {
            // Example: titleColor "gold" styles the title gold, while an unrecognized name gives
            // null here and the WHITE fallback below.
            ChatFormatting cf = ChatFormatting.getByName(titleColor);
            return Component.literal(customTitle).withStyle(cf != null ? cf : ChatFormatting.WHITE);
        }
        return ModConstants.TITLE_CASE;
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int containerId, @NotNull Inventory playerInventory, @NotNull Player player) {
        // This is the server-side constructor, so the menu starts with an empty chance list and
        // carries only the case id.
        return new SimpleCaseMenu(containerId, playerInventory, this.caseFileName);
    }

    public String getCaseFileName() {
        return caseFileName;
    }


}
