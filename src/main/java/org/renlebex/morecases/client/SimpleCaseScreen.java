package org.renlebex.morecases.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.network.PacketDistributor;

import org.renlebex.morecases.common.menu.SimpleCaseMenu;
import org.renlebex.morecases.common.network.NetworkHandler;
import org.renlebex.morecases.util.ModConstants;
import org.renlebex.morecases.util.ProbableItem;
import org.renlebex.morecases.util.WonPrize;

/**
 * Keeps the roulette state on the client only. The server picks the results and sends them back,
 * and this screen only animates them.
 */
public class SimpleCaseScreen extends AbstractContainerScreen<SimpleCaseMenu> {
    /**
     * A static reference lets the network handler reach the open screen. It is set both in the
     * constructor and again in init, and it is never cleared here.
     */
    public static SimpleCaseScreen instance;

    private final List<WonPrize> visualPool = new ArrayList<>();
    private boolean hasStarted = false;
    private boolean isAnimationPlaying = false;
    private float progress = 0;
    private static final float ANIMATION_DURATION = 140f;
    /**
     * Sets the emerald cost shown on the open button and the rows that the next opening rolls.
     */
    private int currentMultiplier = 1; // Tracks which button was clicked last
    private List<WonPrize> wonPrizes = new ArrayList<>();

    // Roulette Constants
    private static final int WINNING_INDEX = 50;
    /**
     * The slot pitch of 36 is wider than the 32px box, which leaves a 4px gap. renderRoulette
     * offsets each box by 2 to centre it in its slot.
     */
    private static final int BOX_SIZE = 32;
    private static final int SLOT_SIZE = 36;
    private static final int ROW_HEIGHT = 33; // Vertical space between rows
    private Button openBtn;

    // Scroll Variables
    private double scrollY = 0;
    private double scrollX = 0; // Horizontal Scroll
    // Size of the chance list box
    private static final int LIST_WIDTH = 140;
    private static final int LIST_HEIGHT = 220;
    private int listAreaX, listAreaY;

    /**
     * The 256x256 size is used for centring and as the texture size in renderBg's blit.
     */
    public SimpleCaseScreen(SimpleCaseMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // Define the size of your GUI
        this.imageWidth = 256; // Adjust based on your texture
        this.imageHeight = 256;
        instance = this;
    }

    /**
     * Results that arrive while no screen exists are dropped without notice.
     */
    public static void onReceiveResults(List<WonPrize> prizes, List<WonPrize> visualItems) {
        if (instance != null) {
            instance.startAnimation(prizes, visualItems);
        }
    }

    /**
     * The prize list is stored by reference, not copied.
     */
    private void startAnimation(List<WonPrize> prizes, List<WonPrize> visualItems) {
        this.wonPrizes = prizes;

        this.visualPool.clear();
        // With an empty or null pool the belt shows only barriers, so getDummyPrize never has to
        // choose from an empty list.
        if (visualItems != null && !visualItems.isEmpty()) {
            this.visualPool.addAll(visualItems);
        } else {
            visualPool.add(new WonPrize(new ItemStack(Items.BARRIER), "default"));
        }

        this.hasStarted = true;
        this.isAnimationPlaying = true;
        this.progress = 0;
        // Calls player directly with no null check, which assumes a client player exists while
        // results are being received.
        Minecraft.getInstance().player.playSound(BuiltInRegistries.SOUND_EVENT.get(ModConstants.SOUND_TICK), 1F, 1F);
    }

    @Override
    protected void init() {
        super.init();
        // Runs again on every resize, so the screen that was initialised last becomes the active
        // instance.
        instance = this;

        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;

        // Position the chance list to the left of the main GUI
        this.listAreaX = x - LIST_WIDTH - 5;
        // The list sits 5px to the left of the GUI. On narrow windows listAreaX can become
        // negative.
        this.listAreaY = y + 18;

        int btnY = y + 25;

        this.addRenderableWidget(Button.builder(ModConstants.BTN_X1, b -> currentMultiplier = 1)
                .bounds(x + 10, btnY, 30, 20).build());

        this.addRenderableWidget(Button.builder(ModConstants.BTN_X2, b -> currentMultiplier = 2)
                .bounds(x + 45, btnY, 30, 20).build());

        this.addRenderableWidget(Button.builder(ModConstants.BTN_X3, b -> currentMultiplier = 3)
                .bounds(x + 80, btnY, 30, 20).build());

        this.addRenderableWidget(Button.builder(ModConstants.BTN_X5, b -> currentMultiplier = 5)
                .bounds(x + 115, btnY, 30, 20).build());

        // The OPEN Button
        this.openBtn = this.addRenderableWidget(Button.builder(ModConstants.BTN_OPEN, b -> requestOpen())
                .bounds(x + 78, y + 225, 100, 24).build());
    }

