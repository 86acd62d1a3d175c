/*
 * Registers two game rules, darknessSynchronized and darknessLevel, whose change callbacks send
 * CPGameRuleSync packets to clients. It also listens for commands and records which player issued
 * the latest one, so that a level change can be sent to that player alone. register() must run
 * before either key is used. The command listener sets the executor and the level callback reads
 * it.
 */
package BRIROMEX.true_darkness.server;

import BRIROMEX.true_darkness.TrueDarkness;
import BRIROMEX.true_darkness.network.CPGameRuleSync;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameRules;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.CommandEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = TrueDarkness.MODID)
public class TrueDarknessGameRules {
    /**
     * Both keys stay null until register() assigns them.
     */
    public static GameRules.Key<GameRules.BooleanValue> DARKNESS_SYNCHRONIZED;
    public static GameRules.Key<GameRules.IntegerValue> DARKNESS_LEVEL;

    /**
     * Holds the player who issued the most recent command, or null when the last command came from
     * a source that is not a player.
     */
    private static ServerPlayer currentExecutor = null;

    @SubscribeEvent
    public static void onCommand(CommandEvent event) {
        // Check if the command source is a ServerPlayer
        if (event.getParseResults().getContext().getSource().getEntity() instanceof ServerPlayer player) {
            currentExecutor = player;
        } else {
            currentExecutor = null;
        }
    }

    public static void register() {
        DARKNESS_SYNCHRONIZED = GameRules.register("darknessSynchronized", GameRules.Category.PLAYER,
                GameRules.BooleanValue.create(false, (server, value) -> {
                    if (server != null) {
                        PacketDistributor.sendToAllPlayers(
                                new CPGameRuleSync("darknessSynchronized", value.get() ? 1 : 0));
                    }
                }));

        DARKNESS_LEVEL = GameRules.register("darknessLevel", GameRules.Category.PLAYER,
                GameRules.IntegerValue.create(80, 0, 100, (server, value) -> {
                    if (server != null) {
                        // The synchronized flag is read when the level changes, so toggling it
                        // takes effect only for later level changes.
                        boolean isSynced = server.getGameRules().getBoolean(DARKNESS_SYNCHRONIZED);
                        if (isSynced) {
                            // If synced, broadcast to all players.
                            PacketDistributor.sendToAllPlayers(
                                    new CPGameRuleSync("darknessLevelSynced", value.get()));
                        } else if (currentExecutor != null) {
                            // If not synced and a player executed the command,
                            // send the update ONLY to that player.
                            PacketDistributor.sendToPlayer(currentExecutor,
                                    new CPGameRuleSync("darknessLevelNotSynced", value.get()));
                        }
                    }
                }));
    }
}
