/*
 * Per-owner helper over the shared RxBus. on() registers a consumer for an event name and delivers
 * on the Android main thread, printing the stack trace of any error. It records both the subject
 * and its Disposable. add and addDisposable collect other Disposables. clear() disposes all of
 * them and unregisters each recorded subject from the bus.
 */
package com.http.bus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class RxSubscriptionManager {
    public RxBus bus;

    private Map<String, Observable<?>> subscriptions;
    private CompositeDisposable disposables;

    public RxSubscriptionManager() {
        bus = RxBus.getInstance();
        subscriptions = new HashMap<>();
        disposables = new CompositeDisposable();
    }

    public <T> void on(String event, final Consumer<T> consumer) {
        Observable<T> observable=bus.register(event);
        // Keyed by event name, so a second on() for the same name overwrites the entry and clear()
        // then unregisters only the later subject.
        subscriptions.put(event, observable);
        Disposable subscription = observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }
                    public void handleError(Throwable e) throws Exception {
                        e.printStackTrace();
                    }
                });
        disposables.add(subscription);
    }

    public void addDisposable(Disposable disposable) {
        this.disposables.add(disposable);
    }

    /** The name the app's screens and presenters call: same as addDisposable. */
    public void add(Disposable disposable) {
        addDisposable(disposable);
    }

    public void clear() {
        // Once disposed, the CompositeDisposable disposes any Disposable added to it later
        // straight away, so this manager cannot be reused after clear().
        disposables.dispose();
        disposables.clear();
        Set<Map.Entry<String, Observable<?>>> entries = subscriptions.entrySet();
        for (Map.Entry<String, Observable<?>> entry : entries) {
            bus.unregister(entry.getKey(), entry.getValue());
        }
    }

    public void post(Object tag, Object content) {
        bus.post(tag, content);
    }
}
