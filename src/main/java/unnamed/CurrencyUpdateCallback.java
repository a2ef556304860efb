/*
 * Each outcome has its own method, and no result or error detail is passed.
 */
package unnamed;

/**
 * Told by CurrencyUpdateBroadcastReceiver how an exchange-rate update ended.
 */
public interface CurrencyUpdateCallback {
    void onUpdateSucceeded();

    void onUpdateFailed();
}
