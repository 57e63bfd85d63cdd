package drarera.message

import org.junit.Assert.assertEquals
import org.junit.Test

/** A request waiting under its correlation id, settled by the response that carries it. */
class PendingRequestsTest {

    @Test fun aResolveCompletesTheRequestAddedUnderItsCorrelationId() {
        val requests = PendingRequests()
        val deferred = requests.addPending("c1")
        requests.completePending("c1", "done")
        assertEquals("done", deferred.getCompleted())
    }
}
