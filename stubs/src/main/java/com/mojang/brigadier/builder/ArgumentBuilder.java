// Stand-in for Brigadier's argument builders and nodes, folded: a literal or a word argument and its children.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.*;
import java.util.function.ToIntFunction;

public class ArgumentBuilder<S> {
	public final String literal;
	private final String argument;
	public final List<ArgumentBuilder<S>> children = new ArrayList<>();
	public ToIntFunction<CommandContext<S>> command;
	public SuggestionProvider<S> suggestions;

	private ArgumentBuilder(String literal, String argument) {
		this.literal = literal;
		this.argument = argument;
	}

	public static <S> ArgumentBuilder<S> literal(String literal) {
		return new ArgumentBuilder<>(literal, null);
	}

	public static <S> ArgumentBuilder<S> argument(String name, StringArgumentType type) {
		return new ArgumentBuilder<>(null, name);
	}

	public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
		children.add(child);
		return this;
	}

	public ArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) {
		this.command = command;
		return this;
	}

	public ArgumentBuilder<S> suggests(SuggestionProvider<S> suggestions) {
		this.suggestions = suggestions;
		return this;
	}

	// The child that takes this word, its argument put in the context; null when none does.
	public ArgumentBuilder<S> child(String word, CommandContext<S> context) {
		for (ArgumentBuilder<S> child : children) {
			if (word.equals(child.literal)) {
				return child;
			}
			if (child.argument != null) {
				context.arguments.put(child.argument, word);
				return child;
			}
		}
		return null;
	}
}
