/*
 * Callback contract for content screen controls: play a word, step by position, toggle sound.
 */
package com.solrivik.toddlerslearningvehicles.listener;

public interface ContentActionListener {


    void onPlayClick(String word);

    void onNextClick(int position);

    void onPreviousClick(int position);

    void onSoundButtonClick(boolean enable);
}
