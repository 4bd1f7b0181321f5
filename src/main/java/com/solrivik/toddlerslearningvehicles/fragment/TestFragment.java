/*
 * Runs a picture quiz for the category passed in the arguments. It builds a question list from
 * parallel title, description and image resource arrays, and pairs each question with four
 * distinct image options. It then shows one question at a time, counting only the first tap on
 * each toward per-title right and wrong totals in a persisted TestItem. A correct tap advances to
 * the next question; on the last one the results are saved, an interstitial may be shown, and the
 * right and wrong lists are handed to MainActivity. A stored overall test count, incremented when
 * the view is created, decides whether an interstitial is loaded and later shown.
 */
package com.solrivik.toddlerslearningvehicles.fragment;

import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.solrivik.toddlerslearningvehicles.MainActivity;
import com.solrivik.toddlerslearningvehicles.R;
import com.solrivik.toddlerslearningvehicles.bean.ContentItem;
import com.solrivik.toddlerslearningvehicles.bean.TestItem;
import com.solrivik.toddlerslearningvehicles.utilty.SharedPreference;
import com.solrivik.toddlerslearningvehicles.utilty.TagName;
import com.solrivik.toddlerslearningvehicles.utilty.Utility;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class TestFragment extends Fragment implements View.OnClickListener {

    public static final String POSITION_KEY = "test_postion_key";
    public static final String SHUFFLE_KEY = "test_shuffle_key";
    /**
     * Interstitials are loaded and shown only when the overall test count is a multiple of this,
     * so with 2 they appear on tests 2, 4, 6 and so on.
     */
    public static final int INTERSTATIAL_ADS_DELAY = 2;
    private int position;
    Typeface custom_font;
    boolean testVoice;

    boolean isShuffle;

    List<List<ContentItem>> listOfListanswers;
    List<ContentItem> contentItems;
    /**
     * setView reads options 0 to 3, so this must stay at least 4, and the category must hold at
     * least this many distinct items for the option-drawing loop to finish.
     */
    int numberOfOption = 4;
    /**
     * Shared index into both contentItems and listOfListanswers, which are built in the same order
     * and so stay aligned question by question.
     */
    int currentQuestion;
    ImageView answerImageOne;
    ImageView answerImageTwo;
    ImageView answerImageThree;
    ImageView answerImageFour;
    /**
     * Reset to true by setView for each question, so only the first tap on a question changes the
     * statistics or the right and wrong lists.
     */
    boolean firstSelect;
    SharedPreference preference;

    /**
     * Filled as the quiz runs and passed to MainActivity.showResult after the last question.
     */
    List<ContentItem> wrongItems = new ArrayList<>();
    List<ContentItem> rightItems = new ArrayList<>();

    TextView descOne;
    TextView descTwo;
    TextView descThree;
    TextView descFour;

    String[] titleList;
    String[] descList;
    TypedArray typedArray;
    TextView questionText;
    TestItem testItem;
    private InterstitialAd mInterstitialAd;
    /**
     * Stored count plus one, worked out in onCreateView; it is written back only when a test is
     * completed.
     */
    int overAllTestcount = 0;
    private AdView adView;
    RelativeLayout adsLayout;
    ImageView imgPlay;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Arguments are read before super.onCreate so that position and isShuffle are ready before
        // the view is built.
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt(POSITION_KEY);
            isShuffle = bundle.getBoolean(SHUFFLE_KEY);
        }
        preference = new SharedPreference(getActivity());
        testVoice = preference.getTestSoundEnable();
        if (getActivity() != null)
            custom_font = Typeface.createFromAsset(getActivity().getAssets(), TagName.FONT_NAME_ENGLISH);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test, container, false);
        adsLayout = view.findViewById(R.id.admob_ads);
        findViews(view);
        setListener();
        // The order matters: views must be found before listeners are set, answers are drawn from
        // contentItems, and setTestItem iterates titleList, which getGenerateQuestion fills.
        contentItems = getGenerateQuestion();
        Log.d("Data", "Data=" + contentItems);
        listOfListanswers = getGenerateRandomAnswers();
        Log.d("Answers", "Answers=" + listOfListanswers);
        setTestItem();
        // The replay button speaks the current question's title again, but only when test sound is
        // enabled.
        imgPlay.setOnClickListener(v -> {
            ContentItem content = contentItems.get(currentQuestion);
            if (testVoice)
                if (getActivity() != null)
                    ((MainActivity) getActivity()).speak(content.getTitle());
        });
        setView();
        adView = Utility.loadBannerAd(adsLayout,getActivity());

        if (getActivity() != null) {
            SharedPreference preference = new SharedPreference(getActivity());
            // For example, a stored count of 3 gives 4, and 4 % 2 == 0, so an interstitial is
            // requested now so it has time to load before the test ends.
            overAllTestcount = preference.getOverAllTestCount() + 1;
            if (overAllTestcount % INTERSTATIAL_ADS_DELAY == 0) {
                loadInterAds();
            }
        }
        return view;
    }

    /**
     * Loading is asynchronous and happens only with a connection; mInterstitialAd stays null on
     * failure, so checkCountAndLoadAds just skips showing.
     */
    public void loadInterAds() {
        if (getActivity() != null) {
            if (Utility.isConnectingToInternet(getActivity())) {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(getActivity(), getString(R.string.interstitial_admob_id), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        mInterstitialAd = null;
                    }
                });
            }
        }
    }

    /**
     * Uses the same parity test as onCreateView, so it shows an ad only on tests where one was
     * requested and has finished loading.
     */
    public void checkCountAndLoadAds() {
        if (overAllTestcount % INTERSTATIAL_ADS_DELAY == 0) {
            if (mInterstitialAd != null) {
                // Each callback clears the reference, so a loaded ad is shown at most once whether
                // it displays, is dismissed or fails.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        mInterstitialAd = null;
                    }
                });
                if (getActivity() != null)
                    mInterstitialAd.show(getActivity());
            }
        }
    }


    @Override
    public void onResume() {
        if (adView != null)
            adView.resume();
        // Tells MainActivity whether the quiz is in the foreground, setting it on resume and
        // clearing it on pause.
        if (getActivity() != null)
            ((MainActivity)getActivity()).setTestFragmentValue(true);
        super.onResume();
    }

    @Override
    public void onPause() {
        if (adView != null)
            adView.pause();
        if (getActivity() != null)
            ((MainActivity)getActivity()).setTestFragmentValue(false);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }

    /**
     * Presents currentQuestion: every option is given the wrong selector background, and then the
     * option equal to the question item gets the right one.
     */
    private void setView() {
        firstSelect = true;
        ContentItem contentItem = contentItems.get(currentQuestion);
        List<ContentItem> currentAnswers = listOfListanswers.get(currentQuestion);
        // Each image carries its ContentItem as a tag, which onClick reads back to compare with
        // the current question.
        answerImageOne.setTag(currentAnswers.get(0));
        answerImageTwo.setTag(currentAnswers.get(1));
        answerImageThree.setTag(currentAnswers.get(2));
        answerImageFour.setTag(currentAnswers.get(3));

        questionText.setText("" + contentItem.getTitle());
        descOne.setVisibility(View.GONE);
        descTwo.setVisibility(View.GONE);
        descThree.setVisibility(View.GONE);
        descFour.setVisibility(View.GONE);
        answerImageOne.setBackgroundResource(R.drawable.image_wrong_selector);
        answerImageTwo.setBackgroundResource(R.drawable.image_wrong_selector);
        answerImageThree.setBackgroundResource(R.drawable.image_wrong_selector);
        answerImageFour.setBackgroundResource(R.drawable.image_wrong_selector);

        if (contentItem.equals(currentAnswers.get(0)))
            answerImageOne.setBackgroundResource(R.drawable.image_right_selector);
        else if (contentItem.equals(currentAnswers.get(1))) {
            answerImageTwo.setBackgroundResource(R.drawable.image_right_selector);
        } else if (contentItem.equals(currentAnswers.get(2))) {
            answerImageThree.setBackgroundResource(R.drawable.image_right_selector);
        } else if (contentItem.equals(currentAnswers.get(3))) {
            answerImageFour.setBackgroundResource(R.drawable.image_right_selector);
        }

        // getImage holds a drawable resource id from the typed array, which Picasso loads into
        // each option.
        Picasso.get().load(currentAnswers.get(0).getImage()).into(answerImageOne);
        Picasso.get().load(currentAnswers.get(1).getImage()).into(answerImageTwo);
        Picasso.get().load(currentAnswers.get(2).getImage()).into(answerImageThree);
        Picasso.get().load(currentAnswers.get(3).getImage()).into(answerImageFour);

        // With voice enabled the title is spoken as soon as the question appears; otherwise the
        // replay button is hidden.
        if (testVoice) {
            if (getActivity() != null)
                ((MainActivity) getActivity()).speak(contentItem.getTitle());
        } else
            imgPlay.setVisibility(View.INVISIBLE);
    }

    private void findViews(View view) {
        questionText = view.findViewById(R.id.title_txt);
        descOne = view.findViewById(R.id.txt_desc1);
        descTwo = view.findViewById(R.id.txt_desc2);
        descThree = view.findViewById(R.id.txt_desc3);
        descFour = view.findViewById(R.id.txt_desc4);

        answerImageOne = view.findViewById(R.id.image1);
        answerImageTwo = view.findViewById(R.id.image2);
        answerImageThree = view.findViewById(R.id.image3);
        answerImageFour = view.findViewById(R.id.image4);
        imgPlay = view.findViewById(R.id.img_test_play);
        questionText.setTypeface(custom_font);
        descOne.setTypeface(custom_font);
        descTwo.setTypeface(custom_font);
        descThree.setTypeface(custom_font);
        descFour.setTypeface(custom_font);

    }

    private void setListener() {
        answerImageOne.setOnClickListener(this);
        answerImageTwo.setOnClickListener(this);
        answerImageThree.setOnClickListener(this);
        answerImageFour.setOnClickListener(this);
    }


    /**
     * Builds one ContentItem per index, so title i, description i and image i describe the same
     * item; getResourceId returns -1 if an image entry has none.
     */
    private List<ContentItem> getGenerateQuestion() {
        if (position == TagName.TRANSPORT) {
            if (getActivity() != null) {
                titleList = getActivity().getResources().getStringArray(R.array.transport_title);
                descList = getActivity().getResources().getStringArray(R.array.transport_desc);
                typedArray = getActivity().getResources().obtainTypedArray(R.array.transport_image);
            }
        }

        List<ContentItem> contentItems = new ArrayList<>();
        // Relies on the arrays set above, which only the TRANSPORT position fills.
        for (int i = 0; i < titleList.length; i++) {
            ContentItem contentItem = new ContentItem();
            contentItem.setTitle(titleList[i]);
            contentItem.setDesc(descList[i]);
            contentItem.setImage(typedArray.getResourceId(i, -1));
            contentItems.add(contentItem);
        }
        // The typed array is recycled once all ids have been read, so it must not be used after
        // this line.
        typedArray.recycle();
        if (isShuffle)
            Collections.shuffle(contentItems);
        return contentItems;
    }

    /**
     * Returns one option list per question, in question order. With 10 questions, each list starts
     * with its correct item, draws indexes 0 to 9 until it holds 4 distinct items, and is then
     * shuffled so the answer's slot varies.
     */
    private List<List<ContentItem>> getGenerateRandomAnswers() {
        List<List<ContentItem>> listOfAnswers = new ArrayList<>();
        int totalQuestion = contentItems.size();
        Log.e("Size", "=" + totalQuestion);
        for (int i = 0; i < totalQuestion; i++) {
            // Each question's options: the correct item plus distinct random items, shuffled
            List<ContentItem> currentAnswerList = new ArrayList<>();
            ContentItem correctAnswer = contentItems.get(i);
            currentAnswerList.add(correctAnswer);
            Log.e("listOfAnswers", "=" + String.valueOf(correctAnswer));
            while (currentAnswerList.size() < numberOfOption) {
                Random random = new Random();
                int randomInt = random.nextInt(totalQuestion);
                Log.e("random", "=" + randomInt);
                ContentItem content = contentItems.get(randomInt);
                // Candidates already in the list, including the correct answer, are skipped, so
                // the four options are distinct by equals.
                if (!currentAnswerList.contains(content)) {
                    currentAnswerList.add(content);
                }
            }
            Collections.shuffle(currentAnswerList);
            listOfAnswers.add(currentAnswerList);
        }
        return listOfAnswers;
    }

    /**
     * Loads the saved statistics for this category; if none exist, it starts with right and wrong
     * counts of 0 for every title and a total test count of 0.
     */
    private void setTestItem() {
        testItem = new SharedPreference(getActivity()).getTestObject(position);

        if (testItem == null) {
            testItem = new TestItem();
            for (String s : titleList) {
                testItem.addrightAnswer(s, 0);
                testItem.addwrongAnswer(s, 0);
            }
            testItem.setTotalTest(0);
        }
    }

    /**
     * Maps the tapped view to the ContentItem stored in its tag; any other view leaves clickedItem
     * null.
     */
    @Override
    public void onClick(View v) {
        Log.d("View", "=" + v.getId());
        ContentItem clickedItem = null;
        switch (v.getId()) {
            case R.id.image1:
                clickedItem = (ContentItem) answerImageOne.getTag();
                break;
            case R.id.image2:
                clickedItem = (ContentItem) answerImageTwo.getTag();
                break;
            case R.id.image3:
                clickedItem = (ContentItem) answerImageThree.getTag();
                break;
            case R.id.image4:
                clickedItem = (ContentItem) answerImageFour.getTag();
                break;
        }
        if (clickedItem != null) {
            if (contentItems.get(currentQuestion).equals(clickedItem)) {
                Log.d("Currect answer", "Currect answer");


                // On a correct first tap the right count for the title goes up by one, for example
                // 2 becomes 3. If the title has no right entry, its wrong entry is set to 0 and
                // counting starts from 0.
                if (firstSelect) {
                    Integer countValue = testItem.getRightAnswer().get(clickedItem.getTitle());
                    if (countValue == null) {
                        Log.e("---Null", "Null");
                        testItem.addwrongAnswer(contentItems.get(currentQuestion).getTitle(), 0);
                        countValue = 0;
                    }
                    testItem.addrightAnswer(clickedItem.getTitle(), countValue + 1);

                    firstSelect = false;

                    rightItems.add(clickedItem);
                }

                // After a correct tap on the final question the test is complete: the total test
                // count goes up, the statistics and overall count are saved, an interstitial may
                // be shown, and MainActivity shows the results.
                if (contentItems.size() - 1 == currentQuestion) {
                    testItem.setTotalTest(testItem.getTotalTest() + 1);
                    SharedPreference preference = new SharedPreference(getActivity());
                    preference.setTestObject(testItem, position);
                    Log.e("r===", "" + rightItems);
                    Log.e("w===", "" + wrongItems);

                    preference.setOverAllTestCount(overAllTestcount);
                    checkCountAndLoadAds();

                    if (getActivity() != null)
                        ((MainActivity) getActivity()).showResult(rightItems, wrongItems);
                } else {
                    // A correct tap on any other question moves on; setView resets firstSelect for
                    // the next one.
                    currentQuestion = currentQuestion + 1;
                    setView();
                }
            } else {
                // A wrong first tap counts against the question's title, not the tapped option's.
                // The question stays on screen, and a later correct tap still advances it but is
                // not counted as right.
                if (firstSelect) {
                    Integer countValue = testItem.getWrongAnswer().get(contentItems.get(currentQuestion).getTitle());
                    if (countValue == null) {
                        Log.e("---Null", "Null");
                        testItem.addwrongAnswer(contentItems.get(currentQuestion).getTitle(), 0);
                        countValue = 0;
                    }
                    testItem.addwrongAnswer(contentItems.get(currentQuestion).getTitle(), countValue + 1);

                    firstSelect = false;
                    wrongItems.add(contentItems.get(currentQuestion));
                }


                // Spoken on every wrong tap, not only the first.
                if (testVoice)
                    if (getActivity() != null)
                        ((MainActivity) getActivity()).speak("wrong");
                Log.d("wrong answer", "wrong answer");

            }
        } else {
            // Reached when the tapped view carried no ContentItem tag.
            Log.d("Null", "Null");
        }


    }
}
