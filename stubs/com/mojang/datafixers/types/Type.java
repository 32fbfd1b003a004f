// Stand-in for DataFixerUpper, not the real library: only what More Cases names.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
