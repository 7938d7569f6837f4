package com.lori.common;

/**
 * What the host Activity asks of the game: whether a game UI is up, the Back key, and the
 * platform's switch-account action.
 */
public interface GameListener {

    boolean isHasUI();

    void setAndroidBackListener();

    void switchAccountBack();

}
