/*
 * Captures a task owner and a timestamp, so that running it later calls owner.runAt with that
 * timestamp.
 */
package unnamed;

public final class OwnerTimeTask implements Runnable {
	public final TaskOwner owner;
	public final long timestamp;
	public OwnerTimeTask(TaskOwner owner, long timestamp) {
		this.owner = owner;
		this.timestamp = timestamp;
	}

	@Override
	public void run() {
		this.owner.runAt(this.timestamp);
	}
}
