/*
 * Runs the app's single activity. Each screen is a fragment placed in main_container, and every
 * screen after the first goes onto the back stack, so back returns to the screen before it.
 * Fragments call back through the two listener interfaces and the public methods, and positions
 * and answer lists become fragment arguments. Moving between cards redraws the ContentFragment
 * already shown instead of opening a new one. Speech works only between onCreate, which creates
 * the engine, and onDestroy, which shuts it down.
 */
package com.solrivik.toddlerslearningvehicles;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.solrivik.toddlerslearningvehicles.bean.ContentItem;
import com.solrivik.toddlerslearningvehicles.fragment.ContentFragment;
import com.solrivik.toddlerslearningvehicles.fragment.HomeFragment;
import com.solrivik.toddlerslearningvehicles.fragment.ResultFragment;
import com.solrivik.toddlerslearningvehicles.fragment.SettingsFragment;
import com.solrivik.toddlerslearningvehicles.fragment.StatsFragment;
import com.solrivik.toddlerslearningvehicles.fragment.TestFragment;
import com.solrivik.toddlerslearningvehicles.listener.ContentActionListener;
import com.solrivik.toddlerslearningvehicles.listener.MenuItemClickListener;
import com.solrivik.toddlerslearningvehicles.utilty.SharedPreference;
import com.solrivik.toddlerslearningvehicles.utilty.TagName;
import com.solrivik.toddlerslearningvehicles.utilty.Utility;

import java.util.List;
import java.util.Locale;

/**
 * Hosts every screen in one fragment container, starting with HomeFragment, and owns the
 * TextToSpeech that speaks the names.
 */
public class MainActivity extends AppCompatActivity implements MenuItemClickListener, ContentActionListener {

    /**
     * Assigned in onCreate and shut down in onDestroy; speak depends on it, so it must not be
     * called before onCreate.
     */
    private TextToSpeech textToSpeech;
    /**
     * Set by the test screen through setTestFragmentValue; showResult reads it to decide whether a
     * test entry is on top of the back stack.
     */
    private boolean isTestFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The engine starts asynchronously; US English is set only after it reports success, and
        // otherwise the engine keeps its default language.
        textToSpeech = new TextToSpeech(this, status -> {
            if (status == TextToSpeech.SUCCESS)
                textToSpeech.setLanguage(Locale.US);
        });
        // On a restore, the fragment manager rebuilds the saved screens and back stack by itself,
        // and adding HomeFragment again would put a second home under them.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.main_container, new HomeFragment()).commit();
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy so the speech engine connection does not outlive the
        // activity.
        textToSpeech.shutdown();
        super.onDestroy();
    }

    public void speak(String text) {
        // QUEUE_FLUSH cuts off anything still being spoken, so quick taps say only the latest
        // word; the text also serves as the utterance id.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, text);
    }

    /**
     * Every screen change goes through here. Arguments may be null, and each replace is added to
     * the back stack so back undoes it. The commit runs later on the main looper, not immediately.
     */
    private void open(Fragment fragment, Bundle arguments) {
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment)
                .addToBackStack(null).commit();
    }

    public void loadContent() {
        onMenuItemClick(TagName.TRANSPORT);
    }

    @Override
    public void onMenuItemClick(int position) {
        // Passing no arguments means the card screen starts at position 0, the field's default.
        open(new ContentFragment(), null);
    }

    @Override
    public void onTestClick(int position) {
        Bundle arguments = new Bundle();
        arguments.putInt(TestFragment.POSITION_KEY, position);
        // The question-type setting is read each time a test starts, so a change in settings
        // applies from the next test.
        arguments.putBoolean(TestFragment.SHUFFLE_KEY, new SharedPreference(this).getTestQuestionType());
        open(new TestFragment(), arguments);
    }

    public void onStatsClick(int position) {
        Bundle arguments = new Bundle();
        arguments.putInt(StatsFragment.POSITION_KEY, position);
        open(new StatsFragment(), arguments);
    }

    public void showSettings() {
        open(new SettingsFragment(), null);
    }

    public void setTestFragmentValue(boolean isTestFragment) {
        this.isTestFragment = isTestFragment;
    }

    /**
     * Takes the finished test off the back stack, so that back from the results returns home.
     */
    public void showResult(List<ContentItem> right, List<ContentItem> wrong) {
        // popBackStack is queued before the commit below and runs first, so the result screen
        // replaces whatever lay under the test.
        if (isTestFragment)
            getSupportFragmentManager().popBackStack();
        Bundle arguments = new Bundle();
        // The lists become ContentItem arrays because a Bundle holds Parcelable arrays; these
        // arguments are parceled with the fragment state and rebuilt on restore.
        arguments.putParcelableArray(ResultFragment.RIGHT_ANSWER_KEY, right.toArray(new ContentItem[0]));
        arguments.putParcelableArray(ResultFragment.WRONG_ANSWER_KEY, wrong.toArray(new ContentItem[0]));
        open(new ResultFragment(), arguments);
    }

    @Override
    public void onPlayClick(String word) {
        speak(word);
    }

    @Override
    public void onNextClick(int position) {
        showCard(position + 1);
    }

    @Override
    public void onPreviousClick(int position) {
        showCard(position - 1);
    }

    /**
     * Next and previous move one step. The step is dropped unless a ContentFragment is shown and
     * the new position is inside the title array: previous on the first card asks for -1, and the
     * card stays.
     */
    private void showCard(int position) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_container);
        if (fragment instanceof ContentFragment && position >= 0
                && position < getResources().getStringArray(R.array.transport_title).length)
            ((ContentFragment) fragment).showItem(position);
    }

    @Override
    public void onSoundButtonClick(boolean enable) {
        // This only stores the choice; ContentFragment updates its own label and reads the setting
        // again for each card.
        new SharedPreference(this).setContentSound(enable);
    }

    public void showAboutPage() {
        // Stays empty if the package info cannot be read, so the dialog still opens.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(getString(R.string.version, version) + "\n" + getString(R.string.about_text))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    private String storeAddress() {
        // The store_url string with the package name appended. Share and rating both use it, so
        // they point at the same page.
        return getString(R.string.store_url) + getPackageName();
    }

    public void appShare() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text) + " " + storeAddress());
        // Wrapped in a chooser so the user picks the app to share with each time.
        startActivity(Intent.createChooser(share, getString(R.string.share)));
    }

    public void moreApps() {
        Utility.openBrowser(this, getString(R.string.more_apps_url));
    }

    public void appRating() {
        Utility.openBrowser(this, storeAddress());
    }
}
