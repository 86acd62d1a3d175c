// Stand-in for the game's EntityArgument: players named by name, or @a for all online players.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Collection;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<String> {
	public static EntityArgument players() {
		return new EntityArgument();
	}

	@Override
	public String parse(String word) {
		return word;
	}

	public static Collection<ServerPlayer> getPlayers(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
		String selector = context.getArgument(name, String.class);
		// Only @a or an exact name matches here; the game also accepts @p, @r, @s and filters.
		List<ServerPlayer> players = context.getSource().getServer().getPlayerList().getPlayers().stream()
				.filter(player -> selector.equals("@a") || selector.equals(player.getScoreboardName())).toList();
		if (players.isEmpty()) throw new CommandSyntaxException("No player was found");
		return players;
	}
}
