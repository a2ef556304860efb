/*
 * Observer that passes each received value through mapper and stores the result in downstream with
 * setValue, in the order the values arrive.
 */
package unnamed;

public final class MappingConsumer implements Observer<Object> {
    public final FlowProperty downstream;
    public final Function3 mapper;

    public MappingConsumer(final Function3 mapper, final FlowProperty downstream) {
        this.downstream = downstream;
        this.mapper = mapper;
    }

    @Override
    public final void accept(final Object obj) {
        final Object apply = this.mapper.apply(obj);
        this.downstream.setValue(apply);
    }
}
