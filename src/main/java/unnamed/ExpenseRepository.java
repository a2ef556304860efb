package unnamed;

import android.text.SpannableString;

import androidx.lifecycle.MutableLiveData;
import io.realm.RealmResults;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Contract for expense data: Realm queries, filtered sums and lists per sheet, live filter and
 * event state, currency lookup, and formatting an amount as styled text.
 */
public interface ExpenseRepository {

    void clear();

    RealmResults queryAll();

    RealmResults queryByFilter(Filter filter);

    long sumByFilter(int sheetId, Filter filter);

    List listByFilter(int sheetId, Filter filter, Long[] tagIds);

    SingleLiveEvent getEvent();

    MutableLiveData getFilter();

    CurrencyEntity getCurrency();

    NullCheckedProperty getCheckedProperty();

    ArrayList getList();

    SpannableString formatAmount(BigDecimal amount);

    void refresh();

    RealmResults queryByNames(String[] strings);
}
