// Replacement for the TDS common library (not served here): hides the blue line under a Holo dialog's title.
package com.tds.common.widgets;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

public class HoloThemeHelper {

    public static void fixHoloDialogBlueLine(Dialog dialog) {
        if (dialog.getWindow() == null) {
            return;
        }
        int dividerId = dialog.getContext().getResources().getIdentifier("titleDivider", "id", "android");
        View divider = dividerId == 0 ? null : dialog.getWindow().getDecorView().findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
