package com.cyrodex.recipes.timer;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * This class serves as a bus that can be used to send and receive real time updates from {@link TimerLoop}.
 */
@Singleton
public class RxEggTimersBus {

    /**
     * BehaviorSubject replays the latest count to new subscribers. Serializing lets send be called
     * from any thread.
     */
    final private Subject<Integer, Integer> bus = new SerializedSubject<>(BehaviorSubject.create());

    @Inject
    public RxEggTimersBus() {
    }

    public void send(final Integer activeTimerCount) {
        bus.onNext(activeTimerCount);
    }

    public Observable<Integer> toObservable() {
        // subscribeOn moves only the subscription; counts arrive on the thread that called send.
        return bus.subscribeOn(Schedulers.computation());
    }
}
