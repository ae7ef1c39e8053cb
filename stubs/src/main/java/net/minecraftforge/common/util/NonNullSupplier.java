// Stand-in for Forge, written for this project.
package net.minecraftforge.common.util;

public interface NonNullSupplier<T> {
    T get();
}
