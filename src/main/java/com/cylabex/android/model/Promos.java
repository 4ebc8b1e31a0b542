package com.cylabex.android.model;

/** A friend who signed up with a user's promo, pushed under "<promo>:promos". */
public class Promos {

    private String email;

    /**
     * Firebase needs this no-argument constructor when StructureActivity reads referrals back.
     */
    public Promos() {
    }

    public Promos(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
