package unnamed;

public final class SyntheticMitigationFlag implements MitigationFlagSupplier {
    /**
     * Created once, when the class loads; isEnabled reads its value on each call.
     */
    public static final BooleanFlag mitigationFlag = new FlagContext(FlagSources.getDefault())
            .createFileRequest("measurement.collection.synthetic_data_mitigation", false);

    /**
     * Returns the value of {@code measurement.collection.synthetic_data_mitigation}, which
     * defaults to {@code false}.
     */
    @Override
    public final boolean isEnabled() {
        return ((Boolean) mitigationFlag.getValue()).booleanValue();
    }
}
