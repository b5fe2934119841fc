package ralvanex.defioverview.type.opportunity;

import java.util.ArrayList;
import java.util.List;

import ralvanex.defioverview.enums.OpportunityTypeEnum;

/**
 * Pairs an opportunity type with a check flag, so each enum value can be listed as a selectable
 * entry.
 */
public class OpportunityTypeItem {

    public OpportunityTypeEnum typeEnum;
    public boolean check;

    public OpportunityTypeItem(final OpportunityTypeEnum type, final boolean check) {
        this.typeEnum = type;
        this.check = check;
    }

    /**
     * Builds one item per enum constant, in declaration order, and checks only the one equal to
     * type. For example, passing the second constant checks only the second item. A null type
     * leaves every item unchecked.
     */
    public static List<OpportunityTypeItem> listFromEnums(final OpportunityTypeEnum type) {
        final List<OpportunityTypeItem> models = new ArrayList<>();

        for (final OpportunityTypeEnum enu : OpportunityTypeEnum.values()) {
            models.add(new OpportunityTypeItem(enu, enu == type));
        }

        return models;
    }
}
