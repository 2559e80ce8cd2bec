/*
 * Switches the WAN edit page's layouts to match the mode spinner position.
 */
package com.lorrero.HomeDevice.Activities;

import android.view.View;
import android.widget.AdapterView;

class WanModeSelectListener implements AdapterView.OnItemSelectedListener {
    final WanModifyPage wanPage;
    WanModeSelectListener(WanModifyPage page) {
        wanPage = page;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // Position 0 hides both the static-IP and PPPoE layouts. Position 1 shows only static IP
        // and fills it through showStaticIp. Position 2 shows only PPPoE and fills it through
        // showPppoe. Any other position leaves visibility unchanged.
        switch(pos) {
            case 0:
                wanPage.staticIpLayout.setVisibility(View.GONE);
                wanPage.pppoeLayout.setVisibility(View.GONE);
                return;
            case 1:
                wanPage.staticIpLayout.setVisibility(View.VISIBLE);
                wanPage.pppoeLayout.setVisibility(View.GONE);
                wanPage.showStaticIp();
                return;
            case 2:
                wanPage.staticIpLayout.setVisibility(View.GONE);
                wanPage.pppoeLayout.setVisibility(View.VISIBLE);
                wanPage.showPppoe();
                return;
            default:
                return;
        }
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
