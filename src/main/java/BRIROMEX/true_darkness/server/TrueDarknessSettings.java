/*
 * Holds the server's lighting settings as mutable static fields with defaults and sends named
 * values to clients. syncCommandToAll sends to the server's current player list through
 * syncCommandToPlayers, which sends one packet to each given player.
 */
package BRIROMEX.true_darkness.server;

import BRIROMEX.true_darkness.network.SPCommandSync;

import java.util.Collection;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

public class TrueDarknessSettings {
    public static boolean synchronizedSettings = false;

    public static int darknessLevel = 90;
    public static int lanternMultiplier = 100;
    public static int torchMultiplier = 50;
    public static int campfireMultiplier = 125;
    public static int lavaMultiplier = 75;

    public static void syncCommandToAll(MinecraftServer server, String commandName, int value) {
        // A null server sends nothing.
        if (server != null) {
            syncCommandToPlayers(server.getPlayerList().getPlayers(), commandName, value);
        }
    }

    public static void syncCommandToPlayers(Collection<ServerPlayer> players, String commandName, int value) {
        // One packet instance is shared by all recipients. An empty collection sends nothing.
        SPCommandSync packet = new SPCommandSync(commandName, value);
        for (ServerPlayer player : players) {
            PacketDistributor.sendToPlayer(player, packet);
        }
    }
}
