// Stand-in for Minecraft (not the game's code): who predicts an action, here the server alone.
package net.minecraft.util;

public enum Prediction {
    SERVER_ONLY
}
