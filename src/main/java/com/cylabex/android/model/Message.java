package com.cylabex.android.model;

/** A chat message to the administration, pushed under MainActivity.MESSAGES_CHILD. */
public class Message {

    private String text;
    private String name;

    /**
     * Firebase needs this no-argument constructor when the chat list reads messages back.
     */
    public Message() {
    }

    public Message(String text, String name) {
        this.text = text;
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public String getName() {
        return name;
    }
}
