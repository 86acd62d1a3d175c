// Stand-in for NeoForge's PlayerEvent: its PlayerLoggedInEvent.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

/**
 * Not an event itself here, unlike NeoForge's PlayerEvent.
 */
public class PlayerEvent {
	public static class PlayerLoggedInEvent extends Event {
		private final Player player;

		public PlayerLoggedInEvent(Player player) {
			this.player = player;
		}

		public Player getEntity() {
			return player;
		}
	}
}
