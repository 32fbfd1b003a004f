// Stand-in for Brigadier, not the real library: only what More Cases and the start call.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) { root.then(command); }

    /** Runs the input, given without its slash. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        int[] cursor = {0};
        ArgumentBuilder<S, ?> node = walk(input, source, arguments, cursor, false);
        if (cursor[0] < input.length() || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    /** The literals that start with the word being typed, and what an argument's provider suggests. */
    public List<String> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        int[] cursor = {0};
        ArgumentBuilder<S, ?> node = walk(input, source, arguments, cursor, true);
        int start = Math.min(cursor[0], input.length());
        List<String> result = new ArrayList<>();
        for (ArgumentBuilder<S, ?> child : node.getArguments()) {
            if (!child.getRequirement().test(source)) continue;
            if (child instanceof LiteralArgumentBuilder<?> literal) {
                if (literal.getLiteral().startsWith(input.substring(start))) result.add(literal.getLiteral());
            } else if (((RequiredArgumentBuilder<S, ?>) child).getSuggestionsProvider() != null) {
                result.addAll(((RequiredArgumentBuilder<S, ?>) child).getSuggestionsProvider().getSuggestions(new CommandContext<>(source, arguments),
                        new SuggestionsBuilder(input, start)).join().getList());
            }
        }
        return result;
    }

    // Follows the input down the tree: a literal takes one word and the space after it, a greedy
    // argument the rest. When completing, the word still being typed is left unread.
    private ArgumentBuilder<S, ?> walk(String input, S source, Map<String, Object> arguments, int[] cursor, boolean completing) {
        ArgumentBuilder<S, ?> node = root;
        while (cursor[0] < input.length()) {
            String rest = input.substring(cursor[0]);
            int space = rest.indexOf(' ');
            ArgumentBuilder<S, ?> next = null;
            for (ArgumentBuilder<S, ?> child : node.getArguments()) {
                if (!child.getRequirement().test(source)) continue;
                if (child instanceof LiteralArgumentBuilder<?> literal) {
                    String word = space < 0 ? (completing ? null : rest) : rest.substring(0, space);
                    if (literal.getLiteral().equals(word)) {
                        next = child;
                        cursor[0] += word.length() + 1;
                        break;
                    }
                } else if (!completing) {
                    // The argument is stored as the raw rest of the input whatever its type, while
                    // Brigadier parses it with its argument type.
                    arguments.put(((RequiredArgumentBuilder<S, ?>) child).getName(), rest);
                    next = child;
                    cursor[0] = input.length();
                    break;
                }
            }
            if (next == null) return node;
            node = next;
        }
        return node;
    }
}
