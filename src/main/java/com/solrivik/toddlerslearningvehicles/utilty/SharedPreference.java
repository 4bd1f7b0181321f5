/*
 * Wraps one private SharedPreferences file and reads and writes boolean flags, an integer count
 * and TestItem objects stored as Gson JSON. Each getter re-opens the file and returns a default
 * when the key is absent: true for every boolean flag and 0 for the count. Setters write through
 * apply(), so the disk write happens asynchronously, but later reads in the same process already
 * see the new value. TestItem objects are stored as JSON strings under per-content-type keys. Only
 * TagName.TRANSPORT maps to a key, so any other content type saves nothing and reads back null.
 */
package com.solrivik.toddlerslearningvehicles.utilty;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.solrivik.toddlerslearningvehicles.bean.TestItem;

public class SharedPreference {

    /**
     * Every method opens the preference file through this context, so it must be non-null before
     * any getter or setter is called.
     */
    private Context context;

    /**
     * Key for the transport TestItem JSON, stored in the same file as the flags below.
     */
    private final String preference_transport_key = "transport";

    /**
     * Name of the single preference file that holds every key in this class.
     */
    private final String preference_key = "kidsVehicleApp";
    private final String preference_content_sound = "contentSound";
    private final String preference_test_random = "testRandom";
    private final String preference_content_stats = "contentStats";
    private final String preference_test_sound = "testSound";
    private final String preference_over_all_test_count = "overall_test_count";

    public SharedPreference(Context c) {
        context = c;
    }

    /**
     * Defaults to true, so test sound stays on until a setter first stores false.
     */
    public boolean getTestSoundEnable() {
        SharedPreferences settings = context.getSharedPreferences(preference_key, Context.MODE_PRIVATE);
        return settings.getBoolean(preference_test_sound, true);
    }

    public void setTestSoundEnable(boolean status) {
        final SharedPreferences settings = context.getSharedPreferences(preference_key, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(preference_test_sound, status);
        editor.apply();
    }

    public boolean getContentStatsVisiblity() {
        SharedPreferences settings = context.getSharedPreferences(preference_key, Context.MODE_PRIVATE);
        return settings.getBoolean(preference_content_stats, true);
    }

    public void setContentStatsVisiblity(boolean status) {
        final SharedPreferences settings = context.getSharedPreferences(preference_key, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean(preference_content_stats, status);
        editor.apply();
    }


    /**
     * Reads the testRandom flag, which is true when it has never been stored.
     */
    public boolean getTestQuestionType() {
        SharedPreferences settings = context.getSharedPreferences(preference_key, Context.MODE_PRIVATE);
        return settings.getBoolean(preference_test_random, true);
    }

    public void setTestQuestionType(boolean status) {
        final SharedPreferences settings = context.getSharedPreferences(preference_key, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean(preference_test_random, status);
        editor.apply();

    }

    public boolean getContentSound() {
        SharedPreferences settings = context.getSharedPreferences(preference_key, Context.MODE_PRIVATE);
        return settings.getBoolean(preference_content_sound, true);
    }

    public void setContentSound(boolean status) {
        final SharedPreferences settings = context.getSharedPreferences(preference_key, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean(preference_content_sound, status);
        editor.apply();
    }

    public TestItem getTestItemByKey(String key) {
        SharedPreferences settings;
        TestItem mainObject;


        settings = context.getSharedPreferences(preference_key,
                Context.MODE_PRIVATE);

        Gson gson = new Gson();
        // A missing key yields an empty string, and Gson returns null for empty input, so callers
        // get null until the first save.
        String json = settings.getString(key, "");
        mainObject = gson.fromJson(json, TestItem.class);


        Log.d("Json", "Json=" + json);

        return mainObject;
    }

    public void setTestItemByKey(TestItem mainObject, String key) {
        SharedPreferences settings = context.getSharedPreferences(preference_key,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        Gson gson = new Gson();
        // A null TestItem serialises to the JSON text null, which reads back as a null object.
        String json = gson.toJson(mainObject);


        editor.putString(key, json);
        editor.apply();
    }


    /**
     * Only TRANSPORT has a storage key, and any other contentType falls through and writes
     * nothing.
     */
    public void setTestObject(TestItem testItem, int contentType) {
        switch (contentType) {
            case TagName.TRANSPORT:
                setTestItemByKey(testItem, preference_transport_key);
                break;
        }
    }

    /**
     * Returns null for a non-TRANSPORT type or when no transport item has been saved yet.
     */
    public TestItem getTestObject(int contentType) {

        TestItem testItem = null;
        if (contentType == TagName.TRANSPORT) {
            testItem = getTestItemByKey(preference_transport_key);
        }

        return testItem;
    }

    public int getOverAllTestCount() {
        SharedPreferences settings = context.getSharedPreferences(preference_key, Context.MODE_PRIVATE);
        // Defaults to 0 when no count has been stored.
        return settings.getInt(preference_over_all_test_count, 0);
    }

    /**
     * Overwrites the stored value, so a caller that wants to increment it must read it, add one
     * and write it back.
     */
    public void setOverAllTestCount(int count) {
        final SharedPreferences settings = context.getSharedPreferences(preference_key, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = settings.edit();

        editor.putInt(preference_over_all_test_count, count);
        editor.apply();
    }
}
