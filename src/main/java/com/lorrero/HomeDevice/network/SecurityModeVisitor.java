/*
 * Callbacks, one for each Wi-Fi security mode, chosen by WlanSecurity.accept.
 */
package com.lorrero.HomeDevice.network;

public interface SecurityModeVisitor {

	public void visitNone();
	
	public void visitWep();

	public void visitPrivate();

	public void visitEnterprise();
}
