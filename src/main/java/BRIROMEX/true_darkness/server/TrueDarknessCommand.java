/*
 * Registers the /truedarkness command with one subcommand for each lighting setting in
 * TrueDarknessSettings. Each subcommand is built by createIntNode from a range, a setter and a
 * getter. With no value it reports the current global setting. With a value it updates the global
 * setting and pushes it to every online player. With a value and a player selector, executeInt
 * pushes the value only to those players.
 */
package BRIROMEX.true_darkness.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.Collection;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class TrueDarknessCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        LiteralArgumentBuilder<CommandSourceStack> baseCommand = Commands.literal("truedarkness")
                .requires(source -> source.hasPermission(2));

        // Brigadier rejects values outside each range before executeInt runs, so "torchMultiplier
        // 301" fails to parse and changes nothing. The sync key equals the subcommand name, so
        // clients store the value under the same name that operators type.
        baseCommand.then(createIntNode("darknessLevel", 0, 100, val -> TrueDarknessSettings.darknessLevel = val, () -> TrueDarknessSettings.darknessLevel, "darknessLevel", "%"))
                .then(createIntNode("lanternMultiplier", 0, 300, val -> TrueDarknessSettings.lanternMultiplier = val, () -> TrueDarknessSettings.lanternMultiplier, "lanternMultiplier", "%"))
                .then(createIntNode("torchMultiplier", 0, 300, val -> TrueDarknessSettings.torchMultiplier = val, () -> TrueDarknessSettings.torchMultiplier, "torchMultiplier", "%"))
                .then(createIntNode("campfireMultiplier", 0, 300, val -> TrueDarknessSettings.campfireMultiplier = val, () -> TrueDarknessSettings.campfireMultiplier, "campfireMultiplier", "%"))
                .then(createIntNode("lavaMultiplier", 0, 300, val -> TrueDarknessSettings.lavaMultiplier = val, () -> TrueDarknessSettings.lavaMultiplier, "lavaMultiplier", "%"));

        dispatcher.register(baseCommand);
    }

    /**
     * Builds the tree literal, then an optional value, then optional targets. The executes on the
     * literal itself handles the bare form. The builder is returned unregistered, so register must
     * attach it to the base command.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> createIntNode(String subName, int min, int max, Consumer<Integer> setter, Supplier<Integer> getter, String syncKey, String suffix) {
        return Commands.literal(subName)
                .then(Commands.argument("value", IntegerArgumentType.integer(min, max))
                        .executes(ctx -> executeInt(ctx, IntegerArgumentType.getInteger(ctx, "value"), setter, syncKey, subName, suffix, null))
                        .then(Commands.argument("targets", EntityArgument.players())
                                .executes(ctx -> executeInt(ctx, IntegerArgumentType.getInteger(ctx, "value"), setter, syncKey, subName, suffix, EntityArgument.getPlayers(ctx, "targets")))))
                .executes(ctx -> {
                    // The getter runs when the feedback is built, so it shows the value stored at
                    // that moment. Passing false keeps this query out of other operators' chat.
                    ctx.getSource().sendSuccess(() -> Component.literal(subName + " is currently globally set to: " + getter.get() + suffix), false);
                    return 1;
                });
    }

    /**
     * A null targets collection marks the global form, because the targets branch always passes a
     * real collection. It returns 1 as the command's success count.
     */
    private static int executeInt(CommandContext<CommandSourceStack> ctx, int val, Consumer<Integer> setter, String syncKey, String subName, String suffix, Collection<ServerPlayer> targets) {
        if (targets == null) {
            setter.accept(val);
            TrueDarknessSettings.syncCommandToAll(ctx.getSource().getServer(), syncKey, val);
            // Passing true broadcasts the change to other operators, unlike the read-only query.
            ctx.getSource().sendSuccess(() -> Component.literal("Set global " + subName + " to " + val + suffix + " for every player"), true);
        } else {
            // Targeted players only receive the value; the global setting is left unchanged
            TrueDarknessSettings.syncCommandToPlayers(targets, syncKey, val);
            // For example, one target shows that player's name, and three targets show "3
            // players".
            String targetNames = targets.size() == 1 ? targets.iterator().next().getScoreboardName() : targets.size() + " players";
            ctx.getSource().sendSuccess(() -> Component.literal("Set " + subName + " to " + val + suffix + " for " + targetNames), true);
        }
        return 1;
    }
}
