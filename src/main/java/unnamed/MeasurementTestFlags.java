/*
 * Defines five test flags once in the static initializer through a single FlagFactory and reads
 * each back through a typed getter that casts and unboxes the flag's value.
 */
package unnamed;

public final class MeasurementTestFlags implements TestFlags {
    public static final FlagValue booleanFlag;
    public static final DoubleFlag doubleFlag;
    public static final LongFlag intFlag;
    public static final LongFlag longFlag;
    public final static StringCoercer stringFlag;

    static {
        FlagFactory flagFactory = new FlagFactory(FlagContext.create());
        booleanFlag = flagFactory.createBoolean("measurement.test.boolean_flag", false);
        Object lock = Flag.lock;
        // The double flag is given only its default of -3.0 here, while the other flags are also
        // named in the factory call.
        doubleFlag = new DoubleFlag(flagFactory, -3.0d);
        // intFlag is a LongFlag, so getIntFlag returns a long. Defaults are -2 for the int flag,
        // -1 for the long flag and "---" for the string flag.
        intFlag = flagFactory.createLong(-2L, "measurement.test.int_flag");
        longFlag = flagFactory.createLong(-1L, "measurement.test.long_flag");
        stringFlag = flagFactory.createString("measurement.test.string_flag", "---");
    }

    @Override
    public final boolean getBooleanFlag() {
        return (Boolean) booleanFlag.get();
    }

    @Override
    public final double getDoubleFlag() {
        return (Double) doubleFlag.get();
    }

    @Override
    public final long getIntFlag() {
        return (Long) intFlag.get();
    }

    @Override
    public final long getLongFlag() {
        return (Long) longFlag.get();
    }

    @Override
    public final String getStringFlag() {
        return (String) stringFlag.get();
    }
}
