/*
 * Callback that receives the AluWiperSwitch whose state changed, together with its new checked
 * state.
 */
package com.lorrero.HomeDevice.AluWidgets;

public interface OnChangedListener {
	void onCheckedChanged(AluWiperSwitch aluWiperSwitch, boolean checkState);
}
