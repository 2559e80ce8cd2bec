/*
 * Empty class with no fields, methods or constructors of its own.
 */
package com.lorrero.HomeDevice.Activities;

class PlaceholderHolder {
}
