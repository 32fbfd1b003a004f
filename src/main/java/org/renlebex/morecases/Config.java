package org.renlebex.morecases;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * The common config that MoreCases registers. Nothing reads a setting yet, so the spec holds none.
 */
public class Config {
    /**
     * Static init builds SPEC the first time MoreCases reads it, before the config is registered.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec SPEC = BUILDER.build();
}
