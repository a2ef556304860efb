/*
 * The fragment first sends the user to PasswordActivity: straight away when no PIN is saved,
 * otherwise after a choice between changing it and turning it off. The activity's result decides
 * whether the fragment stays. Only an OK result with add_recovery_email true keeps its e-mail
 * layout; any other result goes back. The keyboard action on the field goes to
 * EditorActionHandler, and submit() saves the trimmed text and leaves.
 */
package com.mellabex.costtrack.android.view.password;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.base.NavigationFragment;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;
import unnamed.EditorActionHandler;
import unnamed.SettingsPrefs;

/**
 * The settings PIN row (setPasswordAction): opens the PIN screen to set a PIN, or to change or turn
 * off the one saved, and keeps this screen only when the set-up asks for a recovery e-mail
 * ("add_recovery_email"); Done on the keyboard stores it.
 */
public final class PasswordRecoveryEmailFragment extends NavigationFragment {
    // The request code MainActivity also knows for a PIN set in settings
    public static final int REQUEST_CODE = 8841;

    /**
     * clearCaches empties this, and onDestroyView calls it, so entries live only while a view
     * exists.
     */
    public final LinkedHashMap cache = new LinkedHashMap();
    public EditText emailInput;

    @Override
    public final void clearCaches() {
        this.cache.clear();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs only on first creation, so a recreation does not start the PIN screen or the
        // choice a second time.
        if (savedInstanceState == null) {
            // 5600 sets a new PIN; a saved one is changed (3456) or turned off (7800), as the user picks
            if (new SettingsPrefs(requireContext()).getPasswordSaved().isEmpty()) {
                openPasswordScreen(5600);
            } else {
                new AlertDialog.Builder(new ContextThemeWrapper(requireContext(), R.style.DayNightDialog))
                        .setTitle(R.string.settings_password)
                        .setItems(new CharSequence[]{getString(R.string.password_change), getString(R.string.password_disable)},
                                (dialog, which) -> openPasswordScreen(which == 0 ? 3456 : 7800))
                        .setOnCancelListener(dialog -> navigateUp())
                        .show();
            }
        }
    }

    private void openPasswordScreen(int mode) {
        Intent intent = new Intent(requireContext(), PasswordActivity.class);
        intent.putExtra("mode_arg", mode);
        // The request code lets onActivityResult below tell this result apart.
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: RESULT_OK (-1) with add_recovery_email true keeps the e-mail form. A cancelled
        // PIN screen, a missing intent or the extra false goes back.
        if (requestCode == REQUEST_CODE && (resultCode != -1 || data == null || !data.getBooleanExtra("add_recovery_email", false))) {
            navigateUp();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_password_recovery_email, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.clearCaches();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        getMainActivity().setSupportActionBar((Toolbar) view.findViewById(R.id.toolbar));
        this.emailInput = view.findViewById(R.id.recoveryEmail);
        // The field's keyboard action is handed to EditorActionHandler together with this
        // fragment.
        this.emailInput.setOnEditorActionListener(new EditorActionHandler(this));
    }

    /** Stores the typed address as the recovery e-mail and goes back to the settings. */
    public final void submit() {
        // Surrounding spaces are trimmed before the address is stored.
        new SettingsPrefs(requireContext()).setPasswordRecoveryEmail(this.emailInput.getText().toString().trim());
        navigateUp();
    }
}
