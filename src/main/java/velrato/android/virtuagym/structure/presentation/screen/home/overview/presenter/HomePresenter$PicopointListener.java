package velrato.android.virtuagym.structure.presentation.screen.home.overview.presenter;

import rx.functions.Action1;

/**
 * A message of the automatic Wi-Fi login (e.g. signed in to the club's network) shows on home.
 */
public final class HomePresenter$PicopointListener implements Action1<String> {
    private final HomePresenter presenter;

    public HomePresenter$PicopointListener(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(String message) {
        presenter.view.showSnackbar(message);
    }
}