    private void requestOpen() {
        // A new request is blocked only while the belt is moving. Once it stops, the button can
        // fire again straight away.
        if (isAnimationPlaying) return;
        PacketDistributor.sendToServer(new NetworkHandler.OpenCasePayload(currentMultiplier));
    }

    /**
     * The parameter scrollY here shadows the field of the same name, so the field is reached
     * through this.scrollY. The horizontal wheel input scrollX is never read, and shift turns the
     * vertical wheel into horizontal scrolling. Each notch moves 15px, and renderChanceList clamps
     * the result.
     */
    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Check if mouse is hovering over the Chance List area
        if (mouseX >= listAreaX && mouseX <= listAreaX + LIST_WIDTH &&
                mouseY >= listAreaY && mouseY <= listAreaY + LIST_HEIGHT) {

            // If SHIFT is held -> Scroll Horizontally
            if (hasShiftDown()) {
                this.scrollX -= scrollY * 15; // Multiply for speed
            }
            // Else -> Scroll Vertically
            else {
                this.scrollY -= scrollY * 15;
            }
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }


    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // We override this to prevent the vanilla title and "Inventory" labels from rendering
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // 1-2. Renders the dark background overlay, then the main background texture and your
        // roulette (renderBackground calls renderBg)
        super.render(guiGraphics, mouseX, mouseY, partialTick);

        // 3. Render the Chance List (Left Side)
        renderChanceList(guiGraphics, mouseX, mouseY);

        // 4. Render Hover Tooltips
        this.renderTooltip(guiGraphics, mouseX, mouseY);

        // --- Price Rendering ---
        if (openBtn.visible) {
            int btnX = openBtn.getX();
            int btnY = openBtn.getY();
            // The cost is 1 emerald per row: x5 costs 5. The colour only warns the player. The
            // server still decides.
            int cost = ModConstants.OPEN_PRICE_EMERALDS * currentMultiplier;

            long playerBalance = Minecraft.getInstance().player.getInventory().countItem(Items.EMERALD);
            boolean canAfford = playerBalance >= cost;

            // Draw Emerald Icon
            guiGraphics.renderItem(new ItemStack(Items.EMERALD), btnX + 4, btnY + 4);

            // Draw Price Text (Right side of button)
            int color = canAfford ? 0xFFFFFF : 0xFF5555;

            guiGraphics.drawString(this.font, String.valueOf(cost), btnX + 22, btnY + 8, color,true);
        }

        // --- Scaled Global Title Rendering ---
        guiGraphics.pose().pushPose();

        float scale = 1.5f;
        guiGraphics.pose().scale(scale, scale, 1.0f);

        // Center the text relative to the full screen
        int textWidth = this.font.width(this.title);
        // Positions are computed in unscaled screen pixels and divided by the scale, because the
        // text is drawn inside the 1.5x pose.
        float textX = (this.width / 2f) / scale - (textWidth / 2f);

        // Position Y near the top of the GUI
        float textY = ((this.height - this.imageHeight) / 2f) / scale + 5f;

        // Maintain the color style
        int headerColor = this.title.getStyle().getColor() != null
                ? this.title.getStyle().getColor().getValue()
                : 0xFFFFFF;

        // Draw the global title with shadow
        guiGraphics.drawString(this.font, this.title, (int) textX, (int) textY, headerColor, true);

