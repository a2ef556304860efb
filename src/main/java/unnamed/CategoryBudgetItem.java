package unnamed;

/**
 * Each accessor reads or writes its field directly, with no validation or conversion.
 */
public class CategoryBudgetItem extends ExistingSheet implements Record {

    /**
     * These get no constructor default, so checked starts false and count and rank start at 0.
     */
    public boolean checked;
    public int count;
    public int rank;
    public long timestamp;

    public String label;
    public String amount;
    public String period;

    public boolean enabled;

    public CategoryBudgetItem() {
        // a generated model subclass sets itself up before the defaults are applied
        if (this instanceof RealmObjectModel) {
            ((RealmObjectModel) this).initializeProxy();
        }
        // Defaults are applied through the setters after the proxy is set up; timestamp starts at
        // -1 rather than 0.
        setTimestamp(-1);
        // The amount is kept as text, starting as "0.00".
        setAmount("0.00");
        setLabel("");
        setEnabled(true);
        setPeriod("DAY");
    }

    @Override
    public void setAmount(String amount) {
        this.amount = amount;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String getPeriod() {
        return period;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public int getRank() {
        return rank;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String getAmount() {
        return amount;
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public void setRank(int rank) {
        this.rank = rank;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void setPeriod(String period) {
        this.period = period;
    }


}
