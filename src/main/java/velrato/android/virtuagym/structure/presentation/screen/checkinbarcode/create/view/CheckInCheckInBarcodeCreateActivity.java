/*
 * Screen where the user types a check-in barcode id and name and saves it. onCreate builds the
 * layout, injects the presenter and attaches this activity to it as its view. The button's
 * CreateClickListener then validates the input through the presenter's interactor and saves the
 * barcode on an IO thread, and on the main thread CreateSuccessAction finishes the screen.
 * Validation and setup errors show on the id field, save errors go to DefaultErrorAction, and
 * onPause clears the presenter's subscriptions. Views are looked up by id and kept in a cache.
 */
package velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.view.View;

import butterknife.ButterKnife;

import velrato.shared.ui.resources.R2;
import velrato.android.common.structure.data.error.DefaultErrorAction;
import velrato.android.common.structure.domain.db.barcode.BarcodeDataMapper;
import velrato.android.common.structure.domain.model.barcode.Barcode;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.widget.button.BrandAwareRaisedButton;
import velrato.android.common.structure.presentation.widget.edittext.BrandAwareEditText;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.injection.Injector;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.interactor.CheckInBarcodeCreateInteractor;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.presenter.CheckInBarcodeCreatePresenter;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.presenter.CreateSuccessAction;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.Observable;
import rx.schedulers.Schedulers;

public final class CheckInCheckInBarcodeCreateActivity
        extends BaseActivity
        implements CheckInBarcodeCreateView{

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

    @Inject public CheckInBarcodeCreatePresenter presenter;
    /**
     * Lazily created map from a view id to the view found for it; see findCachedView.
     */
    private HashMap viewCache;

    public static final Companion Companion = new Companion((byte) 0);

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // The layout must be set before ButterKnife binding and before any findCachedView call,
        // otherwise the lookups find nothing.
        this.setContentView(R.layout.activity_check_in_barcode_create);
        ButterKnife.bind((Activity) this);
        // Injection has to come before the presenter is read below, or the uninitialized-property
        // check throws.
        Injector.getComponent((FragmentActivity) this).inject(this);

        this.setSupportActionBar((BrandAwareToolbar) this.findCachedView(R2.ViewIds.toolbar));
        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.check_in_barcode_create_title);
        }
        this.initToolbar((BrandAwareToolbar) this.findCachedView(R2.ViewIds.toolbar));
        ((BrandAwareRaisedButton) this.findCachedView(R2.ViewIds.button))
                .setOnClickListener((View.OnClickListener)(new CreateClickListener(this)));

        CheckInBarcodeCreatePresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }

        CheckInBarcodeCreateView view = (CheckInBarcodeCreateView) this;
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Attaching the view here is what lets the click listener read the fields and report
        // errors through the presenter.
        presenter.view = view;
        CheckInBarcodeCreateView presenterView = presenter.view;
        if (presenterView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
        }

        // Going through presenter.view calls setAdjustResize on this activity, so the window
        // resizes for the soft keyboard instead of covering the fields.
        presenterView.setAdjustResize();

    }

    @Override
    protected void onPause() {
        super.onPause();
        CheckInBarcodeCreatePresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }
        // Empties the presenter's subscriptions, where each save started by a click is added,
        // every time the screen pauses.
        presenter.subscriptions.clear();
    }

    @Override
    public String getBarcodeId() {
        BrandAwareEditText barcodeIdText = (BrandAwareEditText) this.findCachedView(R2.ViewIds.barcode_id);
        Intrinsics.checkExpressionValueIsNotNull(barcodeIdText, "barcode_id");
        Editable text = barcodeIdText.getText();
        String value;
        // An empty string stands in for missing text, so the interactor's not-null checks on the
        // id and name always pass.
        return text != null
                && (value = text.toString()) != null ? value : "";
    }

    @Override
    public String getBarcodeName() {
        BrandAwareEditText barcodeNameText = (BrandAwareEditText) this.findCachedView(R2.ViewIds.barcode_name);
        Intrinsics.checkExpressionValueIsNotNull(barcodeNameText, "barcode_name");
        Editable text = barcodeNameText.getText();
        String value;
        return text != null
                && (value = text.toString()) != null ? value : "";
    }

    @Override
    public void showIdError(String message) {
        BrandAwareEditText barcodeIdText = (BrandAwareEditText) this.findCachedView(R2.ViewIds.barcode_id);
        Intrinsics.checkExpressionValueIsNotNull(barcodeIdText, "barcode_id");
        // Shows the message as the id field's error; a null message, from an exception without
        // one, is passed on as is.
        barcodeIdText.setError((CharSequence)message);
    }

    @Override
    public void setAdjustResize() {
        this.getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A lookup that finds no view stores null, which get returns again, so that id is searched
        // for afresh on the next call.
        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }
        return view;
    }

    static final class CreateClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            CheckInBarcodeCreatePresenter presenter = this.activity.presenter;
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            }
            try {
                CheckInBarcodeCreateView view = presenter.view;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mView");
                }
                String barcodeId = view.getBarcodeId();
                view = presenter.view;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mView");
                }
                String barcodeName = view.getBarcodeName();
                CheckInBarcodeCreateInteractor interactor = presenter.interactor;
                if (interactor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mCheckInBarcodeCreateInteractor");
                }

                // Throws IllegalArgumentException for an id the encoder rejects; the catch below
                // shows its message, and nothing is saved.
                Barcode barcode = interactor.createBarcode(barcodeId, barcodeName);
                interactor = presenter.interactor;
                if (interactor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mCheckInBarcodeCreateInteractor");
                }

                Intrinsics.checkParameterIsNotNull(barcode, "barcode");
                if (interactor.barcodeDataMapper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mCheckInBarcodeDataMapper");
                }

                // Saving runs on an IO thread and its result is delivered on the main thread,
                // where CreateSuccessAction finishes the screen.
                Observable<Integer> saveObservable = interactor.barcodeDataMapper.save(barcode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                Intrinsics.checkExpressionValueIsNotNull(saveObservable, "mCheckInBarcodeDataMappe…dSchedulers.mainThread())");
                // Errors from the save arrive later through DefaultErrorAction, so they never
                // reach the catch below.
                Subscription subscription = saveObservable.subscribe((Action1) new CreateSuccessAction(presenter),
                        (Action1) new DefaultErrorAction());
                // The subscription is kept in the presenter's subscriptions so that onPause can
                // clear it.
                presenter.subscriptions.add(subscription);
            } catch (Exception e) {
                // Any exception thrown before subscribing, including ones from uninitialized
                // fields, ends up here and is shown on the id field.
                CheckInBarcodeCreateView view = presenter.view;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mView");
                }
                view.showIdError(e.getMessage());
            }

        }

        CreateClickListener(CheckInCheckInBarcodeCreateActivity activity) {
            super();
            this.activity = activity;
        }

        final CheckInCheckInBarcodeCreateActivity activity;

    }
}
