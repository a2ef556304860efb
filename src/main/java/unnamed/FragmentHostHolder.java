/*
 * Holds an activity's host callbacks; notifyHostReady calls T() on the host's e member.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

public final class FragmentHostHolder {
	public final FragmentHostCallback<?> host;

	public FragmentHostHolder(FragmentActivity.HostCallbacks host) {
		this.host = host;
	}

	public void notifyHostReady() {
		host.e.T();
	}
}
