/*
 * Persistence contract whose store and reads return RxJava Observables, while removal stays
 * synchronous.
 */
package com.cyrodex.recipes.data;

import rx.Observable;

public interface ObservableInterface<T> {

    Observable<T> persistObject(T object);

    Observable<T> readObject(String name);

    Observable<T> readAllObjects();

    void removeObject(T object);
}
