/*
 * Pairs each yield sort choice with a lower-case property-name string kept in a public field.
 */
package ralvanex.defioverview.enums;

public enum YieldSortEnum {
    APY             ("apy"),
    SYMBOL          ("symbol"),
    CHAIN           ("chain"),
    PROJECT         ("project");

    public String property;

    YieldSortEnum(String property)
    {
        this.property = property;
    }
}
