/*
 * A checked exception with an optional message, which AudioRecordManager throws when the platform
 * recorder fails to initialize.
 */
package com.talvovan.mobile.ui.state.menu.controller;

public class AudioInitFailException extends Exception {
    public AudioInitFailException() {
    }

    public AudioInitFailException(String message) {
        super(message);
    }
}
