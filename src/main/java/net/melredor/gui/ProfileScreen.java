/*
 * Shows a single member's profile as a screen that does not pause the game. A skin model is drawn
 * left of centre, label/value lines to the right, and a close button sits near the bottom. The
 * skin starts as the default skin and is swapped out once it is resolved. The swap is immediate if
 * the nickname appears in the current server's player list; otherwise it happens through a
 * background name lookup that falls back to an offline-style profile. The widget reads the current
 * skin through a supplier, so the swap appears without rebuilding the widget.
 */
package net.melredor.gui;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.PlayerSkinWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.Util;
import net.minecraft.world.entity.player.PlayerSkin;
import net.melredor.model.MemberProfile;

import org.jetbrains.annotations.Nullable;

public class ProfileScreen extends Screen {
    private static final int LABEL_COLOR = 0xFFFFFFFF;
    private static final int VALUE_COLOR = 0xFFD0D0D0;
    private static final int LINE_GAP = 12;

    private final MemberProfile member;
    /**
     * Holds the current skin supplier; `resolveSkinAsync` replaces it, and the widget's lambda
     * dereferences it on every call.
     */
    private final AtomicReference<Supplier<PlayerSkin>> skinLookup =
        new AtomicReference<>(DefaultPlayerSkin::getDefaultSkin);

    @Nullable
    private PlayerSkinWidget skinWidget;
    private int textX;
    private int textY;
    private int textMaxWidth;

    public ProfileScreen(MemberProfile member) {
        super(Component.literal(member.nickname()));
        this.member = member;
    }

    @Override
    protected void init() {
        // Worked example for a 400x200 screen: skinSize = min(120, 100) = 100, skinX = 200 - 100 -
        // 40 = 60, skinY = 100 - 50 - 10 = 40. The text column then starts at x = 210, y = 50 with
        // a width of max(80, 170) = 170.
        int skinSize = Math.min(120, this.height / 2);
        int skinX = this.width / 2 - skinSize - 40;
        int skinY = this.height / 2 - skinSize / 2 - 10;

        this.skinWidget = new PlayerSkinWidget(skinSize, skinSize, this.minecraft.getEntityModels(), () -> this.skinLookup.get().get());
        this.skinWidget.setPosition(skinX, skinY);
        this.addRenderableWidget(this.skinWidget);

        this.textX = this.width / 2 + 10;
        this.textY = this.height / 2 - skinSize / 2;
        this.textMaxWidth = Math.max(80, this.width / 2 - 30);

        int buttonWidth = 100;
        int buttonHeight = 20;
        this.addRenderableWidget(Button.builder(Component.literal("Закрыть"), b -> this.onClose())
            .bounds(this.width / 2 - buttonWidth / 2, this.height - 40, buttonWidth, buttonHeight)
            .build());

        this.resolveSkinAsync();
    }

    private void resolveSkinAsync() {
        Minecraft mc = this.minecraft;
        String nick = this.member.nickname();
        // A player listed on the current connection gives the skin straight away without any
        // lookup.
        GameProfile online = findOnlineProfile(mc, nick);
        if (online != null) {
            this.skinLookup.set(mc.getSkinManager().createLookup(online, true));
            return;
        }
        Util.backgroundExecutor().execute(() -> {
            // This runs on the background executor, and the finished lookup is posted back with
            // `mc.execute`, so the reference is written on the client thread. An empty result
            // falls back to a locally built profile.
            Optional<GameProfile> resolved = mc.services().profileResolver().fetchByName(nick);
            GameProfile profile = resolved.orElseGet(() -> offlineProfile(nick));
            Supplier<PlayerSkin> lookup = mc.getSkinManager().createLookup(profile, true);
            mc.execute(() -> this.skinLookup.set(lookup));
        });
    }

    @Nullable
    private static GameProfile findOnlineProfile(Minecraft mc, String nick) {
        // With no connection, for example outside a world, there is no player list to search.
        if (mc.getConnection() == null) {
            return null;
        }
        for (PlayerInfo info : mc.getConnection().getListedOnlinePlayers()) {
            // Nicknames are compared ignoring case, and the listed profile is returned with its
            // own spelling and UUID.
            if (info.getProfile().name().equalsIgnoreCase(nick)) {
                return info.getProfile();
            }
        }
        return null;
    }

    private static GameProfile offlineProfile(String nick) {
        // A name-based UUID built from the prefixed nickname, so the same nickname always yields
        // the same UUID.
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + nick).getBytes(StandardCharsets.UTF_8));
        return new GameProfile(uuid, nick);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);

        int y = this.textY;
        for (Component line : this.buildLines()) {
            // Only the about line, whose text begins with its label, wraps within `textMaxWidth`;
            // `y` then advances by the wrapped height plus 4. Every other line moves down by a
            // fixed `LINE_GAP` of 12.
            if (line.getString().startsWith("Обо мне:")) {
                graphics.textWithWordWrap(this.font, line, this.textX, y, this.textMaxWidth, LABEL_COLOR);
                y += this.font.wordWrapHeight(line, this.textMaxWidth) + 4;
            } else {
                graphics.text(this.font, line, this.textX, y, LABEL_COLOR, true);
                y += LINE_GAP;
            }
        }
    }

    /**
     * Rebuilt on every render call. Fields that are missing are skipped, so the lines below them
     * move up.
     */
    private List<Component> buildLines() {
        List<Component> lines = new ArrayList<>();
        add(lines, "Ник", this.member.nickname(), VALUE_COLOR);
        add(lines, "Возраст", this.member.age(), VALUE_COLOR);
        add(lines, "Гендер", this.member.gender(), VALUE_COLOR);
        // OR-ing with 0xFF000000 sets the top (alpha) byte to full, so the organisation text is
        // opaque whatever the upper bits of `color()` hold.
        add(lines, "Организация", this.member.teamDisplay(), 0xFF000000 | this.member.organization().color());
        add(lines, "Роль", this.member.role(), VALUE_COLOR);
        add(lines, "Обо мне", this.member.about(), VALUE_COLOR);
        return lines;
    }

    private static void add(List<Component> lines, String label, @Nullable String value, int valueColor) {
        // A null, empty or whitespace-only value adds no line, not even its label.
        if (value == null || value.isBlank()) {
            return;
        }
        MutableComponent line = Component.literal(label + ": ").withColor(LABEL_COLOR);
        line.append(Component.literal(value).withColor(valueColor));
        lines.add(line);
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the game running while this screen is open.
        return false;
    }
}
