/*
 * Holds only an immutable code string, the value events and filters compare on.
 */
package com.normetec.prismandroid.model.evenements;

public class Nature {

    private final String code;

    public Nature(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
