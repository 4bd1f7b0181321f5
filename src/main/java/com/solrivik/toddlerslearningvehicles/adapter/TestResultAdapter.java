/*
 * Adapts the two answer arrays from ResultFragment into one list. The constructor puts them end to
 * end and remembers where the right part ends, and getView uses that boundary to label and colour
 * each row.
 */
package com.solrivik.toddlerslearningvehicles.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solrivik.toddlerslearningvehicles.R;
import com.solrivik.toddlerslearningvehicles.bean.ContentItem;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the right answers first, then the wrong ones: each row with its picture, its name and
 * whether it was right or wrong.
 */
public class TestResultAdapter extends ArrayAdapter<ContentItem> {

    private final int rightCount;

    public TestResultAdapter(Context context, ContentItem[] right, ContentItem[] wrong) {
        // Arrays.asList has a fixed size, so it is copied into an ArrayList; without the copy, the
        // adapter's addAll would throw.
        super(context, R.layout.row_result, new ArrayList<>(Arrays.asList(right)));
        addAll(wrong);
        rightCount = right.length;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.row_result, parent, false);
        ContentItem item = getItem(position);
        // Rows before rightCount came from the right array. With 5 right and 1 wrong, positions 0
        // to 4 show right and position 5 shows wrong.
        boolean right = position < rightCount;
        ((ImageView) row.findViewById(R.id.result_image)).setImageResource(item.getImage());
        ((TextView) row.findViewById(R.id.result_title)).setText(item.getTitle());
        TextView status = row.findViewById(R.id.result_status);
        status.setText(right ? R.string.right : R.string.wrong);
        status.setTextColor(getContext().getResources().getColor(right ? R.color.right : R.color.wrong));
        return row;
    }
}
