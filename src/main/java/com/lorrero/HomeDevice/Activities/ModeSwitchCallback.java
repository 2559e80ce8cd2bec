package com.lorrero.HomeDevice.Activities;

import com.lorrero.HomeDevice.network.SecurityModeVisitor;

/**
 * Shows the panels for one security mode. Each visit sets all four panels, so nothing left visible
 * by the previous mode stays on screen.
 */
class ModeSwitchCallback implements SecurityModeVisitor {
    final Wifi2GModeListener owner;

    ModeSwitchCallback(Wifi2GModeListener owner) {
        this.owner = owner;
    }

    @Override
    public void visitNone() {
        owner.ssidPanel.setVisible(false);
        owner.keyPanel.setVisible(false);
        owner.wpaPanel.setVisible(false);
        owner.wpsPanel.setVisible(false);
    }

    @Override
    public void visitWep() {
        owner.ssidPanel.setVisible(true);
        owner.wpaPanel.setVisible(false);
        owner.keyPanel.setVisible(false);
        owner.wpsPanel.setVisible(false);
    }

    @Override
    public void visitPrivate() {
        owner.wpaPanel.setVisible(true);
        owner.wpsPanel.setVisible(true);
        owner.ssidPanel.setVisible(false);
        owner.keyPanel.setVisible(false);
    }

    @Override
    public void visitEnterprise() {
        owner.keyPanel.setVisible(true);
        owner.wpsPanel.setVisible(true);
        owner.ssidPanel.setVisible(false);
        owner.wpaPanel.setVisible(false);
    }
}
