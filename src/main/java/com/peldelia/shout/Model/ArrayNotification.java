package com.peldelia.shout.Model;

/**
 * One element of UserNotificationResponse's "data" list.
 */
public class ArrayNotification {
    /**
     * Gson fills this field from the "notification" key; it stays null when the key is absent.
     */
    private String notification;

    public String getNotification() {
        return notification;
    }
}
