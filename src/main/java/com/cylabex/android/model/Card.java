package com.cylabex.android.model;

/** A user's card number, pushed once under "<nickname>:card". */
public class Card {

    private String cardNumber;

    /**
     * Firebase needs this no-argument constructor to read snapshots back into the class.
     */
    public Card() {
    }

    public Card(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardNumber() {
        return cardNumber;
    }
}
