package com.lorrero.HomeDevice.Activities;

import com.lorrero.HomeDevice.network.SecurityModeVisitor;

/**
 * Applies a security mode to the two sections held by the listener.
 */
class SecurityModeCallback implements SecurityModeVisitor {
    final SecurityModeSelectListener parent;

    SecurityModeCallback(SecurityModeSelectListener parent) {
        this.parent = parent;

    }

    @Override
    public void visitNone() {
        parent.keySection.setVisible(false);
        parent.wpaSection.setVisible(false);
    }

    @Override
    public void visitWep() {
    }

    @Override
    public void visitPrivate() {
        parent.wpaSection.setVisible(true);
        parent.keySection.setVisible(false);
    }

    @Override
    public void visitEnterprise() {
        parent.keySection.setVisible(true);
        parent.wpaSection.setVisible(false);
    }
}
