package BRIROMEX.true_darkness.event;

import BRIROMEX.true_darkness.TrueDarkness;
import BRIROMEX.true_darkness.network.CPGameRuleSync;
import BRIROMEX.true_darkness.server.TrueDarknessGameRules;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = TrueDarkness.MODID)
public class TrueDarknessEvents {

    // Cache for tracking darkness level changes on server side
    private static int lastDarknessLevel = -1;

    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Send current gamerule values to joining player
            int currentLevel = player.server.getGameRules().getInt(TrueDarknessGameRules.DARKNESS_LEVEL);
            // Joining players get the value directly, since the tick broadcast only fires on a
            // change and would otherwise never reach them.
            PacketDistributor.sendToPlayer(player, new CPGameRuleSync("darknessLevel", currentLevel));
        }
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        // Get server instance
        MinecraftServer server = event.getServer();

        // Exit if server is null
        if (server == null) {
            return;
        }

        // Get current darkness level from server
        int currentLevel = server.getGameRules().getInt(TrueDarknessGameRules.DARKNESS_LEVEL);

        // Only send update if darkness level changed since last tick
        if (currentLevel != lastDarknessLevel) {
            // The cache starts at -1, outside the 0 to 100 rule range, so the first tick always
            // broadcasts; storing it before sending keeps it to one packet per change.
            lastDarknessLevel = currentLevel;

            // Send darkness level update to all clients
            PacketDistributor.sendToAllPlayers(new CPGameRuleSync("darknessLevel", currentLevel));
        }
    }
}
