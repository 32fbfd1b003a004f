// Stand-in for NeoForge 21.1, not the real loader: only what More Cases and the start call.
package net.neoforged.fml.event;

/** Marks the events that go on a mod's own bus rather than the game bus. */
public interface IModBusEvent {
}
