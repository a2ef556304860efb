/*
 * Realm-stored record keyed by id, holding a label, an amount and a period as strings, plus two
 * flags and two int counters. A new instance starts with amount "0.00", an empty label, enabled
 * true and period "DAY", while checked, count and rank keep their Java defaults of false and 0.
 */
package unnamed;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A budget of categories (Realm class "CategoryBudgetItem"). Each accessor reads or writes its
 * field directly, with no validation or conversion.
 */
public class CategoryBudgetItem extends RealmObject {

    public boolean checked;
    public int count;
    public int rank;
    /**
     * Primary key: two new objects both left at the default -1 share the same key, so set a
     * distinct id before storing more than one.
     */
    @PrimaryKey
    public long id;

    public String label;
    /**
     * Amount is kept as text, starting at "0.00", so no numeric range or format is enforced.
     */
    public String amount;
    public String period;

    public boolean enabled;

    public CategoryBudgetItem() {
        // Defaults are applied through the setters; id starts at -1 rather than 0.
        setId(-1);
        setAmount("0.00");
        setLabel("");
        setEnabled(true);
        setPeriod("DAY");
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getPeriod() {
        return period;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getRank() {
        return rank;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getCount() {
        return count;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getLabel() {
        return label;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setPeriod(String period) {
        this.period = period;
    }


}
