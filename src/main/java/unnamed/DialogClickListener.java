package unnamed;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
	public final int kind;

	public DialogClickListener(int kind) {
		this.kind = kind;
	}

	/**
	 * Both kinds cancel the dialog, and the pressed button is ignored.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// kind 0 serves the password screen, any other kind the sync folder screen
		switch (this.kind) {
			case 0:
				dialog.cancel();
				return;
			default:
				dialog.cancel();
				return;
		}
	}
}
