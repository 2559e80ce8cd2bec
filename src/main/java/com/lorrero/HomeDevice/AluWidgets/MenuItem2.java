/*
 * Holds one menu entry's title, target activity, icon and background; the two-argument constructor
 * passes 0 for both icon and background, so an entry built with it has neither.
 */
package com.lorrero.HomeDevice.AluWidgets;

/**
 * One menu row: its title string, the activity it opens (null shows the "not support for now"
 * toast), its icon drawable and its background colour resource (0 for none).
 */
public class MenuItem2 {
	public int titleId;
	public Class<?> activityClass;
	public int iconId;
	public int backgroundColor;

	public MenuItem2(int titleId, Class<?> activityClass) {
		this(titleId, activityClass, 0, 0);
	}

	public MenuItem2(int titleId, Class<?> activityClass, int iconId, int backgroundColor) {
		this.titleId = titleId;
		this.activityClass = activityClass;
		this.iconId = iconId;
		this.backgroundColor = backgroundColor;
	}
}
