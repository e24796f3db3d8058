/*
 * Shows mobile packages as a tabbed, sectioned list with a dialog for the tapped package. Tapping
 * the internet, SMS or voice tab swaps in a new ContentAdapter built from one of three static
 * lists. The adapter copies that list and interleaves HeaderItem rows, one per distinct
 * getLifeTime() string. The tab bar slides away after scrolling with positive dy and returns after
 * negative dy, decided once scrolling goes idle. The root view is inflated once and reused, and
 * onPause dismisses the last opened dialog if it is still visible.
 */
package com.alvirix.EtDial.packages;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvirix.EtDial.ETAFragmentLifeCycle;
import com.alvirix.EtDial.R;
import com.alvirix.EtDial.packages.internet.InternetPackage;
import com.alvirix.EtDial.packages.internet.daily.InternetPackageDaily10Birr;
import com.alvirix.EtDial.packages.internet.daily.InternetPackageDaily15Birr;
import com.alvirix.EtDial.packages.internet.daily.InternetPackageDaily28Birr;
import com.alvirix.EtDial.packages.internet.daily.InternetPackageDaily35Birr;
import com.alvirix.EtDial.packages.internet.daily.InternetPackageDaily3Birr;
import com.alvirix.EtDial.packages.internet.daily.InternetPackageDaily5Birr;
import com.alvirix.EtDial.packages.internet.monthly.InternetPackage130Birr;
import com.alvirix.EtDial.packages.internet.monthly.InternetPackage250Birr;
import com.alvirix.EtDial.packages.internet.monthly.InternetPackage40Birr;
import com.alvirix.EtDial.packages.internet.monthly.InternetPackage450Birr;
import com.alvirix.EtDial.packages.internet.monthly.InternetPackage520Birr;
import com.alvirix.EtDial.packages.internet.monthly.InternetPackage75Birr;
import com.alvirix.EtDial.packages.internet.monthly.InternetPackage890Birr;
import com.alvirix.EtDial.packages.internet.night.InternetPackageNight3Birr;
import com.alvirix.EtDial.packages.internet.night.InternetPackageNight5Birr;
import com.alvirix.EtDial.packages.internet.night.InternetPackageNight7Birr;
import com.alvirix.EtDial.packages.internet.weekend.InternetPackageWeekend30Birr;
import com.alvirix.EtDial.packages.internet.weekend.InternetPackageWeekend50Birr;
import com.alvirix.EtDial.packages.internet.weekend.InternetPackageWeekend90Birr;
import com.alvirix.EtDial.packages.internet.weekly.InternetPackageWeekly120Birr;
import com.alvirix.EtDial.packages.internet.weekly.InternetPackageWeekly24Birr;
import com.alvirix.EtDial.packages.internet.weekly.InternetPackageWeekly38Birr;
import com.alvirix.EtDial.packages.internet.weekly.InternetPackageWeekly55Birr;
import com.alvirix.EtDial.packages.internet.weekly.InternetPackageWeekly70Birr;
import com.alvirix.EtDial.packages.sms.SmsPackage;
import com.alvirix.EtDial.packages.sms.daily.SmsPackage2Birr;
import com.alvirix.EtDial.packages.sms.daily.SmsPackage3Birr;
import com.alvirix.EtDial.packages.sms.daily.SmsPackage5Birr;
import com.alvirix.EtDial.packages.sms.monthly.SmsPackage30Birr;
import com.alvirix.EtDial.packages.sms.monthly.SmsPackage50Birr;
import com.alvirix.EtDial.packages.sms.weekly.SmsPackage10Birr;
import com.alvirix.EtDial.packages.sms.weekly.SmsPackage15Birr;
import com.alvirix.EtDial.packages.voice.VoicePackage;
import com.alvirix.EtDial.packages.voice.daily.VoicePackageDaily10Birr;
import com.alvirix.EtDial.packages.voice.daily.VoicePackageDaily3Birr;
import com.alvirix.EtDial.packages.voice.daily.VoicePackageDaily5Birr;
import com.alvirix.EtDial.packages.voice.monthly.VoicePackage120Birr;
import com.alvirix.EtDial.packages.voice.monthly.VoicePackage140Birr;
import com.alvirix.EtDial.packages.voice.monthly.VoicePackage165Birr;
import com.alvirix.EtDial.packages.voice.monthly.VoicePackage200Birr;
import com.alvirix.EtDial.packages.voice.monthly.VoicePackage240Birr;
import com.alvirix.EtDial.packages.voice.monthly.VoicePackage295Birr;
import com.alvirix.EtDial.packages.voice.monthly.VoicePackage350Birr;
import com.alvirix.EtDial.packages.voice.monthly.VoicePackage35Birr;
import com.alvirix.EtDial.packages.voice.monthly.VoicePackage405Birr;
import com.alvirix.EtDial.packages.voice.monthly.VoicePackage460Birr;
import com.alvirix.EtDial.packages.voice.monthly.VoicePackage50Birr;
import com.alvirix.EtDial.packages.voice.monthly.VoicePackage95Birr;
import com.alvirix.EtDial.packages.voice.night.VoicePackageNight3Birr;
import com.alvirix.EtDial.packages.voice.night.VoicePackageNight4Birr;
import com.alvirix.EtDial.packages.voice.night.VoicePackageNight6Birr;
import com.alvirix.EtDial.packages.voice.night.VoicePackageNight9Birr;
import com.alvirix.EtDial.packages.voice.weekly.VoicePackageWeekly15Birr;
import com.alvirix.EtDial.packages.voice.weekly.VoicePackageWeekly20Birr;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ETAFragmentLifeCycle with an empty onFragmentSelected, so all list state is set up in
 * onCreateView and changed by the tab listener.
 */
