/*
 * Shows or hides the 5 GHz enterprise and WPS sections for the security mode that WlanSecurity
 * dispatches.
 */
package com.lorrero.HomeDevice.Activities;

import com.lorrero.HomeDevice.network.SecurityModeVisitor;

class SecurityModeCallback implements SecurityModeVisitor {
    final SecurityModeSelectListener parent;

    SecurityModeCallback(SecurityModeSelectListener parent) {
        this.parent = parent;

    }

    @Override
    public void visitNone() {
        parent.enterpriseSection.setVisible(false);
        parent.wpsSection.setVisible(false);
    }

    /**
     * WEP leaves both sections as they were.
     */
    @Override
    public void visitWep() {
    }

    @Override
    public void visitPrivate() {
        parent.wpsSection.setVisible(true);
        parent.enterpriseSection.setVisible(false);
    }

    @Override
    public void visitEnterprise() {
        parent.enterpriseSection.setVisible(true);
        parent.wpsSection.setVisible(false);
    }
}
