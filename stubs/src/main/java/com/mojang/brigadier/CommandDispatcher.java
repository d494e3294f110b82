// Stand-in for Brigadier's dispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.*;

public class CommandDispatcher<S> {
	private final ArgumentBuilder<S> root = ArgumentBuilder.literal("");

	public void register(ArgumentBuilder<S> command) {
		root.then(command);
	}

	public int execute(String input, S source) {
		CommandContext<S> context = new CommandContext<>(source);
		ArgumentBuilder<S> node = walk(input, context);
		if (node == null || node.command == null) {
			// This stub throws IllegalArgumentException here, whereas Brigadier throws its checked
			// CommandSyntaxException.
			throw new IllegalArgumentException("Unknown or incomplete command: " + input);
		}
		return node.command.applyAsInt(context);
	}

	public List<String> complete(String input, S source) {
		CommandContext<S> context = new CommandContext<>(source);
		int start = input.lastIndexOf(' ') + 1;
		ArgumentBuilder<S> node = walk(input.substring(0, start), context);
		List<String> out = new ArrayList<>();
		for (ArgumentBuilder<S> child : node == null ? List.<ArgumentBuilder<S>>of() : node.children) {
			if (child.literal != null && child.literal.startsWith(input.substring(start))) {
				out.add(child.literal);
			} else if (child.suggestions != null) {
				out.addAll(child.suggestions.getSuggestions(context, new SuggestionsBuilder(input, start)).join());
			}
		}
		return out;
	}

	private ArgumentBuilder<S> walk(String words, CommandContext<S> context) {
		ArgumentBuilder<S> node = root;
		for (String word : words.trim().split(" +")) {
			if (node != null && !word.isEmpty()) {
				node = node.child(word, context);
			}
		}
		return node;
	}
}
