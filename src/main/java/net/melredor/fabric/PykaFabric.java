/*
 * Sets up the client side at start-up: loads the config, runs the shared initialisation and then
 * registers the client-only `/pyka` command tree. `/pyka update` starts an asynchronous registry
 * refresh and reports the outcome in chat once it finishes. `/pyka profile <nickname>` looks the
 * member up and opens a profile screen, with the nickname completed from the registry's known
 * names.
 */
package net.melredor.fabric;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.Locale;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.ClientCommands;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.melredor.OrgRegistry;
import net.melredor.Pyka;
import net.melredor.PykaNotices;
import net.melredor.config.PykaConfig;
import net.melredor.gui.ProfileScreen;
import net.melredor.model.MemberProfile;

public class PykaFabric implements ClientModInitializer {
    /**
     * Matches the typed remainder against every registered nickname as a case-insensitive prefix
     * and suggests the nickname in its stored case, so typing "st" offers "Steve". An empty
     * remainder matches, and so suggests, every nickname.
     */
    private static final SuggestionProvider<FabricClientCommandSource> NICKNAME_SUGGESTIONS = (ctx, builder) -> {
        String remaining = builder.getRemaining().toLowerCase(Locale.ROOT);
        for (String nick : OrgRegistry.nicknames()) {
            if (nick.toLowerCase(Locale.ROOT).startsWith(remaining)) {
                builder.suggest(nick);
            }
        }
        return builder.buildFuture();
    };

    @Override
    public void onInitializeClient() {
        PykaConfig.load();
        Pyka.onInitialize();
        // `StringArgumentType.word()` reads a single token, so a nickname containing spaces cannot
        // be passed to `profile`.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> dispatcher.register(
            ClientCommands.literal("pyka")
                .then(ClientCommands.literal("update")
                    .executes(PykaFabric::update))
                .then(ClientCommands.literal("profile")
                    .then(ClientCommands.argument("nickname", StringArgumentType.word())
                        .suggests(NICKNAME_SUGGESTIONS)
                        .executes(PykaFabric::profile)))));
    }

    private static int update(CommandContext<FabricClientCommandSource> ctx) {
        FabricClientCommandSource source = ctx.getSource();
        source.sendFeedback(Component.literal("[PYKA] Обновление данных..."));
        // `whenComplete` fires on both success and failure, and the callback is moved onto the
        // client thread before it writes to chat or shows a toast. The command returns 1 straight
        // away, so that result only means the refresh was started.
        OrgRegistry.refresh().whenComplete((count, error) -> Minecraft.getInstance().execute(() -> {
            if (error != null) {
                String detail = PykaNotices.rootMessage(error);
                source.sendError(Component.literal("[PYKA] Не удалось обновить данные: " + detail));
                return;
            }
            source.sendFeedback(Component.literal("[PYKA] Данные успешно обновлены (" + count + " участников)."));
            PykaNotices.toastSuccess(count);
        }));
        return 1;
    }

    private static int profile(CommandContext<FabricClientCommandSource> ctx) {
        String nickname = StringArgumentType.getString(ctx, "nickname");
        MemberProfile member = OrgRegistry.findByNickname(nickname).orElse(null);
        // An unknown nickname sends an error and returns 0, so no screen is opened.
        if (member == null) {
            ctx.getSource().sendError(Component.literal("[PYKA] Игрок не найден: " + nickname));
            return 0;
        }
        Minecraft mc = Minecraft.getInstance();
        // The screen change is queued as a client-thread task rather than made directly inside the
        // command handler.
        mc.execute(() -> mc.gui.setScreen(new ProfileScreen(member)));
        return 1;
    }
}
