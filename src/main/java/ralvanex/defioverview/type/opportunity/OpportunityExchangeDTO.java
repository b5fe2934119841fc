/*
 * Plain copy of an exchange's id and name, plus a selection flag, read through Realm's realmGet$
 * accessors.
 */
package ralvanex.defioverview.type.opportunity;

import ralvanex.defioverview.model.OpportunityExchange;

public class OpportunityExchangeDTO {

    public String id;
    public String name;
    public boolean check;

    /**
     * The one-argument form marks the exchange as checked by default.
     */
    public OpportunityExchangeDTO(final OpportunityExchange model) {
        id = model.realmGet$id();
        name = model.realmGet$name();
        check = true;
    }

    /**
     * Use this form when the selection state is already known.
     */
    public OpportunityExchangeDTO(final OpportunityExchange model, final boolean check) {
        id = model.realmGet$id();
        name = model.realmGet$name();
        this.check = check;
    }
}
