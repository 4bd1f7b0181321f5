/*
 * Lists the stored statistics of one test. The position argument picks a TestItem from
 * SharedPreference, and a StatsAdapter is built from that item together with a sort label. The
 * first label is the wrong string resource. When a radio button in the sort group is checked, a
 * new adapter replaces the old one and uses that button's text as the label. The back row pops the
 * back stack immediately.
 */
package com.solrivik.toddlerslearningvehicles.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.solrivik.toddlerslearningvehicles.R;
import com.solrivik.toddlerslearningvehicles.adapter.StatsAdapter;
import com.solrivik.toddlerslearningvehicles.bean.TestItem;
import com.solrivik.toddlerslearningvehicles.utilty.SharedPreference;
import com.solrivik.toddlerslearningvehicles.utilty.TagName;

public class StatsFragment extends Fragment {

    public static final String POSITION_KEY = "positionResultKey";
    ListView listView;
    RadioGroup orderBy;
    RadioButton wrongRadio, rightRadio, nameRadio;
    View view;
    TestItem testItem;
    RelativeLayout backRlayout;
    Typeface custom_font;
    /**
     * Index read from POSITION_KEY. It stays 0 when no arguments are given, so item 0 is loaded.
     */
    int position;

    public StatsFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt(POSITION_KEY);
        }
        if (getActivity() != null)
            custom_font = Typeface.createFromAsset(getActivity().getAssets(), TagName.FONT_NAME_ENGLISH);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_stats, container, false);
        listView = view.findViewById(R.id.list_stats);
        orderBy = view.findViewById(R.id.radio_grp_sort);
        backRlayout = view.findViewById(R.id.back_rlayout);
        wrongRadio = view.findViewById(R.id.radio_wrong);
        rightRadio = view.findViewById(R.id.radio_right);
        nameRadio = view.findViewById(R.id.radio_title);

        wrongRadio.setTypeface(custom_font);
        rightRadio.setTypeface(custom_font);
        nameRadio.setTypeface(custom_font);

        // Read once per view creation; picking a sort changes only the adapter, not this item.
        testItem = new SharedPreference(getActivity()).getTestObject(position);

        String wrongString = getResources().getString(R.string.wrong);
        StatsAdapter adapter = new StatsAdapter(getActivity(), testItem, wrongString);
        orderBy.setOnCheckedChangeListener((radioGroup, i) -> {
            // i is the id of the button that was just checked, looked up in the fragment's root
            // view. The label passed on is that button's text, the same kind of string as the
            // first wrong label.
            RadioButton checkRadio = view.findViewById(i);
            listView.setAdapter(new StatsAdapter(getActivity(), testItem, "" + checkRadio.getText()));
        });
        listView.setAdapter(adapter);

        backRlayout.setOnClickListener(view -> {
            if (getActivity() != null)
                getActivity().getSupportFragmentManager().popBackStackImmediate();
        });
        return view;
    }

}
