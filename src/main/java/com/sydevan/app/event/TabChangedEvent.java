package com.sydevan.app.event;

/**
 * Asks HomeActivity to show the tab at this index.
 */
public class TabChangedEvent {

    private final int tab;

    public TabChangedEvent(int tab) {
        this.tab = tab;
    }

    public int getTab() {
        return tab;
    }
}
