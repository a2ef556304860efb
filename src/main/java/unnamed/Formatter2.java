/*
 * Holds the sheet balance service, amount formatter, currency repository and settings passed to
 * its constructor, and exposes them as final fields; it does nothing else with them.
 */
package unnamed;

public final class Formatter2 {

    public final SheetBalanceService sheetRepository;
    public final AmountFormatter decimalTools;
    public final CurrencyRepository currencyRepository;
    public final SettingsPrefs preferences;

    public Formatter2(SheetBalanceService sheetBalanceService, AmountFormatter decimalTools, CurrencyRepository currencyRepository, SettingsPrefs
            preferences) {
        super();
        this.sheetRepository = sheetBalanceService;
        this.decimalTools = decimalTools;
        this.currencyRepository = currencyRepository;
        this.preferences = preferences;
    }
}
