// Stand-in for Minecraft 1.21.1, not the real game: only what More Cases calls.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public interface SharedSuggestionProvider {
    /** Adds each string that starts with what is typed so far, ignoring case. */
    static CompletableFuture<Suggestions> suggest(String[] strings, SuggestionsBuilder builder) {
        String remaining = builder.getRemaining().toLowerCase(Locale.ROOT);
        for (String s : strings) if (s.toLowerCase(Locale.ROOT).startsWith(remaining)) builder.suggest(s);
        return builder.buildFuture();
    }
}
