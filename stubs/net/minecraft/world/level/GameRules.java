// Stand-in for the game's GameRules: rules registered by name, each server holding their values; setting one through /gamerule calls its callback with the server.
package net.minecraft.world.level;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Supplier;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;

public class GameRules {
	private static final Map<Key<?>, Type<?>> TYPES = new LinkedHashMap<>();
	public final Map<Key<?>, Value<?>> rules = new LinkedHashMap<>();

	public GameRules() {
		TYPES.forEach((key, type) -> rules.put(key, type.factory().get()));
	}

	public static <T extends Value<T>> Key<T> register(String name, Category category, Type<T> type) {
		Key<T> key = new Key<>(name);
		TYPES.put(key, type);
		return key;
	}

	@SuppressWarnings("unchecked")
	public <T extends Value<T>> T getRule(Key<T> key) {
		return (T) rules.get(key);
	}

	public int getInt(Key<IntegerValue> key) {
		return getRule(key).get();
	}

	public boolean getBoolean(Key<BooleanValue> key) {
		return getRule(key).get();
	}

	public record Key<T extends Value<T>>(String getId) {
	}

	public enum Category {
		PLAYER
	}

	public record Type<T extends Value<T>>(Supplier<T> factory) {
	}

	public abstract static class Value<T extends Value<T>> {
		private final BiConsumer<MinecraftServer, T> callback;

		Value(BiConsumer<MinecraftServer, T> callback) {
			this.callback = callback;
		}

		public abstract ArgumentType<?> argument();

		public abstract void setFromArgument(CommandContext<CommandSourceStack> context, String name);

		@SuppressWarnings("unchecked")
		protected void onChanged(MinecraftServer server) {
			callback.accept(server, (T) this);
		}
	}

	public static class BooleanValue extends Value<BooleanValue> {
		private boolean value;

		private BooleanValue(boolean value, BiConsumer<MinecraftServer, BooleanValue> callback) {
			super(callback);
			this.value = value;
		}

		public static Type<BooleanValue> create(boolean value, BiConsumer<MinecraftServer, BooleanValue> callback) {
			return new Type<>(() -> new BooleanValue(value, callback));
		}

		public boolean get() {
			return value;
		}

		@Override
		public ArgumentType<?> argument() {
			return word -> switch (word) {
				case "true", "false" -> Boolean.parseBoolean(word);
				default -> throw new CommandSyntaxException("Expected true or false, found '" + word + "'");
			};
		}

		@Override
		public void setFromArgument(CommandContext<CommandSourceStack> context, String name) {
			value = context.getArgument(name, Boolean.class);
			onChanged(context.getSource().getServer());
		}

		@Override
		public String toString() {
			return String.valueOf(value);
		}
	}

	public static class IntegerValue extends Value<IntegerValue> {
		private int value;
		private final int min, max;

		private IntegerValue(int value, int min, int max, BiConsumer<MinecraftServer, IntegerValue> callback) {
			super(callback);
			this.value = value;
			this.min = min;
			this.max = max;
		}

		public static Type<IntegerValue> create(int value, int min, int max, BiConsumer<MinecraftServer, IntegerValue> callback) {
			return new Type<>(() -> new IntegerValue(value, min, max, callback));
		}

		public int get() {
			return value;
		}

		@Override
		public ArgumentType<?> argument() {
			return IntegerArgumentType.integer(min, max);
		}

		@Override
		public void setFromArgument(CommandContext<CommandSourceStack> context, String name) {
			value = IntegerArgumentType.getInteger(context, name);
			onChanged(context.getSource().getServer());
		}

		@Override
		public String toString() {
			return String.valueOf(value);
		}
	}
}
