/*
 * Exposes a channel name and id through getters, and nothing in the class assigns them.
 */
package com.cyrodex.recipes.model.recipe;

public class Channel {

    private String ChannelName;
    private int Id;

    Channel() {

    }

    public String getChannelName() {
        return ChannelName;
    }

    public int getId() {
        return Id;
    }
}
