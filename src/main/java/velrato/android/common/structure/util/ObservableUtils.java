/*
 * Bundles common Rx and view chores. Stream work moves to the io scheduler and results come back
 * on the main thread. Subscribing goes through one shared error handler that logs instead of
 * crashing. The file also inflates rows and clears an input field's error on edit. The subscribe
 * overloads take plain Rx actions or Kotlin function types, so Kotlin callers can pass lambdas
 * that return Unit.
 */
package velrato.android.common.structure.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import velrato.android.common.structure.data.logging.Logger;

/**
 * Small helpers for Rx streams and views.
 */
public final class ObservableUtils {
    /**
     * One logging handler is shared by every subscribe helper, so a stream error reaches Logger
     * instead of hitting a subscription that has no error handler.
     */
    private static final Action1<Throwable> LOG_ERROR = Logger::logException;

    private ObservableUtils() {
    }

    /** Work runs on the io scheduler and results arrive on the main thread. */
    public static <T> Observable<T> applySchedulers(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Work runs on the io scheduler and the result arrives on the main thread. */
    public static <T> Single<T> applySchedulers(Single<T> single) {
        return single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Hands each value to onNext; an error is logged. */
    public static <T> Subscription subscribe(Observable<T> observable, Action1<? super T> onNext) {
        return observable.subscribe(onNext, LOG_ERROR);
    }

    /** Hands each value to onNext; an error is logged. */
    public static <T> Subscription subscribe(Observable<T> observable, Function1<? super T, Unit> onNext) {
        // onNext::invoke adapts the Kotlin function to Action1, and its Unit result is dropped.
        return observable.subscribe(onNext::invoke, LOG_ERROR);
    }

    /** Hands the value to onSuccess; an error is logged. */
    public static <T> Subscription subscribe(Single<T> single, Function1<? super T, Unit> onSuccess) {
        return single.subscribe(onSuccess::invoke, LOG_ERROR);
    }

    /** Inflates a list item's layout for the parent, without attaching it. */
    public static View inflate(ViewGroup parent, int layoutResId) {
        // With attachToRoot false, the parent's layout params are applied to the root view, but
        // adding the view stays with the caller, such as an adapter.
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Clears the field's error as soon as its text is edited. */
    public static void observeInput(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This fires after any change, typed or set from code, so an error shows only
                // until the text next changes.
                editText.setError(null);
            }
        });
    }
}
