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
    public final DatabaseRepository dbRepository;
    public final AuthTokenProvider authTokenProvider;
    public final GoogleSignInOptions signInOptions;

    public DriveDao driveDao;

    public final MutableLiveData<List<BackupInfo>> backupInfosLiveData;

    /**
     * Builds sign-in options and a token provider that both request the Drive file scope. The two
     * scope strings must stay the same.
     */
    public GoogleDriveRepository(Context context, DatabaseRepository dbRepository) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dbRepository, "dbRepository");
        this.context = context;
        this.dbRepository = dbRepository;

        // Copies the base sign-in options and adds the Drive file scope.
        GoogleSignInOptions baseOptions = GoogleSignInOptions.l;
        new HashSet<>();
        new HashMap<>();
        Preconditions.checkNotNull(baseOptions);
        HashSet<Scope> scopeSet = new HashSet<>(baseOptions.b);
        Account account = baseOptions.c;
        HashMap extensions = GoogleSignInOptions.m0(baseOptions.i);
        scopeSet.add(GoogleSignInOptions.m);
        // This scope is added on top of the base options' scopes, so existing scopes are kept.
        Scope driveScope = new Scope(1, "https://www.googleapis.com/auth/drive.file");
        Scope[] extraScopes = new Scope[0];
        scopeSet.add(driveScope);
        scopeSet.addAll(Arrays.asList(extraScopes));
        if (scopeSet.contains(GoogleSignInOptions.p)) {
            Scope replacedScope = GoogleSignInOptions.o;
            if (scopeSet.contains(replacedScope)) {
                scopeSet.remove(replacedScope);
            }
        }
        if (baseOptions.d && (account == null || !scopeSet.isEmpty())) {
            scopeSet.add(GoogleSignInOptions.n);
        }
        // The scopes come from a HashSet, so their order in the list is not fixed.
        signInOptions = new GoogleSignInOptions(3, new ArrayList<>(scopeSet), account, baseOptions.d,
                baseOptions.e, baseOptions.f, baseOptions.g, baseOptions.h, extensions, baseOptions.j);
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
