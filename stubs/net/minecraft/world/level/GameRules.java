// Stand-in for the game's GameRules: registered rules, valued per server; a set calls the rule's callback.
package net.minecraft.world.level;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class GameRules {
	private static final Map<Key<?>, Type<?>> TYPES = new LinkedHashMap<>();
	public final Map<Key<?>, Value<?, ?>> rules = new LinkedHashMap<>();

	public GameRules() {
		TYPES.forEach((key, type) -> rules.put(key, type.get()));
	}

	/**
	 * A repeated name silently replaces the earlier type here, whereas the game throws on a
	 * duplicate registration; the category is also ignored.
	 */
	public static <T extends Value<?, T>> Key<T> register(String name, Category category, Type<T> type) {
		Key<T> key = new Key<>(name);
		TYPES.put(key, type);
		return key;
	}

	public int getInt(Key<IntegerValue> key) {
		return (Integer) rules.get(key).get();
	}

	public boolean getBoolean(Key<BooleanValue> key) {
		return (Boolean) rules.get(key).get();
	}

	public record Key<T>(String getId) {
	}

	public enum Category {
		PLAYER
	}

	public interface Type<T extends Value<?, T>> extends Supplier<T> {
	}

	public static class Value<V, T extends Value<V, T>> {
		private V value;
		private final ArgumentType<V> argument;
		private final BiConsumer<MinecraftServer, T> callback;

		Value(V value, ArgumentType<V> argument, BiConsumer<MinecraftServer, T> callback) {
			this.value = value;
			this.argument = argument;
			this.callback = callback;
		}

		public V get() {
			return value;
		}

		public ArgumentType<V> argument() {
			return argument;
		}

		@SuppressWarnings("unchecked")
		public void set(V value, MinecraftServer server) {
			this.value = value;
			callback.accept(server, (T) this);
		}

		@Override
		public String toString() {
			return String.valueOf(value);
		}
	}

	public static class BooleanValue extends Value<Boolean, BooleanValue> {
		private BooleanValue(boolean value, BiConsumer<MinecraftServer, BooleanValue> callback) {
			super(value, word -> switch (word) {
				case "true", "false" -> Boolean.parseBoolean(word);
				default -> throw new CommandSyntaxException("Expected true or false, found '" + word + "'");
			}, callback);
		}

		public static Type<BooleanValue> create(boolean value, BiConsumer<MinecraftServer, BooleanValue> callback) {
			return () -> new BooleanValue(value, callback);
		}
	}

	public static class IntegerValue extends Value<Integer, IntegerValue> {
		private IntegerValue(int value, int min, int max, BiConsumer<MinecraftServer, IntegerValue> callback) {
			super(value, IntegerArgumentType.integer(min, max), callback);
		}

		public static Type<IntegerValue> create(int value, int min, int max, BiConsumer<MinecraftServer, IntegerValue> callback) {
			return () -> new IntegerValue(value, min, max, callback);
		}
	}
}
