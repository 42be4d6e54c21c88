// Stand-in for the game's Entity (a type only).
package net.minecraft.world.entity;

public class Entity {}
