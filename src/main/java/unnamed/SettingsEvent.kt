/*
 * A closed set of events: singletons for requests that need no data and classes for those that
 * carry a value, so a when over them can cover every case.
 */
package unnamed

/**
 * What a tap on the settings screen asks for; SettingsObserver carries each one out (a screen to
 * open, Dropbox sign-in, the rate update, sharing or rating the app).
 */
sealed class SettingsEvent {
    object NavigateBackEvent : SettingsEvent()
    object ShowOrderEvent : SettingsEvent()
    object ShowCurrencyEvent : SettingsEvent()
    object ShowPasswordEvent : SettingsEvent()
    object ShowRateEvent : SettingsEvent()
    object ShowSavePicEvent : SettingsEvent()
    object ShowPlacesEvent : SettingsEvent()
    object ShareEvent : SettingsEvent()
    object ShowCategoriesEvent : SettingsEvent()
    object ShowAboutEvent : SettingsEvent()
    object ShowFeedbackEvent : SettingsEvent()
    object ShowDarkThemeEvent : SettingsEvent()
    object ShowReminderEvent : SettingsEvent()
    object FeedbackSendEvent : SettingsEvent()
    object LoadCurrenciesEvent : SettingsEvent()

    // The default currency choice, opened on the currency now chosen.
    class ExportEvent @JvmOverloads constructor(val selectedCurrency: String, val chooseType: Int = 0) : SettingsEvent()

    class ShowReminderTimeEvent @JvmOverloads constructor(val showMessage: Boolean = false) : SettingsEvent()

    /**
     * isFirstCall has no default and must always be given.
     */
    class ShowSelectSyncFolderEvent(val isFirstCall: Boolean) : SettingsEvent()
}
