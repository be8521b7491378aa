package unnamed;

import android.view.View;

/** The exit dialog's buttons: kind 0 (Cancel) closes the dialog, kind 1 (Exit) also closes the app's screen. */
public final class ExitAppClickListener implements View.OnClickListener {
    public final ExitAppDialogFragment dialog;
    public final byte kind;

    public ExitAppClickListener(ExitAppDialogFragment dialog, byte kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (kind == 1) {
            dialog.requireActivity().finish();
        }
    }
}
