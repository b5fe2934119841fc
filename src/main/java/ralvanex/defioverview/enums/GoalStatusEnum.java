/*
 * Defines the states of a goal, each with a numeric code, a description string resource and an
 * icon drawable, and converts stored codes back to states.
 */
package ralvanex.defioverview.enums;

import ralvanex.defioverview.R;

public enum GoalStatusEnum {

    NEW(0, R.string.goal_status_new, R.drawable.goal_new),
    IN_PROCESS(1, R.string.goal_status_in_process, R.drawable.goal_process),
    STOPPED(2, R.string.goal_status_stopped, R.drawable.goal_paused),
    COMPLETED(3, R.string.goal_status_completed, R.drawable.goal_complete),
    ABANDONED(4, R.string.goal_status_abandoned, R.drawable.goal_abandoned);

    /**
     * Codes run from 0 to 4 and equal each constant's ordinal.
     */
    public int code;
    public int description;
    public int icon;

    GoalStatusEnum(int code, int description, int icon) {
        this.code = code;
        this.description = description;
        this.icon = icon;
    }

    /**
     * Codes 0 to 3 map directly; 4 and any other value, such as -1 or 7, yield ABANDONED, so an
     * unknown code never throws.
     */
    public static GoalStatusEnum getStatusByCode(int code) {
        switch (code) {
            case 0: return GoalStatusEnum.NEW;
            case 1: return GoalStatusEnum.IN_PROCESS;
            case 2: return GoalStatusEnum.STOPPED;
            case 3: return GoalStatusEnum.COMPLETED;
            default: return GoalStatusEnum.ABANDONED;
        }
    }
}