        guiGraphics.pose().popPose();
    }

    private void renderChanceList(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // 1. Safety Check: Null or Empty
        if (menu.chanceList == null || menu.chanceList.isEmpty()) return;

        List<ProbableItem> list = menu.chanceList;
        // Each entry takes 14px of height, so 16 entries give 224px. That is more than
        // LIST_HEIGHT, so the vertical bar appears.
        int contentHeight = list.size() * 14;

        // 2. Calculate Max Width (for Horizontal Scroll)
        int maxTextWidth = 0;
        for (ProbableItem p : list) {
            // Format: "Diamond - 10.0%"
            String txt = p.stack().getHoverName().getString() + " - " + String.format("%.1f%%", p.chance());
            int w = font.width(txt);
            if (w > maxTextWidth) maxTextWidth = w;
        }

        int contentWidth = maxTextWidth + 10; // Add padding

        // 3. Clamp Scrolling (Safety)
        // Ensure we don't scroll past the bottom
        double maxScrollY = Math.max(0, contentHeight - LIST_HEIGHT + 5);
        double maxScrollX = Math.max(0, contentWidth - LIST_WIDTH + 5);
        this.scrollY = net.minecraft.util.Mth.clamp(scrollY, 0, maxScrollY);
        this.scrollX = net.minecraft.util.Mth.clamp(scrollX, 0, maxScrollX);

        // 4. DRAW BACKGROUND (Must be drawn BEFORE Scissor)
        // Semi-transparent black box
        guiGraphics.fill(listAreaX, listAreaY, listAreaX + LIST_WIDTH, listAreaY + LIST_HEIGHT, 0xAA000000);

        // Draw Title (Must be BEFORE text, or it will be covered)
        guiGraphics.drawCenteredString(font, Component.literal("Loot Chances"), listAreaX + LIST_WIDTH / 2, listAreaY - 12, 0xFFFF55);
        guiGraphics.drawCenteredString(font, Component.literal("(Shift+Scroll)"), listAreaX + LIST_WIDTH / 2, listAreaY + LIST_HEIGHT + 5, 0x888888);

        // 5. START CLIPPING (Scissor)
        // This creates a window that only shows what's inside the box
        guiGraphics.enableScissor(listAreaX, listAreaY, listAreaX + LIST_WIDTH, listAreaY + LIST_HEIGHT);

        // 6. DRAW CONTENT (Apply BOTH Horizontal and Vertical Scroll)
        guiGraphics.pose().pushPose();
        // Translate by -scrollX (Left/Right) and -scrollY (Up/Down)
        guiGraphics.pose().translate(-scrollX, -scrollY, 0);

        int yOff = 0;
        for (ProbableItem entry : list) {
            int drawY = listAreaY + 5 + yOff;
            int drawX = listAreaX + 5; // Fixed left margin (it will scroll off-screen physically if needed)

            // Generate the combined string
            String nameStr = entry.stack().getHoverName().getString();
            String percentStr = String.format("%.1f%%", entry.chance());
            String fullText = nameStr + " - " + percentStr;

            // Color Logic: Rare items (<1%) get Orange, Barriers get Red
            int color = 0xFFFFFF;
            // The barrier check runs second, so a barrier below 1% still shows red.
            if (entry.chance() < 1.0) color = 0xFFAA00;
            if (entry.stack().getItem() == Items.BARRIER) color = 0xFF5555;

            guiGraphics.drawString(font, fullText, drawX, drawY, color, true);
            yOff += 14;
        }

        guiGraphics.pose().popPose();

        // 7. STOP CLIPPING
        guiGraphics.disableScissor();

        // 8. DRAW SCROLLBARS (Visual Indicators)
        // Vertical Bar (Right side)
        if (contentHeight > LIST_HEIGHT) {
            // The handle scales with the visible fraction. 16 entries give 220/224*220 = 216px,
            // and the handle is never shorter than 10px.
            int scrollbarH = (int) ((float) LIST_HEIGHT / contentHeight * LIST_HEIGHT);
            if (scrollbarH < 10) scrollbarH = 10;
            // maxScrollY cannot be 0 here, because this block only runs when content is taller
            // than the box.
            int scrollBarY = listAreaY + (int) ((scrollY / maxScrollY) * (LIST_HEIGHT - scrollbarH));
            int barX = listAreaX + LIST_WIDTH - 2;

            guiGraphics.fill(barX, listAreaY, barX + 2, listAreaY + LIST_HEIGHT, 0x40000000); // Track
            guiGraphics.fill(barX, scrollBarY, barX + 2, scrollBarY + scrollbarH, 0xFFFFFFFF); // Handle
        }
        // Horizontal Bar (Bottom side)
        if (contentWidth > LIST_WIDTH) {
            int scrollbarW = (int) ((float) LIST_WIDTH / contentWidth * LIST_WIDTH);
            if (scrollbarW < 10) scrollbarW = 10;
            int scrollBarX = listAreaX + (int) ((scrollX / maxScrollX) * (LIST_WIDTH - scrollbarW));
            int barY = listAreaY + LIST_HEIGHT - 2;

            guiGraphics.fill(listAreaX, barY, listAreaX + LIST_WIDTH, barY + 2, 0x40000000); // Track
            guiGraphics.fill(scrollBarX, barY, scrollBarX + scrollbarW, barY + 2, 0xFFFFFFFF); // Handle
        }
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;

        RenderSystem.setShaderTexture(0, ModConstants.BG_TEXTURE);
        guiGraphics.blit(ModConstants.BG_TEXTURE, x, y, 0, 0, this.imageWidth, this.imageHeight, this.imageWidth,this.imageHeight); // Adjust texture size

        if (hasStarted) {
            // Animation Logic
            if (isAnimationPlaying) {
                // Adding partialTick each frame makes the speed depend on frame rate rather than
                // on game ticks. At 140 units the animation stops and the belt settles on its
                // target.
                progress += pPartialTick;
                if (progress >= ANIMATION_DURATION) {
                    progress = ANIMATION_DURATION;
                    isAnimationPlaying = false;
                }
            }
            // RENDER ROULETTE ROWS
            renderRoulette(guiGraphics, x, y);
        }
    }

    private void renderRoulette(GuiGraphics guiGraphics, int x, int y) {
        int areaStartY = y + 48;
        int areaHeight = 175; // Gray box height

        // 1. CALCULATE LAYOUT
        // How many rounds were opened? One row per prize received
        int activeRows = wonPrizes.size();

        // How tall is the block of rows?
        int totalContentHeight = activeRows * ROW_HEIGHT;

        // Center the rows vertically
        int startY = areaStartY + (areaHeight - totalContentHeight) / 2;

        // 2. SCISSOR (Clip Area)
        guiGraphics.enableScissor(x, areaStartY, x + this.imageWidth, areaStartY + areaHeight);
        guiGraphics.fill(x, areaStartY, x + this.imageWidth, areaStartY + areaHeight, 0x40000000);

        // 3. LOOP THROUGH ROWS
        for (int r = 0; r < activeRows; r++) {

            // Create a unique seed for this specific row (so row 1 visually differs from row 2)
            long rowSeed = (long) r * 999;

            int rowY = startY + (r * ROW_HEIGHT);

            // The logic for the scrolling belt
            // -----------------------------------------------------
            float t = progress / ANIMATION_DURATION;
            // Cubic ease-out: it starts fast and slows to a stop. At t = 0.5, ease = 0.875.
            float ease = 1 - (float) Math.pow(1 - t, 3);
            // With a 256px width this is 50*36 - 128 + 18 = 1690, which puts slot 50's centre
            // under the middle line.
            double targetScroll = (WINNING_INDEX * SLOT_SIZE) - (this.imageWidth / 2.0) + (SLOT_SIZE / 2.0);
            double currentScroll = targetScroll * ease;

            // Draws only the slots that can be visible, with two extra on each side so edge slots
            // don't pop in as they scroll.
            int minIndex = (int) (currentScroll / SLOT_SIZE) - 2;
            int maxIndex = (int) ((currentScroll + this.imageWidth) / SLOT_SIZE) + 2;

            for (int i = minIndex; i <= maxIndex; i++) {
                int drawX = (int) (i * SLOT_SIZE - currentScroll) + x;

                ItemStack stackToRender;
                ResourceLocation rarityTexture;

                if (i == WINNING_INDEX) {
                    // --- POSITIVE CASE: Retrieve Prize from Stack ---
                    // Since we are looping r=0 to activeRows-1, this stays within the list size.
                    WonPrize prize = wonPrizes.get(r);

                    stackToRender = prize.item();

                    // The Trick: The border IS the result.
                    // If the result was Common, the box around it is Common.
                    rarityTexture = ModConstants.getTextureByString(prize.rarity());
                } else {
                    // --- NEGATIVE CASE: Random Dummy ---
                    // We pass the rowSeed so it looks different on every row
                    WonPrize dummyPrize = getDummyPrize(i, rowSeed);

                    stackToRender = dummyPrize.item();
                    rarityTexture = ModConstants.getTextureByString(dummyPrize.rarity());
                }

                // Render Box
                RenderSystem.setShaderTexture(0, rarityTexture);
                int boxX = drawX + 2;
                guiGraphics.blit(rarityTexture, boxX, rowY, 0, 0, BOX_SIZE, BOX_SIZE, BOX_SIZE, BOX_SIZE);

                // Render Item (Center in the 32x32 box)
                // Standard offset is +8 in a 32x32 box for a 16x16 item
                guiGraphics.renderItem(stackToRender, boxX + 8, rowY + 8);
            }
        }
        // END ROW LOOP

        guiGraphics.disableScissor();

        // 4. Draw Center Line (Spans all rows)
        guiGraphics.fill(x + this.imageWidth / 2 - 1, areaStartY, x + this.imageWidth / 2 + 1, areaStartY + areaHeight, 0xFFFFCC00);

    }

    /**
     * The same index and seed always give the same item. The multiplier of 31 spreads neighbouring
     * slots across different seeds.
     */
    private WonPrize getDummyPrize(int index, long seed) {
        if (visualPool.isEmpty()) return new WonPrize(new ItemStack(Items.BARRIER), "default");

        // Use the seed + the current slot index to determine the content.
        // This ensures that as we scroll, the items change, but re-rendering the
        // same frame results in the same items (no flickering).
        Random rand = new Random(seed + (index * 31L));

        return visualPool.get(rand.nextInt(visualPool.size()));
    }


}
