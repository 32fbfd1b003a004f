// Stand-in for Brigadier, not the real library: only what More Cases and the start call.
package com.mojang.brigadier.arguments;

/**
 * This interface has no parse method, unlike Brigadier's, which parses the argument from the
 * reader.
 */
public interface ArgumentType<T> {
}