public class PackagesFragment extends Fragment implements ETAFragmentLifeCycle {

    /**
     * Cached root view; once set, onCreateView returns it unchanged, so the listeners below are
     * attached on the first call alone.
     */
    View fragmentView = null;

    /**
     * Tag under which the package dialog is shown through the fragment manager.
     */
    private static String PACKAGES_DIALOG_ID = "packages.dialog.id";

    /**
     * Last dialog opened from a list tap, kept so onPause can dismiss it; each new tap overwrites
     * the reference to the previous one.
     */
    PackagesDialogFragment packagesDialogFragment;

    /**
     * Direction of the most recent nonzero scroll step: true after dy > 0, false after dy < 0,
     * unchanged when dy is 0. Starts false, so the first idle state with the bar visible does not
     * hide it.
     */
    boolean wasRecyclerViewScrollingUp = false;
    /**
     * Checked before a hide or show is queued; each animation Runnable sets it true and then back
     * to false before returning.
     */
    boolean isPackageTypesWrapperAnimating = false;

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reusing the view keeps the current adapter, tab state and listeners when the fragment's
        // view is requested again.
        if (fragmentView != null) {
            return fragmentView;
        }

        fragmentView = inflater.inflate(R.layout.packages_layout, container, false);

        final RecyclerView recyclerView = fragmentView.findViewById(R.id.packages_recycler_view);

        MultiStateLinearLayout multiStateLinearLayout = fragmentView.findViewById(R.id.package_types_wrapper);
        multiStateLinearLayout.setViewStateChangeListener(new MultiStateLinearLayout.ViewStateChangeListener() {
            @Override
            public void onStateViewClick(int newStateId, int oldStateId) {
                // Tapping the already active tab does nothing, so the list is not rebuilt and
                // keeps its position.
                if (newStateId == oldStateId) {
                    return;
                }

                List packagesDTOList;

                // Any id other than the SMS and voice tabs, including the internet tab, falls
                // through to the internet list.
                switch (newStateId) {

                    case R.id.package_types_sms_button_wrapper: {
                        packagesDTOList = ContentAdapter.smsPackages;
                        break;
                    }

                    case R.id.package_types_voice_button_wrapper: {
                        packagesDTOList = ContentAdapter.voicePackages;
                        break;
                    }

                    default: {
                        packagesDTOList = ContentAdapter.internetPackages;
                        break;
                    }
                }

                // Each switch builds a new adapter over a copy of the chosen static list, so
                // headers are recomputed and the static list is left unchanged.
                initRecyclerView(recyclerView, packagesDTOList);
            }
        });

