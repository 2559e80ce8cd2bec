package com.lorrero.HomeDevice.AluWidgets;

import android.view.View;

/**
 * Receives a group's position and the tapped delete button view once the user has confirmed the
 * deletion.
 */
public interface ItemActionListener {
    public void onItemDelete(int position, View v);
}
