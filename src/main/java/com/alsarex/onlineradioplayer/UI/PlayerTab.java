package com.alsarex.onlineradioplayer.UI;

/**
 * A page of MainActivity; told when it becomes the current page.
 */
public interface PlayerTab {
    void onActivated();
}
