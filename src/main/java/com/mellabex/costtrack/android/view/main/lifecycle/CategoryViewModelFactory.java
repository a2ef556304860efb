/*
 * Builds a BackupListViewModel for a Koin viewModel definition, resolving its single
 * GoogleDriveRepository dependency from the scope passed as the first invoke argument; definition
 * parameters are not read, so callers need not supply any.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import unnamed.BackupListViewModel;
import unnamed.GoogleDriveRepository;

/**
 * Creates the BackupListViewModel (the Google Drive backups list) for the Koin viewModel definition.
 */
public final class CategoryViewModelFactory extends Lambda implements Function2 {

    public static final CategoryViewModelFactory INSTANCE = new CategoryViewModelFactory();

    public CategoryViewModelFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Scope scope = (Scope) o;
        // The repository must already be registered in the scope.
        return new BackupListViewModel((GoogleDriveRepository) scope.get(Reflection.getOrCreateKotlinClass(GoogleDriveRepository.class), null, null));
    }
}
