// Stand-in for the game's Commands: /gamerule for the registered rules, and what RegisterCommandsEvent adds.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.GameRules;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.CommandEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

public class Commands {
	private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

	public Commands(MinecraftServer server) {
		LiteralArgumentBuilder<CommandSourceStack> gamerule = literal("gamerule").requires(source -> source.hasPermission(2));
		server.getGameRules().rules.forEach((key, rule) -> gamerule.then(literal(key.getId()).then(rule(key.getId(), rule))));
		dispatcher.register(gamerule);
		NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
	}

	@SuppressWarnings("unchecked")
	private static <V> RequiredArgumentBuilder<CommandSourceStack, V> rule(String id, GameRules.Value<V, ?> rule) {
		return argument("value", rule.argument()).executes(context -> {
			rule.set((V) context.getArgument("value", Object.class), context.getSource().getServer());
			context.getSource().sendSuccess(() -> Component.literal("Gamerule " + id + " is now set to: " + rule), true);
			return 1;
		});
	}

	public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
		return LiteralArgumentBuilder.literal(name);
	}

	public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) {
		return RequiredArgumentBuilder.argument(name, type);
	}

	public CommandDispatcher<CommandSourceStack> getDispatcher() {
		return dispatcher;
	}

	public void performPrefixedCommand(CommandSourceStack source, String command) {
		ParseResults<CommandSourceStack> parse = dispatcher.parse(command.startsWith("/") ? command.substring(1) : command, source);
		// The line runs even if a listener cancels this event or replaces its parse results,
		// unlike NeoForge, which then skips the command or uses the new results.
		NeoForge.EVENT_BUS.post(new CommandEvent(parse));
		try {
			dispatcher.execute(parse);
		} catch (CommandSyntaxException e) {
			source.sendFailure(Component.literal(e.getMessage()));
		}
	}
}
