package com.ixridor.adformtrackingsdk.interfaces;

import java.util.HashMap;

/**
 * Extra keys sent with an event.
 */
public interface CustomParams {
    HashMap<String, Object> getParams();
}
