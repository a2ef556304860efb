package unnamed;

/**
 * Money amounts are held as whole cents in a long, never as a float.
 */
public interface RecordEntity {
    int getPriority();

    long getCreatedAt();

    void setCreatedAt(long j);

    boolean isSynced();

    void setSynced(boolean z);

    long getUpdatedAt();

    String getTitle();

    CurrencyInfo getCurrency();

    String getDescription();

    void setTitle(String str);

    void setUpdatedAt(long j);

    void setDescription(String str);

    String getCategory();

    long getAmountCents();

    void setCategory(String str);

    void setCurrency(CurrencyInfo currency);

    String getNote();

    void setPriority(int i);

    boolean isArchived();

    void setNote(String str);

    void setArchived(boolean z);

    void setSheetId(String str);

    String getSheetId();

    void setAmountCents(long j);
}
