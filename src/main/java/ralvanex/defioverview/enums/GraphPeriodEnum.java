/*
 * Defines the selectable chart time ranges, each with a label resource, a query parameter string
 * and a day offset.
 */
package ralvanex.defioverview.enums;

import ralvanex.defioverview.R;

public enum GraphPeriodEnum {

    DAY (R.string.periodDay, "1", -1),

    WEEK (R.string.periodWeek, "7", -7),

    MONTH (R.string.periodMonth, "30", -30),

    QUARTAL (R.string.periodQuartal, "90", -90),

    SEMESTER (R.string.periodSemester, "180", -180),

    YEAR (R.string.periodYear, "365", -365),

    MAX (R.string.periodMax, "max", null);

    public int resource;
    public String param;
    /**
     * Negative day count, such as -30 for MONTH, and null for MAX; unboxing it without a null
     * check throws NullPointerException.
     */
    public Integer daysOffset;

    GraphPeriodEnum(int resource, String param, Integer daysOffset) {
        this.resource = resource;
        this.param = param;
        this.daysOffset = daysOffset;
    }

    /**
     * Builds a new array on each call and leaves out DAY.
     */
    public static GraphPeriodEnum[] getTvlPeriods() {
        return new GraphPeriodEnum[] {WEEK, MONTH, QUARTAL, SEMESTER, YEAR, MAX};
    }

}
