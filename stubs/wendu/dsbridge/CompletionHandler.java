/*
 * Stand-in for DSBridge's CompletionHandler (wendu.dsbridge, not served): how an asynchronous bridge
 * method answers the page — any number of progress answers, then one final answer.
 */
package wendu.dsbridge;

public interface CompletionHandler<T> {

    /** Sends the final answer; the page's callback is released afterwards. */
    void complete(T retValue);

    /** Ends the call without a value. */
    void complete();

    /** Sends an intermediate answer; the call stays open. */
    void setProgressData(T value);
}
