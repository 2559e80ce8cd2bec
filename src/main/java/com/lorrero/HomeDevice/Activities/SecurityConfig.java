/*
 * Holds one choice from the security spinner: the auth mode, WPA version and encryption mode.
 * Equality compares as many of these fields as the current mode uses.
 */
package com.lorrero.HomeDevice.Activities;

class SecurityConfig {
    public String authMode;
    public String wpaVersion;
    public String encryptMode;
    final Wifi5GModifyPage page;

    public SecurityConfig(Wifi5GModifyPage page, String authMode,
                          String wpaVersion, String encryptMode) {
        this.page = page;
        this.authMode = authMode;
        this.wpaVersion = wpaVersion;
        this.encryptMode = encryptMode;
    }

    /**
     * Expects a SecurityConfig argument. How many fields are compared depends on this object's
     * values. For example, with "WPAand11i" the configs (x, "WPAand11i", "AES") and (x,
     * "WPAand11i", "TKIP") count as equal.
     */
    @Override
    public boolean equals(Object o) {
        SecurityConfig other = (SecurityConfig) o;

        if (authMode.equals("None")) {
            return authMode.equals(other.authMode);
        } else if (wpaVersion.equals("WPAand11i")) {
            return authMode.equals(other.authMode) && wpaVersion.equals(other.wpaVersion);
        } else {
            return authMode.equals(other.authMode) && wpaVersion.equals(other.wpaVersion)
                    && encryptMode.equals(other.encryptMode);
        }
    }
}
