/*
 * The outcome that a config section reports when asked to save.
 */
package com.lorrero.HomeDevice.Activities;

public enum SaveResult {
    Success, Failure
}
