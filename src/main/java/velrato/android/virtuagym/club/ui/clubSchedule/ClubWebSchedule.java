/*
 * A fragment whose whole view is a WebView loading the schedule page of the user's club, with the
 * address built by ScheduleWebviewActivity.scheduleUrl. Setting a WebViewClient keeps link taps
 * inside this WebView instead of handing them to another app.
 */
package velrato.android.virtuagym.club.ui.clubSchedule;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import velrato.android.common.CommonApp;
import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.model.BottomNavigationItem;

/**
 * Home's schedule tab for a club whose schedule is a web page (UserDetails.hasWebSchedule).
 */
public class ClubWebSchedule extends Fragment implements BottomNavigationItem.OnTabSelectedListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getContext());
        webView.setWebViewClient(new WebViewClient());
        // The club id is read from the stored preferences when the view is created, so a change of
        // club shows only once the view is created again.
        webView.loadUrl(ScheduleWebviewActivity.scheduleUrl(String.valueOf(CommonApp.prefs.getUserClubId())));
        return webView;
    }
}
