package unnamed;

import android.accounts.Account;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import com.google.android.gms.common.internal.Preconditions;
import com.mellabex.costtrack.android.data.backup.BackupInfo;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class GoogleDriveRepository {

    public final Context context;
    public final RealmHolder dbRepository;
    public final AuthTokenProvider authTokenProvider;
    public final GoogleSignInOptions signInOptions;

    public DriveDao driveDao;

    public final MutableLiveData<List<BackupInfo>> backupInfosLiveData;

    /**
     * Builds sign-in options and a token provider that both request the Drive file scope. The two
     * scope strings must stay the same.
     */
    public GoogleDriveRepository(Context context, RealmHolder dbRepository) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dbRepository, "dbRepository");
        this.context = context;
        this.dbRepository = dbRepository;

        // The default sign-in options with the e-mail and the Drive file scope.
        signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.file")).build();
        Context appContext = context.getApplicationContext();

        Set<String> scopes = Collections.singleton("https://www.googleapis.com/auth/drive.file");
        ListUtils.checkArgument(scopes != null && !scopes.isEmpty());
        String scopeString = "oauth2: ";
        StringBuilder sb = new StringBuilder(scopeString);
        String separator = String.valueOf(' ');
        Objects.requireNonNull(separator);
        Iterator iterator = scopes.iterator();
        StringBuilder stringBuilder = new StringBuilder();
        // Appending to a StringBuilder never throws IOException. The catch only exists because of
        // the Appendable signature.
        try {
            if (iterator.hasNext()) {
                Object object = iterator.next();
                Objects.requireNonNull(object);
                ((Appendable) stringBuilder).append(object instanceof CharSequence ? (CharSequence) object : object.toString());
                // The separator goes only between items, so a single scope leaves no trailing
                // space.
                while (iterator.hasNext()) {
                    ((Appendable) stringBuilder).append(separator);
                    object = iterator.next();
                    Objects.requireNonNull(object);
                    ((Appendable) stringBuilder).append(object instanceof CharSequence ? (CharSequence) object : object.toString());
                }
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        sb.append(stringBuilder.toString());
        scopeString = sb.toString();
        authTokenProvider = new AuthTokenProvider(appContext, scopeString);

        backupInfosLiveData = new MutableLiveData<>();
    }
}
