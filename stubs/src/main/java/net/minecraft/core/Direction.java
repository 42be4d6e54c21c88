// Stand-in for the game's Direction (a type only).
package net.minecraft.core;

public enum Direction {}
