/*
 * Gate the restart button checks before it relaunches the app.
 */
package com.lorrero.HomeDevice.network;

public interface RestartCondition {
	boolean canRestart();
}
