/*
 * Supplies one transformer, for use with compose, that runs a request's work on the io scheduler
 * and delivers its results on the Android main thread.
 */
package com.melvelio.monkey.http.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Schedulers for requests.
 */
public class RxScheduler {

    /**
     * Works on the io scheduler, delivers on the main thread.
     */
    public static <T> ObservableTransformer<T, T> io_main() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn puts the subscription, and so the blocking call, on io; observeOn
                // only moves the downstream delivery.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
