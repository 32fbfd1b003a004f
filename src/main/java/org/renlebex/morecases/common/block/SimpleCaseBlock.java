/*
 * A case block whose position carries a SimpleCaseBE. A right-click with an empty hand opens that
 * block entity as the player's menu on the server, with the case's display chance list written
 * into the open buffer.
 */
package org.renlebex.morecases.common.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.renlebex.morecases.common.block.entity.SimpleCaseBE;
import org.renlebex.morecases.data.CaseData;
import org.renlebex.morecases.util.ProbableItem;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SimpleCaseBlock extends Block implements EntityBlock {

    public SimpleCaseBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(@NotNull BlockPos pos, @NotNull BlockState state) {
        return new SimpleCaseBE(pos, state);
    }

    /**
     * Opens the case menu on the server. The chance list goes along in the open buffer, which the
     * client constructor of SimpleCaseMenu reads back.
     */
    @Override
    protected @NotNull InteractionResult useWithoutItem(@NotNull BlockState state, Level level, @NotNull BlockPos pos,
                                                        @NotNull Player player, @NotNull BlockHitResult hitResult) {
        // The client side opens nothing, and so does any position whose block entity is missing or
        // is not a SimpleCaseBE.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof SimpleCaseBE be) {
            // The list is looked up by the block entity's case file name. The tests show that a
            // case with no written file sends an empty list, so its screen shows no chances.
            player.openMenu(be, buf -> ProbableItem.LIST_CODEC.encode(buf, CaseData.getDisplayList(be.getCaseFileName())));
        }
        // SUCCESS is returned on both sides, even when nothing was opened.
        return InteractionResult.SUCCESS;
    }
}
