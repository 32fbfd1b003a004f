/*
 * Registers two payloads: the client asks the server to open a case some number of times, and the
 * server answers with the results. On request, the server charges emeralds for the whole batch,
 * rolls each prize from the case named by the player's open SimpleCaseMenu, gives the prizes, then
 * sends the won prizes and the case's possible items back. The client hands both lists to
 * SimpleCaseScreen. Each payload is registered for both directions, but its handler acts on only
 * one.
 */
package org.renlebex.morecases.common.network;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.renlebex.morecases.client.SimpleCaseScreen;
import org.renlebex.morecases.common.menu.SimpleCaseMenu;
import org.renlebex.morecases.data.CaseData;
import org.renlebex.morecases.util.ModConstants;
import org.renlebex.morecases.util.WonPrize;

@EventBusSubscriber(modid = "more_cases")
public class NetworkHandler {

    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        final PayloadRegistrar registrar = event.registrar("1");

        // 1. Пакет: Игрок -> Сервер (Открыть кейс)
        registrar.playBidirectional(
                OpenCasePayload.TYPE,
                OpenCasePayload.STREAM_CODEC,
                (payload, context) -> {
                    // Because the payload is registered in both directions, this check drops any
                    // copy that arrives client-side.
                    if (context.flow() == PacketFlow.SERVERBOUND) {
                        // enqueueWork runs the handling on the main server thread, where changing
                        // inventories and playing sounds is done.
                        context.enqueueWork(() -> {
                            ServerPlayer player = (ServerPlayer) context.player();
                            handleOpenCase(player, payload.multiplier);
                        });
                    }
                }
        );

        // 2. Пакет: Сервер -> Игрок (Результат)
        registrar.playBidirectional(
                CaseResultsPayload.TYPE,
                CaseResultsPayload.STREAM_CODEC,
                (payload, context) -> {
                    // Only the client acts on results, so server-received copies are ignored.
                    if (context.flow() == PacketFlow.CLIENTBOUND) {
                        context.enqueueWork(() -> {
                            SimpleCaseScreen.onReceiveResults(payload.wonPrizes, payload.visualPool);
                        });
                    }
                }
        );
    }


    private static void handleOpenCase(ServerPlayer player, int multiplier) {
        int costPerItem = ModConstants.OPEN_PRICE_EMERALDS; // 1 Изумруд за 1 кейс
        // Example: with a price of P emeralds per case and multiplier 5, the player must hold 5P
        // emeralds.
        int totalCost = costPerItem * multiplier;
        // Used when the player's open menu is not a SimpleCaseMenu.
        String targetCase = "case_default";

        if (player.containerMenu instanceof SimpleCaseMenu simpleMenu) {
            targetCase = simpleMenu.currentCaseName;
        }

        // The full total is checked before anything is removed, so a request the player can't
        // afford takes nothing.
        if (player.getInventory().countItem(Items.EMERALD) >= totalCost) {
            // Списываем одним махом
            player.getInventory().clearOrCountMatchingItems(
                    p -> p.getItem() == Items.EMERALD,
                    totalCost,
                    player.inventoryMenu.getCraftSlots()
            );

            List<WonPrize> prizesToSend = new ArrayList<>();

            // === ЦИКЛ РОЛЛА ===
            for (int i = 0; i < multiplier; i++) {
                WonPrize prizeEntry = CaseData.rollItem(targetCase);

                // Copied first because addItem shrinks the stack it places, and the packet needs
                // the full count.
                ItemStack stackToSend = prizeEntry.item().copy();

                if (!player.addItem(prizeEntry.item())) {
                    // Whatever addItem could not place is dropped into the world at the player.
                    player.drop(prizeEntry.item(), false);
                }

                prizesToSend.add(new WonPrize(stackToSend, prizeEntry.rarity()));
            }

            // Получаем пул и отправляем его в пакете
            List<WonPrize> possibleItems = CaseData.getPossibleItems(targetCase);

            PacketDistributor.sendToPlayer(player, new CaseResultsPayload(prizesToSend, possibleItems));

        } else {
            // A null player makes the fail sound audible to everyone nearby, the opener included,
            // played at pitch 0.5.
            player.level().playSound(null, player.blockPosition(),
                    BuiltInRegistries.SOUND_EVENT.get(ModConstants.SOUND_FAIL),
                    SoundSource.MASTER, 1f, 0.5f);
        }
    }


    public record OpenCasePayload(int multiplier) implements CustomPacketPayload {
        public static final Type<OpenCasePayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("more_cases", "open_case"));
        /**
         * The multiplier is sent as a plain int.
         */
        public static final StreamCodec<ByteBuf, OpenCasePayload> STREAM_CODEC =
                StreamCodec.composite(
                        ByteBufCodecs.INT,
                        OpenCasePayload::multiplier,
                        OpenCasePayload::new
                );
        @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
    }
    public record CaseResultsPayload(List<WonPrize> wonPrizes, List<WonPrize> visualPool) implements CustomPacketPayload {
        public static final Type<CaseResultsPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("more_cases", "case_result"));

        /**
         * Typed on RegistryFriendlyByteBuf to match the WonPrize codec both lists are encoded
         * with.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, CaseResultsPayload> STREAM_CODEC =
                StreamCodec.composite(
                        WonPrize.STREAM_CODEC.apply(ByteBufCodecs.list()), CaseResultsPayload::wonPrizes,
                        WonPrize.STREAM_CODEC.apply(ByteBufCodecs.list()), CaseResultsPayload::visualPool,
                        CaseResultsPayload::new
                );

        @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
    }
}
