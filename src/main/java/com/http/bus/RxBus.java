/*
 * Process-wide event bus keyed by any tag object. Each register call creates a new PublishSubject
 * under its tag, post pushes content to every subject under the tag, and unregister removes one
 * subject and drops the tag once its list is empty. A subject only receives posts made after it
 * was registered.
 */
package com.http.bus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class RxBus {

    private static RxBus instance;

    public static  synchronized  RxBus getInstance() {
        if (instance == null) {
            instance = new RxBus();
        }
        return instance;
    }

    private RxBus() {
    }

    private ConcurrentHashMap<Object, List<Subject>> subjects = new ConcurrentHashMap<>();

    /**
     * 监听消息
     */
    public <T> Observable<T> register(Object code) {
        // Registering the same tag twice gives two separate subjects, so every later post reaches
        // both.
        List<Subject> list = subjects.get(code);
        if (list == null) {
            list = new ArrayList<>();
            subjects.put(code, list);
        }
        PublishSubject<T> subject = PublishSubject.create();
        list.add(subject);
        return subject;
    }

    public RxBus unregister(Object tag, Observable<?> observable) {
        // A null observable changes nothing; the singleton is returned either way so calls can be
        // chained.
        if (observable == null) return getInstance();
        List<Subject> list = subjects.get(tag);
        if (list != null) {
            // Removal matches the Observable that register returned, so callers must pass that
            // same object back.
            list.remove(observable);
            if (isEmpty(list)) {
                subjects.remove(tag);
            }
        }
        return getInstance();
    }

    public void post(Object tag, Object content) {
        List<Subject> list = subjects.get(tag);
        // Posting to a tag with no subjects does nothing; no content is kept for later
        // subscribers.
        if (!isEmpty(list)) {
            for (Subject subject : list) {
                subject.onNext(content);
            }
        }
    }

    public static boolean isEmpty(Collection<Subject> collection) {
        return collection == null || collection.isEmpty();
    }
}
