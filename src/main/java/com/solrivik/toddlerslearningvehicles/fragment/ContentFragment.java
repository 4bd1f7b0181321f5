/*
 * Shows vehicle cards from three parallel resource arrays (titles, descriptions, pictures) indexed
 * by one position. onCreate loads the arrays, font and preferences, and onCreateView binds the
 * views and draws the current position. showItem then redraws those same views each time the host
 * moves the card, so the fragment is never replaced while browsing. Counts, their visibility and
 * the sound setting are read from SharedPreference on every draw, so changes made elsewhere show
 * on the next card.
 */
package com.solrivik.toddlerslearningvehicles.fragment;

import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solrivik.toddlerslearningvehicles.R;
import com.solrivik.toddlerslearningvehicles.bean.TestItem;
import com.solrivik.toddlerslearningvehicles.listener.ContentActionListener;
import com.solrivik.toddlerslearningvehicles.utilty.SharedPreference;
import com.solrivik.toddlerslearningvehicles.utilty.TagName;

import java.util.Map;

/**
 * One vehicle card: picture, name and description, with play, next, previous and sound buttons
 * that call the host's ContentActionListener. The host checks the range of the positions.
 */
public class ContentFragment extends Fragment implements View.OnClickListener {

    /**
     * Never set from arguments, so a new fragment starts at 0; the value is kept across view
     * rebuilds, so returning through the back stack shows the same card.
     */
    private int position;
    private String[] titleList, descList;
    private ImageView image;
    private TextView title, desc, rightCount, wrongCount;
    private Button play, next, previous, sound;
    private Typeface custom_font;
    private SharedPreference preference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        preference = new SharedPreference(getActivity());
        titleList = getResources().getStringArray(R.array.transport_title);
        descList = getResources().getStringArray(R.array.transport_desc);
        if (getActivity() != null)
            custom_font = Typeface.createFromAsset(getActivity().getAssets(), TagName.FONT_NAME_ENGLISH);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content, container, false);
        image = view.findViewById(R.id.content_image);
        title = view.findViewById(R.id.content_title);
        desc = view.findViewById(R.id.content_desc);
        rightCount = view.findViewById(R.id.content_right);
        wrongCount = view.findViewById(R.id.content_wrong);
        play = view.findViewById(R.id.content_play);
        next = view.findViewById(R.id.content_next);
        previous = view.findViewById(R.id.content_previous);
        sound = view.findViewById(R.id.content_sound);
        // Buttons are TextViews, so one loop sets the font on labels and buttons alike.
        for (TextView textView : new TextView[]{title, desc, rightCount, wrongCount, play, next, previous, sound}) {
            textView.setTypeface(custom_font);
        }
        play.setOnClickListener(this);
        next.setOnClickListener(this);
        previous.setOnClickListener(this);
        sound.setOnClickListener(this);
        // Draws the card for the kept position as soon as the views exist.
        showItem(position);
        return view;
    }

    /**
     * Shows the vehicle at position, with its test counts while content stats are on, and speaks
     * its name while the content sound is on.
     */
    public void showItem(int position) {
        // Set first, because count reads the title at this.position.
        this.position = position;
        // A TypedArray must be recycled after use; a position with no picture gives -1.
        TypedArray images = getResources().obtainTypedArray(R.array.transport_image);
        image.setImageResource(images.getResourceId(position, -1));
        images.recycle();
        // Indexed without a check, so a position past the title array throws here.
        title.setText(titleList[position]);
        desc.setText(descList[position]);

        boolean showStats = preference.getContentStatsVisiblity();
        rightCount.setVisibility(showStats ? View.VISIBLE : View.GONE);
        wrongCount.setVisibility(showStats ? View.VISIBLE : View.GONE);
        if (showStats) {
            // Counts come from the saved transport TestItem; with nothing saved yet, both lines
            // show 0. With Car saved as 2 right and 1 wrong, the lines read Right: 2 and Wrong: 1.
            TestItem testItem = preference.getTestObject(TagName.TRANSPORT);
            rightCount.setText(getString(R.string.right) + ": " + count(testItem == null ? null : testItem.getRightAnswer()));
            wrongCount.setText(getString(R.string.wrong) + ": " + count(testItem == null ? null : testItem.getWrongAnswer()));
        }

        boolean soundOn = preference.getContentSound();
        sound.setText(soundOn ? R.string.sound_on : R.string.sound_off);
        // Because speaking happens on every draw, the first card drawn from onCreateView is spoken
        // too.
        if (soundOn)
            listener().onPlayClick(titleList[position]);
    }

    /**
     * Looks up the current title; a null map or a title that was never tested gives 0.
     */
    private int count(Map<String, Integer> counts) {
        Integer count = counts == null ? null : counts.get(titleList[position]);
        return count == null ? 0 : count;
    }

    /**
     * Throws if the fragment is detached or if the activity does not implement
     * ContentActionListener.
     */
    private ContentActionListener listener() {
        return (ContentActionListener) requireActivity();
    }

    @Override
    public void onClick(View v) {
        if (v == play) {
            // Play speaks whatever the sound setting is.
            listener().onPlayClick(titleList[position]);
        } else if (v == next) {
            listener().onNextClick(position);
        } else if (v == previous) {
            listener().onPreviousClick(position);
        } else if (v == sound) {
            // Flips the stored value. The host saves it, and the label is updated here straight
            // away without redrawing the card.
            boolean enable = !preference.getContentSound();
            listener().onSoundButtonClick(enable);
            sound.setText(enable ? R.string.sound_on : R.string.sound_off);
        }
    }
}
