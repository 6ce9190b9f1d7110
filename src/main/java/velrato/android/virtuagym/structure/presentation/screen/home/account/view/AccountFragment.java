/*
 * Account tab of home, built in code: a plain ListView of four labelled rows, where a tap runs the
 * navigator call at the same index.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.account.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import javax.inject.Inject;

import velrato.android.virtuagym.injection.Injector;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.navigation.ActivityNavigator;
import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.model.BottomNavigationItem;

/**
 * The account tab of home: a row each for the settings, the check-in barcode, the QR scan (its result reaches home)
 * and the connections.
 */
public class AccountFragment extends Fragment implements BottomNavigationItem.OnTabSelectedListener {
    @Inject
    public ActivityNavigator navigator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must come before the method references below, because a bound reference on a
        // null navigator throws NullPointerException as soon as it is created.
        Injector.getComponent(getActivity()).inject(this);
        // The order must match the labels below row for row; a tap on row 2 runs openQrCapture.
        Runnable[] actions = {navigator::openSettings, navigator::openCheckInBarcode, navigator::openQrCapture,
                navigator::openConnections};
        ListView rows = new ListView(getContext());
        rows.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new String[] {
                getString(R.string.settings_title), getString(R.string.account_check_in_barcode),
                getString(R.string.account_scan_qr_code), getString(R.string.title_connections)}));
        rows.setOnItemClickListener((parent, view, position, id) -> actions[position].run());
        return rows;
    }
}
