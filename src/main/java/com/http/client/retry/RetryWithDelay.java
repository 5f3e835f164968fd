package com.http.client.retry;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * For retryWhen: resubscribes up to maxRetries times, waiting retryDelay times the attempt number
 * (at most retryMaxDelay) in ms before each; then the error goes on downstream.
 */
public class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {
    private final int maxRetries;
    private final long retryDelay;
    private final long retryMaxDelay;
    /**
     * Counts across every error this instance sees and is never reset, so each retryWhen chain
     * needs its own instance.
     */
    private int retryCount;

    public RetryWithDelay(int maxRetries, long retryDelay, long retryMaxDelay) {
        this.maxRetries = maxRetries;
        this.retryDelay = retryDelay;
        this.retryMaxDelay = retryMaxDelay;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable throwable) {
                // Incremented first, so the first error is attempt 1; with maxRetries 0 there is
                // never a retry.
                if (++retryCount <= maxRetries) {
                    // Each timer emission resubscribes upstream. With delay 1000, max 3000 and 5
                    // retries, the waits are 1000, 2000, 3000, 3000 and 3000 ms.
                    return Observable.timer(Math.min(retryDelay * retryCount, retryMaxDelay), TimeUnit.MILLISECONDS);
                }
                return Observable.error(throwable);
            }
        });
    }
}
