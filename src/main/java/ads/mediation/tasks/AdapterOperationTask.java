/*
 * Wraps a named adapter operation with debug logging before and after it runs. If the operation
 * throws, the error is logged and the wrapper is marked disabled, so a failing operation never
 * escapes the task.
 */
package ads.mediation.tasks;

public class AdapterOperationTask implements Runnable {
    public final AdapterWrapper wrapper;
    public final String operationName;
    public final Runnable operation;

    public AdapterOperationTask(AdapterWrapper wrapper, final String operationName, final Runnable operation) {
        this.wrapper = wrapper;
        this.operationName = operationName;
        this.operation = operation;
    }

    @Override
    public void run() {
        try {
            wrapper.logger.debug("MediationAdapterWrapper", wrapper.adapterName + ": running " + operationName + "...");
            operation.run();
            wrapper.logger.debug("MediationAdapterWrapper", wrapper.adapterName + ": finished " + operationName);
        } catch (Throwable exception) {
            wrapper.logger.error("MediationAdapterWrapper", Boolean.TRUE, "Unable to run adapter operation " + operationName + ", marking " + wrapper.adapterName + " as disabled", exception);
            wrapper.markDisabled("fail_" + operationName);
        }
    }
}
