/*
 * Synchronous store, name lookup, list-all and remove contract for type T.
 */
package com.cyrodex.recipes.data;

public interface ObjectPersistence<T> {

    void persistObject(T object);

    T readObject(String name);

    T[] readAllObjects();

    void removeObject(T object);
}
