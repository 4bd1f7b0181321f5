/*
 * Shows the outcome of a test. The right and wrong answer arrays come in through the fragment
 * arguments under RIGHT_ANSWER_KEY and WRONG_ANSWER_KEY. Their lengths become the two counts, and
 * both arrays go to a TestResultAdapter for the list. The back row pops the back stack immediately
 * and returns to the screen that added this one.
 */
package com.solrivik.toddlerslearningvehicles.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solrivik.toddlerslearningvehicles.R;
import com.solrivik.toddlerslearningvehicles.adapter.TestResultAdapter;
import com.solrivik.toddlerslearningvehicles.bean.ContentItem;
import com.solrivik.toddlerslearningvehicles.utilty.TagName;

import java.util.Arrays;

public class ResultFragment extends Fragment {

    /**
     * Argument keys: the caller must store ContentItem arrays under both, because onCreate reads
     * both and copies them.
     */
    public static final String RIGHT_ANSWER_KEY = "rightAnswerKey";
    public static final String WRONG_ANSWER_KEY = "wrongAnasweKey";
    ListView listView;
    ContentItem[] rightArray, wrongArray;
    Typeface custom_font;
    RelativeLayout backRlayout;
    TextView textViewRightCount,textViewWrongCount;

    public ResultFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Arrays read back from a parcel are plain Parcelable arrays, so they are copied.
            Parcelable[] right = bundle.getParcelableArray(RIGHT_ANSWER_KEY);
            Parcelable[] wrong = bundle.getParcelableArray(WRONG_ANSWER_KEY);
            // Arrays.copyOf with ContentItem[].class builds a new array of the correct runtime
            // type, whereas casting the Parcelable[] directly would throw ClassCastException. Both
            // keys must be present whenever arguments exist.
            rightArray = Arrays.copyOf(right, right.length, ContentItem[].class);
            wrongArray = Arrays.copyOf(wrong, wrong.length, ContentItem[].class);
        }
        if (getActivity() != null)
            custom_font = Typeface.createFromAsset(getActivity().getAssets(), TagName.FONT_NAME_ENGLISH);
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_test_result, container, false);
        listView = view.findViewById(R.id.list_answer_menu);
        textViewRightCount = view.findViewById(R.id.text_right_count);
        textViewWrongCount = view.findViewById(R.id.text_wrong_count);

        textViewRightCount.setTypeface(custom_font);
        textViewWrongCount.setTypeface(custom_font);
        // Each count is its array's length turned into a string, for example 3 right answers show
        // "3". With no arguments the arrays stay null, so arguments must be set before the view is
        // created.
        textViewRightCount.setText(""+rightArray.length);
        textViewWrongCount.setText(""+wrongArray.length);
        TestResultAdapter adapter = new TestResultAdapter(getActivity(), rightArray, wrongArray);
        listView.setAdapter(adapter);

        backRlayout = view.findViewById(R.id.back_rlayout);
        backRlayout.setOnClickListener(v -> {
            if (getActivity() != null)
                getActivity().getSupportFragmentManager().popBackStackImmediate();
        });
        return view;
    }
}
