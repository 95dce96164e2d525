package com.as.common.utils;

import java.util.Hashtable;

/**
 * Preferences of the logged-in user, held for the session.
 */
public class UserPreferences {

    private static final UserPreferences INSTANCE = new UserPreferences();

    private final Hashtable<String, String> values = new Hashtable<String, String>();

    public static UserPreferences getInstance() {
        return INSTANCE;
    }

    /**
     * The key under which this client's preferences are saved.
     */
    public String getOwnerKey() {
        // Falls back to "default" when the user.name property is unset.
        return System.getProperty("user.name", "default");
    }

    /**
     * Saves a value under the preference key for the owner.
     */
    public void saveValue(String ownerKey, String value, String key) {
        // Hashtable rejects null values, so a null value removes the entry instead.
        if (value == null) {
            values.remove(ownerKey + "." + key);
        } else {
            values.put(ownerKey + "." + key, value);
        }
    }

    /**
     * Returns this owner's value for the key, or null.
     */
    public String getValue(String key) {
        // Only values saved under this client's owner key are found here.
        return values.get(getOwnerKey() + "." + key);
    }
}
