package unnamed;

import java.util.concurrent.CompletableFuture;
import java.util.stream.Collector;

import retrofit2.HttpException;

/**
 * Static helpers for futures and collectors.
 */
public final class ConcurrencyUtils {

    /**
     * Completes the future with the HTTP error; if it is already complete, nothing changes.
     */
    public static void completeWithError(CompletableFuture completableFuture, HttpException error) {
        completableFuture.completeExceptionally(error
        );
    }

    /**
     * Builds a collector from the given functions; the collector is discarded.
     *
     * @param supplier    Supplier a new mutable result container
     * @param accumulator updates the mutable result container
     * @param combiner    combines two result containers into one
     * @param finisher    function performs a final transformation
     * @param characteristics characteristics of a collection operation
     */
    public static void collectorOf(InstanceSupplier supplier, Accumulator accumulator, Combiner combiner, Finisher finisher, Collector.Characteristics[] characteristics) {
        // The collector is built only for the checks Collector.of makes, which throw on null
        // arguments, and is then thrown away.
        Collector.of(supplier, accumulator, combiner, finisher, characteristics);
    }
}
