/*
 * Subclasses get three string-keyed tables at construction, two of methods for writing and reading
 * and one of classes, and supply the layout operations.
 */
package app.parcel;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * A field layout over a parcel: fields are started and finished by key, and found again by key.
 */
public abstract class ParcelBase {
    public final ArrayMap<String, Method> writeMethods;
    public final ArrayMap<String, Method> readMethods;
    public final ArrayMap<String, Class> classCache;

    public ParcelBase(ArrayMap<String, Method> writeMethods, ArrayMap<String, Method> readMethods, ArrayMap<String, Class> classCache) {
        this.writeMethods = writeMethods;
        this.readMethods = readMethods;
        this.classCache = classCache;
    }

    public abstract void startField(int key);

    public abstract void finishField();

    public abstract ParcelBase startNested();

    /**
     * Reports whether the key was found; in AdsTest, ParcelWriter gives false for an absent key
     * and for one past a nested layout's field.
     */
    public abstract boolean seekToKey(int key);
}
