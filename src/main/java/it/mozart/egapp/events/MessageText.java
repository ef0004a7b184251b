/*
 * Wraps one message string that is set at construction and returned by getText().
 */
package it.mozart.egapp.events;

public class MessageText {

    private String message;

    public MessageText(String text) {
        this.message = text;
    }

    public String getText() {
        return message;
    }

}
