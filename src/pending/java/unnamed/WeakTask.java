/*
 * Callback that holds its EditText (kind 0) or Refreshable (kind 1) only weakly, so the target can
 * be collected while the task is pending.
 */
package unnamed;

import android.widget.EditText;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class WeakTask extends TaskCallback {
	public final byte kind;
	public final WeakReference target;

	public WeakTask(EditText text) {
		this.kind = 0;
		this.target = new WeakReference<>(text);
	}

	public WeakTask(Refreshable target) {
		this.kind = 1;
		this.target = new WeakReference<>(target);
	}

	@Override
	public void onFailure() {
		// A kind 0 task does nothing on failure; a kind 1 task refreshes its target only if that
		// target still exists.
		switch (kind) {
			default:
				return;
			case 1: {
				Refreshable refreshable = (Refreshable) this.target.get();
				if (refreshable != null) refreshable.refresh();
			}
		}
	}

	@Override
	public final void onSuccess() {
		byte kind = this.kind;
		Reference target = this.target;
		switch (kind) {
			case 0:
				// Passes the EditText even when the weak reference has already been cleared.
				EditTextHelper.update((EditText) target.get(), 1);
				return;
			default:
				Refreshable refreshable = (Refreshable) target.get();
				if (refreshable != null) refreshable.refresh();
		}
	}
}
