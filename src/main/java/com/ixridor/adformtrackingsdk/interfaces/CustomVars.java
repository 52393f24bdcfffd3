package com.ixridor.adformtrackingsdk.interfaces;

/**
 * An event as it goes out in the custom events file, and as it is found again to be deleted.
 */
public interface CustomVars {
    long getId();

    String getEventName();

    long getLogTime();

    int getValueToSum();

    String getUi();
}
