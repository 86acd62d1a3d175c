package BRIROMEX.true_darkness.network;

import BRIROMEX.true_darkness.TrueDarkness;
import BRIROMEX.true_darkness.client.data.ClientGameRuleData;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.handling.IPayloadContext;

// Packet to sync gamerule values from server to client
public record CPGameRuleSync(String ruleName, int value) implements CustomPacketPayload {
    public static final Type<CPGameRuleSync> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath(TrueDarkness.MODID, "gamerule_sync"));

    /**
     * Wire order is the rule name string, then the value as a VarInt; a level of 80 fits in one
     * byte.
     */
    public static final StreamCodec<FriendlyByteBuf, CPGameRuleSync> STREAM_CODEC = StreamCodec.composite(
            // Encodes/decodes the rule name string
            ByteBufCodecs.STRING_UTF8, CPGameRuleSync::ruleName,
            // Encodes/decodes the rule value integer
            ByteBufCodecs.VAR_INT, CPGameRuleSync::value,
            CPGameRuleSync::new
    );

    @Override
    public Type<CPGameRuleSync> type() {
        return TYPE;
    }

    public void handle(IPayloadContext ctx) {
        // Work is deferred to the main thread, so client state fields are not written from the
        // network thread.
        ctx.enqueueWork(() -> {
            // This handler only processes packets received on the client side.
            if (ctx.flow().isClientbound()) {
                ClientHandler.handleGameRulesSync(this);
            }
        });
    }

    // Inner class to handle client-side processing
    @OnlyIn(Dist.CLIENT)
    private static class ClientHandler {
        // Updates local data for the synchronized gamerule
        private static void handleGameRulesSync(CPGameRuleSync packet) {
            // Unmatched names are ignored; any nonzero value counts as true, so 1 enables and 0
            // disables. The level comes as darknessLevel from the tick broadcast and as
            // darknessLevelSynced or darknessLevelNotSynced from the game rule's callback.
            if (packet.ruleName().equals("darknessSynchronized")) {
                ClientGameRuleData.darknessSynchronized = packet.value() != 0;
            } else if (packet.ruleName().startsWith("darknessLevel")) {
                ClientGameRuleData.darknessLevel = packet.value();
            }
        }
    }
}
