/*
 * Binds the primary and secondary RADIUS server, port and password fields to status data and to
 * the config request. All six values pass through as text.
 */
package com.lorrero.HomeDevice.Activities;

import android.view.View;
import android.widget.TableLayout;

import com.lorrero.HomeDevice.AluWidgets.EditAttribute;
import com.lorrero.HomeDevice.Getable.WlanStatusData;
import com.lorrero.HomeDevice.Postable.ConfigWiFi;
import com.lorrero.HomeDevice.R;

class WpaEnterpriseSection implements WifiConfigSection {
    final WifiModifySections sections;
    /**
     * This layout is shown or hidden as one unit by setVisible.
     */
    private TableLayout enterpriseLayout;
    private EditAttribute serverEdit;
    private EditAttribute portEdit;
    private EditAttribute passwordEdit;
    private EditAttribute server2Edit;
    private EditAttribute port2Edit;
    private EditAttribute password2Edit;

    public WpaEnterpriseSection(WifiModifySections sections) {
        this.sections = sections;

        enterpriseLayout = (TableLayout) sections.page.findViewById(R.id.layout_wpa_ent);
        serverEdit = (EditAttribute) sections.page.findViewById(R.id.wpaEnt_server);
        portEdit = (EditAttribute) sections.page.findViewById(R.id.wpaEnt_port);
        passwordEdit = (EditAttribute) sections.page.findViewById(R.id.wpaEnt_password);
        server2Edit = (EditAttribute) sections.page.findViewById(R.id.wpaEnt_server2);
        port2Edit = (EditAttribute) sections.page.findViewById(R.id.wpaEnt_port2);
        password2Edit = (EditAttribute) sections.page.findViewById(R.id.wpaEnt_password2);
    }

    /**
     * Ports are copied as strings, with no range or format check, so this always reports Success.
     */
    @Override
    public SaveResult collectConfig(ConfigWiFi configWiFi) {
        configWiFi.radius_ser = serverEdit.getValue();
        configWiFi.radius_port = portEdit.getValue();
        configWiFi.radius_ser2 = server2Edit.getValue();
        configWiFi.radius_port2 = port2Edit.getValue();
        configWiFi.radius_pwd = passwordEdit.getValue();
        configWiFi.radius_pwd2 = password2Edit.getValue();
        return SaveResult.Success;
    }

    @Override
    public void showStatus(WlanStatusData data) {
        // Uses setValue here, while the other sections use setText, for fields of the same widget
        // type.
        serverEdit.setValue(data.radiusServerIp);
        portEdit.setValue(data.radiusPort);
        passwordEdit.setValue(data.radiusPassword);

        // The secondary server uses its own status fields. If these hold no data, the secondary
        // fields show whatever setValue puts in for them.
        server2Edit.setValue(data.X_ASB_COM_radiusServerIp2);
        port2Edit.setValue(data.X_ASB_COM_radiusPort2);
        password2Edit.setValue(data.X_ASB_COM_radiusPassword2);
    }

    @Override
    public void setVisible(boolean visible) {
        enterpriseLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
