package velrato.android.virtuagym.structure.presentation.screen.home.overview.presenter;

import rx.functions.Action1;

/**
 * The number of notifications not seen yet becomes the badge on home's tab.
 */
public final class HomePresenter$UnviewedAmountListener implements Action1<Integer> {
    private final HomePresenter presenter;

    public HomePresenter$UnviewedAmountListener(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Integer amount) {
        presenter.view.setSelectedTab(amount);
    }
}
