// Stand-in for NeoForge 21.1, not the real loader: only what More Cases and the start call.
package net.neoforged.neoforge.event.server;

import net.neoforged.bus.api.Event;

public class ServerStartedEvent extends Event {
}
