/*
 * Callback reporting success for a graph period, or a failure.
 */
package ralvanex.defioverview;

import ralvanex.defioverview.enums.GraphPeriodEnum;

public interface GraphCommand {
    void success(GraphPeriodEnum period);

    void fail();
}
