/*
 * Wraps a MediaSessionManager.RemoteUserInfo built from package name, pid and uid, and gives the
 * holder value equality based on that info.
 */
package unnamed;

import android.media.session.MediaSessionManager;

import java.util.Objects;

public final class RemoteUserInfoHolder {
    public final MediaSessionManager.RemoteUserInfo userInfo;

    public RemoteUserInfoHolder(String packageName, int pid, int uid) {
        this.userInfo = new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RemoteUserInfoHolder)) {
            return false;
        }
        RemoteUserInfoHolder other2 = (RemoteUserInfoHolder)other;
        // Equality delegates to RemoteUserInfo.equals, so two holders match when their wrapped
        // infos do.
        return this.userInfo.equals(other2.userInfo);
    }

    @Override
    public final int hashCode() {
        // The hash uses the same info as equals, so equal holders hash alike.
        return Objects.hash(this.userInfo);
    }
}
