// The loader's and the game's part for one client with its integrated server, driven by typed commands.
package BRIROMEX.true_darkness.example;

import BRIROMEX.true_darkness.TrueDarkness;
import BRIROMEX.true_darkness.client.TrueDarknessClientEvent;
import BRIROMEX.true_darkness.client.data.ClientGameRuleData;
import BRIROMEX.true_darkness.mixin.LightTextureMixin;
import BRIROMEX.true_darkness.server.TrueDarknessGameRules;
import com.mojang.blaze3d.platform.NativeImage;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.TorchBlock;
import net.minecraft.world.level.material.FogType;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class TrueDarknessExample {
	// The client's LightTexture, standing in for the one that Mixin weaves LightTextureMixin into.
	public static final LightTextureMixin LIGHT_TEXTURE = new LightTextureMixin() {
	};
	/**
	 * Set anew by each start call; type, tick and report all act on whichever server the latest
	 * start built.
	 */
	public static MinecraftServer server;

	static {
		// A private mod bus, used only by the TrueDarkness constructor and the payload event
		// posted below.
		IEventBus modBus = BusBuilder.builder().build();
		// The mod is built before the payload event is posted, so whatever it subscribes on modBus
		// while constructing sees that event.
		new TrueDarkness(modBus, new ModContainer());
		// Classes, not instances, are registered, so NeoForge binds their static listeners; the
		// two TrueDarknessEvents classes share a simple name and are written out in full.
		for (Class<?> subscriber : List.of(TrueDarknessClientEvent.class, BRIROMEX.true_darkness.event.TrueDarknessEvents.class,
				BRIROMEX.true_darkness.events.TrueDarknessEvents.class, TrueDarknessGameRules.class)) {
			NeoForge.EVENT_BUS.register(subscriber);
		}
		// After this post, the tests expect PayloadRegistrar.CLIENTBOUND to hold both
		// SPCommandSync.TYPE and CPGameRuleSync.TYPE.
		modBus.post(new RegisterPayloadHandlersEvent());
		try {
			// Gives the shadowed lightPixels a 16 by 16 image, one cell per block light (x) and
			// sky light (y) level from 0 to 15; renderLightmap fills it and red reads it.
			shadow("lightPixels").set(LIGHT_TEXTURE, new NativeImage(16, 16, false));
		} catch (ReflectiveOperationException e) {
			// A failure here leaves the class unusable, so every later use of TrueDarknessExample
			// fails as well.
			throw new ExceptionInInitializerError(e);
		}
	}

	public static void main(String[] args) throws Exception {
		// With no arguments the only player is Dev, who is the operator.
		start(args.length > 0 ? args : new String[] { "Dev" });
		// This first report shows the state before any command is typed.
		report();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		// Runs until standard input ends. Each line is echoed and run as the operator's command,
		// with its feedback indented. One tick and a fresh report follow, so each report shows
		// that command's effect after the tick.
		for (String line; (line = in.readLine()) != null; ) {
			if (line.isBlank()) continue;
			System.out.println("> " + line);
			type(line).forEach(message -> System.out.println("  " + message));
			tick();
			report();
		}
	}

	// The first name is the client's own player, an operator; the others join with no permission.
	public static void start(String... names) {
		// A fresh server on each call keeps one test's players and rules out of the next.
		server = new MinecraftServer();
		// Must come before scene, which copies the name from mc.player and would fail if it were
		// still null.
		Minecraft.getInstance().player = new Player(names[0]);
		scene();
		for (int i = 0; i < names.length; i++) {
			// Permission level 4 for index 0 and 0 for the rest; the command tests rely on Alex,
			// at index 1, being refused.
			server.getPlayerList().placeNewPlayer(new ServerPlayer(server, names[i], i == 0 ? 4 : 0));
		}
		server.tickServer();
	}

	// Night, open sky at the eyes, a lit torch 5 blocks from the player, nothing held.
	public static void scene() {
		Minecraft mc = Minecraft.getInstance();
		// A new Player of the same name drops whatever a test set on the old one, such as held
		// items or the spectator flag.
		mc.player = new Player(mc.player.getScoreboardName());
		mc.player.setPos(0.5, 64, 0.5);
		// A new Level drops blocks and sky light set earlier, and replaces a world that a test set
		// to null.
		mc.level = new Level();
		// 18000 is the time that getDayFactor maps to 0 in the client tests.
		mc.level.setDayTime(18000);
		mc.level.setBlockAndUpdate(new BlockPos(5, 64, 0), new TorchBlock().defaultBlockState());
	}

	// A command typed by the client's own player; returns its feedback.
	public static List<String> type(String line) {
		// The source of the player at index 0, whom start places first, with level 4.
		CommandSourceStack source = server.getPlayerList().getPlayers().get(0).createCommandSourceStack();
		server.getCommands().performPrefixedCommand(source, line);
		// Each call makes a new source, so the list holds only this command's feedback: success
		// text as it is, and failures prefixed with 'Error: '.
		return source.feedback;
	}

	// One game tick: the server's, then the client's, on which the game marks the lightmap for a rebuild.
	public static void tick() throws ReflectiveOperationException {
		server.tickServer();
		// Forces the next renderLightmap to rebuild even if the HEAD hook finds nothing to update.
		shadow("updateLightTexture").setBoolean(LIGHT_TEXTURE, true);
	}

	public static ViewportEvent.ComputeFogColor fogColor(FogType fluid) {
		// The inputs 0.5, 0.7 and 1.0 are what the fog tests read back when the mod leaves the
		// colour alone.
		return NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeFogColor(new Camera(fluid), 0.5f, 0.7f, 1.0f));
	}

	public static ViewportEvent.RenderFog fogDistance(FogType fluid) {
		// Near 176 and far 192 come back unchanged when the mod leaves the fog alone.
		return NeoForge.EVENT_BUS.post(new ViewportEvent.RenderFog(new Camera(fluid), 176.0f, 192.0f));
	}

	// LightTexture.updateLightTexture as woven: the HEAD check, then, when a rebuild is due, the game's plain fill and the hook before upload.
	public static boolean renderLightmap() throws ReflectiveOperationException {
		// Runs first, so it can set the flag that the next lines read.
		hook("trueDarkness$checkDynamicUpdates");
		Field flag = shadow("updateLightTexture");
		// When no rebuild is due, the pixels keep last frame's values and false is returned.
		if (!flag.getBoolean(LIGHT_TEXTURE)) return false;
		// Cleared before the fill, so a second call returns false unless the hook sets the flag
		// again.
		flag.setBoolean(LIGHT_TEXTURE, false);
		NativeImage pixels = (NativeImage) shadow("lightPixels").get(LIGHT_TEXTURE);
		for (int sky = 0; sky < 16; sky++) {
			for (int block = 0; block < 16; block++) {
				// Brightness rises linearly with the brighter of the two levels. Block 8 with sky
				// 0 gives 40 + 215 * 8 / 15 = 40 + 114 = 154, and any level of 15 gives 255.
				int grey = 40 + 215 * Math.max(sky, block) / 15;
				// The same grey goes into every colour channel with full alpha, so reading any one
				// channel gives the grey.
				pixels.setPixelRGBA(block, sky, 0xFF000000 | grey << 16 | grey << 8 | grey);
			}
		}
		// Runs on the plain fill, so its effect is whatever differs from the grey formula above.
		hook("trueDarkness$modifyLightmap");
		return true;
	}

	public static int red(int block, int sky) throws ReflectiveOperationException {
		// The low byte, which is red in this ABGR layout.
		return ((NativeImage) shadow("lightPixels").get(LIGHT_TEXTURE)).getPixelRGBA(block, sky) & 0xFF;
	}

	/**
	 * Builds a snapshot string; tests compare two of them to show that nothing on the client
	 * changed.
	 */
	public static String clientData() {
		return "darknessSynchronized=" + ClientGameRuleData.darknessSynchronized + " darknessLevel=" + ClientGameRuleData.darknessLevel
				+ " lanternMultiplier=" + ClientGameRuleData.lanternMultiplier + " torchMultiplier=" + ClientGameRuleData.torchMultiplier
				+ " campfireMultiplier=" + ClientGameRuleData.campfireMultiplier + " lavaMultiplier=" + ClientGameRuleData.lavaMultiplier;
	}

	private static void report() throws ReflectiveOperationException {
		// Each player's received list is emptied after printing, so the next report shows only the
		// payloads sent since this one.
		for (ServerPlayer player : server.getPlayerList().getPlayers()) {
			System.out.println("  " + player.getScoreboardName() + " received " + player.received);
			player.received.clear();
		}
		System.out.println("  client " + clientData());
		// A camera in no fluid; in the client tests, a camera in water leaves the fog untouched.
		ViewportEvent.ComputeFogColor color = fogColor(FogType.NONE);
		ViewportEvent.RenderFog fog = fogDistance(FogType.NONE);
		System.out.printf("  fog colour %.3f %.3f %.3f, near %.1f, far %.1f%n", color.getRed(), color.getGreen(), color.getBlue(),
				fog.getNearPlaneDistance(), fog.getFarPlaneDistance());
		// Rebuilds if a tick or the hook asked for it, before the rows below are read.
		renderLightmap();
		// Only the rows for sky light 0 and 15 are printed.
		for (int sky : new int[] { 0, 15 }) {
			StringBuilder row = new StringBuilder("  lightmap red, sky " + sky + ":");
			for (int block = 0; block < 16; block++) {
				row.append(' ').append(red(block, sky));
			}
			System.out.println(row);
		}
	}

	private static Field shadow(String name) throws NoSuchFieldException {
		// Looked up on LightTextureMixin itself, because LIGHT_TEXTURE is an anonymous subclass
		// and getDeclaredField sees only the fields that the named class declares.
		Field field = LightTextureMixin.class.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	private static void hook(String name) throws ReflectiveOperationException {
		// Each hook is called with partial ticks 0 and a fresh, non-cancellable CallbackInfo named
		// after it.
		Method method = LightTextureMixin.class.getDeclaredMethod(name, float.class, CallbackInfo.class);
		method.setAccessible(true);
		method.invoke(LIGHT_TEXTURE, 0.0f, new CallbackInfo(name, false));
	}
}
