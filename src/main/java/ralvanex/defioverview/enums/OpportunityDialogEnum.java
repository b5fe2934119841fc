/*
 * Four plain constants with no fields, constructors or lookup methods.
 */
package ralvanex.defioverview.enums;

public enum OpportunityDialogEnum {
    TYPE,
    ASSET,
    MARKET,
    CONVERT,
}
