// Stand-in for Brigadier's ArgumentBuilder: a command tree node with children, requirement and command.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
	private final String name;
	private final Map<String, ArgumentBuilder<S, ?>> children = new LinkedHashMap<>();
	private Command<S> command;
	private Predicate<S> requirement = source -> true;

	ArgumentBuilder(String name) {
		this.name = name;
	}

	@SuppressWarnings("unchecked")
	private T getThis() {
		return (T) this;
	}

	public T then(ArgumentBuilder<S, ?> argument) {
		// A second child of the same name replaces the first here, whereas Brigadier merges the
		// two subtrees.
		children.put(argument.name, argument);
		return getThis();
	}

	public T executes(Command<S> command) {
		this.command = command;
		return getThis();
	}

	public T requires(Predicate<S> requirement) {
		this.requirement = requirement;
		return getThis();
	}

	public String getName() {
		return name;
	}

	public Collection<ArgumentBuilder<S, ?>> getChildren() {
		return children.values();
	}

	public ArgumentBuilder<S, ?> getChild(String name) {
		return children.get(name);
	}

	public Command<S> getCommand() {
		return command;
	}

	public Predicate<S> getRequirement() {
		return requirement;
	}

	// The parsed value, or null when the word is not this node's.
	public abstract Object parse(String word) throws CommandSyntaxException;
}