        // Looks up the same view as the tab listener above, typed as LinearLayout for the slide
        // animations.
        final LinearLayout packageTypesWrapper = fragmentView.findViewById(R.id.package_types_wrapper);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A dy of zero matches neither branch, so the flag keeps the last real direction.
                if (dy > 0) {
                    // Scrolling up
                    wasRecyclerViewScrollingUp = true;

                } else if (dy < 0) {
                    // Scrolling down
                    wasRecyclerViewScrollingUp = false;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Only the idle state acts; the dragging and settling cases are empty.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING: {

                        break;
                    }

                    case RecyclerView.SCROLL_STATE_SETTLING: {

                        break;
                    }

                    case RecyclerView.SCROLL_STATE_IDLE: {

                        // Acts only once scrolling is idle. The bar hides when the last movement
                        // had a positive dy and the bar is visible. The else branch shows it again
                        // when the last movement went the other way and the bar is gone.
                        if (wasRecyclerViewScrollingUp && !isPackageTypesWrapperAnimating && packageTypesWrapper.getVisibility() == View.VISIBLE) {

                            // Scroll callbacks arrive on the main thread, where runOnUiThread runs
                            // the Runnable at once instead of posting it.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    isPackageTypesWrapperAnimating = true;

                                    // Cancels any running or filled-after show animation before
                                    // the hide starts.
                                    packageTypesWrapper.clearAnimation();

                                    // Slides the bar up by its own height, e.g. from 0 to -120 px
                                    // for a 120 px bar, over 300 ms; fillAfter keeps the final
                                    // offset.
                                    TranslateAnimation animate = new TranslateAnimation(
                                            0,
                                            0,
                                            0,
                                            -packageTypesWrapper.getHeight());
                                    animate.setDuration(300);
                                    animate.setFillAfter(true);
                                    packageTypesWrapper.startAnimation(animate);
                                    // GONE removes the bar from layout, giving its space to the
                                    // list.
                                    packageTypesWrapper.setVisibility(View.GONE);

                                    isPackageTypesWrapperAnimating = false;
                                }
                            });

                        } else if (!wasRecyclerViewScrollingUp && !isPackageTypesWrapperAnimating && packageTypesWrapper.getVisibility() == View.GONE) {

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    isPackageTypesWrapperAnimating = true;

                                    // Made visible first so the bar takes its place in the layout
                                    // again before the slide runs.
                                    packageTypesWrapper.setVisibility(View.VISIBLE);

                                    // Starts one bar height above its place and moves down to 0
                                    // over 500 ms, with the bounce interpolator rebounding near
                                    // the end.
                                    TranslateAnimation animate = new TranslateAnimation(
                                            0,
                                            0,
                                            -packageTypesWrapper.getHeight(),
                                            0);
                                    animate.setDuration(500);
                                    animate.setFillAfter(true);
                                    animate.setInterpolator(new BounceInterpolator());
                                    packageTypesWrapper.startAnimation(animate);

                                    isPackageTypesWrapperAnimating = false;
                                }
                            });
                        }

                        break;
                    }
                }
            }
        });

        // Simulates a tap on the internet tab; no earlier line in this method sets an adapter, so
        // the first list shown depends on this.
        fragmentView.findViewById(R.id.package_types_internet_button_wrapper).performClick();

        return fragmentView;
    }

    /**
     * Replaces whatever adapter the list had; packages is one of the three static catalogs.
     */
    private void initRecyclerView (RecyclerView recyclerView, List<? extends PackagesDTO> packages) {

        ContentAdapter adapter = new ContentAdapter(packages);
        // Each tap builds a fresh dialog for the chosen package and stores it in
        // packagesDialogFragment so onPause can reach it.
        adapter.setPackageListItemClickListener(new PackageListItemClickListener() {
            @Override
            public void onSelect(PackagesDTO packagesDTO) {

                packagesDialogFragment = new PackagesDialogFragment();
                packagesDialogFragment.setPackagesDTO(packagesDTO);
                packagesDialogFragment.show(getFragmentManager(), PACKAGES_DIALOG_ID);
            }
        });
        recyclerView.setAdapter(adapter);
        // Tells RecyclerView that adapter changes do not alter its own size; a new vertical
        // LinearLayoutManager is also attached on every call.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * No work on selection; the list is already built when the view is created.
     */
    @Override
    public void onFragmentSelected() {
    }

    @Override
    public void onPause() {
        super.onPause();

        // Only the most recently opened dialog is checked; isVisible is false once it has been
        // dismissed, so dismiss is not called twice.
        if (packagesDialogFragment != null && packagesDialogFragment.isVisible()) {
            packagesDialogFragment.dismiss();
        }
    }

    /**
     * Common holder type so one adapter can create and bind both header and package holders.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder (View itemView) {
            super(itemView);
        }
    }

    /**
     * Callback from adapter rows back to the fragment, given the DTO of the tapped row.
     */
    public interface PackageListItemClickListener {

        void onSelect(PackagesDTO packagesDTO);
    }

    /**
     * Adapter over a mixed list of package rows and HeaderItem rows; getItemViewType tells them
     * apart, and onCreateViewHolder and onBindViewHolder branch on that type.
     */
    public static class ContentAdapter extends RecyclerView.Adapter<ViewHolder> {

        /**
         * View type ids returned by getItemViewType; onCreateViewHolder builds a package holder
         * for any value other than VIEW_TYPE_HEADER.
         */
        public static final int VIEW_TYPE_PACKAGE = 1;
        public static final int VIEW_TYPE_HEADER = 2;

        private static Object HEADER_OBJECT = new Object();

        PackageListItemClickListener packageListItemClickListener;
        /**
         * Raw list holding PackagesDTO and HeaderItem objects in display order; the casts in
         * onBindViewHolder rely on getItemViewType matching each entry.
         */
        List listItems;

        /**
         * Class-wide catalogs shared by every adapter, filled once by the static block below;
         * their order is the order shown and decides where headers fall.
         */
        public static List<InternetPackage> internetPackages = new ArrayList<>();
        public static List<SmsPackage> smsPackages = new ArrayList<>();
        public static List<VoicePackage> voicePackages = new ArrayList<>();

        static {

            internetPackages.add(new InternetPackageDaily3Birr());
            internetPackages.add(new InternetPackageDaily5Birr());
            internetPackages.add(new InternetPackageDaily10Birr());
            internetPackages.add(new InternetPackageDaily15Birr());
            internetPackages.add(new InternetPackageDaily28Birr());
            internetPackages.add(new InternetPackageDaily35Birr());

            internetPackages.add(new InternetPackageNight3Birr());
            internetPackages.add(new InternetPackageNight5Birr());
            internetPackages.add(new InternetPackageNight7Birr());

            internetPackages.add(new InternetPackageWeekend30Birr());
            internetPackages.add(new InternetPackageWeekend50Birr());
            internetPackages.add(new InternetPackageWeekend90Birr());

            internetPackages.add(new InternetPackageWeekly24Birr());
            internetPackages.add(new InternetPackageWeekly38Birr());
            internetPackages.add(new InternetPackageWeekly55Birr());
            internetPackages.add(new InternetPackageWeekly70Birr());
            internetPackages.add(new InternetPackageWeekly120Birr());

            internetPackages.add(new InternetPackage40Birr());
            internetPackages.add(new InternetPackage75Birr());
            internetPackages.add(new InternetPackage130Birr());
            internetPackages.add(new InternetPackage250Birr());
            internetPackages.add(new InternetPackage450Birr());
            internetPackages.add(new InternetPackage520Birr());
            internetPackages.add(new InternetPackage890Birr());

            smsPackages.add(new SmsPackage2Birr());
            smsPackages.add(new SmsPackage3Birr());
            smsPackages.add(new SmsPackage5Birr());
            smsPackages.add(new SmsPackage10Birr());
            smsPackages.add(new SmsPackage15Birr());
            smsPackages.add(new SmsPackage30Birr());
            smsPackages.add(new SmsPackage50Birr());

            voicePackages.add(new VoicePackageNight3Birr());
            voicePackages.add(new VoicePackageNight4Birr());
            voicePackages.add(new VoicePackageNight6Birr());
            voicePackages.add(new VoicePackageNight9Birr());

            voicePackages.add(new VoicePackageDaily3Birr());
            voicePackages.add(new VoicePackageDaily5Birr());
            voicePackages.add(new VoicePackageDaily10Birr());

            voicePackages.add(new VoicePackageWeekly15Birr());
            voicePackages.add(new VoicePackageWeekly20Birr());

            voicePackages.add(new VoicePackage35Birr());
            voicePackages.add(new VoicePackage50Birr());
            voicePackages.add(new VoicePackage95Birr());

            voicePackages.add(new VoicePackage120Birr());
            voicePackages.add(new VoicePackage140Birr());
            voicePackages.add(new VoicePackage165Birr());
            voicePackages.add(new VoicePackage200Birr());
            voicePackages.add(new VoicePackage240Birr());
            voicePackages.add(new VoicePackage295Birr());
            voicePackages.add(new VoicePackage350Birr());
            voicePackages.add(new VoicePackage405Birr());
            voicePackages.add(new VoicePackage460Birr());
        }

        /**
         * Inserts one HeaderItem before the first package of each distinct lifetime string.
         * Packages with the same lifetime are expected to sit next to each other: a lifetime that
         * reappears after another gets no second header, so those rows show under the earlier
         * section.
         */
        public ContentAdapter (List packages) {
            // Copying keeps headers out of the shared static lists, which later adapters reuse.
            listItems = new ArrayList(packages);

            List<Integer> headerPositionToAdd = new ArrayList<>();
            List<HeaderItem> headerToAdd = new ArrayList<>();

            // The first package opens the first section at index 0; an empty list gets no headers
            // and no rows.
            if (listItems != null && !listItems.isEmpty()) {

                PackagesDTO packagesDTO = (PackagesDTO) listItems.get(0);
                headerToAdd.add(new HeaderItem(packagesDTO.getLifeTime().toString()));
                headerPositionToAdd.add(0);
            }

            // Offset for the headers inserted before the current position
            int toAdd = 1;

            // Walks the original rows only, since headers are inserted after this loop; each new
            // lifetime's header index is its row position plus the headers planned before it. With
            // lifetimes D,D,N,N,W, N at 2 gets 2+1=3 and W at 4 gets 4+2=6.
            for (int position = 0; position < listItems.size(); position++) {

                PackagesDTO packagesDTO = (PackagesDTO) listItems.get(position);

                boolean found = false;

                // Linear search over headers planned so far, comparing lifetimes by their toString
                // text, so equal strings count as one section.
                for (HeaderItem headerItem: headerToAdd) {

                    String lifeTime = headerItem.getTitle();
                    String otherLifeTime = packagesDTO.getLifeTime().toString();

                    if (lifeTime.equals(otherLifeTime)) {
                        found = true;
                        break;
                    }
                }

                if (!found) {

                    headerToAdd.add(new HeaderItem(packagesDTO.getLifeTime().toString()));
                    headerPositionToAdd.add(position + toAdd);
                    toAdd++;
                }
            }
            // Inserts in ascending order; each planned index already counts the earlier headers,
            // so inserting at 0, 3 and 6 turns D,D,N,N,W into H,D,D,H,N,N,H,W.
            for (int position = 0; position < headerPositionToAdd.size(); position++) {

                int positionToAdd = headerPositionToAdd.get(position);
                Object header = headerToAdd.get(position);

                listItems.add(positionToAdd, header);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {

            if (VIEW_TYPE_HEADER == viewType) {
                return new HeaderViewHolder(LayoutInflater.from(parent.getContext()), parent);
            } else {
                return new PackageViewHolder(LayoutInflater.from(parent.getContext()), parent);
            }
        }

        @Override
        public int getItemViewType (int position) {

            // instanceof is the only test, so every non-header entry is treated as a package row.
            if (listItems.get(position) instanceof HeaderItem) {

                return VIEW_TYPE_HEADER;

            } else {

                return VIEW_TYPE_PACKAGE;
            }
        }

        @Override
        public void onBindViewHolder (final ViewHolder holder, int position) {

            // View type is recomputed from the entry, matching the holder class onCreateViewHolder
            // made for this position.
            int itemViewType = getItemViewType(position);

            if (VIEW_TYPE_PACKAGE == itemViewType) {

                final PackageViewHolder packageViewHolder = (PackageViewHolder) holder;

                PackagesDTO packagesDTO = (PackagesDTO) listItems.get(position);

                packageViewHolder.title.setText(packagesDTO.getTitle());
                packageViewHolder.description.setText(packagesDTO.getDescription());

                // A new listener is set on every bind because holders are reused for different
                // rows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (packageListItemClickListener != null) {

                            // Reads the row at click time through getAdapterPosition rather than
                            // the bound position, so it follows whatever row the holder currently
                            // shows.
                            PackagesDTO packagesDTO = (PackagesDTO) listItems.get(holder.getAdapterPosition());
                            packageListItemClickListener.onSelect(packagesDTO);
                        }
                    }
                });

            } else {

                // Header rows only set their title; they get no click listener.
                final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

                HeaderItem headerItem = (HeaderItem) listItems.get(position);

                headerViewHolder.title.setText(headerItem.getTitle());
            }
        }

        /**
         * With no listener set, a tap on a package row does nothing.
         */
        public void setPackageListItemClickListener (PackageListItemClickListener packageListItemClickListener) {
            this.packageListItemClickListener = packageListItemClickListener;
        }

        @Override
        public int getItemCount() {
            // Counts headers and packages together, matching the indices used in binding.
            return listItems.size();
        }
    }

    /**
     * Row holder that inflates packages_list_item and keeps its title and description text views
     * for binding.
     */
    public static class PackageViewHolder extends ViewHolder {

        public TextView title;
        public TextView description;

        public PackageViewHolder(LayoutInflater inflater, ViewGroup parent) {

            super(inflater.inflate(R.layout.packages_list_item, parent, false));

            title = itemView.findViewById(R.id.item_title);
            description = itemView.findViewById(R.id.item_desc);
        }
    }

    /**
     * Header holder; its layout also uses the item_title id, here for the lifetime text.
     */
    public static class HeaderViewHolder extends ViewHolder {

        public TextView title;

        public HeaderViewHolder(LayoutInflater inflater, ViewGroup parent) {

            super(inflater.inflate(R.layout.packages_list_item_header, parent, false));

            title = itemView.findViewById(R.id.item_title);
        }
    }

    /**
     * Section marker whose title is the lifetime string, used both as the shown text and as the
     * grouping key in the adapter constructor.
     */
    public static class HeaderItem {

        String title;

        public HeaderItem(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

}
