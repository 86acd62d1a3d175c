// Stand-in for Brigadier's ParseResults: the context a typed line parsed to, and its error if any.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class ParseResults<S> {
	private final CommandContext<S> context;
	final CommandSyntaxException error;

	ParseResults(CommandContext<S> context, CommandSyntaxException error) {
		this.context = context;
		this.error = error;
	}

	public CommandContext<S> getContext() {
		return context;
	}
}
