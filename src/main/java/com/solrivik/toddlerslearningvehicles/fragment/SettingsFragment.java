/*
 * Lets the user toggle three stored flags: content stats visibility, test sound and question type.
 * When the view is created, setView copies the stored values into the checkboxes. After that, each
 * click flips the stored value itself instead of reading the checkbox, so box and flag match only
 * while they start out equal. The back row pops the back stack immediately.
 */
package com.solrivik.toddlerslearningvehicles.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.solrivik.toddlerslearningvehicles.R;
import com.solrivik.toddlerslearningvehicles.utilty.SharedPreference;
import com.solrivik.toddlerslearningvehicles.utilty.TagName;

public class SettingsFragment extends Fragment {

    RelativeLayout backRlayout;
    CheckBox checkContentStats, checkTestSoundEnable, checkTestQuestionType;
    Typeface custom_font;
    SharedPreference preference;

    public SettingsFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // One SharedPreference wrapper is kept for the click handlers, and setView creates its own
        // separate instance.
        preference = new SharedPreference(getActivity());
        if (getActivity() != null)
            custom_font = Typeface.createFromAsset(getActivity().getAssets(), TagName.FONT_NAME_ENGLISH);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        checkContentStats = view.findViewById(R.id.check_content_stats);
        backRlayout = view.findViewById(R.id.back_rlayout);
        checkTestSoundEnable=view.findViewById(R.id.check_test_voice);
        checkTestQuestionType=view.findViewById(R.id.check_test_random_question);

        checkTestQuestionType.setTypeface(custom_font);
        checkTestSoundEnable.setTypeface(custom_font);
        checkContentStats.setTypeface(custom_font);
        // This must run after the findViewById calls above, because it writes into these checkbox
        // fields.
        setView();

        checkContentStats.setOnClickListener(v -> {
            // Flips whatever is stored: a stored false becomes true after one click, matching the
            // box the click has just ticked.
            preference.setContentStatsVisiblity(!preference.getContentStatsVisiblity());
        });

        checkTestSoundEnable.setOnClickListener(v -> {
            preference.setTestSoundEnable(!preference.getTestSoundEnable());
        });

        checkTestQuestionType.setOnClickListener(v -> {
            preference.setTestQuestionType(!preference.getTestQuestionType());
        });
        backRlayout.setOnClickListener(v -> {
            if (getActivity() != null)
                getActivity().getSupportFragmentManager().popBackStackImmediate();
        });
        return view;
    }


    @Override
    public void onResume() {

        super.onResume();
    }

    /**
     * This only ever checks boxes, so when a flag is false the unchecked state comes from the
     * freshly inflated layout.
     */
    private void setView() {
        SharedPreference mPref = new SharedPreference(getActivity());
        if (mPref.getContentStatsVisiblity()) {
            checkContentStats.setChecked(true);
        }

        if (mPref.getTestSoundEnable()) {
            checkTestSoundEnable.setChecked(true);
        }
        if (mPref.getTestQuestionType()){
            checkTestQuestionType.setChecked(true);
        }
    }

}
