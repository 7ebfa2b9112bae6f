// Replacement for the TDS common library (not served here): the dialog fragment base of the payment dialog.
package com.tds.common.widgets.dialog;

import android.app.DialogFragment;

public class SafeDialogFragment extends DialogFragment {
}
