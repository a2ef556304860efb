package unnamed;

/**
 * The accessors of a Sheet. The opening balance is held as decimal text, never as a float.
 */
public interface RecordEntity {
    int getOrder();

    long getDateCreated();

    void setDateCreated(long j);

    boolean isCostSheetSync();

    void setCostSheetSync(boolean z);

    long getDateModified();

    String getTitle();

    GroupEntity getGroup();

    String getInitialBalance();

    void setTitle(String str);

    void setDateModified(long j);

    void setInitialBalance(String str);

    String getGuid();

    long getDateModifiedForSync();

    void setGuid(String str);

    void setGroup(GroupEntity group);

    String getCurrency();

    void setOrder(int i);

    boolean isOverallTotal();

    void setCurrency(String str);

    void setOverallTotal(boolean z);

    void setServerId(String str);

    String getServerId();

    void setDateModifiedForSync(long j);
}
