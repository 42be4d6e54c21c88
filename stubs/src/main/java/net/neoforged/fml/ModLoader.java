// Stand-in for NeoForge's loader: constructs the @Mod class that args[0] names, with an event bus.
package net.neoforged.fml;

import net.neoforged.bus.api.*;
import net.neoforged.fml.common.Mod;

public final class ModLoader {
    public static void main(String[] args) throws ReflectiveOperationException {
        Class<?> mod = Class.forName(args[0]);
        System.out.println("[loader] " + mod.getAnnotation(Mod.class).value());
        mod.getConstructor(IEventBus.class).newInstance(BusBuilder.builder().build());
    }
}
