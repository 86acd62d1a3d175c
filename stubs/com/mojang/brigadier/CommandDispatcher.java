// Stand-in for Brigadier's CommandDispatcher: splits a typed line into words and walks the registered tree.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
	private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

	public LiteralArgumentBuilder<S> getRoot() {
		return root;
	}

	public void register(LiteralArgumentBuilder<S> command) {
		root.then(command);
	}

	public ParseResults<S> parse(String command, S source) {
		CommandContext<S> context = new CommandContext<>(source);
		ArgumentBuilder<S, ?> node = root;
		// Splits on spaces and takes the first child that accepts each word, whereas Brigadier
		// reads through a StringReader and keeps the best of several parses.
		for (String word : command.trim().split(" +")) {
			ArgumentBuilder<S, ?> next = null;
			CommandSyntaxException error = new CommandSyntaxException("Unknown or incomplete command at '" + word + "'");
			for (ArgumentBuilder<S, ?> child : node.getChildren()) {
				if (!child.getRequirement().test(source)) continue;
				try {
					Object value = child.parse(word);
					if (value == null) continue;
					context.put(child.getName(), value);
					next = child;
					break;
				} catch (CommandSyntaxException e) {
					error = e;
				}
			}
			if (next == null) return new ParseResults<>(context, error);
			node = next;
		}
		context.command = node.getCommand();
		return new ParseResults<>(context, node.getCommand() == null ? new CommandSyntaxException("Incomplete command") : null);
	}

	public int execute(ParseResults<S> parse) throws CommandSyntaxException {
		if (parse.error != null) throw parse.error;
		return parse.getContext().command.run(parse.getContext());
	}
}
