package com.cylabex.android.model;

/** A user's account, pushed once under his nickname. */
public class Account {

    private String email;

    /**
     * Firebase needs this no-argument constructor to read snapshots back into the class.
     */
    public Account() {
    }

    public Account(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
