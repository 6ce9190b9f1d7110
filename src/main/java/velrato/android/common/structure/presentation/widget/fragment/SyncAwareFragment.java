/*
 * Fragment base that fills syncEventHolder by injection in onCreate. It keeps the subscriptions
 * made through trackSyncEvent in one holder, which is cleared on every pause, so none of them
 * stays active after onPause.
 */
package velrato.android.common.structure.presentation.widget.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import velrato.android.common.structure.injection.AppComponent;
import velrato.android.common.structure.injection.component.DependencyGraph;
import velrato.android.common.structure.injection.module.ActivityModule;
import velrato.android.common.structure.domain.sync.SubscriptionHelper;
import velrato.android.common.structure.domain.sync.SyncListener;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

public class SyncAwareFragment extends Fragment {
    @Inject
    public SubscriptionHelper syncEventHolder;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs inside a subclass's super.onCreate call, so syncEventHolder is set once
        // that call returns; the attached activity is passed to ActivityModule.
        DependencyGraph.builder().applicationComponent(AppComponent.component).activityModule(new ActivityModule( getActivity())).build().injectSyncAwareFragment(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear() unsubscribes and removes the held subscriptions but leaves the holder open, so
        // subscriptions added after a resume still take effect.
        this.subscriptions.clear();
    }

    /**
     * Subscriptions added here share the holder that onPause calls clear() on each time the fragment
     * pauses.
     */
    protected final void trackSyncEvent(SyncListener syncEvent) {
        this.subscriptions.add(SubscriptionHelper.subscribe(syncEvent));
    }
}
