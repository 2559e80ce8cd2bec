/*
 * Switches the four security panels of the 2.4 GHz form for each security mode. Every visit sets
 * all four panels, so no panel keeps its visibility from an earlier mode.
 */
package com.lorrero.HomeDevice.Activities;

import com.lorrero.HomeDevice.network.SecurityModeVisitor;

class ModeSwitchCallback implements SecurityModeVisitor {
    final Wifi2GModeListener owner;

    ModeSwitchCallback(Wifi2GModeListener owner) {
        this.owner = owner;
    }

    /**
     * No security: all four panels are hidden.
     */
    @Override
    public void visitNone() {
        owner.wepPanel.setVisible(false);
        owner.enterprisePanel.setVisible(false);
        owner.wpsPanel.setVisible(false);
        owner.wpaPanel.setVisible(false);
    }

    /**
     * WEP shows only the WEP panel.
     */
    @Override
    public void visitWep() {
        owner.wepPanel.setVisible(true);
        owner.wpsPanel.setVisible(false);
        owner.enterprisePanel.setVisible(false);
        owner.wpaPanel.setVisible(false);
    }

    /**
     * Personal mode shows the WPS panel and the WPA panel together.
     */
    @Override
    public void visitPrivate() {
        owner.wpsPanel.setVisible(true);
        owner.wpaPanel.setVisible(true);
        owner.wepPanel.setVisible(false);
        owner.enterprisePanel.setVisible(false);
    }

    /**
     * Enterprise mode shows the RADIUS panel together with the WPA panel, and hides WPS.
     */
    @Override
    public void visitEnterprise() {
        owner.enterprisePanel.setVisible(true);
        owner.wpaPanel.setVisible(true);
        owner.wepPanel.setVisible(false);
        owner.wpsPanel.setVisible(false);
    }
}
