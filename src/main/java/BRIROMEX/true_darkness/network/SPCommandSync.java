/*
 * Carries one named integer setting from the server to a client and applies it to the client-side
 * game rule store. The codec writes the name as a UTF-8 string and then the value as a
 * variable-length int, and reads them back in that order into the record constructor. On arrival,
 * handling is queued onto the main thread, and only clientbound packets reach the nested
 * client-only handler, which passes the pair to ClientGameRuleData.updateData.
 */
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

public record SPCommandSync(
                String commandName,
                int value) implements CustomPacketPayload {

        public static final CustomPacketPayload.Type<SPCommandSync> TYPE = new CustomPacketPayload.Type<>(
                        ResourceLocation.fromNamespaceAndPath(TrueDarkness.MODID, "command_sync"));

        /**
         * Field order here is the wire order, so the encoder and the decoder stay in step only
         * while both pairs keep this sequence.
         */
        public static final StreamCodec<FriendlyByteBuf, SPCommandSync> STREAM_CODEC = StreamCodec.composite(
                        ByteBufCodecs.STRING_UTF8,
                        SPCommandSync::commandName,
                        ByteBufCodecs.VAR_INT,
                        SPCommandSync::value,
                        SPCommandSync::new);

        @Override
        public CustomPacketPayload.Type<SPCommandSync> type() {
                return TYPE;
        }

        public void handle(IPayloadContext ctx) {
                ctx.enqueueWork(() -> {
                        // A copy arriving serverbound is ignored, so only a server can change
                        // client values.
                        if (ctx.flow().isClientbound()) {
                                ClientHandler.handleCommandSync(this);
                        }
                });
        }

        /**
         * Kept in a separate client-only class so dedicated servers never load the client data
         * class.
         */
        @OnlyIn(Dist.CLIENT)
        private static class ClientHandler {
                private static void handleCommandSync(SPCommandSync packet) {
                        ClientGameRuleData.updateData(packet.commandName(), packet.value());
                }
        }
}
