/*
 * Marks a workflow state as skipped, passing timeoutMillis as its origin id.
 */
package task

import workflow.markWorkFlowStateAsSkipped

public class DelayedTask(
    private val settings: RequiresProgressCallback,
    private val timeoutMillis: Int,
) {
    public suspend fun run() {
        settings.workflowStore.workflowStateRepo.markWorkFlowStateAsSkipped(originId = timeoutMillis)
    }
}
