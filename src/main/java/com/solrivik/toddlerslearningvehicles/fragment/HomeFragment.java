/*
 * Builds the main screen: it inflates the home layout, installs its toolbar as the activity's
 * action bar, and sends every tap to a method on the host MainActivity, so the host must be a
 * MainActivity or the casts fail. The stats, practice and content taps go through lambdas, while
 * the four footer rows share onClick, which tells them apart by reference. A banner ad is loaded
 * into the ads layout, and its AdView is resumed, paused and destroyed along with the fragment.
 * The settings item of the options menu also goes to the activity.
 */
package com.solrivik.toddlerslearningvehicles.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;
import com.solrivik.toddlerslearningvehicles.MainActivity;
import com.solrivik.toddlerslearningvehicles.R;
import com.solrivik.toddlerslearningvehicles.utilty.TagName;
import com.solrivik.toddlerslearningvehicles.utilty.Utility;
import com.squareup.picasso.Picasso;

/**
 * Fragment class for Main page
 */
public class HomeFragment extends Fragment implements View.OnClickListener {

    /**
     * These view references are filled in onCreateView, and onClick compares the four rows ending
     * in Rlay by reference.
     */
    RelativeLayout transportItemLayout, aboutRlay, shareRlay, moreAppRlay, rateRlay, adsLayout;
    Button transportPractice, transportStats;
    ImageView menuImageView;
    Typeface custom_font_eng;
    /**
     * Holds the result of Utility.loadBannerAd so that the lifecycle callbacks can pass resume,
     * pause and destroy on to it, each behind a null check.
     */
    private AdView adView;

    public HomeFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        setHasOptionsMenu(true);
        menuImageView = view.findViewById(R.id.vowel_image_icon);

        aboutRlay = view.findViewById(R.id.about_rlay);
        shareRlay = view.findViewById(R.id.share_rlay);
        moreAppRlay = view.findViewById(R.id.more_app_rlay);
        rateRlay = view.findViewById(R.id.rate_rlayout);
        Toolbar toolbar = view.findViewById(R.id.toolbar);

        transportItemLayout = view.findViewById(R.id.vowels_layout);
        transportPractice = view.findViewById(R.id.vowel_button_practice);
        transportStats = view.findViewById(R.id.vowel_button_stats);
        adsLayout = view.findViewById(R.id.admob_ads);

        // With no attached activity there are no assets, so the font stays null and the two
        // buttons below get a null typeface.
        if (getActivity() != null)
            custom_font_eng = Typeface.createFromAsset(getActivity().getAssets(), TagName.FONT_NAME_ENGLISH);
        transportPractice.setTypeface(custom_font_eng);
        transportStats.setTypeface(custom_font_eng);

        // The toolbar from this layout becomes the activity's action bar, which is where the
        // inflated options menu appears.
        if (getActivity() != null)
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        // Both buttons pass TagName.TRANSPORT, so the activity gets the same category key for
        // stats and for a test.
        transportStats.setOnClickListener(v -> {
            if (getActivity() != null)
                ((MainActivity) getActivity()).onStatsClick(TagName.TRANSPORT);
        });

        transportPractice.setOnClickListener(v -> {
            if (getActivity() != null)
                ((MainActivity) getActivity()).onTestClick(TagName.TRANSPORT);
        });

        transportItemLayout.setOnClickListener(v -> {
            if (getActivity() != null)
                ((MainActivity) getActivity()).loadContent();
        });

        aboutRlay.setOnClickListener(this);
        shareRlay.setOnClickListener(this);
        moreAppRlay.setOnClickListener(this);
        rateRlay.setOnClickListener(this);

        adView = Utility.loadBannerAd(adsLayout, getActivity());

        // Picasso loads the bundled drawable into the header image asynchronously.
        Picasso.get().load(R.drawable.tra).into(menuImageView);
        return view;
    }

    @Override
    public void onResume() {
        if (adView != null)
            adView.resume();
        super.onResume();
    }

    @Override
    public void onPause() {
        if (adView != null) adView.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) adView.destroy();
        super.onDestroy();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View v) {

        // Each row is matched by reference against the fields set in onCreateView, and a view that
        // is not one of the four is ignored.
        if (v == aboutRlay) {
            if (getActivity() != null)
                ((MainActivity) getActivity()).showAboutPage();
        } else if (v == shareRlay) {
            if (getActivity() != null)
                ((MainActivity) getActivity()).appShare();
        } else if (v == moreAppRlay) {
            if (getActivity() != null)
                ((MainActivity) getActivity()).moreApps();

        } else if (v == rateRlay) {
            if (getActivity() != null)
                ((MainActivity) getActivity()).appRating();
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.more_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the settings item is handled here, but every item, handled or not, still goes to
        // the superclass, whose result is returned.
        if (item.getItemId() == R.id.action_settings) {
            if (getActivity() != null)
                ((MainActivity) getActivity()).showSettings();
        }
        return super.onOptionsItemSelected(item);
    }
}
