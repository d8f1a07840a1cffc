package com.miderex.psheeta.util;

import android.widget.RadioGroup;

import io.reactivex.CompletableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.SingleTransformer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

public class RxJava2Utils {

    /**
     * Define the RxJava2 flow for a Single.
     * @param disposables the disposables which the single will add to
     * @param subscribeThread thread to subscribe the Single on
     * @param observeThread thread to observe the Single on
     * @param <T> the return type of the Single
     * @return SingleTransformer transforms the Single to match the requested actions
     */
    public static <T> SingleTransformer<T, T> singleDefaultFlowTransformer(
            CompositeDisposable disposables,
            Scheduler subscribeThread,
            Scheduler observeThread) {
        return single -> single.subscribeOn(subscribeThread)
                .observeOn(observeThread)
                .doOnSubscribe(disposables::add);
    }

    /**
     * Define the RxJava2 flow for a Completable.
     * @param disposables the disposables which the completable will add to
     * @param subscribeThread thread to subscribe the Completable on
     * @param observeThread thread to observe the Completable on
     * @param <T> not used
     * @return CompletableTransformer transforms the Completable to match the requested actions
     */
    public static <T> CompletableTransformer completableDefaultFlowTransformer(
            CompositeDisposable disposables,
            Scheduler subscribeThread,
            Scheduler observeThread) {
        return completable -> completable.subscribeOn(subscribeThread)
                .observeOn(observeThread)
                .doOnSubscribe(disposables::add);
    }

    /**
     * Define the RxJava2 flow for a Observable.
     * @param disposables the disposables which the observable will add to
     * @param subscribeThread thread to subscribe the Observable on
     * @param observeThread thread to observe the Observable on
     * @param <T> the return type of the Observable
     * @return ObservableTransformer transforms the Observable to match the requested actions
     */
    public static <T> ObservableTransformer<T, T> observableDefaultFlowTransformer(
            CompositeDisposable disposables,
            Scheduler subscribeThread,
            Scheduler observeThread) {
        return observable -> observable.subscribeOn(subscribeThread)
                .observeOn(observeThread)
                .doOnSubscribe(disposables::add);
    }

    /**
     * Every checked change, including a cleared selection (-1), goes to the subject; the listener
     * is never removed and there is no initial value.
     */
    Observable<Integer> registerRadioGroup(RadioGroup radioGroup) {
        final PublishSubject<Integer> subject = PublishSubject.create();

        radioGroup.setOnCheckedChangeListener((group, checkedId) -> subject.onNext(checkedId));

        return subject;
    }
}
