/*
 * Used as a restart condition. Each canRestart call sends the page's password config to the device
 * and allows the restart only on result 0; any other result shows a failure toast.
 */
package com.lorrero.HomeDevice.Activities;

import com.lorrero.HomeDevice.net.HttpApiHolder;
import com.lorrero.HomeDevice.network.RestartCondition;
import com.lorrero.HomeDevice.util.AluUtils;

class PasswordSetter implements RestartCondition {
    final PasswordPage passwordPage;

    PasswordSetter(PasswordPage p) {
        this.passwordPage = p;
    }

    public boolean canRestart() {
        int res = HttpApiHolder.getInstance().configPassword(this.passwordPage.config);
        if (res == 0) {
            return true;
        }
        AluUtils.showToast("Set password failed", this.passwordPage.context);
        return false;
    }
}
