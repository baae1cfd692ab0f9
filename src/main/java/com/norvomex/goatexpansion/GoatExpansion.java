/*
 * Holds the mod's namespace and turns a path such as "ram" into the identifier goatexpansion:ram.
 */
package com.norvomex.goatexpansion;

import net.minecraft.resources.Identifier;

public final class GoatExpansion
{
    public static final String MOD_ID = "goatexpansion";

    private GoatExpansion()
    {
    }

    public static Identifier id(String path)
    {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
