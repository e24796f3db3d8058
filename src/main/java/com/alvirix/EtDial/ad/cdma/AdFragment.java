/*
 * Shows one native express ad inside a swipe-to-refresh layout, with an error view shown when
 * loading fails. onCreateView inflates the layout once and keeps it, wires the refresh gesture and
 * the ad listener, and starts the first load only while no state has been recorded. Every visible
 * change goes through setViewState, which maps each of the three states to the visibility of the
 * ad view, the error view and the spinner, then records the state. Ad events, pull-to-refresh and
 * resuming with the ad hidden all drive that same method, and the pause, resume and destroy
 * callbacks are forwarded to the ad view.
 */
package com.alvirix.EtDial.ad.cdma;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.NativeExpressAdView;
import com.alvirix.EtDial.ETAFragmentLifeCycle;
import com.alvirix.EtDial.R;
import com.alvirix.EtDial.Utils;

public class AdFragment extends Fragment implements ETAFragmentLifeCycle {

    NativeExpressAdView mAdView;

    View fragmentLayout;

    /**
     * Null until the first setViewState call; onCreateView uses null to tell a first creation from
     * a recreated view.
     */
    ViewState viewState  = null;

    LinearLayout errorViewWrapper;

    SwipeRefreshLayout swipeRefreshLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The inflated layout is kept across view recreation, so later calls return the same tree;
        // the view lookups below still run each time.
        if (fragmentLayout == null) {
            fragmentLayout = inflater.inflate(R.layout.native_add_layout, container, false);
        }

        mAdView = fragmentLayout.findViewById(R.id.native_ad_view);
        errorViewWrapper = fragmentLayout.findViewById(R.id.error_view_wrapper);
        swipeRefreshLayout = fragmentLayout.findViewById(R.id.swipe_refresh_layout);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setViewState(ViewState.LOADING_AD);
            }
        });

        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimary, R.color.colorAccentDark, R.color.colorAccent);

        // Only the first creation starts a load; a recreated view keeps whatever state it was last
        // left in.
        if (viewState == null) {
            setViewState(ViewState.LOADING_AD);
        }

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                setViewState(ViewState.SHOWING_AD);
            }

            @Override
            public void onAdClosed() {
                mAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                setViewState(ViewState.ERROR);
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }
        });

        return fragmentLayout;
    }

    private void setViewState(ViewState viewState) {

        switch (viewState) {

            // Loading requests a new ad before hiding both views and showing the spinner; the ad
            // view stays hidden until onAdLoaded moves to SHOWING_AD.
            case LOADING_AD: {
                refreshAd();
                errorViewWrapper.setVisibility(View.GONE);
                mAdView.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(true);
                break;
            }

            case ERROR: {
                errorViewWrapper.setVisibility(View.VISIBLE);
                mAdView.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                break;
            }

            case SHOWING_AD: {
                errorViewWrapper.setVisibility(View.GONE);
                mAdView.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setRefreshing(false);
                break;
            }
        }
        this.viewState = viewState;
    }

    private void refreshAd() {
        mAdView.loadAd(Utils.getAdRequest());
    }

    @Override
    public void onPause() {
        super.onPause();
        mAdView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mAdView.resume();
        // A hidden ad, whether still loading, failed or closed, gets a fresh request on every
        // resume.
        if (mAdView.getVisibility() != View.VISIBLE) {
            setViewState(ViewState.LOADING_AD);
        }
    }

    @Override
    public void onDestroy() {
        // The ad view lives as long as the kept layout, so it is destroyed with the fragment.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onFragmentSelected() {

    }

    enum ViewState {
        LOADING_AD,
        SHOWING_AD,
        ERROR
    }
}
