/*
 * Builds the stats list for one saved TestItem. The constructor merges the titles of both count
 * maps, sorts them once and fills the adapter, and getView looks up each row's counts again in the
 * same TestItem.
 */
package com.solrivik.toddlerslearningvehicles.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solrivik.toddlerslearningvehicles.R;
import com.solrivik.toddlerslearningvehicles.bean.TestItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One row per vehicle name with its right and wrong counts. order is a sort button's label: the
 * wrong label sorts by wrong count and the right label by right count, most first; any other
 * label sorts by name. A null TestItem gives an empty list.
 */
public class StatsAdapter extends ArrayAdapter<String> {

    /**
     * Kept for getView, which runs only when the list is non-empty, so a null here is never read.
     */
    private final TestItem testItem;

    public StatsAdapter(Context context, TestItem testItem, String order) {
        // Starts with an empty mutable list, so addAll can fill it after sorting.
        super(context, R.layout.row_stats, new ArrayList<>());
        this.testItem = testItem;
        if (testItem == null) {
            return;
        }
        // LinkedHashSet drops titles that appear in both maps and keeps right-map titles first.
        // List.sort is stable, so ties keep that order. With right {Car:2, Bus:0} and wrong
        // {Car:1, Boat:3}, sorting by wrong gives Boat, Car, Bus, and sorting by right gives Car,
        // Bus, Boat.
        Set<String> titles = new LinkedHashSet<>(testItem.getRightAnswer().keySet());
        titles.addAll(testItem.getWrongAnswer().keySet());
        List<String> rows = new ArrayList<>(titles);
        if (order.equals(context.getString(R.string.wrong))) {
            rows.sort(Comparator.comparingInt((String title) -> count(testItem.getWrongAnswer(), title)).reversed());
        } else if (order.equals(context.getString(R.string.right))) {
            rows.sort(Comparator.comparingInt((String title) -> count(testItem.getRightAnswer(), title)).reversed());
        } else {
            rows.sort(String::compareTo);
        }
        addAll(rows);
    }

    /**
     * A title missing from a map counts as 0.
     */
    private static int count(Map<String, Integer> counts, String title) {
        Integer count = counts.get(title);
        return count == null ? 0 : count;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.row_stats, parent, false);
        String title = getItem(position);
        ((TextView) row.findViewById(R.id.stats_title)).setText(title);
        ((TextView) row.findViewById(R.id.stats_right)).setText("" + count(testItem.getRightAnswer(), title));
        ((TextView) row.findViewById(R.id.stats_wrong)).setText("" + count(testItem.getWrongAnswer(), title));
        return row;
    }
}
