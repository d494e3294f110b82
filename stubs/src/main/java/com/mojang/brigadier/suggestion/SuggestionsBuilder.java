// Stand-in for Brigadier's suggestions builder, folded with its suggestions.
package com.mojang.brigadier.suggestion;

import java.util.*;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
	private final String remaining;
	private final List<String> suggestions = new ArrayList<>();

	public SuggestionsBuilder(String input, int start) {
		this.remaining = input.substring(start);
	}

	public String getRemaining() {
		return remaining;
	}

	public SuggestionsBuilder suggest(String text) {
		// Unlike Brigadier, which skips a suggestion equal to the remaining text, this stub keeps
		// it.
		suggestions.add(text);
		return this;
	}

	public CompletableFuture<List<String>> buildFuture() {
		return CompletableFuture.completedFuture(suggestions);
	}
}
